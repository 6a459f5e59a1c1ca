/*
 * Connects MyVideoTextFinishModel to the three-column MY_VIDEO_TEXT_FINISH_MODEL table for
 * greenDAO's AbstractDao, which calls these methods to turn an object into bound statement values
 * and a cursor row back into an object. Every method uses the order id, url, prompt: Properties
 * ordinals 0 to 2, bind indices 1 to 3 and cursor offsets 0 to 2, so a new column needs a matching
 * change in each. A null url or prompt stays unbound and is stored as NULL.
 */
package com.prirara.ai.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MyVideoTextFinishModelDao extends AbstractDao<MyVideoTextFinishModel, Long> {

    public static final String TABLENAME = "MY_VIDEO_TEXT_FINISH_MODEL";

    /**
     * Properties of entity MyVideoTextFinishModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals give each property's position in the row, and the last argument gives its
         * column name in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Prompt = new Property(2, String.class, "prompt", false, "PROMPT");
    }


    public MyVideoTextFinishModelDao(DaoConfig config) {
        super(config);
    }

    public MyVideoTextFinishModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's row id, so a row inserted without an id receives
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_VIDEO_TEXT_FINISH_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"PROMPT\" TEXT);"); // 2: prompt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_VIDEO_TEXT_FINISH_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyVideoTextFinishModel entity) {
        // Reset first so that a field left null doesn't keep the value bound for an earlier entity
        // on this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String prompt = entity.getPrompt();
        if (prompt != null) {
            // Bind indices start at 1, so the third field, ordinal 2, goes to index 3.
            stmt.bindString(3, prompt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyVideoTextFinishModel entity) {
        // Binds exactly as the DatabaseStatement version; both are kept in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String prompt = entity.getPrompt();
        if (prompt != null) {
            stmt.bindString(3, prompt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyVideoTextFinishModel readEntity(Cursor cursor, int offset) {
        // With offset 4, id, url and prompt come from columns 4, 5 and 6.
        MyVideoTextFinishModel entity = new MyVideoTextFinishModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyVideoTextFinishModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrompt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyVideoTextFinishModel entity, long rowId) {
        // Puts the row id SQLite gave the new row into the entity, so saving or deleting this same
        // object later reaches its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyVideoTextFinishModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyVideoTextFinishModel entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
