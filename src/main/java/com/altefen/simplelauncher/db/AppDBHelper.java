/*
 * Opens the SQLite file that keeps a launch time and launch count per package, creating the single
 * app table when the file is first made; callers share one helper through getInstance.
 */
package com.altefen.simplelauncher.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDBHelper extends SQLiteOpenHelper {
    private static AppDBHelper sHelper;

    public static AppDBHelper getInstance(Context context) {
        if (sHelper == null) {
            // Created lazily on the first call; later calls return this same helper whatever
            // context they pass.
            sHelper = new AppDBHelper(context, "app.db3", null, 1);
        }
        return sHelper;
    }

    public AppDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private final String CREATE_TABLE = "create table app ( package text UNIQUE , time long , count int  )";// 启动时间使用long,统计次数使用int;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
