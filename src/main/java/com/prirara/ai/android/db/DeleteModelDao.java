/*
 * Maps the DeleteModel entity, a nullable Long id and a nullable String url, to the DELETE_MODEL
 * table with columns _id and URL. The static methods create and drop the table. The overrides move
 * values in both directions: bindValues writes entity fields into insert/update statement
 * parameters, readEntity and readKey read cursor columns from a given offset, and
 * updateKeyAfterInsert stores the generated row id back into the entity. Column order is the same
 * everywhere: id is column 0 and parameter 1, url is column 1 and parameter 2.
 */
package com.prirara.ai.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeleteModelDao extends AbstractDao<DeleteModel, Long> {

    public static final String TABLENAME = "DELETE_MODEL";

    /**
     * Properties of entity DeleteModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag match cursor offset + 0 and bind index 1; the column
         * name is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
    }


    public DeleteModelDao(DaoConfig config) {
        super(config);
    }
    
    public DeleteModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so inserting with a null id gets a
        // generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"DELETE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"URL\" TEXT);"); // 1: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELETE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeleteModel entity) {
        // Clearing first makes any parameter skipped below, because its field is null, bind as SQL
        // NULL rather than keep a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the row id. updateKeyAfterInsert then copies
        // it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeleteModel entity) {
        // Mirror of the DatabaseStatement version above; the two must bind the same indexes in the
        // same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's fields begin. For example, with offset 3
        // the key is read from column 3, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeleteModel readEntity(Cursor cursor, int offset) {
        // For example, a row (5, NULL) at offset 0 gives DeleteModel(5L, null).
        DeleteModel entity = new DeleteModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeleteModel entity, int offset) {
        // Overwrites both fields of an existing instance, including setting them to null when the
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeleteModel entity, long rowId) {
        // For example, inserting an entity whose id is null, with the insert returning rowId 7,
        // sets its id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeleteModel entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeleteModel entity) {
        // Dereferences the entity, so it needs a non-null one. It is true once an id is set,
        // either by hand or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
