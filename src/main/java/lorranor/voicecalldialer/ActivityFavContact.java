package lorranor.voicecalldialer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Favourites screen: lists the favourite contacts, filters them by the search text and adds one
 * picked from the contacts.
 */
public class ActivityFavContact extends Activity {
	static final int PICK_CONTACT = 1;
	/** The screen on show, which FavDataAdapter refreshes after a delete. */
	static ActivityFavContact instance;
	FavContactList favListDao;
	FavDataAdapter adapter;
	ListView lv_fav;
	EditText et_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fav_contact);
		instance = this;
		favListDao = new FavContactList(this);
		lv_fav = (ListView) findViewById(R.id.lv_fav);
		et_search = (EditText) findViewById(R.id.et_search);
		refresh_adapter();
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				adapter.filter(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		findViewById(R.id.btn_add_fav).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
			}
		});
	}

	/**
	 * Reloads the favourites from the database, keeping the current search.
	 */
	public static void refresh_adapter() {
		instance.adapter = new FavDataAdapter(instance.favListDao.getAllFavourites(), instance);
		instance.lv_fav.setAdapter(instance.adapter);
		instance.adapter.filter(instance.et_search.getText().toString());
	}

	/**
	 * A picked contact is stored with its display name as phoneNumber: the list shows it as the
	 * name and looks the number up by it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
			Cursor c = getContentResolver().query(data.getData(), null, null, null, null);
			if (c.moveToFirst()) {
				Favlist fav = new Favlist();
				fav.phoneNumber = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
				favListDao.create(fav);
				refresh_adapter();
			}
			c.close();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		favListDao.close();
	}
}
