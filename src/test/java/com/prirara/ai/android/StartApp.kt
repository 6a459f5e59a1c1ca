/*
 * A runnable harness that boots the launcher activity the way a user start would. It pumps the
 * main looper for about two seconds so that posted work and any server replies can land. It then
 * renders the window, and any dialog still showing, to PNG files and prints the visible texts.
 * NATIVE graphics mode makes drawing produce real pixels.
 */
package com.prirara.ai.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app (not a test of the suite): opens the manifest's launcher activity, lets it settle,
 * writes target/start-screen.png (and start-dialog.png for a dialog on top) and prints the texts
 * shown. -Dserver=http://127.0.0.1:PORT sends the app's https requests to a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Routing is set before the activity starts, so its very first requests already go to the
        // local server.
        System.getProperty("server")?.let { routeTo(it.toHttpUrl()) }
        val app = RuntimeEnvironment.getApplication()
        // This is the manifest's MAIN/LAUNCHER activity. The !! fails at once if none is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // 100 rounds of idle plus a 20 ms sleep give roughly two seconds of real time for
        // background threads to post their results.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        write(activity.window.decorView, "start-screen")
        // Only a dialog that is still showing is written. A dismissed latest dialog is skipped.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { write(it.window!!.decorView, "start-dialog") }
    }

    private fun write(root: View, name: String) {
        // The bitmap takes the laid-out size of the view. A zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // for outputStream to open.
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.path}, showing:")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // A false result means no part of the view is on screen, so the view and its whole subtree
        // are skipped.
        if (!view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
