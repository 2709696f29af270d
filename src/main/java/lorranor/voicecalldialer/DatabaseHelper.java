/*
 * Opens or creates the call-blocking SQLite file at schema version 2. On first creation it builds
 * two tables with the same layout: an autoincrement id, a required phone_number and an optional
 * name.
 */
package lorranor.voicecalldialer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper that creates the blacklist and locked contact tables.
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE_BLACKLIST = "blacklist";
    public static final String TABLE_LOCKED = "locked_contact";

    private static final String DATABASE_NAME = "incoming_call_blocker.db";
    private static final int DATABASE_VERSION = 2;
    /**
     * Column names appear only inside these statements, so code reading the tables must use the
     * literal names id, phone_number and name.
     */
    private static final String TABLE_CREATE =
            "create table " + TABLE_BLACKLIST + "( "
                    + "id" + "  integer primary key autoincrement, "
                    + "phone_number" + "  text not null,"
                    + "name" + " text);";
    private static final String TABLE_CREATE_LOCKED =
            "create table " + TABLE_LOCKED + "( "
                    + "id" + "  integer primary key autoincrement, "
                    + "phone_number" + "  text not null,"
                    + "name" + " text);";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Runs only when the database file does not exist yet, and makes both tables there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
        db.execSQL(TABLE_CREATE_LOCKED);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
