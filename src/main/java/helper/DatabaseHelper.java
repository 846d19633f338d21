package helper;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper {
    private SQLiteDatabase m_WritableDatabase;
    private SQLiteDatabase m_ReadableDatabase;
    public void initDatabase(int a0) { }
    public SQLiteDatabase getWritableDatabase() { return m_WritableDatabase; }
    public SQLiteDatabase getReadableDatabase() { return m_ReadableDatabase; }
    public void close() { }
}
