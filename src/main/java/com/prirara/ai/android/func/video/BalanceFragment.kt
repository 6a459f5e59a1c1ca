/*
 * Gives the tabs a shared balance display: each update formats a string resource into a TextView
 * found by id in the fragment's view.
 */
package com.prirara.ai.android.func.video

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mi.ai.video.generator.R

/** A tab that shows the user's coin and gem balances. */
abstract class BalanceFragment(layoutId: Int) : Fragment(layoutId) {
    fun updateCoins(coins: Int) = setText(R.id.tv_coins, R.string.str_coins, coins)

    fun updateGems(gems: Int) = setText(R.id.tv_gems, R.string.str_gems, gems)

    /** Formats [format] into the view [id]; does nothing before the view is made. */
    protected fun setText(id: Int, format: Int, vararg args: Any) {
        // For example, updateCoins(120) passes 120 to str_coins.
        view?.findViewById<TextView>(id)?.let { it.text = it.context.getString(format, *args) }
    }
}
