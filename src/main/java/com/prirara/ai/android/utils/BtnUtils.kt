/*
 * Throttles taps across the whole app through one shared timestamp, so only one click per 500 ms
 * window gets through.
 */
package com.prirara.ai.android.utils

import android.os.SystemClock

object BtnUtils {
    private const val MIN_CLICK_DELAY = 500L
    /**
     * Starting at -500 lets the first click pass even when elapsedRealtime is still near zero.
     */
    private var lastClickTime = -MIN_CLICK_DELAY

    /** False for a click within 500 ms of the last accepted one. */
    fun isValidClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A negative gap, as after a clock reset, falls outside the range and counts as valid.
        if (now - lastClickTime in 0 until MIN_CLICK_DELAY) {
            return false
        }
        lastClickTime = now
        return true
    }
}
