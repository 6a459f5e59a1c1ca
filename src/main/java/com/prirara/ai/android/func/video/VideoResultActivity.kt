/*
 * Shows one generated video from a URL passed in the intent, plays it on a loop, and lets the user
 * report it, share it or save it to the gallery. Every path first derives the same local cache
 * path from myUrl, so a finished download made by any of them is reused by the others without a
 * new request. Sharing and saving both wait for storage or media permissions. If the user comes
 * back from the system settings page, onActivityResult uses isShare to resume the action that
 * asked for them. Network results arrive through RxHttp subscriptions tied to the activity's
 * lifecycle, and UI work is posted back to the main thread.
 */
package com.prirara.ai.android.func.video

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.blankj.utilcode.util.FileUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.prirara.ai.android.app.BaseActivity
import com.prirara.ai.android.cons.logd
import com.prirara.ai.android.db.DeleteModel
import com.prirara.ai.android.dialog.FinishVideoDialog
import com.prirara.ai.android.dialog.LoadingDialog
import com.prirara.ai.android.dialog.LoadingPercentDialog
import com.prirara.ai.android.utils.AppUtils
import com.prirara.ai.android.utils.BitmapUtils
import com.prirara.ai.android.utils.BtnUtils
import com.prirara.ai.android.utils.DaoUtils
import com.mi.ai.video.generator.R
import com.rxjava.rxlife.life
import io.ktor.util.date.getTimeMillis
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp

/**
 * Its screen is built from layoutId and wired up in initView. It keeps the video URL and the
 * pending share-or-save choice in fields that the click handlers, doShare, doDownload and
 * onActivityResult all read.
 */
class VideoResultActivity: BaseActivity() {

    /**
     * Set once in initView from the "key_url" extra. doShare and doDownload read it again to
     * rebuild the cache path and the download URL, so it must be set before either runs.
     */
    var myUrl = ""

    /**
     * Records whether the last permission request came from the share button (true) or the
     * download button (false). onActivityResult reads it to pick doShare or doDownload after the
     * settings page returns.
     */
    private var isShare = false

    /**
     * Supplies the layout resource that BaseActivity inflates for this screen.
     */
    override val layoutId: Int get() {
        return R.layout.activity_video_result
    }

