/*
 * Sets up the greenDAO schema, at version 2, for five entity tables. Static helpers create or drop
 * all five tables in one fixed order, and the open helpers hook table creation and upgrades into
 * the SQLiteOpenHelper callbacks. A DaoMaster instance registers the five DAO classes and builds
 * DaoSession objects from their configs. The usual path is: open helper, then writable Database,
 * then new DaoMaster, then newSession.
 */
package com.prirara.ai.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helpers and the base class. Raising it makes Android call onUpgrade
     * on an older database, and in DevOpenHelper that drops every table.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate calls this with ifNotExists false, so any table that already exists makes its
        // CREATE statement fail.
        DeleteModelDao.createTable(db, ifNotExists);
        MyVideoDealingModelDao.createTable(db, ifNotExists);
        MyVideoModelDao.createTable(db, ifNotExists);
        MyVideoTextDealingModelDao.createTable(db, ifNotExists);
        MyVideoTextFinishModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // onUpgrade passes true here, so an absent table does not stop the drops that follow it.
        DeleteModelDao.dropTable(db, ifExists);
        MyVideoDealingModelDao.dropTable(db, ifExists);
        MyVideoModelDao.dropTable(db, ifExists);
        MyVideoTextDealingModelDao.dropTable(db, ifExists);
        MyVideoTextFinishModelDao.dropTable(db, ifExists);
    }

    /** Opens the database through a DevOpenHelper and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named file, running onCreate or onUpgrade first when
        // needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The drops must come before onCreate, because createAllTables runs there without IF
            // NOT EXISTS and would fail on the old tables. All stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase, then defers to the Database
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration puts a DaoConfig into daoConfigMap. DaoSession looks up and clones the
        // config of every one of these five classes, so a missing registration here would leave
        // its lookup there null.
        registerDaoClass(DeleteModelDao.class);
        registerDaoClass(MyVideoDealingModelDao.class);
        registerDaoClass(MyVideoModelDao.class);
        registerDaoClass(MyVideoTextDealingModelDao.class);
        registerDaoClass(MyVideoTextFinishModelDao.class);
    }

    public DaoSession newSession() {
        // Uses Session scope, so each DAO's config in the new session gets an identity scope of
        // that type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
