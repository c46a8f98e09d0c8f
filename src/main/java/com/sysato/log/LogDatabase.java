/*
 * Keeps a single static DaoSession over the log database. init() must run before logMessage() or
 * getLogEntries(), which otherwise throw a RuntimeException. isDbLoggingEnabled() reports whether
 * init() has run.
 */
package com.sysato.log;

import com.sysato.android.support.ApplicationBase;

import java.util.List;

public class LogDatabase {


    private static DaoSession daoSession;


    public static void init(final ApplicationBase context) {
        DaoMaster.OpenHelper helper = new DbOpenHelper(context);
        // getWritableDb() opens the database file, creating it if needed. Calling init() again
        // replaces the session.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static boolean isDbLoggingEnabled() {
        return daoSession != null;
    }

    public static void logMessage(final int logLevel, final String tag, final String message) {
        checkForInit();
        // Each call inserts one new LogEntry row built from the level, tag and message.
        daoSession.getLogEntryDao().insert(new LogEntry(logLevel, tag, message));
    }

    public static List<LogEntry> getLogEntries() {
        checkForInit();
        // Returns every stored row as a newly loaded list, which later inserts do not update.
        return daoSession.loadAll(LogEntry.class);
    }



    private static void checkForInit() {
        if (daoSession == null) {
            throw new RuntimeException("daoSession == null, you have to call init() first");
        }
    }

    /**
     * Deletes all log entries from the database
     */
    public static void clearAllLogEntries(){
        daoSession.getLogEntryDao().deleteAll();
        Timber.v("LogDB cleared");
    }
}
