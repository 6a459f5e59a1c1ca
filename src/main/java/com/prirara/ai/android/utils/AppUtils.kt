/*
 * Small stateless helpers about the device and the installed package: two separate emulator
 * checks, one reading /proc/cpuinfo and one matching Build fields, the installed version code, a
 * store link for this package and an API 33 check. Calls may come in any order.
 */
package com.prirara.ai.android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import java.io.File

object AppUtils {
    /** True when /proc/cpuinfo names an x86 CPU, as emulators on PCs report. */
    fun isEmulatorByCpu(): Boolean {
        // A missing or unreadable cpuinfo gives false instead of throwing. Lowercasing lets any
        // capitalisation of the vendor names match.
        val info = File("/proc/cpuinfo").takeIf { it.canRead() }?.readText()?.lowercase() ?: return false
        // This is a plain substring test over the whole file, so the words may appear in any
        // field.
        return info.contains("intel") || info.contains("amd")
    }

    /** True when the Build fields are those of an emulator image. */
    fun isEmulatorDevice() = Build.FINGERPRINT.startsWith("generic") ||
        Build.FINGERPRINT.startsWith("unknown") ||
        Build.MODEL.contains("google_sdk") ||
        Build.MODEL.contains("Emulator") ||
        Build.MODEL.contains("Android SDK built for") ||
        Build.MANUFACTURER.contains("Genymotion") ||
        (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
        Build.HARDWARE.contains("goldfish") ||
        Build.HARDWARE.contains("ranchu")

    /**
     * PackageInfoCompat returns the long version code on every API level.
     */
    fun getAppVersionCode(context: Context) =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    fun go2market(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
    }

    /**
     * TIRAMISU is API level 33.
     */
    fun isAbove33() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
