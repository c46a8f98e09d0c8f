/*
 * Ties the log schema to greenDAO. It registers LogEntryDao so that sessions get its config,
 * creates the LOG_ENTRY table through that DAO, and hands out sessions over the same database.
 * OpenHelper creates the table when a new database is made under schema version 1.
 */
package com.sysato.log;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the log schema, in the form that greenDAO generates.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(final Database db, final boolean ifNotExists) {
        LogEntryDao.createTable(db, ifNotExists);
    }

    public DaoMaster(final Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LogEntryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses a Session identity scope, so within one session the same row
        // read twice maps to the same LogEntry object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(final IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the schema in a new database.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(final Context context, final String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(final Database db) {
            // ifNotExists is false because onCreate runs only on a new database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }
}
