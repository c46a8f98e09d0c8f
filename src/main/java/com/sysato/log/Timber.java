package com.sysato.log;

/**
 * The library's logging front: each call goes to the planted trees, tagged with the simple name
 * of the calling class. The logging itself is done by Jake Wharton's Timber.
 */
public class Timber {

    public static void v(final String message) {
        timber.log.Timber.tag(callerTag()).v(message);
    }

    public static void w(final String message) {
        timber.log.Timber.tag(callerTag()).w(message);
    }

    public static void e(final String message) {
        timber.log.Timber.tag(callerTag()).e(message);
    }

    public static void e(final Throwable throwable) {
        timber.log.Timber.tag(callerTag()).e(throwable);
    }

    public static void plant(final timber.log.Timber.Tree... trees) {
        timber.log.Timber.plant(trees);
    }

    public static void uprootAll() {
        timber.log.Timber.uprootAll();
    }

    private static String callerTag() {
        // Frame 0 is this method, frame 1 the logging method above, frame 2 its caller.
        String className = new Throwable().getStackTrace()[2].getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        // Anonymous and inner classes are tagged with their outermost class.
        int innerStart = className.indexOf('$');
        return innerStart > 0 ? className.substring(0, innerStart) : className;
    }

    /**
     * Writes to Android's log.
     */
    public static class DebugTree extends timber.log.Timber.DebugTree {
    }

    /**
     * Writes each call as a row of the log database; LogDatabase.init must have run.
     */
    public static class DbTree extends timber.log.Timber.Tree {
        @Override
        protected void log(final int priority, final String tag, final String message, final Throwable t) {
            LogDatabase.logMessage(priority, tag, message);
        }
    }
}
