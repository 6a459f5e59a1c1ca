/*
 * Hosts the three-page home screen: a ViewPager of fragments kept in step with a bottom tab bar,
 * plus startup work. On creation it checks connectivity and logs the saved email into the
 * purchases SDK. It then fetches a remote config into shared global flags, requests ad consent and
 * builds the pages, and each later network reconnect fetches the config again to offer an update
 * prompt. Other screens reach the pages through EventBus MyEvent messages, which onEvent routes to
 * the matching fragment methods. The fragment fields must be filled before the pager adapter is
 * set, and the back key needs two presses to exit.
 */
package com.prirara.ai.android.func.home

import android.os.Bundle
import android.view.KeyEvent
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.DeviceUtils
import com.ezralazuardy.orb.Orb
import com.ezralazuardy.orb.OrbState
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.lzf.easyfloat.EasyFloat
import com.prirara.ai.android.app.App
import com.prirara.ai.android.app.BaseActivity
import com.prirara.ai.android.cons.*
import com.prirara.ai.android.dialog.CloseDeveloperModelDialog
import com.prirara.ai.android.dialog.NotSupportDialog
import com.prirara.ai.android.entity.TabEntity
import com.prirara.ai.android.event.MyEvent
import com.prirara.ai.android.func.video.ExploreFragment
import com.prirara.ai.android.func.video.VideoFragment
import com.prirara.ai.android.helper.AppManager
import com.prirara.ai.android.models.ConfigModel
import com.prirara.ai.android.models.NSFWModel
import com.prirara.ai.android.utils.AppUtils
import com.prirara.ai.android.utils.DialogUtils
import com.prirara.ai.android.utils.NetUtils
import com.mi.ai.video.generator.R
import com.revenuecat.purchases.Purchases
import com.rxjava.rxlife.life
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.toast
import rxhttp.wrapper.param.RxHttp

class MainActivity : BaseActivity() {
    private var root_view: RelativeLayout? = null
    private lateinit var consentInformation: ConsentInformation

    /**
     * Filled in initView from restored fragments or fresh instances. Events and config results are
     * forwarded to the pages through these, and getFragments reads them to build the pager's page
     * list.
     */
    private var videoFragment: VideoFragment? = null
    private var exploreFragment: ExploreFragment? = null
    private var mMineFragment: MineFragment? = null
    private var view_pager: ViewPager? = null
    // The update prompt on screen: a repeated config check shows no second one over it.
    private var updateDialog: MaterialDialog? = null

    /**
     * Tab labels. The size of this list sets the tab count and the pager's offscreen limit, and
     * each index needs an entry in both icon arrays.
     */
    private var titles = ArrayList<String>()
    /**
     * Unselected and selected icons for each tab index, paired with the titles in initView. A
     * fourth title without icons here would throw an index error.
     */
    private val mIconUnselectIds =
        intArrayOf(R.drawable.tab_home_no, R.drawable.tab_vid_no, R.drawable.tab_mine_no)
    private val mIconSelectIds =
        intArrayOf(R.drawable.tab_home_yes, R.drawable.tab_vid_yes, R.drawable.tab_mine_yes)
    private val mTabEntities = ArrayList<CustomTabEntity>()


