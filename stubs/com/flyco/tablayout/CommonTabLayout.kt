// Stand-in for the FlycoTabLayout library's CommonTabLayout (not served by the registry): a row of
// tabs, each an icon over a title, the current one with its selected icon and colour.
package com.flyco.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class CommonTabLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var tabs = ArrayList<CustomTabEntity>()
    private var listener: OnTabSelectListener? = null

    var currentTab = 0
        set(value) {
            field = value
            updateTabs()
        }

    /**
     * Empty data just clears the row, where FlycoTabLayout throws IllegalStateException.
     */
    fun setTabData(data: ArrayList<CustomTabEntity>) {
        tabs = data
        removeAllViews()
        data.forEachIndexed { index, tab ->
            val view = TextView(context)
            view.text = tab.getTabTitle()
            view.gravity = Gravity.CENTER
            view.setOnClickListener {
                if (index == currentTab) {
                    listener?.onTabReselect(index)
                } else {
                    currentTab = index
                    listener?.onTabSelect(index)
                }
            }
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        updateTabs()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    private fun updateTabs() {
        tabs.forEachIndexed { index, tab ->
            val view = getChildAt(index) as TextView
            val selected = index == currentTab
            view.setCompoundDrawablesWithIntrinsicBounds(
                0, if (selected) tab.getTabSelectedIcon() else tab.getTabUnselectedIcon(), 0, 0
            )
            // Colours are fixed here, where FlycoTabLayout reads them from attributes such as
            // tl_textSelectColor.
            view.setTextColor(if (selected) Color.rgb(0x1E, 0x88, 0xE5) else Color.DKGRAY)
        }
    }
}
