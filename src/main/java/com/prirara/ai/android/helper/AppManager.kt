/*
 * Tracks open activities in one list held by a single process-wide instance; BaseActivity adds and
 * removes each one.
 */
package com.prirara.ai.android.helper

import android.app.Activity

/** Keeps the open activities, so that the app can close them all at once. */
class AppManager private constructor() {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun exit() {
        // Walks a copy so that removals during the loop can't disturb it, then empties the list.
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
