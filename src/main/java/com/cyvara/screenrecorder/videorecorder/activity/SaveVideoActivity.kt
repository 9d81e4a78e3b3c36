/*
 * Shows a saved video for playback, with buttons to share it or to go home. initData takes the
 * video path from the launching intent's URL_FILE extra, or from the preference stored under the
 * same key, and closes the screen when that gives no usable path. playVideo then checks that the
 * path opens as media and plays it in the VideoView under a VideoMediaController. Each fixed-app
 * share handler turns filePath into a FileProvider content Uri and sends it with ACTION_SEND to
 * one app package. The home button first shows a popup ad and opens MainActivity only when that ad
 * reports closing.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.core.content.FileProvider
import app.base.AppBaseActivity
import app.ids.ViewIds
import app.prefs.MediaFileUtils
import app.prefs.PreferenceUtils
import app.prefs.ToastUtils
import app.util.ContextUtils
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.OnAdsPopupListener
import com.core.adslib.sdk.crossads.CrossTrackingListener
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.cyvara.screenrecorder.videorecorder.R
import com.google.android.gms.ads.AdValue
import java.io.File
import app.player.VideoMediaController

/**
 * Passes itself as the VideoMediaController.Listener in playVideo but overrides none of that
 * interface's methods in this body.
 */
class SaveVideoActivity : AppBaseActivity(), VideoMediaController.Listener {

    /**
     * Set together with filePath in initData. playVideo reads only its name, and a null here is
     * caught there, which leaves the title unchanged.
     */
    private var videoFile: File? = null
    /**
     * Created in initData and used by the home click handler, so no home click may be handled
     * before initData has run.
     */
    lateinit var adManager: AdManager
    /**
     * Empty until initData copies in the resolved path. The share handlers build File(filePath)
     * from it on every tap rather than using videoFile.
     */
    private var filePath = ""

    override fun setupViews() {}

    /**
     * Wires six share buttons to their handlers and the home button to an ad-gated return. Each
     * share handler does its own double-click check; the home button has none.
     */
    override fun initListeners() {
        findViewById<ImageView>(ViewIds.btnHome).setOnClickListener {
            ContextUtils.logAnalyticsEvent(this, "SAVE_VIDEO_HOME")
            // Navigation lives only in onAdsClose, so MainActivity starts only if the ad manager
            // calls that back. The other three callbacks do nothing.
            adManager.showPopupInappWithCacheFAN(object : OnAdsPopupListener {
                override fun onPreloadIfNeed() {
                }

                override fun onAdOpened() {
                }

                override fun onPaidEvent(adValue: AdValue?) {
                }

                override fun onAdsClose() {
                    // No finish() follows, so this screen stays on the back stack under
                    // MainActivity.
                    startActivity(Intent(this@SaveVideoActivity, MainActivity::class.java))
                }

            })
        }
        findViewById<ImageView>(ViewIds.btnTelegram).setOnClickListener { shareToTelegram() }
        findViewById<ImageView>(ViewIds.btnMessenger).setOnClickListener { shareToMessenger() }
        findViewById<ImageView>(ViewIds.btnFacebook).setOnClickListener { shareToFacebook() }
        findViewById<ImageView>(ViewIds.btnInstagram).setOnClickListener { shareToInstagram() }
        findViewById<ImageView>(ViewIds.btnTwitter).setOnClickListener { shareToTwitter() }
        findViewById<ImageView>(ViewIds.btnShareMore).setOnClickListener { shareToMore() }
    }

