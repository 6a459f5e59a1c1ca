/*
 * Hands finished videos to the rest of the device. One method shares a file on disk as a
 * FileProvider content URI inside a system chooser. The other inserts a MediaStore row under
 * Movies and copies the file's bytes into it, so the gallery lists it. Neither method keeps any
 * state.
 */
package com.prirara.ai.android.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.mi.ai.video.generator.R
import java.io.File

object BitmapUtils {
    /** Offers the video at [path] to other apps through FileProvider, in a chooser. */
    fun shareVideo(activity: Activity, path: String) {
        // The authority is the package name plus .fileprovider. getUriForFile throws for a file
        // outside the provider's configured roots.
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType("video/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser's title comes from str_share_video.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.str_share_video)))
    }

    /** Copies [file] into the shared MediaStore videos, where the gallery shows it. */
    fun saveVideo(context: Context, file: File) {
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // RELATIVE_PATH, a MediaStore column from API 29, files the video under Movies.
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
        val resolver = context.contentResolver
        // When insert returns null, nothing is copied and the method returns quietly.
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return
        // Both streams are closed by use, even if the copy fails.
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
    }
}
