/*
 * Builds, for one session, one DAO per entity type over a shared Database. Each DAO gets a config
 * cloned from the master's map, with its own identity scope. The constructor first prepares the
 * five configs, then creates the DAOs with this session, then registers each DAO under its entity
 * class. clear() empties all five identity scopes, and the getters hand out the same DAO instances
 * for the life of the session.
 */
package com.prirara.ai.android.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are the per-session configs that hold the identity scopes; clear() works on them.
     */
    private final DaoConfig deleteModelDaoConfig;
    private final DaoConfig myVideoDealingModelDaoConfig;
    private final DaoConfig myVideoModelDaoConfig;
    private final DaoConfig myVideoTextDealingModelDaoConfig;
    private final DaoConfig myVideoTextFinishModelDaoConfig;

    private final DeleteModelDao deleteModelDao;
    private final MyVideoDealingModelDao myVideoDealingModelDao;
    private final MyVideoModelDao myVideoModelDao;
    private final MyVideoTextDealingModelDao myVideoTextDealingModelDao;
    private final MyVideoTextFinishModelDao myVideoTextFinishModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() comes before initIdentityScope, so the scope is set on the config this session
        // keeps and not on the map entry that other sessions clone from. If DaoMaster has no entry
        // for the class, get returns null and this line throws.
        deleteModelDaoConfig = daoConfigMap.get(DeleteModelDao.class).clone();
        deleteModelDaoConfig.initIdentityScope(type);

        myVideoDealingModelDaoConfig = daoConfigMap.get(MyVideoDealingModelDao.class).clone();
        myVideoDealingModelDaoConfig.initIdentityScope(type);

        myVideoModelDaoConfig = daoConfigMap.get(MyVideoModelDao.class).clone();
        myVideoModelDaoConfig.initIdentityScope(type);

        myVideoTextDealingModelDaoConfig = daoConfigMap.get(MyVideoTextDealingModelDao.class).clone();
        myVideoTextDealingModelDaoConfig.initIdentityScope(type);

        myVideoTextFinishModelDaoConfig = daoConfigMap.get(MyVideoTextFinishModelDao.class).clone();
        myVideoTextFinishModelDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have a scope, and each receives this
        // session.
        deleteModelDao = new DeleteModelDao(deleteModelDaoConfig, this);
        myVideoDealingModelDao = new MyVideoDealingModelDao(myVideoDealingModelDaoConfig, this);
        myVideoModelDao = new MyVideoModelDao(myVideoModelDaoConfig, this);
        myVideoTextDealingModelDao = new MyVideoTextDealingModelDao(myVideoTextDealingModelDaoConfig, this);
        myVideoTextFinishModelDao = new MyVideoTextFinishModelDao(myVideoTextFinishModelDaoConfig, this);

        // Maps an entity class to its DAO, so the session's generic entity methods can find the
        // right DAO from an object's class.
        registerDao(DeleteModel.class, deleteModelDao);
        registerDao(MyVideoDealingModel.class, myVideoDealingModelDao);
        registerDao(MyVideoModel.class, myVideoModelDao);
        registerDao(MyVideoTextDealingModel.class, myVideoTextDealingModelDao);
        registerDao(MyVideoTextFinishModel.class, myVideoTextFinishModelDao);
    }
    
    /**
     * Empties the cached entities of all five DAOs, so the next load goes to the database. It does
     * not change any stored rows.
     */
    public void clear() {
        deleteModelDaoConfig.clearIdentityScope();
        myVideoDealingModelDaoConfig.clearIdentityScope();
        myVideoModelDaoConfig.clearIdentityScope();
        myVideoTextDealingModelDaoConfig.clearIdentityScope();
        myVideoTextFinishModelDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the one instance made in the constructor; every call gives the same object.
     */
    public DeleteModelDao getDeleteModelDao() {
        return deleteModelDao;
    }

    public MyVideoDealingModelDao getMyVideoDealingModelDao() {
        return myVideoDealingModelDao;
    }

    public MyVideoModelDao getMyVideoModelDao() {
        return myVideoModelDao;
    }

    public MyVideoTextDealingModelDao getMyVideoTextDealingModelDao() {
        return myVideoTextDealingModelDao;
    }

    public MyVideoTextFinishModelDao getMyVideoTextFinishModelDao() {
        return myVideoTextFinishModelDao;
    }

}