    override fun initData() {
        // The listener given here is the nested CrossAdsTrackingListener, whose callbacks are all
        // empty, so ad events trigger nothing in this activity.
        adManager = AdManager(this, lifecycle, CrossAdsTrackingListener(), "MainActivity")
        adManager.initNativeTopHome(findViewById<OneNativeSmallContainer>(ViewIds.nativeAdContainer), R.layout.layout_adsnative_google_small)
        adManager.initPopupInApp("")
        if (intent != null) {
            // The extra wins whenever it is present, and the preference is read only when the
            // extra is absent (null). Example: an extra of "" is not null, so the else branch sees
            // an empty path and finishes without consulting preferences.
            if (intent.getStringExtra("URL_FILE") == null) {
                filePath = PreferenceUtils.loadString(this, "URL_FILE", "")
                if (!TextUtils.isEmpty(filePath)) {
                    videoFile = File(filePath)
                    playVideo(filePath)
                } else {
                    finish()
                }
            } else {
                // The !! holds because the null case was taken by the branch above. The extra is
                // read a second time here.
                filePath = intent.getStringExtra("URL_FILE")!!
                if (!TextUtils.isEmpty(filePath)) {
                    videoFile = File(filePath)
                    Log.i("setVideoURI", "path from list")
                    playVideo(filePath)
                } else {
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun handlePermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {}

    override fun getLayoutId(): Int = R.layout.activity_save_video

    override fun initAdManagerWithTracking() {}

    /**
     * Skips repeated taps, logs the event, then sends the video plus a text of the app name and
     * store link to one fixed package. Any exception in the try, including a missing target app,
     * ends in the not-installed toast.
     */
    private fun shareToTelegram() {
        if (ContextUtils.isDoubleClick(this)) {
            return
        }
        ContextUtils.logAnalyticsEvent(this, "SAVE_VIDEO_SHARE_TELEGRAM")
        val appName = resources.getString(R.string.app_name_launcher)
        // Store link built from this app's own package name; for example, package a.b gives
        // ...details?id=a.b.
        val link = "http://play.google.com/store/apps/details?id=$packageName"
        try {
            intent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Grants the receiving app read access to the content Uri. It is set only from API
                // 24 on, and assigning flags replaces any earlier flags rather than adding to
                // them.
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            // getUriForFile needs the authority string to match a FileProvider declared for this
            // app and the file to lie under its configured paths. If either fails, it throws
            // inside the try and the catch shows the toast.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                File(filePath)))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            // setPackage limits the intent to that one app, so startActivity throws when the app
            // is absent instead of showing a chooser.
            shareIntent.setPackage("org.telegram.messenger")
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.not_install_telegram), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same steps as shareToTelegram; only the event name, target package and failure toast differ.
     */
    private fun shareToMessenger() {
        if (ContextUtils.isDoubleClick(this)) {
            return
        }
        ContextUtils.logAnalyticsEvent(this, "SAVE_VIDEO_SHARE_MESSENGER")
        val appName = resources.getString(R.string.app_name_launcher)
        val link = "http://play.google.com/store/apps/details?id=$packageName"
        try {
            intent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                File(filePath)))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            shareIntent.setPackage("com.facebook.orca")
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.not_install_messenger), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same steps as shareToTelegram, with its own event name, package and toast.
     */
    private fun shareToFacebook() {
        if (ContextUtils.isDoubleClick(this)) {
            return
        }
        ContextUtils.logAnalyticsEvent(this, "SAVE_VIDEO_SHARE_FACEBOOK")
        val appName = resources.getString(R.string.app_name_launcher)
        val link = "http://play.google.com/store/apps/details?id=$packageName"
        try {
            intent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                File(filePath)))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            shareIntent.setPackage("com.facebook.katana")
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.not_install_facebook), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same steps as shareToTelegram, with its own event name, package and toast.
     */
    private fun shareToInstagram() {
        if (ContextUtils.isDoubleClick(this)) {
            return
        }
        ContextUtils.logAnalyticsEvent(this, "SAVE_VIDEO_SHARE_INSTAGRAM")
        val appName = resources.getString(R.string.app_name_launcher)
        val link = "http://play.google.com/store/apps/details?id=$packageName"
        try {
            intent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                File(filePath)))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            shareIntent.setPackage("com.instagram.android")
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(this,
                getString(R.string.not_install_instagram), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same steps as shareToTelegram, with its own event name, package and toast.
     */
    private fun shareToTwitter() {
        if (ContextUtils.isDoubleClick(this)) {
            return
        }
        ContextUtils.logAnalyticsEvent(this, "SAVE_VIDEO_SHARE_TWITTER")
        val appName = resources.getString(R.string.app_name_launcher)
        val link = "http://play.google.com/store/apps/details?id=$packageName"
        try {
            intent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                File(filePath)))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "$appName\n$link")
            shareIntent.setPackage("com.twitter.android")
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.not_install_twitter), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Passes the raw path string to MediaFileUtils.shareVideo, which handles Uri building and
     * choosing the target. No try/catch or toast wraps it here.
     */
    private fun shareToMore() {
        if (ContextUtils.isDoubleClick(this)) {
            return
        }
        ContextUtils.logAnalyticsEvent(this, "SAVE_VIDEO_SHARE_MORE")
        MediaFileUtils.shareVideo(this, filePath)
    }

    /**
     * Called only from initData, with the same value as filePath. It sets the title, checks that
     * the media opens, then wires the VideoView, the controller and auto-start.
     */
    private fun playVideo(path: String) {
        try {
            // Example: recording_01.mp4 shows as recording_01. replace removes every occurrence of
            // ".mp4", not just a trailing one, so a.mp4.mp4 shows as a.
            findViewById<TextView>(ViewIds.tvVideoName).text = videoFile!!.name.replace(".mp4", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The retriever is used only to check that the path opens as media. On failure, a toast is
        // shown, finish() is called and nothing is played.
        val metadataRetriever = MediaMetadataRetriever()
        try {
            metadataRetriever.setDataSource(path)
        } catch (e: Exception) {
            ToastUtils.showShortToast(applicationContext, "Cannot play this video")
            finish()
            return
        } finally {
            // The finally block runs after both the success path and the early return, so the
            // retriever is released either way.
            metadataRetriever.release()
        }
        val videoUri = Uri.parse(path)
        // Set the video Uri to VideoView
        findViewById<VideoView>(ViewIds.videoView).setVideoURI(videoUri)

        // This activity serves as both the controller's context and its listener.
        val mediaController =
            VideoMediaController(
                this,
                true,
                this
            )
        // The link runs both ways: the controller drives the VideoView as its player, and the
        // VideoView hosts the controller.
        mediaController.setMediaPlayer(findViewById<VideoView>(ViewIds.videoView))
        findViewById<VideoView>(ViewIds.videoView).setMediaController(mediaController)
        findViewById<VideoView>(ViewIds.videoView).requestFocus()
        mediaController.show()
        // start() is deferred to the prepared callback, so playback begins once the media is ready
        // rather than right after setVideoURI.
        findViewById<VideoView>(ViewIds.videoView).setOnPreparedListener { findViewById<VideoView>(ViewIds.videoView).start() }
    }

    /**
     * Callback sink given to the AdManager in initData. Every method is empty.
     */
    class CrossAdsTrackingListener: CrossTrackingListener {
        override fun onPopupAdsClose(adsId: String) {
        }

        override fun onPopupAdsOpened(adsId: String) {
        }

        override fun onPopupAdsLoaded(adsId: String) {
        }

        override fun onPopupAdsFailedToLoad(adsId: String) {
        }

        override fun onCloseView(adsId: String) {
        }

        override fun onClickView(adsId: String) {
        }

        override fun onDisplayView(adsId: String) {
        }

        override fun onSponsoredAllClick(adsId: String) {

        }

        override fun onRewardAdsLoaded(adsId: String) {
        }

        override fun onRewardAdsOpened(adsId: String) {
        }

        override fun onRewardAdsClose(adsId: String) {
        }

        override fun onRewardAdsFailedToLoad(adsId: String) {
        }

        override fun onRewardAdsUnlock(adsId: String) {
        }
    }

}
