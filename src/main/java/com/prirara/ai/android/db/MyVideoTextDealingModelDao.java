/*
 * Lets greenDAO's AbstractDao store MyVideoTextDealingModel prompts in
 * MY_VIDEO_TEXT_DEALING_MODEL. It binds an object's fields into statement parameters, rebuilds
 * objects from cursor rows and copies the new row id into the object after an insert. The column
 * order id, prompt is the same in Properties, createTable, bind indices 1 and 2 and offsets 0 and
 * 1, and a null field becomes SQL NULL.
 */
package com.prirara.ai.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MyVideoTextDealingModelDao extends AbstractDao<MyVideoTextDealingModel, Long> {

    public static final String TABLENAME = "MY_VIDEO_TEXT_DEALING_MODEL";

    /**
     * Properties of entity MyVideoTextDealingModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The ordinal 1 and column name PROMPT must match the second column created below and the
         * one read at offset + 1.
         */
        public final static Property Prompt = new Property(1, String.class, "prompt", false, "PROMPT");
    }


    public MyVideoTextDealingModelDao(DaoConfig config) {
        super(config);
    }

    public MyVideoTextDealingModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, an existing table makes this statement fail; true adds IF NOT
        // EXISTS and leaves the table as it is.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_VIDEO_TEXT_DEALING_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROMPT\" TEXT);"); // 1: prompt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_VIDEO_TEXT_DEALING_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyVideoTextDealingModel entity) {
        // Clears earlier bindings, since a null field is skipped and would otherwise keep whatever
        // the statement last held.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String prompt = entity.getPrompt();
        if (prompt != null) {
            stmt.bindString(2, prompt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyVideoTextDealingModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String prompt = entity.getPrompt();
        if (prompt != null) {
            stmt.bindString(2, prompt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key comes back as null, not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyVideoTextDealingModel readEntity(Cursor cursor, int offset) {
        MyVideoTextDealingModel entity = new MyVideoTextDealingModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyVideoTextDealingModel entity, int offset) {
        // Overwrites both fields of an existing object from the row, using the same offsets as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPrompt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyVideoTextDealingModel entity, long rowId) {
        // Stores the assigned row id in the entity; for example, after rows with ids 1 and 2, a
        // new row gets 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyVideoTextDealingModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyVideoTextDealingModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
