/*
 * Maps LogEntry objects to rows of LOG_ENTRY for greenDAO: createTable defines five columns,
 * bindValues writes an entity into a statement, and readKey and readEntity rebuild it from a
 * cursor at a given column offset. The column order id, timestamp, level, tag, message is shared
 * by the Properties ordinals, the 1-based bind indexes and the cursor offsets, so all of them must
 * change together. After an insert, the row id becomes the entity's id.
 */
package com.sysato.log;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOG_ENTRY", in the form that greenDAO generates.
 */
public class LogEntryDao extends AbstractDao<LogEntry, Long> {

    public static final String TABLENAME = "LOG_ENTRY";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Level = new Property(2, int.class, "level", false, "LEVEL");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
        public final static Property Message = new Property(4, String.class, "message", false, "MESSAGE");
    }

    public LogEntryDao(final DaoConfig config, final DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(final Database db, final boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"LEVEL\" INTEGER NOT NULL ," +
                "\"TAG\" TEXT," +
                "\"MESSAGE\" TEXT);");
    }

    @Override
    protected final void bindValues(final DatabaseStatement stmt, final LogEntry entity) {
        // The statement is reused from one entity to the next, so the previous row's bindings are
        // cleared; any parameter left unbound is then NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite's AUTOINCREMENT assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindLong(3, entity.getLevel());
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
    }

    @Override
    protected final void bindValues(final SQLiteStatement stmt, final LogEntry entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(final Cursor cursor, final int offset) {
        // The offset is the key column's position in the cursor; a NULL key reads as null rather
        // than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LogEntry readEntity(final Cursor cursor, final int offset) {
        // Offsets are relative: with offset 3, TIMESTAMP is read from column 4 and MESSAGE from
        // column 7.
        return new LogEntry(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(final Cursor cursor, final LogEntry entity, final int offset) {
        // Reading into an existing object is refused; callers get a new LogEntry from the other
        // readEntity instead.
        throw new UnsupportedOperationException("Entities are read whole");
    }

    @Override
    protected final Long updateKeyAfterInsert(final LogEntry entity, final long rowId) {
        // Writes the generated row id back into the entity, so the same object can later be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(final LogEntry entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(final LogEntry entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
