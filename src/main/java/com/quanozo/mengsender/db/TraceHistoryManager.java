/*
 * Keeps the local history of express traces in the trace_order.db SQLite database through FinalDb.
 * A single shared instance owns the database handle. Rows are keyed by express number plus brand
 * id, and every lookup, update and delete builds that key with buildWhereClause. save() turns a
 * trace into an insert or an update of its key, and the recent queries return rows newest first by
 * traceQueryTime, twenty at a time.
 */
package com.quanozo.mengsender.db;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.TraceHistory;
import com.quanozo.menglib.util.AppInfo;

import net.tsz.afinal.FinalDb;

import java.util.List;

public class TraceHistoryManager {
	private static TraceHistoryManager instance;

	private FinalDb database;

	private TraceHistoryManager() {
		// The database is opened with the application instance; 101 is the schema version, and a
		// changed version makes FinalDb call TraceDbUpgrader, which drops the history table.
		database = FinalDb.create(MengApplication.getInstance(), "trace_order.db",
				AppInfo.isDebugBuild(), 101, new TraceDbUpgrader(this));
	}

	/**
	 * This method is synchronized so that concurrent first calls create only one manager and one
	 * database handle.
	 */
	public static synchronized TraceHistoryManager getInstance() {
		if (instance == null) {
			instance = new TraceHistoryManager();
		}

		return instance;
	}

	/**
	 * Upsert by key: no match means an insert; otherwise every matching row is updated from this
	 * object, and afterwards the first stored row's comment is copied onto the caller's object.
	 */
	public void save(TraceHistory traceHistory) {
		List<TraceHistory> histories = query(traceHistory);
		if (histories == null || histories.isEmpty()) {
			insertNew(traceHistory);
		} else {
			update(traceHistory);
			traceHistory.setComment(histories.get(0).getComment());
		}
	}

	private void insertNew(TraceHistory traceHistory) {
		database.save(traceHistory);
	}

	public void delete(TraceHistory traceHistory) {
		database.deleteByWhere(TraceHistory.class,
				buildWhereClause(traceHistory));
	}

	public void deleteAll() {
		database.deleteAll(TraceHistory.class);
	}

	public void update(TraceHistory traceHistory) {
		database.update(traceHistory,
				buildWhereClause(traceHistory));
	}

	public List<TraceHistory> queryRecent() {
		return database.findAll(TraceHistory.class,
				"traceQueryTime DESC LIMIT 20");
	}

	/**
	 * skip is the row offset, so 0 repeats queryRecent and 20 returns the 21st to 40th newest
	 * rows.
	 */
	public List<TraceHistory> queryRecentPage(int skip) {
		return database.findAll(TraceHistory.class,
				"traceQueryTime DESC LIMIT 20 OFFSET " + skip);
	}

	public List<TraceHistory> query(TraceHistory traceHistory) {
		return database.findAllByWhere(TraceHistory.class,
				buildWhereClause(traceHistory));
	}

	/**
	 * Example: express number AB'1 with brand 5 gives expressNumber = 'AB''1' AND brandId = 5, and
	 * a null number becomes the text null.
	 */
	public String buildWhereClause(TraceHistory traceHistory) {
		// Quotes are doubled so the express number stays inside the SQL string literal
		return "expressNumber = '" + String.valueOf(traceHistory.getExpressNumber()).replace("'", "''")
				+ "' AND brandId = " + traceHistory.getBrandId();
	}

}
