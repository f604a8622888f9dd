/*
 * Opens a writable SQLite database holding the avatar_template table when an instance is
 * constructed. The inner helper creates the table the first time the file is opened. The schema
 * version is the versionCode stored by GApplication, so the application must already be created.
 * getDatabase repeats the lazy open and returns this instance's handle.
 */
package com.renritor.facewriting.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDatabase {

    /**
     * sqlite helper.
     */
    public class SQLiteHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "face_writing.db";
        public static final String TABLE_NAME = "avatar_template";

        public SQLiteHelper(Context context, int version) {
            super(context, DATABASE_NAME, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Steps through each version from oldVersion up to newVersion, but the body is empty,
            // so an upgrade leaves the existing table as it was.
            for (int i = oldVersion; i < newVersion; i++) {

            }
        }

        private void createTables(SQLiteDatabase db) {
            // Creates an autoincrement id plus the ColumnNames columns; IF NOT EXISTS turns a
            // repeated call into a no-op.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
                    + ColumnNames.TIME_STAMP + " TEXT ,"
                    + ColumnNames.COLUMN_NUM + " INTEGER ,"
                    + ColumnNames.ROW_NUM + " INTEGER ,"
                    + ColumnNames.POSITION_ARRAY + " TEXT ,"
                    + ColumnNames.CAN_CONTAIN_MAX_NUM + " INTEGER ,"
                    + ColumnNames.CREATOR_NAME + " TEXT ,"
                    + ColumnNames.THUMB_IMAGE + " BLOB"
                    + ")");
        }
    }

    private SQLiteDatabase database;
    private SQLiteHelper helper;

    /**
     * Public so that callers can name the same columns without repeating the strings.
     */
    public interface ColumnNames {
        String TIME_STAMP = "time_stamp";

        String COLUMN_NUM = "column_num";
        String ROW_NUM = "row_num";
        String POSITION_ARRAY = "position_array";
        String CAN_CONTAIN_MAX_NUM = "can_contain_max_num";
        String CREATOR_NAME = "creator_name";
        String THUMB_IMAGE = "thumb_image";

    }

    public BaseDatabase() {
        openDatabase(GApplication.getInstance(), GApplication.getInstance().versionCode);
    }

    /**
     * open database.
     */
    private void openDatabase(Context context, int version) {
        // This is double-checked creation under the class lock: the outer check skips locking once
        // the field is set, and the inner check stops two threads that both saw null from each
        // building a helper.
        if (helper == null) {
            synchronized (BaseDatabase.class) {
                if (helper == null) {
                    helper = new SQLiteHelper(context, version);
                }
            }
        }

        if (database == null) {
            synchronized (BaseDatabase.class) {
                if (database == null) {
                    // On the first open of the file this call runs the helper's onCreate, which
                    // creates the table.
                    database = helper.getWritableDatabase();
                }
            }
        }
    }

    /**
     * get database.
     */
    public final SQLiteDatabase getDatabase() {
        openDatabase(GApplication.getInstance(),GApplication.getInstance().versionCode);
        return database;
    }


}
