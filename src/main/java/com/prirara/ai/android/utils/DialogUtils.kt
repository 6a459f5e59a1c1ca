/*
 * Shows two Material Dialogs: a network error notice whose OK runs a callback, and an update
 * prompt whose caller chooses whether it can be dismissed.
 */
package com.prirara.ai.android.utils

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.mi.ai.video.generator.R

object DialogUtils {
    fun showNetErrorDialog(context: Context, onOk: () -> Unit) = MaterialDialog(context).show {
        title(R.string.str_net_error_title)
        message(R.string.str_net_error_desc)
        positiveButton(R.string.str_ok) { onOk() }
    }

    /** The dialog stays open when its button is tapped: [onUpdate] decides whether to close it. */
    fun showNeedUpdateDialog(context: Context, cancelable: Boolean, onUpdate: (MaterialDialog) -> Unit) =
        MaterialDialog(context).show {
            title(R.string.str_update_title)
            message(R.string.str_update_desc)
            // Back and a touch outside both follow the same flag, so a non-cancelable prompt can
            // be left neither way.
            cancelable(cancelable)
            cancelOnTouchOutside(cancelable)
            // Without this, tapping the button would close the dialog on its own. A forced update
            // keeps it open by not calling dismiss.
            noAutoDismiss()
            positiveButton(R.string.str_update) { onUpdate(it) }
        }
}
