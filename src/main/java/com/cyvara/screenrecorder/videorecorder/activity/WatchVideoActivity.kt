/*
 * Plays a recorded video and offers share, rename and delete-to-trash for that file. initViews
 * takes the path from the "URL_FILE" extra, or from the saved preference of the same name, and
 * stores it in two fields: filePath holds the string and file holds the File. setupVideoPlayer
 * then checks the path and starts playback. A rename updates both fields, so a later share or
 * delete acts on the new name. setupContent separately builds an AdManager and loads a banner into
 * the layout's banner container.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import app.base.AppBaseActivity
import app.dialog.DeleteDialog
import app.dialog.RenameFileDialog
import app.ids.ViewIds
import app.player.VideoMediaController
import app.prefs.LocaleUtils
import app.prefs.MediaFileUtils
import app.prefs.PermissionUtils
import app.prefs.PreferenceUtils
import app.prefs.ToastUtils
import app.util.logAnalyticsEvent
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.cyvara.screenrecorder.videorecorder.R
import java.io.File

/**
 * The activity also acts as the controller's listener: it passes itself as the third
 * VideoMediaController argument in setupVideoPlayer.
 */
class WatchVideoActivity : AppBaseActivity(), VideoMediaController.Listener {

    override fun getLayoutId(): Int {
        return R.layout.activity_watch_video
    }

    /**
     * Empty until initViews runs. onShareClick reads only filePath; onDeleteClick reads both,
     * using filePath for the File and file for the content uri.
     */
    var filePath = ""
    var file: File? = null

