/*
 * Maps SentDocument objects to rows of the file table and back for BaseDao, listing the highest
 * ids first. Creation dates are stored as whole seconds and the arrival status as its integer
 * code.
 */
package br.com.garnora.app.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.enums.ArrivalStatus;
import br.com.garnora.app.model.SentDocument;

import java.util.Date;

public class FileDao extends BaseDao<SentDocument> {

    public FileDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    @Override
    ContentValues toContentValues(SentDocument file) {
        // _id is left out, so insert lets SQLite assign the key and update never changes it.
        ContentValues values = new ContentValues();
        values.put("filename", file.getFileName());
        // creation date is stored in seconds since the epoch
        values.put("creationdate", file.getCreationDate().getTime() / 1000);
        values.put("latefile", file.getEntryType().getCode());
        values.put("sentto", file.getSentTo());
        return values;
    }

    @Override
    SentDocument readRow(Cursor cursor) {
        SentDocument file = new SentDocument();
        // Indexes are looked up by name, so these names must match the columns getColumns
        // projects.
        file.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
        file.setFileName(cursor.getString(cursor.getColumnIndex("filename")));
        // The long literal keeps the multiplication out of int overflow. For example, 1500 becomes
        // 1,500,000 ms; milliseconds dropped on write are not recovered.
        file.setCreationDate(new Date(cursor.getInt(cursor.getColumnIndex("creationdate")) * 1000L));
        file.setEntryType(ArrivalStatus.fromCode(cursor.getInt(cursor.getColumnIndex("latefile"))));
        file.setSentTo(cursor.getInt(cursor.getColumnIndex("sentto")));
        return file;
    }

    @Override
    protected String getOrderBy() {
        // Highest _id first, which for assigned keys means the most recently inserted rows come
        // first.
        return "_id DESC";
    }

    @Override
    String getTableName() {
        return "file";
    }

    @Override
    String[] getColumns() {
        return new String[]{
                "_id",
                "filename",
                "creationdate",
                "latefile",
                "sentto"
        };
    }
}
