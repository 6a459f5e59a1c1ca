/*
 * Reports whether the active network is connected. When there is no active network, the null
 * result gives false.
 */
package com.prirara.ai.android.utils

import android.content.Context
import android.net.ConnectivityManager

object NetUtils {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context) =
        context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
}
