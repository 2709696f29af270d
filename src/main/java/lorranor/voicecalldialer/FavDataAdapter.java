/*
 * Backs a list of favourite entries, each row showing the stored number, a number looked up in the
 * contacts provider, and call and delete buttons. _data is the list on show; arraylist is a
 * snapshot taken at construction, and filter rebuilds _data from it. Delete asks for confirmation,
 * removes the entry from _data and from the database through FavContactList, then calls
 * ActivityFavContact.refresh_adapter. Call starts ACTION_CALL with the resolved number.
 */
package lorranor.voicecalldialer;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FavDataAdapter extends BaseAdapter {

	public List<Favlist> _data;
	Context _c;
	ViewHolder view;
	RoundImage roundedImage;
	public static List<Favlist> favList;
	private ArrayList<Favlist> arraylist;
	private FavContactList favListDao;
	private String result_number;
	int m_pos;

	/**
	 * favdata itself becomes _data, so filter changes the caller's list. arraylist is a separate
	 * copy, and later removals from _data do not reach it.
	 */
	public FavDataAdapter(List<Favlist> favdata, Context context) {
		_data = favdata;
		_c = context;
		this.arraylist = new ArrayList<Favlist>();
		this.arraylist.addAll(_data);
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	@Override
	public Object getItem(int i) {
		return _data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	private int selectedRecordPosition = -1;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		selectedRecordPosition = i;
		View vi = view;
		if (vi == null)
		{
			LayoutInflater inflater = (LayoutInflater) _c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.fav_list_item, null);

			Log.e("Inside", "here--------------------------- In view1");
		} else {
			vi = view;
			Log.e("Inside", "here--------------------------- In view2");
		}
		this.view = new ViewHolder();

		this.view.title = (TextView) vi.findViewById(R.id.name);
		this.view.check = (CheckBox) vi.findViewById(R.id.check);

		this.view.phone = (TextView) vi.findViewById(R.id.no);
		this.view.imageView = (ImageView) vi.findViewById(R.id.pic);
		this.view.img_call = (ImageView) vi.findViewById(R.id.img_call);
		this.view.img_delete = (ImageView) vi.findViewById(R.id.img_delete);
		Favlist data = _data.get(i);

		this.view.title.setText(data.phoneNumber);
		// The stored number is used as the display name in the contacts lookup; "Unsaved" means
		// no match.
		String number=getPhoneNumber(data.phoneNumber, _c);
		// The stored text is looked up as a contact display name. If it matches a contact, that
		// contact's number is shown; otherwise the stored text itself is shown.
		if(number.equals("Unsaved"))
			this.view.phone.setText(data.phoneNumber);
		else	
			this.view.phone.setText(number);
		m_pos = i;

		// The listeners capture i, the position at bind time, so a click acts on whatever is at
		// that index of _data when it happens.
		this.view.img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeFavourite(i);

			}
		});
		this.view.img_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The lookup runs again at click time, so the number dialled reflects the contacts
				// as they are then, not the text bound earlier.
				String contact_number=getPhoneNumber(_data.get(i).phoneNumber, _c);
				if(contact_number.equals("Unsaved"))
					result_number=_data.get(i).phoneNumber;
				else
					result_number=contact_number;
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"+result_number));
				_c.startActivity(callIntent);
			}
		});
		return vi;
	}

	private void removeFavourite(final int pos) {

		android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
				_c);
		alertDialogBuilder.setMessage("Do you Really want to delete the selected record ?");
		alertDialogBuilder.setPositiveButton("Delete",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						try {
							// Each deletion opens its own writable FavContactList and closes it
							// right after.
							favListDao = new FavContactList(_c);
							// pos indexes _data, the list on show, filtered or not.
							favListDao.delete(_data.remove(pos));
							favListDao.close();

							ActivityFavContact.refresh_adapter();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		android.app.AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	// Filters the list by phone number
	public void filter(String charText) {
		// Both sides are lowercased with the default locale, so the match ignores case. For
		// example, "98" keeps any entry whose number contains "98".
		charText = charText.toLowerCase(Locale.getDefault());
		// _data is cleared and always rebuilt from arraylist, so successive filters do not narrow
		// one another, and an empty text restores every entry.
		_data.clear();
		if (charText.length() == 0) {
			_data.addAll(arraylist);
		} 
		else
		{
			for (Favlist wp : arraylist)
			{
				if (wp.phoneNumber.toLowerCase(Locale.getDefault()).contains(charText)) 
				{
					_data.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the first contact number whose display name is the given text, or "Unsaved" when
	 * none is.
	 */
	public String getPhoneNumber(String name, Context context) {
		// ret stays null when no row matches or the first number is null; both cases return
		// "Unsaved".
		String ret = null;
		String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
				+ " = ?";
		String[] selectionArgs = new String[] { name };
		String[] projection = new String[] {
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		Cursor c = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
				selection, selectionArgs, null);
		// When several contacts share the name, only the first matching row's number is used.
		if (c.moveToFirst()) {
			ret = c.getString(0);
		}
		c.close();
		if (ret == null)
			ret = "Unsaved";
		return ret;
	}
	static class ViewHolder {
		TextView title;
		TextView phone;
		CheckBox check;
		ImageView imageView,img_call,img_delete;
	}

}
