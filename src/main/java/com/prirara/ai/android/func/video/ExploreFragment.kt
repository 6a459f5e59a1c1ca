/*
 * A balance tab showing only its layout; newInstance makes a new one.
 */
package com.prirara.ai.android.func.video

import com.mi.ai.video.generator.R

class ExploreFragment : BalanceFragment(R.layout.fragment_explore) {
    companion object {
        fun newInstance() = ExploreFragment()
    }
}
