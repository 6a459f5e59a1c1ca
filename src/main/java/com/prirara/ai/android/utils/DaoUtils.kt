/*
 * Forwards to the DAOs of one shared greenDAO session. daoSession must be assigned before any
 * call, or the lateinit throws.
 */
package com.prirara.ai.android.utils

import com.prirara.ai.android.db.DaoSession
import com.prirara.ai.android.db.DeleteModel

/** The app's reads and writes of its database; App opens the session. */
object DaoUtils {
    /**
     * Callers may also reach the DAOs directly through this field.
     */
    lateinit var daoSession: DaoSession

    fun insertDeleteData(model: DeleteModel) = daoSession.deleteModelDao.insert(model)

    fun loadMyVideoData() = daoSession.myVideoModelDao.loadAll()

    fun deleteMyVideoData() = daoSession.myVideoModelDao.deleteAll()

    fun loadMyVideoTextFinishData() = daoSession.myVideoTextFinishModelDao.loadAll()

    fun loadMyVideoTextDealingData() = daoSession.myVideoTextDealingModelDao.loadAll()
}
