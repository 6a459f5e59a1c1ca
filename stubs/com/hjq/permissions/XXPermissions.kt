// Stand-in for the XXPermissions library (not served by the registry): asks Android for runtime
// permissions through a headless fragment and reports the answer to an OnPermissionCallback.
package com.hjq.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object Permission {
    const val READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES
    const val READ_MEDIA_VIDEO = Manifest.permission.READ_MEDIA_VIDEO
    const val WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
}

interface OnPermissionCallback {
    fun onGranted(permissions: MutableList<String?>, allGranted: Boolean)

    /** [never] is true when a permission was denied for good (Android will not ask again). */
    fun onDenied(permissions: MutableList<String?>, never: Boolean)
}

class XXPermissions private constructor(private val activity: FragmentActivity) {
    private val permissions = mutableListOf<String?>()

    fun permission(vararg names: String) = apply { permissions.addAll(names) }

    fun request(callback: OnPermissionCallback) {
        val names = permissions.filterNotNull().toTypedArray()
        if (isGranted(activity, *names)) {
            callback.onGranted(permissions, true)
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = names
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
    }

    class RequestFragment : Fragment() {
        var permissions = emptyArray<String>()
        var callback: OnPermissionCallback? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, names: Array<String>, results: IntArray) {
            val denied = names.filterIndexed { i, _ -> results[i] != PackageManager.PERMISSION_GRANTED }
            val callback = callback ?: return
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            // Any denial reports only onDenied here, where XXPermissions also calls onGranted with
            // the granted part and allGranted false, so allGranted is always true in this stub.
            if (denied.isEmpty()) {
                callback.onGranted(names.toMutableList(), true)
            } else {
                @Suppress("DEPRECATION")
                val never = denied.any { !shouldShowRequestPermissionRationale(it) }
                callback.onDenied(denied.toMutableList(), never)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 1025

        fun with(activity: FragmentActivity) = XXPermissions(activity)

        fun isGranted(context: Context, vararg names: String) = names.all {
            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

        /** Opens this app's settings page for a result with [REQUEST_CODE]. */
        fun startPermissionActivity(activity: Activity, vararg names: String) {
            // The names are ignored and app details always open, where XXPermissions picks the
            // settings page for the permissions given.
            @Suppress("DEPRECATION")
            activity.startActivityForResult(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
                REQUEST_CODE
            )
        }

        fun startPermissionActivity(activity: Activity, names: List<String?>) =
            startPermissionActivity(activity, *names.filterNotNull().toTypedArray())
    }
}
