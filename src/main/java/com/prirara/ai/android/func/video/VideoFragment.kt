/*
 * Drives the video tab's prompt field, notice and two coin prices. Prices and the style flag come
 * from the shared config variables in cons and are read only when showStyle or dealVideoEngineShow
 * runs, so those calls must be repeated after the config changes. Each view update finds its view
 * through view and is skipped without one, so the notice text is kept in a field for onViewCreated
 * to apply.
 */
package com.prirara.ai.android.func.video

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mi.ai.video.generator.R
import com.prirara.ai.android.cons.curVidHugCoinCount
import com.prirara.ai.android.cons.curVidImgCoinCount
import com.prirara.ai.android.cons.discountVidHugCoinCount
import com.prirara.ai.android.cons.discountVidImgCoinCount
import com.prirara.ai.android.cons.isVidHugCoinDiscount
import com.prirara.ai.android.cons.isShowStyle
import com.prirara.ai.android.cons.isVidImgCoinDiscount
import com.prirara.ai.android.models.ConfigModel
import com.prirara.ai.android.utils.DaoUtils

class VideoFragment : BalanceFragment(R.layout.fragment_video) {
    /**
     * Empty until showNotice runs; empty or blank text hides the notice view.
     */
    private var notice = ""

    /** The config may come before the pager makes this view: show what it set. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateNotice()
        showStyle(isShowStyle)
    }

    fun setContent(prompt: String) {
        view?.findViewById<EditText>(R.id.et_prompt)?.setText(prompt)
    }

    /** Shows the video's coin price: the discount price while the discount flag is on. */
    fun dealVideoEngineShow() {
        // Any value other than 1002 shows the normal price: with cur 10 and discount 8, flag 1002
        // shows 8 and flag 0 shows 10.
        val price = if (isVidHugCoinDiscount == 1002) discountVidHugCoinCount else curVidHugCoinCount
        setText(R.id.tv_price, R.string.str_video_price, price)
    }

    fun showNotice(config: ConfigModel) {
        notice = config.notice
        updateNotice()
    }

    private fun updateNotice() {
        view?.findViewById<TextView>(R.id.tv_notice)?.apply {
            text = notice
            visibility = if (notice.isBlank()) View.GONE else View.VISIBLE
        }
    }

    /** Shows the style video's price when [show] is 1002, else hides it; both prices are refreshed. */
    fun showStyle(show: Int) {
        val price = if (isVidImgCoinDiscount == 1002) discountVidImgCoinCount else curVidImgCoinCount
        setText(R.id.tv_style_price, R.string.str_style_price, price)
        // Only this price is hidden by the flag; the video price is refreshed either way.
        view?.findViewById<View>(R.id.tv_style_price)?.visibility = if (show == 1002) View.VISIBLE else View.GONE
        dealVideoEngineShow()
    }

    /** Empties the saved favourites. */
    fun deleteFavDB() {
        DaoUtils.deleteMyVideoData()
    }

    companion object {
        fun newInstance() = VideoFragment()
    }
}
