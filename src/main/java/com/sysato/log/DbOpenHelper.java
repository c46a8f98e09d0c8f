/*
 * Opens the log database, using the app's package name as the database name.
 */
package com.sysato.log;

import android.content.Context;

public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(final Context context) {
        super(context, context.getPackageName());
    }
}
