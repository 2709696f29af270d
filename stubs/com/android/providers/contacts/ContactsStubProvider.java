// Stand-in for the phone's contacts provider, which Robolectric, the app's host here, lacks. It
// answers both authorities that provider serves, com.android.contacts and call_log: the start and
// the tests register it for each. It keeps rows in an in-memory SQLite database and answers the
// URIs the app uses: raw contacts and data rows as inserted, phones, phone lookup by number, one
// contact by id, and the calls.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

public class ContactsStubProvider extends ContentProvider {
	private static final int RAW_CONTACTS = 1, DATA = 2, PHONES = 3, PHONE_LOOKUP = 4, CONTACT = 5, CALLS = 6;
	private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
		matcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
		matcher.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
		matcher.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
		matcher.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT);
		matcher.addURI(CallLog.AUTHORITY, "calls", CALLS);
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
		// One contact a raw contact, named by its structured-name row.
		db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, n.data1 AS display_name, EXISTS (SELECT 1 FROM data p"
				+ " WHERE p.raw_contact_id = r._id AND p.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number"
				+ " FROM raw_contacts r LEFT JOIN data n ON n.raw_contact_id = r._id AND n.mimetype = '" + StructuredName.CONTENT_ITEM_TYPE + "'");
		db.execSQL("CREATE VIEW phones AS SELECT p._id AS _id, c._id AS contact_id, c.display_name AS display_name,"
				+ " c.has_phone_number AS has_phone_number, p.data1 AS data1, p.data2 AS data2, NULL AS photo_thumb_uri"
				+ " FROM data p JOIN contacts c ON c._id = p.raw_contact_id WHERE p.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, type INTEGER, date INTEGER, duration INTEGER)");
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table;
		switch (matcher.match(uri)) {
		case RAW_CONTACTS:
			table = "raw_contacts";
			break;
		case DATA:
			table = "data";
			break;
		case CALLS:
			table = "calls";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return ContentUris.withAppendedId(uri, db.insert(table, null, values));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (matcher.match(uri)) {
		case PHONES:
			return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
		case PHONE_LOOKUP:
			// Matches the stored number text exactly, whereas the real contacts provider compares
			// phone numbers loosely and ignores formatting.
			return db.query("contacts", projection, "_id IN (SELECT contact_id FROM phones WHERE data1 = ?)",
					new String[] { uri.getLastPathSegment() }, null, null, sortOrder);
		case CONTACT:
			return db.query("contacts", projection, "_id = ?", new String[] { uri.getLastPathSegment() }, null, null, sortOrder);
		case CALLS:
			return db.query("calls", projection, selection, selectionArgs, null, null, sortOrder);
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Update and delete throw here, whereas the real contacts and call-log providers support
		// both.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		// Null here, whereas the real provider returns a MIME type for its URIs.
		return null;
	}
}
