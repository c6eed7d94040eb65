/*
 * Opens the app's SQLite database at version 1 and creates its only table, file, the first time
 * the database is created. Hands out DAOs bound to this helper.
 */
package br.com.garnora.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.garnora.app.database.dao.FileDao;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "GarnoRaApp.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id INTEGER PRIMARY KEY aliases the rowid, so an insert that omits it gets an assigned
        // key. creationdate holds seconds and latefile an arrival-status code, as FileDao writes
        // them.
        db.execSQL("CREATE TABLE file (" +
                "_id INTEGER PRIMARY KEY," +
                "filename TEXT," +
                "creationdate INTEGER," +
                "latefile INTEGER," +
                "sentto INTEGER)"
        );
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Routing downgrades to onUpgrade replaces SQLiteOpenHelper's default downgrade behaviour,
        // which throws. Because onUpgrade is empty, both directions leave the schema unchanged.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public FileDao getFileDao() {
        // Each call builds a new DAO. All of them share this helper and so the same open database.
        return new FileDao(this);
    }
}
