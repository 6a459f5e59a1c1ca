/*
 * Builds the app's message and loading dialogs on AlertDialog. The message dialogs set their text
 * and button in init, so making one and calling show is enough. Each loading object holds at most
 * one open dialog in a process-wide field, which show replaces and hide dismisses and clears.
 */
package com.prirara.ai.android.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.ProgressBar
import com.mi.ai.video.generator.R
import com.prirara.ai.android.helper.AppManager

/** Asks the user to turn developer options off; its button opens the developer settings. */
class CloseDeveloperModelDialog(context: Context) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.str_close_develop_model))
        // Starts the developer settings screen without a new-task flag, so context is expected to
        // be an Activity.
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_go_settings)) { _, _ ->
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        }
    }
}

/** Tells that the device is not supported; it can't be cancelled, and its button closes the app. */
class NotSupportDialog(context: Context) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.str_device_not_support))
        // Not cancelable, so the back key doesn't close it; the button finishes every activity
        // AppManager tracks.
        setCancelable(false)
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_exit)) { _, _ ->
            AppManager.getInstance().exit()
        }
    }
}

/** Tells that the video is saved to the gallery. */
class FinishVideoDialog(context: Context) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.str_save_video_success))
    }

    class Builder(private val context: Context) {
        fun show(): Dialog = FinishVideoDialog(context).apply { show() }
    }
}

object LoadingDialog {
    private var dialog: Dialog? = null

    fun show(context: Context, cancelable: Boolean, onCancel: (() -> Unit)?) {
        hide()
        // onCancel runs only when the user cancels the dialog, for example with the back key;
        // hide() dismisses it without calling onCancel.
        dialog = AlertDialog.Builder(context).setView(ProgressBar(context)).setCancelable(cancelable)
            .setOnCancelListener { onCancel?.invoke() }.show()
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}

/** A loading dialog that shows the progress as "N%". */
object LoadingPercentDialog {
    private var dialog: AlertDialog? = null

    fun show(context: Context, cancelable: Boolean, onCancel: (() -> Unit)?) {
        hide()
        dialog = AlertDialog.Builder(context).setMessage(context.getString(R.string.str_percent, 0))
            .setCancelable(cancelable).setOnCancelListener { onCancel?.invoke() }.show()
    }

    fun updatePercent(percent: Int) {
        // For example, updatePercent(45) formats str_percent with 45 into the message; with no
        // dialog open, nothing happens.
        dialog?.run { setMessage(context.getString(R.string.str_percent, percent)) }
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}
