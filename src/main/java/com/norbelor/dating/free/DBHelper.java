/*
 * Opens the app's SQLite database and creates its two tables: persons, with registration details
 * stored as text, and liked_girls, with one image number per liked row. The login, registration
 * and both list fragments each build their own helper and close it after use.
 */
package com.norbelor.dating.free;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // конструктор суперкласса
        super(context, "myDB", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query= "create table if not exists persons ("
                + "id integer primary key autoincrement,"
                + "name text,"
                + "password text,"
                + "age text,"
                + "gender text"
                + ");";
        db.execSQL(query);
        String query2= "create table if not exists liked_girls ("
                + "id integer primary key autoincrement,"
                + "number_of_image integer"
                + ");";
        db.execSQL(query2);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reruns the if-not-exists creates, so tables that already exist keep their rows and
        // columns unchanged.
        onCreate(db);

    }

}
