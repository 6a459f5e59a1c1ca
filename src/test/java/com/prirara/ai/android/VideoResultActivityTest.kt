/*
 * Robolectric tests of the video result screen, which is given a URL in key_url. They cover
 * playing a cached copy from the external files folder, downloading the copy when it is absent,
 * and falling back to streaming when the download fails or is cut short. They also cover pausing,
 * resuming and releasing the player with the activity lifecycle, and the report, save to gallery
 * and share actions, including the media permission round trip through app settings. Routing sends
 * the https host to the local server, so the video is requested as /videos/cat.mp4.
 */
package com.prirara.ai.android

import android.Manifest
import android.app.AlertDialog
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.FileProvider
import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.mi.ai.video.generator.R
import com.prirara.ai.android.func.video.VideoResultActivity
import com.prirara.ai.android.utils.BtnUtils
import com.prirara.ai.android.utils.DaoUtils
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoResultActivityTest {
    private val answers = mutableMapOf<String, MockResponse>()
    private lateinit var server: MockWebServer
    private val app = RuntimeEnvironment.getApplication()
    private val url = "https://media.example/videos/cat.mp4"
    /**
     * The cached copy is AIVideo_ plus the URL's file name, here AIVideo_cat.mp4. As a getter it
     * is resolved again on every use.
     */
    private val cached get() = File(app.getExternalFilesDir(""), "AIVideo_cat.mp4")
    /**
     * These are the two media read permissions that share and download ask for.
     */
    private val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    /**
     * Both resets below work on static fields by reflection. BtnUtils is a Kotlin object, so its
     * property is a static field written with a null receiver.
     */
    @Before
    fun startServer() {
        // Robolectric's clock starts again at each test: forget the last click of the previous one.
        BtnUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -500L)
        // FileProvider keeps the roots it found, which were the previous test's folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server = serve(answers)
    }

    @After
    fun stopServer() = server.shutdown()

    private fun launch(key: String = url) =
        Robolectric.buildActivity(VideoResultActivity::class.java, Intent().putExtra("key_url", key)).setup().get()

    private fun VideoResultActivity.player() = findViewById<JzvdStd>(R.id.jz_video)

    private fun VideoResultActivity.playing() = player().jzDataSource?.currentUrl

    private fun VideoResultActivity.click(id: Int) {
        // Advancing the looper clock 600 ms first takes the click past the 500 ms BtnUtils
        // throttle, so it is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        findViewById<android.view.View>(id).performClick()
    }

    /** The bytes of the video that MediaStore holds under the cached file's name, if any. */
    private fun galleryCopy(): String? {
        val videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Looks up the row by display name. The return inside use exits with null when there is no
        // such row.
        val id = app.contentResolver.query(videos, arrayOf(MediaStore.Video.Media._ID), "${MediaStore.Video.Media.DISPLAY_NAME}=?",
            arrayOf("AIVideo_cat.mp4"), null)!!.use { if (it.moveToFirst()) it.getLong(0) else return null }
        // The bytes are read back through the MediaStore content URI and compared as text.
        return app.contentResolver.openInputStream(ContentUris.withAppendedId(videos, id))!!.use { String(it.readBytes()) }
    }

    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun AlertDialog.confirm() {
        // idle runs the work the button click posted.
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCachedFilePlaysAtOnceWithoutARequest() {
        cached.writeText("cached video")
        val activity = launch()
        assertEquals(cached.path, activity.playing())
        assertTrue(activity.player().jzDataSource.looping)
        // With a cached file the download is skipped, so not a single request was made.
        assertEquals(0, server.requestCount)
        // The loading dialog was shown and then hidden, so a latest dialog exists but is not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aMissingFileIsDownloadedThenPlayed() {
        answers["/videos/cat.mp4"] = MockResponse().setBody("video bytes")
        val activity = launch()
        // The player gets a data source only once the download has finished or failed.
        waitFor { activity.playing() != null }
        assertEquals(cached.path, activity.playing())
        assertEquals("video bytes", cached.readText())
    }

    @Test
    fun aFailedDownloadStreamsTheUrl() {
        // No answer is set, so the server replies 404. The screen then streams the remote URL and
        // leaves no file behind.
        val activity = launch()
        waitFor { activity.playing() != null }
        assertEquals(url, activity.playing())
        assertFalse(cached.exists())
    }

    @Test
    fun aDownloadCutShortIsNotTakenForTheVideoAndIsFetchedAgain() {
        // The connection drops in the middle of the body, so the partly written file must not be
        // kept as the video.
        answers["/videos/cat.mp4"] = MockResponse().setBody("video bytes").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
        val first = launch()
        waitFor { first.playing() != null }
        assertEquals(url, first.playing())
        assertFalse(cached.exists())

        // The second launch finds no cached copy and fetches the whole body this time.
        answers["/videos/cat.mp4"] = MockResponse().setBody("video bytes")
        val second = launch()
        waitFor { second.playing() != null }
        assertEquals("video bytes", cached.readText())
    }

    @Test
    fun leavingPausesTheVideoComingBackPlaysItAndClosingReleasesIt() {
        cached.writeText("cached video")
        // A 10 000 ms duration with no preparation delay lets the shadow player prepare and play
        // this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.path), ShadowMediaPlayer.MediaInfo(10_000, 0))
        val screen = Robolectric.buildActivity(VideoResultActivity::class.java, Intent().putExtra("key_url", url)).setup()
        val media = screen.get().player().mediaInterface as JZMediaSystem
        media.onSurfaceTextureAvailable(SurfaceTexture(0), 1, 1) // the screen shows the player's surface
        waitFor { media.mediaPlayer?.isPlaying == true }
        val player = media.mediaPlayer
        // Pausing the activity pauses the player, and resuming it plays the video again.
        screen.pause()
        waitFor { !player.isPlaying }
        screen.resume()
        waitFor { player.isPlaying }
        // Destroying the activity must release the player, reaching shadow state END, and clear
        // the static current player.
        screen.pause().stop().destroy()
        waitFor { shadowOf(player).state == ShadowMediaPlayer.State.END }
        assertNull(Jzvd.CURRENT_JZVD)
    }

    @Test
    fun noKeyUrlOnlyHidesTheLoadingAndCloseGoesBack() {
        // Without key_url no data source is set, and the loading dialog is still hidden.
        val activity = Robolectric.buildActivity(VideoResultActivity::class.java, Intent()).setup().get()
        assertNull(activity.player().jzDataSource)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The close icon finishes the activity once the click gets past the throttle.
        activity.click(R.id.result_iv_close)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reportPostsTheFormStoresTheUrlAndThanks() {
        cached.writeText("cached video")
        val activity = launch()
        activity.click(R.id.result_iv_report)
        // The reasons appear as a list dialog, and the fourth item's text is checked.
        assertEquals("Copyright infringement", shadowOf(alert()).items[3])
        alert().confirm()
        waitFor { DaoUtils.daoSession.deleteModelDao.count() == 1L }
        // Requests come out in arrival order. With the file cached no download came first, so this
        // request is the report.
        val request = server.takeRequest()
        assertEquals("POST /report_vid", "${request.method} ${request.path}")
        assertEquals("report=0", request.body.readUtf8())
        assertEquals(url, DaoUtils.daoSession.deleteModelDao.loadAll()[0].url)
        waitFor { ShadowToast.getTextOfLatestToast() == "Reported, thank you" }
    }

    @Test
    fun downloadSavesToTheGalleryAndTheFinishDialogClosesItself() {
        shadowOf(app).grantPermissions(*media)
        val activity = launch()
        // At launch the download got a 404, so the screen streams. Only after that is the answer
        // set that the save will fetch.
        waitFor { activity.playing() == url }
        answers["/videos/cat.mp4"] = MockResponse().setBody("video bytes")
        activity.click(R.id.btn_download)
        // Waits until the latest dialog carries the success text, or until it is no longer an
        // AlertDialog.
        waitFor { ShadowDialog.getLatestDialog().let { it !is AlertDialog || shadowOf(it).message == app.getString(R.string.str_save_video_success) } }
        val finish = alert()
        assertTrue(finish.isShowing)
        // A progress dialog must have reached 100% before the success dialog appeared.
        assertTrue(ShadowDialog.getShownDialogs().any { it is AlertDialog && shadowOf(it).message == "100%" })
        assertEquals("video bytes", galleryCopy())
        // Two seconds of looper time let the success dialog's posted dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(finish.isShowing)
    }

    @Test
    fun aFailedDownloadSavesNothing() {
        shadowOf(app).grantPermissions(*media)
        val activity = launch()
        // With no answer for the path the save download gets a 404: a toast, nothing in MediaStore
        // and no cached file.
        activity.click(R.id.btn_download)
        waitFor { ShadowToast.getTextOfLatestToast() == "Download failed" }
        assertNull(galleryCopy())
        assertFalse(cached.exists())
    }

    @Test
    fun shareOffersTheFileInAChooser() {
        shadowOf(app).grantPermissions(*media)
        cached.writeText("cached video")
        val activity = launch()
        activity.click(R.id.btn_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        // The authority is the package name plus .fileprovider, as BitmapUtils.shareVideo builds
        // it, followed by the file name.
        assertEquals("content://com.mi.ai.video.generator.fileprovider/videos/AIVideo_cat.mp4",
            send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString())
    }

    @Test
    fun aShareWhoseDownloadFailsSaysSo() {
        shadowOf(app).grantPermissions(*media)
        val activity = launch()
        // The screen streams because the download failed. Share then downloads again, fails, shows
        // a toast and starts no activity.
        waitFor { activity.playing() == url }
        activity.click(R.id.btn_share)
        waitFor { ShadowToast.getTextOfLatestToast() == "The video could not be shared" }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun deniedForGoodPromptsForSettingsAndTheReturnResumesOrPromptsAgain() {
        cached.writeText("cached video")
        val activity = launch()
        activity.click(R.id.btn_share)
        // The permissions were not granted, so share asks for both media permissions first.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(media.toList(), request.requestedPermissions.toList())
        // With both denied, the screen answers with a dialog that leads to the app's settings
        // page.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertEquals("Permission needed", shadowOf(alert()).title)
        alert().confirm()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        // The return from settings comes back under request code 1025.
        assertEquals(1025, settings.requestCode)

        // Returning with the permissions still denied brings the same prompt up again.
        shadowOf(activity).receiveResult(settings.intent, 0, null)
        assertEquals("Permission needed", shadowOf(alert()).title)
        assertTrue(alert().isShowing)

        // Once the permissions are granted, the next return resumes the pending share and opens
        // the chooser.
        shadowOf(app).grantPermissions(*media)
        shadowOf(activity).receiveResult(settings.intent, 0, null)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }
}
