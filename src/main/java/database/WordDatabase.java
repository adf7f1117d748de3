package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrivo.android.main.utility.AppDataPaths;

import java.io.File;

// The dictionary SQLite file at AppDataPaths.getDataPath; not ready while the file is missing
public class WordDatabase {
    private final String path;
    private volatile SQLiteDatabase database;

    public WordDatabase(Context context) {
        path = AppDataPaths.getDataPath(context);
        open();
    }

    // (Re)opens the file for reading and writing; false when it is missing or not a database
    public synchronized boolean open() {
        close();
        if (!new File(path).exists())
            return false;
        try {
            database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            e.printStackTrace();
            database = null;
        }
        return database != null;
    }

    public synchronized void close() {
        if (database != null) {
            try {
                database.close();
            } catch (Exception ignored) {
            }
            database = null;
        }
    }

    public String getPath() {
        return path;
    }

    public boolean isReady() {
        SQLiteDatabase db = database;
        return db != null && db.isOpen();
    }

    // Raw SELECT; null on error or when the database is not open
    public Cursor query(String sql) {
        return query(sql, (String[]) null);
    }

    // SELECT with "?" arguments; null on error or when the database is not open
    public Cursor query(String sql, String... args) {
        SQLiteDatabase db = database;
        if (db == null)
            return null;
        try {
            return db.rawQuery(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // The open SQLiteDatabase for inserts and updates, or null
    public SQLiteDatabase getDatabase() {
        return database;
    }
}
