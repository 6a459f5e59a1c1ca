package com.prirara.ai.android

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.mi.ai.video.generator.R
import com.prirara.ai.android.func.home.MainActivity
import com.prirara.ai.android.func.home.MineFragment
import com.prirara.ai.android.func.video.ExploreFragment
import com.prirara.ai.android.func.video.VideoFragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val answers = mutableMapOf<String, MockResponse>()
    private lateinit var server: MockWebServer

    @Before
    fun startServer() {
        server = serve(answers)
    }

    @After
    fun stopServer() = server.shutdown()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun showsThreeTabsThatFollowThePager() {
        val activity = launch()
        val tabs = activity.findViewById<CommonTabLayout>(R.id.tab_layout)
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val titles = (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Video Show", "Create", "Mine"), titles)
        val pages = (0 until 3).map { pager.adapter!!.instantiateItem(pager, it)::class.java }
        assertEquals(listOf(ExploreFragment::class.java, VideoFragment::class.java, MineFragment::class.java), pages)

        tabs.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        assertEquals(1, tabs.currentTab)
    }
}