    /**
     * Two back presses within 2000 ms finish this activity and call AppManager's exit. For
     * example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s each show the toast,
     * because the timer has already cleared the flag. The Timer resets mIsExit on its own thread.
     */
    private fun clickToExit() {
        if (!mIsExit) {
            mIsExit = true
            toast(R.string.str_exit_app)
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    mIsExit = false
                }
            }, 2000)
        } else {
            finish()
            AppManager.getInstance().exit()
        }
    }

    override val layoutId: Int get() = R.layout.activity_main

    override fun initView() {
        // Without a network only a toast and a dialog appear. The setup below still runs, and the
        // dialog's callback is empty.
        if (!NetUtils.isNetworkAvailable(this)) {
            toast(R.string.str_no_network)
            DialogUtils.showNetErrorDialog(this) {

            }
        }
        //check if has email saved, yes? then set it to rc
        val email = App.prefs.pull("email", "")
        // A blank saved email skips the purchases login. Otherwise the email is both set as an
        // attribute and used as the app user ID.
        if (email.isNotBlank()) {
            Purchases.sharedInstance.setEmail(email)
            Purchases.sharedInstance.logIn(email)
        }

        // The config is fetched asynchronously, so the global flags it sets are not ready for the
        // rest of initView. The page updates that depend on it happen in its callback.
        initConfig()
        // Set tag for under age of consent. Here false means people are not under the age of
        // consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        // The error callback is empty, so a failed consent update never loads a form.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // The consent information state was updated.
                // You are now ready to check if a form is available.
                if (consentInformation.isConsentFormAvailable) {
                    loadForm()
                }
            },
            {
            })

        titles = arrayListOf(
            getString(R.string.str_vid_show),
            getString(R.string.str_create),
            getString(R.string.str_tab_mine)
        )
        // Builds one tab entity per title, using the same index into both icon arrays.
        for (i in titles.indices) {
            mTabEntities.add(
                TabEntity(
                    titles[i],
                    mIconSelectIds[i],
                    mIconUnselectIds[i]
                )
            )
        }

        // After a recreation the fragment manager has restored the pages, and the pager shows
        // those: take them, so that the events below reach the fragments on screen.
        val restored = supportFragmentManager.fragments
        // filterIsInstance takes the first restored fragment of each type. A new instance is made
        // only when none was restored.
        videoFragment = restored.filterIsInstance<VideoFragment>().firstOrNull() ?: VideoFragment.newInstance()
        exploreFragment = restored.filterIsInstance<ExploreFragment>().firstOrNull() ?: ExploreFragment.newInstance()
        mMineFragment = restored.filterIsInstance<MineFragment>().firstOrNull() ?: MineFragment.newInstance()

        root_view = findViewById<RelativeLayout>(R.id.root_view)
        view_pager = findViewById(R.id.view_pager)

        val tablayout = findViewById<CommonTabLayout>(R.id.tab_layout)
        // With three pages, a limit of three keeps every page alive, so offscreen fragments can
        // still receive event calls. Under the adapter's behavior only the visible page is
        // resumed.
        view_pager?.offscreenPageLimit = titles.size
        // Must come after the fragments are set above, because the adapter counts only
        // non-null fragments.
        view_pager?.adapter = MyPagerAdapter(supportFragmentManager)
        tablayout.setTabData(mTabEntities)
        // Tapping a tab moves the pager to the same index, so tab order and page order line up one
        // to one.
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                view_pager?.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // keep the tab bar in sync with the swiped page
        view_pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                tablayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        initNsfw()
        // Starts on page 0, which is exploreFragment in getFragments' order.
        view_pager?.currentItem = 0

        //check net
        // Each CONNECTED state fetches the config again, so the update check repeats after every
        // reconnect.
        Orb.with(this).observe { result ->
            logd("net change: $result")
            // Only CONNECTED triggers a check. Other states are logged and ignored.
            if (result.state === OrbState.CONNECTED)
                checkVersion()
        }
        // Stores the CPU-based emulator check in the shared isEmulatorByCpu flag through runAsync.
        // The two callbacks after it are empty.
        runAsync({
            isEmulatorByCpu = AppUtils.isEmulatorByCpu()
        }, {

        }, {

        })
    }

    /**
     * Called only when the config's is_check_gpu equals 1002. If any of the three device checks
     * fires, a toast and a NotSupportDialog appear. An exception from the checks is swallowed, and
     * then no dialog appears.
     */
    private fun checkGpu() {
        try {
            if (AppUtils.isEmulatorDevice() || DeviceUtils.isDeviceRooted() || DeviceUtils.isEmulator()) {
                toast(getString(R.string.str_device_not_support))
                NotSupportDialog(this).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Registration is guarded because this and onStart can both run during one recreation, and
     * EventBus rejects registering the same subscriber twice.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mMineFragment?.loadMyGallery()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs on every start, so returning to this screen reloads the Mine page's gallery.
        mMineFragment?.loadMyGallery()
    }

    /**
     * Delivered on the main thread, so fragment methods may touch views. The first when handles
     * four data-reload messages and returns. The second handles the rest, and any other msg is
     * ignored. A call is skipped when its fragment field is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyEvent) {
        when (event.msg) {
            "fav_delete" -> {
                videoFragment?.deleteFavDB()
                return
            }
            "reload_my_data" -> {
                logd("reload_my_data event run")
                mMineFragment?.loadMyVideoTextFinishData()
                return
            }
            "add_mine_video_text_finish_db" -> {
                mMineFragment?.loadMyVideoTextFinishData()
                return
            }
            "add_mine_video_text_dealing_db" -> {
                mMineFragment?.loadMyVideoTextDealingData()
                return
            }
            else -> {}
        }
        when (event.msg) {
            "update_google_sign_info" -> {
                mMineFragment?.updateGoogleSign()
            }
            "update_coins" -> {
                videoFragment?.updateCoins(event.coins)
                exploreFragment?.updateCoins(event.coins)
                mMineFragment?.updateCoins(event.coins)
            }
            "update_gems" -> {
                // update_gems reuses event.coins as the gem amount.
                videoFragment?.updateGems(event.coins)
                exploreFragment?.updateGems(event.coins)
                mMineFragment?.updateGems(event.coins)
            }
            "select_item" -> {
                mMineFragment?.setNum(event.num, event.totalNum, event.isFrom)
            }
            "use_video_prompt" -> {
                logd("use run: " + event.content)
                // Acts only when the event carries a videoItem. Its prompt goes into
                // videoFragment, and then the pager jumps to the page at index 1.
                event.videoItem?.let {
                    videoFragment?.setContent(it.prompt.toString())
                    videoFragment?.dealVideoEngineShow()
                    setCurPage2Main()
                }

            }
            "account_delete" -> { //删除账号
                mMineFragment?.deleteAccount()
            }
            "exit_model" -> {
                mMineFragment?.loadMyGallery()
            }
            "new_user_icon" -> {
                mMineFragment?.updateUserIcon()
            }
        }
    }

    private fun initNsfw() {
        RxHttp.get("https://storage.example/nsfw_data.json").toObservable(NSFWModel::class.java)
            .life(this)
            .subscribe({ }, { })

        RxHttp.get("https://storage.example/nsfw_data.json").toObservable(NSFWModel::class.java)
            .life(this)
            .subscribe({ }, { })
    }

    /**
     * Copies the remote config into the shared globals from cons. Most on/off flags are true only
     * when the field equals 1002, while is_show_style and is_check_gpu are stored raw. A failed
     * request is ignored, and the globals keep their earlier values.
     */
    private fun initConfig() {
        RxHttp.get("https://config.example/minimax_ai/config.json").toObservable(ConfigModel::class.java)
            .life(this)
            .subscribe(
                { config ->
                    curVidHugCoinCount = config.cur_video_coin_count
                    discountVidHugCoinCount = config.discount_video_coin_count
                    isVidHugCoinDiscount = config.is_video_coin_discount

                    curVidImgCoinCount = config.cur_style_video_coin_count
                    discountVidImgCoinCount = config.discount_style_video_coin_count
                    isVidImgCoinDiscount = config.is_style_video_coin_discount

                    isShowStyle = config.is_show_style
                    isOpenNsfw = config.is_open_nsfw == 1002
                    isShowDiscord = config.is_show_discord == 1002
                    isShowDevelopModel = config.is_show_develop_model == 1002
                    isCheckGpu = config.is_check_gpu
                    isNeedLoginServer = config.is_need_login_server == 1002

                    // Dialogs and fragment calls need the main thread, so this part is posted
                    // there. isForce and isUseOld are set here as well.
                    runOnUiThread {
                        if (isCheckGpu == 1002) {  //检验是否真机
                            checkGpu()
                        }
                        if (isShowDevelopModel && DeviceUtils.isDevelopmentSettingsEnabled()) {
                            CloseDeveloperModelDialog(this).show()
                        }
                        isForce = config.is_force == 1002
                        isUseOld = config.is_use_old == 1002
                        logd("it.is_use_old: " + config.is_use_old)
                        videoFragment?.showNotice(config)
                        videoFragment?.showStyle(isShowStyle)

                        logd("it.isShowSub: " + config.isShowSub)
                        logd("it.versionCode: " + config.versionCode)
                        // The prompt appears only when the remote versionCode is strictly greater
                        // than the installed one, and no earlier prompt is still on screen.
                        if (config.isShowSub == 1002 && config.versionCode > AppUtils.getAppVersionCode(
                                this
                            ) && updateDialog?.isShowing != true
                        ) {
                            // Example: a remote versionCode of 12 against an installed 11 shows
                            // the prompt, but 11 against 11 does not. !isForce is passed to the
                            // dialog helper. The button opens the store and dismisses the dialog
                            // only when the update is not forced, so a forced prompt stays up.
                            updateDialog = DialogUtils.showNeedUpdateDialog(
                                this,
                                !isForce
                            ) { dialog: MaterialDialog ->
                                AppUtils.go2market(this)
                                if (!isForce) {
                                    dialog.dismiss()
                                }
                            }
                        }
                    }

                },
                { }
            )
    }

    /**
     * Reconnect-time version of the config check. It refreshes only isForce and the update prompt
     * and leaves the other globals from initConfig as they were. The updateDialog guard keeps a
     * second prompt from stacking on one that initConfig already shows.
     */
    private fun checkVersion() {
        RxHttp.get("https://config.example/minimax_ai/config.json").toObservable(ConfigModel::class.java)
            .life(this)
            .subscribe(
                { config: ConfigModel ->
                    runOnUiThread {
                        isForce = config.is_force == 1002
                        logd("it.isShowSub: " + config.isShowSub)
                        logd("it.versionCode: " + config.versionCode)
                        if (config.isShowSub == 1002 && config.versionCode > AppUtils.getAppVersionCode(
                                this
                            ) && updateDialog?.isShowing != true
                        ) {
                            updateDialog = DialogUtils.showNeedUpdateDialog(
                                this,
                                !isForce
                            ) { dialog: MaterialDialog ->
                                AppUtils.go2market(this)
                                if (!isForce) {
                                    dialog.dismiss()
                                }
                            }
                        }
                    }

                },
                { }
            )
    }

    /**
     * Loads the form and shows it only while the consent status is REQUIRED. Each dismissal loads
     * it again, and the reloaded form is shown only if the status is still REQUIRED. Load errors
     * are ignored.
     */
    private fun loadForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(
            this,
            { consentForm ->
                this.consentForm = consentForm
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(
                        this
                    ) { // Handle dismissal by reloading form.
                        loadForm()
                    }
                }
            },
            {
            }
        )
    }

    /**
     * Both methods rebuild the list on each call, so the page count equals the number of non-null
     * fragment fields at that moment.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return getFragments().size
        }

        override fun getItem(position: Int): Fragment {
            return getFragments()[position]
        }
    }

    /**
     * The page order is fixed: exploreFragment at 0, videoFragment at 1 and mMineFragment at 2
     * when all are set. A null field shifts the later pages down one index.
     */
    private fun getFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()
        exploreFragment?.let {
            fragments.add(it)
        }
        videoFragment?.let {
            fragments.add(it)
        }
        mMineFragment?.let {
            fragments.add(it)
        }
        return fragments
    }

    /**
     * Jumps without animation to index 1, which is videoFragment in getFragments' order and the
     * page that just received the prompt.
     */
    fun setCurPage2Main() {
        view_pager?.setCurrentItem(1, false)
    }

    private lateinit var consentForm: ConsentForm



    private var mIsExit = false

    /**
     * Unregisters to match the registration in onStart, clears the purchases customer cache and
     * dismisses any EasyFloat window before the base teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        Purchases.sharedInstance.invalidateCustomerInfoCache()
        EasyFloat.dismiss()
        super.onDestroy()
    }

    /**
     * The back key is always consumed, so the default back handling never runs, and back can close
     * this screen only through the two-press exit.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickToExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
