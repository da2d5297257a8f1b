/*
 * Holds one process-wide SQLiteOpenHelper over the file muliao.db with a single read_package
 * table. createDataBase must run before the other calls, since select returns an empty list and
 * insert does nothing while no helper exists. Each row records a packet id, a user, a conversation
 * and a hasget value, all as text.
 */
package com.ixvafen.muliao.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvafen.muliao.beans.ReadPackageInsertBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store of the red packets this user has opened, so chat bubbles show them opened.
 */
public class DatabaseManager {
    private static final String TABLE = "read_package";
    private static DatabaseManager instance;
    private SQLiteOpenHelper helper;
    private Context appContext;

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public void createDataBase(Context context) {
        // Repeated calls with the same application context keep the existing helper; a different
        // one replaces it.
        if (helper != null && appContext == context.getApplicationContext()) {
            return;
        }
        appContext = context.getApplicationContext();
        // Version 1; onCreate builds the table only when the database file is first created, and
        // onUpgrade does nothing.
        helper = new SQLiteOpenHelper(appContext, "muliao.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " rid TEXT, userid TEXT, rdfrom TEXT, hasget TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Closes the connection; the next query opens it again. */
    public void close() {
        if (helper != null) {
            helper.close();
        }
    }

    /** The rows for this packet, user and conversation (at most one in practice). */
    public List<ReadPackageInsertBean> selectRedPackageList(String rid, String userCode, String chatImId) {
        List<ReadPackageInsertBean> list = new ArrayList<>();
        if (helper == null) {
            return list;
        }
        // All three values are matched by equality; null inputs are turned into "", so they match
        // rows stored with empty text, not rows whose column is NULL.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"rid", "userid", "rdfrom", "hasget"},
                "rid = ? AND userid = ? AND rdfrom = ?",
                new String[]{StringUtil.toString(rid), StringUtil.toString(userCode), StringUtil.toString(chatImId)},
                null, null, null);
        // The cursor is closed in finally so a failing getter still releases it.
        try {
            while (cursor.moveToNext()) {
                ReadPackageInsertBean bean = new ReadPackageInsertBean();
                bean.setRid(cursor.getString(0));
                bean.setUserid(cursor.getString(1));
                bean.setRdfrom(cursor.getString(2));
                bean.setHasget(cursor.getString(3));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void insert(ReadPackageInsertBean bean) {
        if (helper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("rid", bean.getRid());
        values.put("userid", bean.getUserid());
        values.put("rdfrom", bean.getRdfrom());
        values.put("hasget", bean.getHasget());
        // Nothing checks for an existing row, so inserting the same packet twice adds a second
        // row, which the select then returns too.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }
}
