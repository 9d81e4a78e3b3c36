/*
 * Shows a saved image with actions to go home, edit it or share it. The path comes from the
 * launching intent's "URL_FILE" extra or, when that extra is absent, from the stored preference of
 * the same name; the screen closes if neither gives a path. initData sets up the ad manager and
 * preview and fills imagePath, which every edit and share action later reads. Home and edit taps
 * first go through a popup ad and move on only from its close callback. Each single-app share
 * button wraps the file in a FileProvider URI, sends it to one fixed package, and shows a toast if
 * anything throws.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.base.AppBaseActivity
import app.ids.ViewIds
import app.prefs.MediaFileUtils
import app.prefs.PreferenceUtils
import app.util.ContextUtils
import org.apache.commons.io.FilenameUtils
import com.bumptech.glide.Glide
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.OnAdsPopupListener
import com.core.adslib.sdk.crossads.CrossTrackingListener
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.cyvara.screenrecorder.videorecorder.R
import com.google.android.gms.ads.AdValue
import java.io.File

class SaveImageActivity : AppBaseActivity() {
    /**
     * Created in initData. The home and edit handlers use it, so initData must run before either
     * button is tapped, or the lateinit access throws.
     */
    lateinit var adManager: AdManager
    /**
     * Stays empty until initData resolves a path, and an empty path closes the screen. Every edit
     * and share action reads this value rather than the intent.
     */
    private var imagePath: String = ""
    /**
     * Set only when imagePath is non-empty, and used here only to get the file name shown in the
     * title.
     */
    private var imageFile: File? = null

    /**
     * Lets the anonymous ad listener in onEditClick read the current path when the ad closes.
     */
    fun getImagePath(): String {
        return imagePath
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_save_image
    }

    override fun initViews() {}

    override fun initData() {
        // The listener passed here ignores every tracking callback, because all of
        // TrackingListener's methods are empty.
        adManager = AdManager(this,lifecycle,TrackingListener(),"MainActivity")
        adManager.initNativeTopHome(findViewById<OneNativeSmallContainer>(ViewIds.nativeAdContainer), R.layout.layout_adsnative_google_small)
        // Prepares the popup ad that onHomeClick and onEditClick later show through
        // showPopupInappWithCacheFAN.
        adManager.initPopupInApp("")
        if (intent != null) {
            // Without an extra, fall back to the last saved path
            val fromIntent = intent.getStringExtra("URL_FILE") != null
            // An extra that is present wins even if it is empty. For example, an extra of "" gives
            // fromIntent true and imagePath "", so the screen finishes at the else branch below
            // instead of trying the saved preference.
            imagePath = if (!fromIntent) {
                PreferenceUtils.loadString(this, "URL_FILE", "")
            } else {
                intent.getStringExtra("URL_FILE")!!
            }
            // The preference default is "", so if there is no extra and nothing has been saved,
            // the path stays empty and the activity closes.
            if (!TextUtils.isEmpty(imagePath)) {
                imageFile = File(imagePath)
                if (fromIntent) {
                    Log.i("setVideoURI", "path from list")
                }
                // Only the last extension is removed, so "clip.final.png" is shown as
                // "clip.final".
                findViewById<TextView>(ViewIds.tvFileName).text = FilenameUtils.removeExtension(imageFile!!.name)
                // Decodes the file as a bitmap into the preview. The placeholder shows until
                // loading finishes, and stays there if the file cannot be read.
                Glide.with(this)
                    .asBitmap().load(imagePath).placeholder(
                        R.drawable.img_photo_placeholder
                    ).into(
                        findViewById<ImageView>(ViewIds.imgPreview)
                    )
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onActivityResultCompat(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }

    override fun onPermissionResultCompat(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
    }

    override fun initAdManagerWithTracking() {}

    override fun bindListeners() {
        // Each button forwards to a private handler. The view argument is not used by any of them.
        findViewById<ImageView>(ViewIds.btnHome).setOnClickListener { view -> onHomeClick(view) }
        findViewById<ImageView>(ViewIds.btnEdit).setOnClickListener { view -> onEditClick(view) }
        findViewById<ImageView>(ViewIds.btnShareTelegram).setOnClickListener { view -> onShareTelegramClick(view) }
        findViewById<ImageView>(ViewIds.btnShareMessenger).setOnClickListener { view -> onShareMessengerClick(view) }
        findViewById<ImageView>(ViewIds.btnShareFacebook).setOnClickListener { view -> onShareFacebookClick(view) }
        findViewById<ImageView>(ViewIds.btnShareInstagram).setOnClickListener { view -> onShareInstagramClick(view) }
        findViewById<ImageView>(ViewIds.btnShareTwitter).setOnClickListener { view -> onShareTwitterClick(view) }
        findViewById<ImageView>(ViewIds.btnShareMore).setOnClickListener { view -> onShareMoreClick(view) }
    }

    private fun onHomeClick(view: View) {
        ContextUtils.logAnalyticsEvent(this, "SAVE_IMAGE_HOME")
        // Going to the main screen happens only inside onAdsClose, so it depends on the ad manager
        // calling that callback. The other callbacks do nothing.
        adManager.showPopupInappWithCacheFAN(object : OnAdsPopupListener {
            override fun onAdOpened() {  }

            override fun onPreloadIfNeed() {
            }

            override fun onAdsClose() {
                // Starts the main screen without finishing this activity, so this screen stays on
                // the back stack.
                val i = Intent(this@SaveImageActivity, MainActivity::class.java)
                startActivity(i)
            }

            override fun onPaidEvent(adValue: AdValue?) {
            }
        })
    }

    /**
     * A do-nothing CrossTrackingListener. Every ad and cross-promotion event it receives is
     * dropped.
     */
    class TrackingListener : CrossTrackingListener {

        override fun onDisplayView(from: String) {
        }

        override fun onClickView(from: String) {
        }

        override fun onCloseView(from: String) {

        }

        override fun onPopupAdsLoaded(from: String) {
        }

        override fun onPopupAdsFailedToLoad(from: String) {
        }

        override fun onPopupAdsOpened(from: String) {
        }

        override fun onPopupAdsClose(from: String) {
        }

        override fun onRewardAdsLoaded(from: String) {
        }

        override fun onRewardAdsFailedToLoad(from: String) {
        }

        override fun onRewardAdsUnlock(from: String) {
        }

        override fun onRewardAdsOpened(from: String) {
        }

        override fun onRewardAdsClose(from: String) {
        }

        override fun onSponsoredAllClick(from: String) {
        }
    }

    private fun onEditClick(view: View) {
        ContextUtils.logAnalyticsEvent(this, "SAVE_IMAGE_EDIT")
        adManager.showPopupInappWithCacheFAN(object : OnAdsPopupListener {
            override fun onAdOpened() {  }

            override fun onPreloadIfNeed() {
            }

            override fun onAdsClose() {
                // NEW_TASK is added even though the intent is started from an activity context.
                // The path goes under the same "URL_FILE" key this screen reads in initData.
                val i = Intent(this@SaveImageActivity, EditImageActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.putExtra("URL_FILE", getImagePath())
                this@SaveImageActivity.startActivity(i)
            }

            override fun onPaidEvent(adValue: AdValue?) {
            }
        })
    }

    private fun onShareMessengerClick(view: View) {
        shareMessenger()
    }

    private fun onShareTelegramClick(view: View) {
        shareTelegram()
    }

    private fun onShareFacebookClick(view: View) {
        shareFacebook()
    }

    private fun onShareInstagramClick(view: View) {
        shareInstagram()
    }

    private fun onShareTwitterClick(view: View) {
        shareTwitter()
    }

    private fun onShareMoreClick(view: View) {
        shareMore()
    }

    private fun shareFacebook() {
        // If ContextUtils.isDoubleClick reports a repeated tap, the share is dropped before any
        // logging or intent work.
        if (ContextUtils.isDoubleClick(this)) return
        ContextUtils.logAnalyticsEvent(this, "SAVE_IMAGE_SHARE_FACEBOOK")
        val title = resources.getString(R.string.app_name_launcher)
        val urlApp = "http://play.google.com/store/apps/details?id=" + packageName
        try {
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The MIME type is a wildcard, so the receiving app decides how to handle the image
            // format.
            shareIntent.type = "image/*"
            // Assigning flags replaces any earlier ones. The read grant lets the target app open
            // the content URI. Below API 24 the intent carries no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            // Builds a content URI through the app's FileProvider authority. This throws if
            // imagePath lies outside the provider's configured roots, and the catch below handles
            // that case.
            val fileURI = FileProvider.getUriForFile(
                this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                File(imagePath)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            // Pinning the package skips the chooser. If that app is not installed, startActivity
            // throws and the catch shows the not-installed toast.
            shareIntent.setPackage("com.facebook.katana")
            startActivity(shareIntent)
        } catch (e: Exception) {
            // Any exception in the try block leads here, including URI errors, so the "not
            // installed" message can also appear when the app is installed.
            Toast.makeText(this, getString(R.string.not_install_facebook), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the same steps as shareFacebook, differing only in the analytics event, the target
     * package and the toast text.
     */
    private fun shareInstagram() {
        if (ContextUtils.isDoubleClick(this)) return
        ContextUtils.logAnalyticsEvent(this, "SAVE_IMAGE_SHARE_INSTAGRAM")
        val title = resources.getString(R.string.app_name_launcher)
        val urlApp = "http://play.google.com/store/apps/details?id=" + packageName
        try {
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            val fileURI = FileProvider.getUriForFile(this, "com.cyvara.screenrecorder.videorecorder.fileprovider", File(imagePath))
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            shareIntent.setPackage("com.instagram.android")
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.not_install_instagram), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the same steps as the other single-app shares, but the catch names
     * java.lang.Exception in full, which is the same type.
     */
    private fun shareMessenger() {
        if (ContextUtils.isDoubleClick(this)) return
        ContextUtils.logAnalyticsEvent(this, "SAVE_IMAGE_SHARE_MESSENGER")
        val title = resources.getString(R.string.app_name_launcher)
        val urlApp = "http://play.google.com/store/apps/details?id=" + packageName
        try {
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            val fileURI = FileProvider.getUriForFile(this, "com.cyvara.screenrecorder.videorecorder.fileprovider", File(imagePath))
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            shareIntent.setPackage("com.facebook.orca")
            startActivity(shareIntent)
        } catch (e: java.lang.Exception) {
            Toast.makeText(this, getString(R.string.not_install_messenger), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike the single-app shares, this has no try/catch and no fixed package. Building the
     * intent is left to MediaFileUtils.share with the raw path.
     */
    private fun shareMore() {
        if (ContextUtils.isDoubleClick(this)) return
        ContextUtils.logAnalyticsEvent(this, "SAVE_IMAGE_SHARE_MORE")
        // Receives the same path the preview showed, with no check that the file still exists.
        MediaFileUtils.share(this, imagePath)
    }

    private fun shareTelegram() {
        // Uses the same repeated-tap guard as the other share actions, so quick repeated taps
        // across different share buttons go through the same check.
        if (ContextUtils.isDoubleClick(this)) return
        ContextUtils.logAnalyticsEvent(this, "SAVE_IMAGE_SHARE_TELEGRAM")
        val title = resources.getString(R.string.app_name_launcher)
        val urlApp = "http://play.google.com/store/apps/details?id=" + packageName
        try {
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            val fileURI = FileProvider.getUriForFile(this, "com.cyvara.screenrecorder.videorecorder.fileprovider", File(imagePath))
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            // Like the other pinned shares, the text extra holds the app name, a newline and a
            // store link built from this app's package name.
            shareIntent.setPackage("org.telegram.messenger")
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.not_install_telegram), Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareTwitter() {
        // Last of the five single-app shares. Apart from its event name, package and toast string,
        // its steps match shareFacebook line for line.
        if (ContextUtils.isDoubleClick(this)) return
        ContextUtils.logAnalyticsEvent(this, "SAVE_IMAGE_SHARE_TWITTER")
        val title = resources.getString(R.string.app_name_launcher)
        val urlApp = "http://play.google.com/store/apps/details?id=" + packageName
        try {
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            val fileURI = FileProvider.getUriForFile(
                this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                File(imagePath)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + urlApp)
            shareIntent.setPackage("com.twitter.android")
            startActivity(shareIntent)
        } catch (e: Exception) {
            // Shown for any exception thrown while building or starting the share intent.
            Toast.makeText(this, getString(R.string.not_install_twitter), Toast.LENGTH_SHORT).show()
        }
    }
}
