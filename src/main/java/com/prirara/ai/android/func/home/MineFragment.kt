/*
 * Fills the account tab from local storage each time its view is made: three lists read through
 * DaoUtils, plus the saved email and profile picture path from App.prefs. Every update finds its
 * views through view, so calls made before the view exists or after it is gone change nothing. The
 * public load and update methods can be called again to refresh.
 */
package com.prirara.ai.android.func.home

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.mi.ai.video.generator.R
import com.prirara.ai.android.app.App
import com.prirara.ai.android.func.video.BalanceFragment
import com.prirara.ai.android.func.video.VideoResultActivity
import com.prirara.ai.android.utils.DaoUtils

class MineFragment : BalanceFragment(R.layout.fragment_mine) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadMyGallery()
        loadMyVideoTextFinishData()
        loadMyVideoTextDealingData()
        updateGoogleSign()
        updateUserIcon()
    }

    /**
     * Returns null when there is no view or no list with that id, so the caller's listener is then
     * skipped.
     */
    private fun showList(id: Int, items: List<String?>): ListView? =
        view?.findViewById<ListView>(id)?.apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
        }

    /** Lists the saved favourites. */
    fun loadMyGallery() {
        showList(R.id.lv_gallery, DaoUtils.loadMyVideoData().map { it.url })
    }

    /** Lists the finished videos by prompt; a tap opens the video. */
    fun loadMyVideoTextFinishData() {
        val videos = DaoUtils.loadMyVideoTextFinishData()
        // The click reads from the same videos list the adapter was built from, so position 1
        // opens the url of the second prompt shown.
        showList(R.id.lv_finish, videos.map { it.prompt })?.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(requireContext(), VideoResultActivity::class.java).putExtra("key_url", videos[position].url))
        }
    }

    /** Lists the videos in the making by prompt. */
    fun loadMyVideoTextDealingData() {
        showList(R.id.lv_dealing, DaoUtils.loadMyVideoTextDealingData().map { it.prompt })
    }

    fun updateGoogleSign() {
        view?.findViewById<TextView>(R.id.tv_email)?.let {
            // A blank saved email, as deleteAccount leaves it, shows the not-signed-in text.
            it.text = App.prefs.pull("email", "").ifBlank { it.context.getString(R.string.str_not_sign_in) }
        }
    }

    /** Forgets the saved email. */
    fun deleteAccount() {
        App.prefs.push("email", "")
        updateGoogleSign()
    }

    fun setNum(num: Int, totalNum: Int, isFrom: Boolean) {
        setText(R.id.tv_num, R.string.str_select_num, num, totalNum)
    }

    /** Shows the picture whose path is saved under user_icon, if any. */
    fun updateUserIcon() {
        val path = App.prefs.pull("user_icon", "")
        if (path.isNotBlank()) {
            // decodeFile gives null for a file it can't read, which clears the image.
            view?.findViewById<ImageView>(R.id.iv_user_icon)?.setImageBitmap(BitmapFactory.decodeFile(path))
        }
    }

    companion object {
        fun newInstance() = MineFragment()
    }
}