    override fun setupListeners() {
        findViewById<TextView>(ViewIds.tvShare).setOnClickListener {
            onShareClick(it)
        }

        findViewById<TextView>(ViewIds.tvRename).setOnClickListener {
            onRenameClick(it)
        }

        findViewById<TextView>(ViewIds.tvDelete).setOnClickListener {
            onDeleteClick(it)
        }

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            onBackClick(it)
        }
    }


    override fun initAdManagerWithTracking() {
    }

    override fun setupContent() {
        // The manager is tied to this activity's lifecycle and reports to a listener that ignores
        // every event. The banner goes into the frame inside the OneBannerContainer found by the
        // same id.
        val adManager = AdManager(this, lifecycle, AdTrackingListener(), "WatchVideoActivity")
        adManager.initBannerOther(findViewById(ViewIds.bannerContainer), findViewById<OneBannerContainer>(
            ViewIds.bannerContainer).frameContainer)
    }

    /**
     * The extra takes priority. Only when it is missing does the saved preference apply, with ""
     * as its default. An empty result from either source finishes the activity without playing
     * anything.
     */
    override fun initViews() {
        if (intent != null) {
            if (intent.getStringExtra("URL_FILE") == null) {
                filePath = PreferenceUtils.loadString(this, "URL_FILE", "")
                if (!TextUtils.isEmpty(filePath)) {
                    file = File(filePath)
                    setupVideoPlayer(filePath)
                } else {
                    finish()
                }
            } else {
                filePath = intent.getStringExtra("URL_FILE")!!
                if (!TextUtils.isEmpty(filePath)) {
                    file = File(filePath)
                    Log.i("setVideoURI", "path from list")
                    setupVideoPlayer(filePath)
                } else {
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    private fun setupVideoPlayer(path: String) {
        try {
            findViewById<TextView>(ViewIds.tvFileName).apply {
                // replace drops every ".mp4" in the name, not only the suffix: "clip.mp4" becomes
                // "clip" and "a.mp4.mp4" becomes "a". The catch keeps a null file from stopping
                // the player setup that follows.
                this.text = file?.name!!.replace(".mp4", "")
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        // This probe works as in the trash preview: an unreadable path shows a toast, finishes,
        // and returns before the VideoView is touched, and the retriever is released either way.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(path)
        } catch (e: java.lang.Exception) {
            Log.d("VideosFragment", e.message.toString())
            ToastUtils.showShortToast(getApplicationContext(), "Cannot play this video")
            finish()
            return
        } finally {
            mediaMetadataRetriever.release()
        }
        val videoUri = Uri.parse(path)
        val videoView = findViewById<VideoView>(ViewIds.videoView)
        videoView.setVideoURI(videoUri)
        val mediaController = VideoMediaController(this, true, this)
        mediaController.setMediaPlayer(videoView)
        videoView.setMediaController(mediaController)
        videoView.requestFocus()
        mediaController.show()
        videoView.setOnPreparedListener { videoView.start() }
    }

    private fun onShareClick(view: View) {
        // An empty path skips both the analytics event and the share.
        if (!TextUtils.isEmpty(filePath)) {
            logAnalyticsEvent("VIDEO_PREVIEW_SHARE")
            MediaFileUtils.shareVideo(this@WatchVideoActivity, filePath)
        }
    }

    private fun onRenameClick(view: View) {
        logAnalyticsEvent("VIDEO_PREVIEW_RENAME")

        val renameDialog = RenameFileDialog(
            this@WatchVideoActivity,
            findViewById<TextView>(ViewIds.tvFileName).text.toString(),
            object : RenameFileDialog.RenameListener {
                override fun onRename(nameEdit: String) {
                    // An empty name closes the dialog with no change and no toast.
                    if (!TextUtils.isEmpty(nameEdit)) {

                        // The new file stays in the same folder and always gets ".mp4" appended,
                        // so "holiday" becomes <parent>/holiday.mp4.
                        val renamedFile = File(file?.parentFile, "$nameEdit.mp4")
                        // If renameTo returns false, the fields keep the old path and only the
                        // error toast shows.
                        if (file?.renameTo(renamedFile)!!) {
                            // Later share and delete use the new path.
                            file = renamedFile
                            filePath = renamedFile.absolutePath
                            findViewById<TextView>(ViewIds.tvFileName).text = nameEdit
                            // The media scan of the new path lets the system's media index pick up
                            // the renamed file. No callback is needed here.
                            MediaScannerConnection.scanFile(
                                this@WatchVideoActivity,
                                arrayOf<String>(File(renamedFile.absolutePath).toString()),
                                null,
                                null
                            )
                            ToastUtils.showShortToast(
                                this@WatchVideoActivity,
                                getString(R.string.change_name_successfully)
                            )
                        } else {
                            ToastUtils.showShortToast(
                                this@WatchVideoActivity,
                                getString(R.string.error)
                            )
                        }
                    }
                }

                override fun onCancel() {
                }

            })
        renameDialog.show()
    }

    private fun onDeleteClick(view: View) {
        logAnalyticsEvent("VIDEO_PREVIEW_DELETE")

        val deleteDialog = DeleteDialog(this, "", object : DeleteDialog.DeleteListener {
            override fun onDelete() {
                // Request code 1009 asks for write storage access when it is not yet granted.
                // Until it is granted, the delete fails with a toast, and because
                // handlePermissionsResult is empty, a grant given later does not retry the delete.
                if (!PermissionUtils.checkOrRequestPermissions(
                        this@WatchVideoActivity,
                        1009,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    ToastUtils.showShortToast(
                        this@WatchVideoActivity,
                        getString(R.string.delete_fail)
                    )
                } else {
                    try {
                        // The authority has to match the declared FileProvider. Otherwise
                        // getUriForFile throws, and the catch below shows delete_fail. The
                        // trailing 1 is the video type flag, the same value TrashModel.type
                        // uses for videos.
                        MediaFileUtils.moveToTrash(
                            this@WatchVideoActivity,
                            File(filePath),
                            FileProvider.getUriForFile(
                                this@WatchVideoActivity,
                                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                                file!!
                            ),
                            1
                        )
                        // The screen finishes only after moveToTrash returns without throwing. Any
                        // exception, including one from getUriForFile, leaves the screen open with
                        // the delete_fail toast.
                        finish()
                    } catch (e: Exception) {
                        ToastUtils.showShortToast(
                            this@WatchVideoActivity,
                            getString(R.string.delete_fail)
                        )
                        e.printStackTrace()
                    }
                }
            }

            override fun onCancel() {
            }
        })
        deleteDialog.show()
    }

    private fun onBackClick(view: View) {
        logAnalyticsEvent("VIDEO_PREVIEW_BACK")
        onBackPressed()
    }

    /**
     * The stored locale wraps the base context before the activity attaches, so the strings on
     * this screen resolve in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
    }

    override fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }
}
