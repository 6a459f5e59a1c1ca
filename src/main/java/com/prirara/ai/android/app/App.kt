/*
 * Sets up process-wide state at start: App.prefs over the private app_prefs file, the Utils helper
 * and the database session in DaoUtils. Reading prefs before onCreate throws, since it is
 * lateinit. Prefs stores strings only, and push saves through apply, which writes to disk in the
 * background.
 */
package com.prirara.ai.android.app

import android.app.Application
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.prirara.ai.android.db.DaoMaster
import com.prirara.ai.android.utils.DaoUtils

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        prefs = Prefs(getSharedPreferences("app_prefs", MODE_PRIVATE))
        Utils.init(this)
        DaoUtils.daoSession = DaoMaster.newDevSession(this, "ai_video.db")
    }

    companion object {
        lateinit var prefs: Prefs
    }
}

/** The app's saved settings, kept as strings in SharedPreferences. */
class Prefs(private val preferences: SharedPreferences) {
    fun pull(key: String, default: String): String = preferences.getString(key, default) ?: default

    fun push(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
