package com.quanozo.mengsender.db;

import android.database.sqlite.SQLiteDatabase;

class TraceDbUpgrader implements a.a.a.a_2.b_2 {
    final TraceHistoryManager manager;

    TraceDbUpgrader(TraceHistoryManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table instead of migrating it, so stored trace history is
        // lost.
        db.execSQL("DROP TABLE IF EXISTS trace_history");
    }
}