    override fun onBackPressed() {
        // When the player handles the back press itself, for example by leaving fullscreen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    // The looping video pauses while the screen is left, goes on when it comes back, and the
    // player is released when the screen closes.
    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onDestroy() {
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    override fun initView() {
        val ivClose = findViewById<AppCompatImageView>(R.id.result_iv_close)
        val ivReport = findViewById<AppCompatImageView>(R.id.result_iv_report)
        val jzVideo = findViewById<JzvdStd>(R.id.jz_video)
        val btnDownload = findViewById<AppCompatButton>(R.id.btn_download)
        val btnShare = findViewById<AppCompatButton>(R.id.btn_share)

        // A missing extra becomes the text "null" here rather than null, so it fails the "http"
        // check below and the screen only hides the loading dialog.
        myUrl = (intent.getStringExtra("key_url") as String?).toString()
        ivClose.setOnClickListener {
            onBackPressed()
        }
        ivReport.setOnClickListener {
            // Clicks that BtnUtils.isValidClick rejects are dropped, so a burst of taps opens only
            // one popup.
            if (!BtnUtils.isValidClick()) {
                return@setOnClickListener
            }
            // Opens a dark bottom list of report reasons anchored to the report icon. The item
            // callback is empty, and the trailing block sends the report.
            XPopup.Builder(this@VideoResultActivity)
                .isDarkTheme(true)
                .atView(ivReport)
                .asMyBottomList(
                    getString(R.string.set_report), getString(R.string.set_report),
                    arrayOf(
                        getString(R.string.set_report1), getString(R.string.set_report2),
                        getString(R.string.set_fake_report), getString(R.string.set_copyright_report),
                        getString(R.string.set_other_report)
                    ),
                    null,
                    0,
                    { position: Int, text: String? ->
                    }
                ) {
                    // The request carries a fixed "report" value of 0 whatever reason was picked.
                    RxHttp.postForm("https://reports.example/report_vid")
                        .add("report", 0)
                        .toObservable(String::class.java)
                        .life(this@VideoResultActivity)
                        .subscribe({
                            // The success and error branches do the same thing. Either way the
                            // current time and myUrl are stored through DaoUtils.insertDeleteData
                            // and the "reported" toast is shown, so the user sees the same result
                            // even when the request fails.
                            DaoUtils.insertDeleteData(DeleteModel(getTimeMillis(), myUrl))
                            runOnUiThread {
                                Toast.makeText(this@VideoResultActivity, getString(R.string.str_reported), Toast.LENGTH_SHORT).show()
                            }
                        }, {
                            DaoUtils.insertDeleteData(DeleteModel(getTimeMillis(), myUrl))
                            runOnUiThread {
                                Toast.makeText(this@VideoResultActivity, R.string.str_reported, Toast.LENGTH_SHORT).show()
                            }
                        })
                }
                .show()
        }
        // The dialog opened here is hidden on every branch below: a cache hit, a non-http URL, a
        // finished download and a failed one.
        LoadingDialog.show(this@VideoResultActivity, false, null)
        val fileName = "AIVideo_${FileUtils.getFileName(myUrl)}"
        val cachedVideoPath = getExternalFilesDir("").toString() + "/" + fileName
        // An existing local file is played without any network request. Downloads move a file
        // here only once it is whole, so its size is not checked.
        if (File(cachedVideoPath).exists()) {
            LoadingDialog.hide()
            // The player setup block appears four times in this file. It hides the fullscreen
            // button and the replay label, starts playback, and then sets looping so the clip
            // repeats without ever showing the replay state.
            jzVideo.setUp(cachedVideoPath, "")
            jzVideo.fullscreenButton.visibility = View.GONE
            jzVideo.replayTextView.visibility = View.GONE
            jzVideo.replayTextView.text = ""
            jzVideo.startVideoAfterPreloading()
            jzVideo.jzDataSource.looping = true
        } else {
            // Only URLs starting with "http" are downloaded. Anything else, including the "null"
            // text of a missing extra, ends here with nothing set up in the player.
            if (!myUrl.startsWith("http")) {
                LoadingDialog.hide()
                return
            }
            // Downloads beside the path that the exists() check reads and moves the file there once
            // whole, so later opens, shares and saves reuse it; a download cut short stays in the
            // ".part" file and is resumed by the next one.
            RxHttp.get(myUrl)
                .toDownloadObservable("$cachedVideoPath.part", true)
                .onMainProgress {
                }
                .life(this@VideoResultActivity)
                .subscribe({
                    // The subscribe callbacks have no observeOn, so they are not assumed to run on
                    // the main thread. The file rename happens here, and player work is posted
                    // through runOnUiThread.
                    File("$cachedVideoPath.part").renameTo(File(cachedVideoPath))
                    runOnUiThread {
                        LoadingDialog.hide()
                        if (File(cachedVideoPath).exists()) {
                            jzVideo.setUp(cachedVideoPath, "")
                            jzVideo.fullscreenButton.visibility = View.GONE
                            jzVideo.replayTextView.visibility = View.GONE
                            jzVideo.replayTextView.text = ""
                            jzVideo.startVideoAfterPreloading()
                            jzVideo.jzDataSource.looping = true
                        } else {
                            // Reached when the renamed file is still missing, for example when
                            // renameTo returned false. The player then streams straight from myUrl
                            // instead of the local copy.
                            jzVideo.setUp(myUrl, "")
                            jzVideo.fullscreenButton.visibility = View.GONE
                            jzVideo.replayTextView.visibility = View.GONE
                            jzVideo.replayTextView.text = ""
                            jzVideo.startVideoAfterPreloading()
                            jzVideo.jzDataSource.looping = true
                        }
                    }
                }, {
                    // When the download fails, playback falls back to streaming myUrl, so the
                    // screen still shows the video when caching did not work.
                    runOnUiThread {
                        LoadingDialog.hide()
                        jzVideo.setUp(myUrl, "")
                        jzVideo.fullscreenButton.visibility = View.GONE
                        jzVideo.replayTextView.visibility = View.GONE
                        jzVideo.replayTextView.text = ""
                        jzVideo.startVideoAfterPreloading()
                        jzVideo.jzDataSource.looping = true
                    }
                })
        }

        // The download and share buttons follow the same permission flow and differ only in the
        // isShare value and the final call.
        btnDownload.setOnClickListener {
            if (!BtnUtils.isValidClick()) {
                return@setOnClickListener
            }
            isShare = false
            // When AppUtils.isAbove33() is true, the media read permissions for images and video
            // are requested. Otherwise the old external storage write permission is requested.
            if (AppUtils.isAbove33()) {
                XXPermissions.with(this@VideoResultActivity)
                    .permission(
                        Permission.READ_MEDIA_IMAGES,
                        Permission.READ_MEDIA_VIDEO,
                    )
                    .request(object: OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                            // doDownload runs only when every requested permission was granted. A
                            // partial grant does nothing.
                            if (allGranted) {
                                doDownload()
                            }
                        }
                        override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                            // Only a permanent denial (never == true) shows the confirm dialog
                            // that opens the system permission page. An ordinary denial leaves the
                            // screen silent, so the user can tap again to be asked again.
                            if (never) {
                                XPopup.Builder(this@VideoResultActivity)
                                    .isDarkTheme(true)
                                    .hasBlurBg(true)
                                    .asConfirm(getString(R.string.str_permission_title), getString(R.string.str_sd_permission_desc), {
                                        // Returning from this settings page arrives in
                                        // onActivityResult with XXPermissions.REQUEST_CODE, where
                                        // isShare decides which action resumes.
                                        XXPermissions.startPermissionActivity(
                                            this@VideoResultActivity,
                                            permissions
                                        )
                                    }, {
                                    })
                                    .show()
                            }
                        }
                    })
            } else {
                // Same grant and denial handling as above, for the single storage write
                // permission.
                XXPermissions.with(this@VideoResultActivity)
                    .permission(
                        Permission.WRITE_EXTERNAL_STORAGE,
                    )
                    .request(object: OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                            if (allGranted) {
                                doDownload()
                            }
                        }
                        override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                            if (never) {
                                XPopup.Builder(this@VideoResultActivity)
                                    .isDarkTheme(true)
                                    .hasBlurBg(true)
                                    .asConfirm(getString(R.string.str_permission_title), getString(R.string.str_sd_permission_desc), {
                                        XXPermissions.startPermissionActivity(
                                            this@VideoResultActivity,
                                            permissions
                                        )
                                    }, {
                                    })
                                    .show()
                            }
                        }
                    })
            }
        }

        btnShare.setOnClickListener {
            if (!BtnUtils.isValidClick()) {
                return@setOnClickListener
            }
            // Set before the request is made, because onActivityResult may read it after the user
            // returns from settings.
            isShare = true
            if (AppUtils.isAbove33()) {
                XXPermissions.with(this@VideoResultActivity)
                    .permission(
                        Permission.READ_MEDIA_IMAGES,
                        Permission.READ_MEDIA_VIDEO,
                    )
                    .request(object: OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                            if (allGranted) {
                                doShare()
                            }
                        }
                        override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                            if (never) {
                                XPopup.Builder(this@VideoResultActivity)
                                    .isDarkTheme(true)
                                    .hasBlurBg(true)
                                    .asConfirm(getString(R.string.str_permission_title), getString(R.string.str_sd_permission_desc), {
                                        XXPermissions.startPermissionActivity(
                                            this@VideoResultActivity,
                                            permissions
                                        )
                                    }, {
                                    })
                                    .show()
                            }
                        }
                    })
            } else {
                XXPermissions.with(this@VideoResultActivity)
                    .permission(
                        Permission.WRITE_EXTERNAL_STORAGE,
                    )
                    .request(object: OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                            if (allGranted) {
                                doShare()
                            }
                        }
                        override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                            if (never) {
                                XPopup.Builder(this@VideoResultActivity)
                                    .isDarkTheme(true)
                                    .hasBlurBg(true)
                                    .asConfirm(getString(R.string.str_permission_title), getString(R.string.str_sd_permission_desc), {
                                        XXPermissions.startPermissionActivity(
                                            this@VideoResultActivity,
                                            permissions
                                        )
                                    }, {
                                    })
                                    .show()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Shares the video file through BitmapUtils.shareVideo. An existing cached file is shared at
     * once. Otherwise the file is downloaded to the shared cache path first, exactly as initView
     * does, with no progress display.
     */
    fun doShare() {
        val fileName = "AIVideo_${FileUtils.getFileName(myUrl)}"
        val cachedVideoPath = getExternalFilesDir("").toString() + "/" + fileName
        LoadingDialog.show(this@VideoResultActivity, false, null)
        // On a cache hit the dialog is hidden before sharing. The second exists() check only
        // guards the same file again.
        if (File(cachedVideoPath).exists()) {
            LoadingDialog.hide()
            if (File(cachedVideoPath).exists()) {
                BitmapUtils.shareVideo(this@VideoResultActivity, cachedVideoPath)
            } else {
                Toast.makeText(this@VideoResultActivity, R.string.str_not_share_video, Toast.LENGTH_SHORT).show()
            }
        } else {
            // A non-http URL hides the dialog and returns without a toast, so nothing visible
            // happens.
            if (!myUrl.startsWith("http")) {
                LoadingDialog.hide()
                return
            }
            RxHttp.get(myUrl)
                .toDownloadObservable("$cachedVideoPath.part", true)
                .onMainProgress {
                }
                .life(this@VideoResultActivity)
                .subscribe({
                    // The file is shared only once the rename has produced the final file. If the
                    // rename failed, the user gets the "cannot share" toast instead.
                    File("$cachedVideoPath.part").renameTo(File(cachedVideoPath))
                    runOnUiThread {
                        LoadingDialog.hide()
                        if (File(cachedVideoPath).exists()) {
                            BitmapUtils.shareVideo(this@VideoResultActivity, cachedVideoPath)
                        } else {
                            Toast.makeText(this@VideoResultActivity, R.string.str_not_share_video, Toast.LENGTH_SHORT).show()
                        }
                    }
                }, {
                    // A failed download also ends with the "cannot share" toast and no retry. The
                    // next tap resumes from the ".part" file.
                    runOnUiThread {
                        LoadingDialog.hide()
                        Toast.makeText(this@VideoResultActivity, R.string.str_not_share_video, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    /**
     * This override is marked deprecated to match the platform method it overrides. It routes the
     * permission settings return back into the pending action.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // XXPermissions.REQUEST_CODE is handled as the return from the storage permission settings
        // page. Permissions are checked again there because the user may or may not have granted
        // them.
        if (requestCode == 101011) {
            // nothing to handle for this request code
        } else if (requestCode == XXPermissions.REQUEST_CODE) {
            // 来自申请存储权限返回
            if (AppUtils.isAbove33()) {
                // Both media permissions must be granted to continue. If not, the same confirm
                // dialog is offered again, so the user can loop back to settings until they grant
                // or cancel.
                if (XXPermissions.isGranted(this@VideoResultActivity, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO)) {
                    // isShare still holds the value set by the button that started the request,
                    // because nothing else changes it in between.
                    if (isShare) {
                        doShare()
                    } else {
                        doDownload()
                    }
                } else {
                    // Cancelling this dialog drops the pending action, and isShare keeps its value
                    // until the next button tap.
                    XPopup.Builder(this@VideoResultActivity)
                        .isDarkTheme(true)
                        .hasBlurBg(true)
                        .asConfirm(
                            getString(R.string.str_permission_title),
                            getString(R.string.str_sd_permission_desc),
                            {
                                XXPermissions.startPermissionActivity(
                                    this@VideoResultActivity,
                                    Permission.READ_MEDIA_IMAGES,
                                    Permission.READ_MEDIA_VIDEO
                                )
                            },
                            {
                            })
                        .show()
                }
            } else {
                // The same resume-or-ask-again branch, checking only the storage write permission.
                if (XXPermissions.isGranted(this@VideoResultActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                    if (isShare) {
                        doShare()
                    } else {
                        doDownload()
                    }
                } else {
                    XPopup.Builder(this@VideoResultActivity)
                        .isDarkTheme(true)
                        .hasBlurBg(true)
                        .asConfirm(
                            getString(R.string.str_permission_title),
                            getString(R.string.str_sd_permission_desc),
                            {
                                XXPermissions.startPermissionActivity(
                                    this@VideoResultActivity,
                                    Permission.WRITE_EXTERNAL_STORAGE
                                )
                            },
                            {
                            })
                        .show()
                }
            }
        }
        // Called for every request code, including the two handled above, so BaseActivity and any
        // fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Copies the video into the user's gallery through BitmapUtils.saveVideo, downloading it first
     * with a visible percent when no cached file exists. A short-lived finish dialog confirms
     * success.
     */
    fun doDownload() {
        val fileName = "AIVideo_${FileUtils.getFileName(myUrl)}"
        val cachedVideoPath = getExternalFilesDir("").toString() + "/" + fileName
        // This uses the percent dialog rather than LoadingDialog, because this path is the only
        // one that reports download progress.
        LoadingPercentDialog.show(this@VideoResultActivity, false, null)
        // There is no http check here. A non-http myUrl with no cached file is handed straight to
        // RxHttp, and its failure ends in the error branch toast.
        if (File(cachedVideoPath).exists()) {
            lifecycleScope.launch(Dispatchers.IO) {
                // saveVideo runs on the IO dispatcher inside lifecycleScope, so the copy is
                // cancelled if the activity is destroyed. The UI is updated only after switching
                // back to Main.
                BitmapUtils.saveVideo(this@VideoResultActivity, File(cachedVideoPath))
                withContext(Dispatchers.Main) {
                    LoadingPercentDialog.hide()
                    // Success is judged only by the cached file still existing, not by a result
                    // from saveVideo.
                    if (File(cachedVideoPath).exists()) {
                        // The finish dialog closes itself after 2000 ms. Both lifecycle checks
                        // stop the delayed dismiss from touching a dialog whose activity is gone,
                        // and isShowing skips a dialog the user already closed.
                        val dialog = FinishVideoDialog.Builder(this@VideoResultActivity).show()
                        if (!this@VideoResultActivity.isDestroyed && !this@VideoResultActivity.isFinishing) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (!this@VideoResultActivity.isDestroyed && !this@VideoResultActivity.isFinishing) {
                                    if (dialog.isShowing) {
                                        dialog.dismiss()
                                    }
                                }
                            }, 2000)
                        }
                    } else {
                        Toast.makeText(this@VideoResultActivity, R.string.str_download_video_fail, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            "curItem: $myUrl".logd()
            RxHttp.get(myUrl)
                .toDownloadObservable("$cachedVideoPath.part", true)
                .onMainProgress {
                    // Progress callbacks come on the main thread and feed it.progress straight
                    // into the percent dialog.
                    LoadingPercentDialog.updatePercent(it.progress)
                }
                .life(this@VideoResultActivity)
                .subscribe({
                    // After the rename, the save step matches the cache-hit branch above. It is
                    // launched from runOnUiThread so lifecycleScope is used from the main thread.
                    File("$cachedVideoPath.part").renameTo(File(cachedVideoPath))
                    runOnUiThread {
                        // If the rename failed, saveVideo is still called with the missing final
                        // path, and the exists() check below then shows the failure toast.
                        lifecycleScope.launch(Dispatchers.IO) {
                            BitmapUtils.saveVideo(this@VideoResultActivity, File(cachedVideoPath))
                            withContext(Dispatchers.Main) {
                                LoadingPercentDialog.hide()
                                if (File(cachedVideoPath).exists()) {
                                    val dialog = FinishVideoDialog.Builder(this@VideoResultActivity).show()
                                    if (!this@VideoResultActivity.isDestroyed && !this@VideoResultActivity.isFinishing) {
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            if (!this@VideoResultActivity.isDestroyed && !this@VideoResultActivity.isFinishing) {
                                                if (dialog.isShowing) {
                                                    dialog.dismiss()
                                                }
                                            }
                                        }, 2000)
                                    }
                                } else {
                                    Toast.makeText(this@VideoResultActivity, R.string.str_download_video_fail, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }, {
                    // A failed download hides the percent dialog and shows the failure toast. The
                    // partial ".part" file is left in place, so the next attempt resumes from it.
                    runOnUiThread {
                        LoadingPercentDialog.hide()
                        Toast.makeText(this@VideoResultActivity, R.string.str_download_video_fail, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
}
