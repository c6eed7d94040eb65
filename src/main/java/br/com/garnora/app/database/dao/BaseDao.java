/*
 * Generic table access. Subclasses supply the table name, columns, sort order, and the mapping
 * from a Cursor row to an object and from an object to ContentValues. findAll reads every row in
 * the subclass's order, insert adds one row, and update rewrites the row whose _id matches the
 * object's.
 */
package br.com.garnora.app.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.database.Identifiable;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseDao<T extends Identifiable> {

    private final DatabaseHelper database;

    public BaseDao(DatabaseHelper database) {
        this.database = database;
    }

    protected abstract String getOrderBy();

    public List<T> findAll() {
        SQLiteDatabase db = database.getReadableDatabase();
        // Null selection and grouping, so every row is returned, sorted by getOrderBy.
        Cursor cursor = db.query(getTableName(), getColumns(), null, null, null, null, getOrderBy());
        List<T> rows = new ArrayList<>();

        if (cursor.getCount() > 0) {
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (cursor.moveToNext()) {
                rows.add(readRow(cursor));
            }
        }
        // Frees the cursor once all rows are copied into the list. The database itself stays open
        // in the helper.
        cursor.close();
        return rows;
    }

    public long insert(T object) {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = this.toContentValues(object);
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return db.insert(getTableName(), null, values);
    }

    abstract T readRow(Cursor cursor);

    abstract String[] getColumns();

    abstract String getTableName();

    abstract ContentValues toContentValues(T object);

    public boolean update(T object) {
        SQLiteDatabase db = database.getReadableDatabase();
        ContentValues values = this.toContentValues(object);
        String[] whereArgs = {String.valueOf(object.get_id())};
        // SQLite column names ignore case, so _ID matches the _id column. Returns true if at least
        // one row changed, and false when no row has that id.
        return db.update(getTableName(), values, "_ID = ?", whereArgs) > 0;
    }
}
