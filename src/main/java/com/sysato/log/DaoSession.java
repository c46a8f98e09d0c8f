/*
 * Holds the greenDAO session for the log database and gives access to its one LogEntryDao.
 */
package com.sysato.log;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig logEntryDaoConfig;

    private final LogEntryDao logEntryDao;

    public DaoSession(final Database db, final IdentityScopeType type, final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that the identity scope set up here belongs to this session
        // rather than to the shared config map. clear() empties only that scope.
        logEntryDaoConfig = daoConfigMap.get(LogEntryDao.class).clone();
        logEntryDaoConfig.initIdentityScope(type);

        logEntryDao = new LogEntryDao(logEntryDaoConfig, this);

        // Registering the DAO lets generic session calls such as loadAll(LogEntry.class) find it.
        registerDao(LogEntry.class, logEntryDao);
    }

    public void clear() {
        logEntryDaoConfig.clearIdentityScope();
    }

    public LogEntryDao getLogEntryDao() {
        return logEntryDao;
    }

}
