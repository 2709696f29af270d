/*
 * Stores favourite contacts in the "locked_contact" SQLite table. The constructor opens the
 * database for writing through DatabaseHelper, and it stays open until close is called. create
 * inserts a row and writes the new row id back onto the given Favlist. delete removes rows
 * matching its number and also rows matching its name. getAllFavourites reads back one Favlist per
 * distinct phone number.
 */
package lorranor.voicecalldialer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FavContactList {
	String KEY_ID="id",KEY_NAME="name",KEY_NUMBER="phone_number";
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public FavContactList(Context context) {
		dbHelper = new DatabaseHelper(context);
		open();

	}

	/**
	 * Open the database
	 * 
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	private void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	// To add a new entry
	public Favlist create(Favlist favourite) {
		ContentValues values = new ContentValues();
		values.put("phone_number", favourite.phoneNumber);
		values.put("name", favourite.name);
		// SQLiteDatabase.insert returns -1 when the row cannot be inserted, so the id is -1 in
		// that case.
		favourite.id = database.insert("locked_contact", null, values);
		return favourite;
	}

	// To delete an existing entry
	public void delete(Favlist favourite) {
		// These are two independent deletes: every row with this number is removed, then every row
		// with this name is removed, even if that row's number differs.
		database.delete("locked_contact", "phone_number = ?", new String[] {String.valueOf(favourite.phoneNumber)});
		database.delete("locked_contact", "name = ?", new String[] {String.valueOf(favourite.name)});
	}

	// To read all the locked entries
	public List<Favlist> getAllFavourites() {
		List<Favlist> favourites = new ArrayList<Favlist>();
		// The distinct query grouped by phone_number gives one row per number. Index 1 below is
		// KEY_NUMBER because of this projection order. Only phoneNumber is filled on each Favlist.
		Cursor cursor = database.query(true,"locked_contact",new String[] {KEY_ID, KEY_NUMBER, KEY_NAME}, null, null, KEY_NUMBER, null, null, null,  null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Favlist favourite = new Favlist();
			favourite.phoneNumber = cursor.getString(1);
			favourites.add(favourite);
			cursor.moveToNext();
		}
		cursor.close();
		return favourites;
	}
}
