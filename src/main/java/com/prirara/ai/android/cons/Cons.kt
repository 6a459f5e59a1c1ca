/*
 * Keeps remote-config values as process-wide mutable variables, unsynchronized and 0 or false
 * until set, beside tagged logging and a background-work helper.
 */
package com.prirara.ai.android.cons

import android.os.Handler
import android.os.Looper
import android.util.Log

// Values of the remote config, set by MainActivity. Flags compare with 1002 where they are read.
var curVidHugCoinCount = 0
var discountVidHugCoinCount = 0
var isVidHugCoinDiscount = 0
var curVidImgCoinCount = 0
var discountVidImgCoinCount = 0
var isVidImgCoinDiscount = 0
var isShowStyle = 0
var isOpenNsfw = false
var isShowDiscord = false
var isShowDevelopModel = false
var isCheckGpu = 0
var isNeedLoginServer = false
var isForce = false
var isUseOld = false
var isEmulatorByCpu = false

private const val TAG = "AIVideo"

fun logd(msg: String) {
    Log.d(TAG, msg)
}

/**
 * Seen from Java, both functions would be logd taking one String, so this one is exposed as
 * logdThis.
 */
@JvmName("logdThis")
fun String.logd() = logd(this)

/** Runs [block] off the main thread, then [onSuccess] with its result or [onError] on the main thread. */
fun <T> runAsync(block: () -> T, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    val main = Handler(Looper.getMainLooper())
    Thread {
        try {
            val result = block()
            // onSuccess runs later as a main-thread message, so an exception it throws is not
            // passed to onError.
            main.post { onSuccess(result) }
        } catch (e: Exception) {
            main.post { onError(e) }
        }
    }.start()
}
