/*
 * Robolectric tests of the home screen. They cover the three tabs and their pager, and how the
 * config JSON fills the Create tab and raises the update, device check and developer option
 * dialogs. They also cover start-up with no network or a failing config, handing a saved email to
 * billing, the double back exit and the EventBus events the tabs react to. Before each test a
 * MockWebServer starts and answers from a map that the test fills before launching. waitFor pumps
 * the main looper while background requests complete, so assertions run only after the config
 * result has reached the UI.
 */
package com.prirara.ai.android

import android.net.ConnectivityManager
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.prirara.ai.android.app.App
import com.prirara.ai.android.cons.curVidHugCoinCount
import com.prirara.ai.android.cons.isShowStyle
import com.prirara.ai.android.db.MyVideoModel
import com.prirara.ai.android.db.MyVideoTextDealingModel
import com.prirara.ai.android.db.MyVideoTextFinishModel
import com.prirara.ai.android.dialog.CloseDeveloperModelDialog
import com.prirara.ai.android.dialog.NotSupportDialog
import com.prirara.ai.android.event.MyEvent
import com.prirara.ai.android.func.video.VideoResultActivity
import com.prirara.ai.android.utils.DaoUtils
import com.revenuecat.purchases.Purchases
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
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
    /**
     * The server's dispatcher reads this map on every request, so a test can change an answer
     * between requests, as the reconnect test does.
     */
    private val answers = mutableMapOf<String, MockResponse>()
    private lateinit var server: MockWebServer

    @Before
    fun startServer() {
        isShowStyle = 0 // the config's globals outlive a test
        // serve also sends all RxHttp traffic to the new server, so each test gets a fresh port
        // and fresh routing.
        server = serve(answers)
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * This is the path of the config request that the tests answer under.
     */
    private val config = "/minimax_ai/config.json"

    /**
     * setup runs create, start, resume and visible, so onCreate's work, including the config
     * request, has already begun when this returns.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Returns the view of the first fragment of type T the activity holds. first throws if that
     * tab was never added.
     */
    private inline fun <reified T> MainActivity.tab(): View =
        supportFragmentManager.fragments.first { it is T }.requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns the most recent dialog shown in this test, or null if none was shown.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog()

    @Test
    fun showsThreeTabsThatFollowThePager() {
        val activity = launch()
        val tabs = activity.findViewById<CommonTabLayout>(R.id.tab_layout)
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // Each tab is read as a TextView child of the tab layout.
        val titles = (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Video Show", "Create", "Mine"), titles)
        // instantiateItem asks the adapter for each page, which checks the page order without
        // scrolling.
        val pages = (0 until 3).map { pager.adapter!!.instantiateItem(pager, it)::class.java }
        assertEquals(listOf(ExploreFragment::class.java, VideoFragment::class.java, MineFragment::class.java), pages)

        // The link runs both ways: a tab click moves the pager, and moving the pager selects the
        // tab.
        tabs.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        assertEquals(1, tabs.currentTab)
    }

    @Test
    fun configFillsTheCreateTabAndPromptsAnUpdateThatCloses() {
        // With the discount flag set, the price line shows discount_video_coin_count (20), while
        // curVidHugCoinCount still holds cur_video_coin_count (30). versionCode 99 together with
        // isShowSub leads to the update prompt.
        answers[config] = json("""{"cur_video_coin_count":30,"discount_video_coin_count":20,"is_video_coin_discount":1002,
            "cur_style_video_coin_count":50,"is_show_style":1002,"notice":"Free videos today","isShowSub":1002,"versionCode":99}""")
        val activity = launch()
        // The dialog appears only after the config has been handled on the main thread, so once it
        // shows, the Create tab is filled too.
        waitFor { latestDialog() is MaterialDialog }
        val create = activity.tab<VideoFragment>()
        assertEquals(30, curVidHugCoinCount)
        assertEquals("Free videos today", create.text(R.id.tv_notice))
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.tv_notice).visibility)
        assertEquals("Video: 20 coins", create.text(R.id.tv_price))
        assertEquals("Style video: 50 coins", create.text(R.id.tv_style_price))
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.tv_style_price).visibility)

        val dialog = latestDialog() as MaterialDialog
        // A non-forced update opens the store page and then closes the dialog, which noAutoDismiss
        // leaves to the callback.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("market://details?id=com.mi.ai.video.generator", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun reconnectFetchesTheConfigAgainAndAForcedUpdateStays() {
        // An empty config sets no flags. Waiting for the start-up requests to land makes the
        // no-dialog check meaningful.
        answers[config] = json("{}")
        val activity = launch()
        waitFor { server.requestCount >= 3 }
        assertNull(latestDialog())

        answers[config] = json("""{"isShowSub":1002,"versionCode":99,"is_force":1002}""")
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Calling onAvailable on every registered callback simulates the network coming back,
        // which must trigger a new config request.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(7)) }
        waitFor { latestDialog() is MaterialDialog }
        val dialog = latestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("market://details?id=com.mi.ai.video.generator", shadowOf(activity).nextStartedActivity.dataString)
        // With is_force, the prompt stays up after the tap and cannot be cancelled.
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun configChecksTheDeviceAndDeveloperOptions() {
        // A fingerprint starting with generic is one that AppUtils.isEmulatorDevice matches. The
        // Settings flag turns developer options on, so both checks the config enables have
        // something to report.
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:13")
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        answers[config] = json("""{"is_check_gpu":1002,"is_show_develop_model":1002}""")
        val activity = launch()
        waitFor { ShadowDialog.getShownDialogs().any { it is CloseDeveloperModelDialog } }
        val developer = ShadowDialog.getShownDialogs().first { it is CloseDeveloperModelDialog } as CloseDeveloperModelDialog
        // The developer dialog's button opens the developer settings screen. idle runs the work
        // the click posted.
        developer.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // The device check leaves a dialog that cannot be cancelled, and its button finishes the
        // activity.
        val notSupported = ShadowDialog.getShownDialogs().first { it is NotSupportDialog } as NotSupportDialog
        assertFalse(shadowOf(notSupported).isCancelable)
        notSupported.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedConfigLeavesTheScreenAsItWas() {
        // A 500 fails the request. The screen must then keep its defaults: no dialog, and the
        // notice and style price stay hidden.
        answers[config] = MockResponse().setResponseCode(500)
        val activity = launch()
        waitFor { server.requestCount >= 3 }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        val create = activity.tab<VideoFragment>()
        assertEquals(View.GONE, create.findViewById<View>(R.id.tv_notice).visibility)
        assertEquals(View.GONE, create.findViewById<View>(R.id.tv_style_price).visibility)
    }

    @Test
    fun noNetworkAtStartWarnsAndTheTabsStillComeUp() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active NetworkInfo, activeNetworkInfo?.isConnected is null, so a check like
        // NetUtils.isNetworkAvailable gives false.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = launch()
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast())
        // Both a toast and the network error dialog come up, yet all three tabs are still built.
        assertTrue(latestDialog() is MaterialDialog && latestDialog().isShowing)
        assertEquals(3, activity.findViewById<CommonTabLayout>(R.id.tab_layout).childCount)
    }

    @Test
    fun onlyASavedEmailIsHandedToBilling() {
        // Without a saved email the billing user ID does not change. With one saved, the next
        // launch logs in under that email and also sets it as the email attribute.
        val before = Purchases.sharedInstance.appUserID
        launch()
        assertEquals(before, Purchases.sharedInstance.appUserID)

        App.prefs.push("email", "ann@mail.example")
        launch()
        assertEquals("ann@mail.example", Purchases.sharedInstance.appUserID)
        assertEquals("ann@mail.example", Purchases.sharedInstance.emailAttribute)
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED,
            UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).consentStatus)
    }

    @Test
    fun backTwiceWithinTwoSecondsClosesEveryScreen() {
        val activity = launch()
        // A second activity stays open underneath, so the test can check that exit finishes every
        // screen and not just the main one.
        val other = Robolectric.buildActivity(VideoResultActivity::class.java, android.content.Intent().putExtra("key_url", "none")).setup().get()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first press of back only shows a toast.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // A real sleep of 2.3 s goes past the two-second window, so the next press counts as a
        // first press again: a second toast and no exit.
        Thread.sleep(2300)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)

        // A third press, coming right after the second, closes both activities.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
        assertTrue(other.isFinishing)
    }

    @Test
    fun eventsReachTheTabsThatARecreatedScreenRestores() {
        // recreate destroys and rebuilds the activity. The event must still reach the restored
        // fragments, so they have to be on the bus after the rebuild.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        EventBus.getDefault().post(MyEvent("update_coins", coins = 7))
        val activity = screen.get()
        listOf(activity.tab<ExploreFragment>(), activity.tab<VideoFragment>(), activity.tab<MineFragment>())
            .forEach { assertEquals("Coins: 7", it.text(R.id.tv_coins)) }
    }

    @Test
    fun eventsReachTheTabs() {
        val activity = launch()
        // Rows go straight into the shared session, so that reload_my_data and the related events
        // find them.
        val session = DaoUtils.daoSession
        session.myVideoTextFinishModelDao.insert(MyVideoTextFinishModel(null, "https://v.example/cat.mp4", "a cat"))
        session.myVideoTextDealingModelDao.insert(MyVideoTextDealingModel(null, "a dog"))
        session.myVideoModelDao.insert(MyVideoModel(null, "https://v.example/fav.mp4"))
        App.prefs.push("email", "ann@mail.example")
        // Copies a real PNG from the module's drawables, by a path relative to the working
        // directory, so new_user_icon has an image file to decode.
        val icon = File(activity.cacheDir, "icon.png").apply { writeBytes(File("src/main/res/drawable/tab_home_yes.png").readBytes()) }
        App.prefs.push("user_icon", icon.path)
        val bus = EventBus.getDefault()
        // Posted on the test thread, these events are delivered one after another. The assertions
        // below then check the state they left behind.
        listOf(
            MyEvent("update_coins", coins = 7), MyEvent("update_gems", coins = 3), MyEvent("reload_my_data"),
            MyEvent("add_mine_video_text_dealing_db"), MyEvent("exit_model"), MyEvent("update_google_sign_info"),
            MyEvent("select_item", num = 2, totalNum = 5), MyEvent("new_user_icon"),
            MyEvent("use_video_prompt", videoItem = MyVideoTextFinishModel(null, "u", "a sunset"))
        ).forEach { bus.post(it) }

        val tabs = listOf(activity.tab<ExploreFragment>(), activity.tab<VideoFragment>(), activity.tab<MineFragment>())
        tabs.forEach { assertEquals("Coins: 7", it.text(R.id.tv_coins)); assertEquals("Gems: 3", it.text(R.id.tv_gems)) }
        val mine = tabs[2]
        // Reads every item the list's adapter holds, in order.
        fun items(id: Int) = mine.findViewById<ListView>(id).adapter.let { a -> (0 until a.count).map { a.getItem(it) } }
        assertEquals(listOf("a cat"), items(R.id.lv_finish))
        assertEquals(listOf("a dog"), items(R.id.lv_dealing))
        assertEquals(listOf("https://v.example/fav.mp4"), items(R.id.lv_gallery))
        assertEquals("ann@mail.example", mine.text(R.id.tv_email))
        // num 2 and totalNum 5 from select_item show as 2/5 selected.
        assertEquals("2/5 selected", mine.text(R.id.tv_num))
        assertTrue(mine.findViewById<ImageView>(R.id.iv_user_icon).drawable != null)
        // use_video_prompt puts the item's prompt into the Create tab and turns the pager to page
        // 1.
        assertEquals("a sunset", tabs[1].findViewById<EditText>(R.id.et_prompt).text.toString())
        assertEquals(1, activity.findViewById<ViewPager>(R.id.view_pager).currentItem)

        // account_delete replaces the shown email with the signed-out text.
        bus.post(MyEvent("account_delete"))
        assertEquals("Not signed in", mine.text(R.id.tv_email))
        bus.post(MyEvent("fav_delete"))
        // fav_delete empties the favourites table itself, not only the list.
        assertEquals(0L, session.myVideoModelDao.count())
        // An unknown event type changes nothing, even though it carries a coin count.
        bus.post(MyEvent("no_such_event", coins = 99))
        assertEquals("Coins: 7", tabs[0].text(R.id.tv_coins))

        val finished = mine.findViewById<ListView>(R.id.lv_finish)
        // Clicking the first finished item opens the result screen, with that row's URL as
        // key_url.
        finished.performItemClick(null, 0, 0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(VideoResultActivity::class.java.name, opened.component!!.className)
        assertEquals("https://v.example/cat.mp4", opened.getStringExtra("key_url"))
    }
}
