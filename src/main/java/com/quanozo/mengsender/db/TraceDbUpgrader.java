/*
 * Upgrade hook for the trace history database: whenever FinalDb reports a version change, it drops
 * the trace_history table, so stored history is discarded rather than migrated.
 */
package com.quanozo.mengsender.db;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb;

class TraceDbUpgrader implements FinalDb.DbUpdateListener {
    final TraceHistoryManager manager;

    TraceDbUpgrader(TraceHistoryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS trace_history");
    }
}
