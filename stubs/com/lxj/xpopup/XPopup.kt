// Stand-in for the XPopup library (not served by the registry): its popups as plain android.app.AlertDialogs.
package com.lxj.xpopup

import android.app.AlertDialog
import android.content.Context
import android.view.View

object XPopup {
    class Builder(private val context: Context) {
        private var theme = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT

        fun isDarkTheme(dark: Boolean) = apply {
            theme = if (dark) AlertDialog.THEME_DEVICE_DEFAULT_DARK else AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
        }

        /** A plain dialog is centred, not anchored to a view. */
        fun atView(view: View) = this

        /** A plain dialog dims what is behind it instead of blurring it. */
        fun hasBlurBg(blur: Boolean) = this

        fun asConfirm(title: CharSequence, content: CharSequence, onConfirm: () -> Unit, onCancel: () -> Unit): AlertDialog =
            AlertDialog.Builder(context, theme).setTitle(title).setMessage(content)
                .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
                .create()

        /** A single-choice list; a tap reports the item, and the confirm button fires [onConfirm]. */
        fun asMyBottomList(
            title: CharSequence, subTitle: CharSequence, items: Array<String>, iconIds: IntArray?,
            checkedPosition: Int, onSelect: (Int, String?) -> Unit, onConfirm: () -> Unit
        ): AlertDialog =
            AlertDialog.Builder(context, theme).setTitle(title)
                .setSingleChoiceItems(items, checkedPosition) { _, which -> onSelect(which, items[which]) }
                .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
