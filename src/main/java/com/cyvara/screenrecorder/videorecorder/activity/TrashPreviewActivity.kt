/*
 * Shows one item from the trash, read from the "DATA_TRASH" intent extra, and lets the user
 * restore it or delete it for good. setupContent fills the model field and chooses between the
 * video view and the image view; the two button handlers wired in setupListeners read the same
 * field later. Videos are checked first with MediaMetadataRetriever and then played with a
 * VideoMediaController; any other type is loaded as a bitmap through Glide. Each confirmed action
 * and the back button finish the activity.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import app.base.AppBaseActivity
import app.dialog.ConfirmDialog
import app.ids.ViewIds
import app.player.VideoMediaController
import app.prefs.MediaFileUtils
import app.prefs.ToastUtils
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.model.TrashModel
import java.io.File

class TrashPreviewActivity : AppBaseActivity() {

    /**
     * Null until setupContent runs. The restore handler unwraps its path, uri and type with !!, so
     * a missing value there throws a NullPointerException.
     */
    private var trashModel : TrashModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_trash_preview
    }

    override fun initViews() {
    }

    override fun setupContent() {
        // Null when the extra is absent or the intent is null; the else branch at the end then
        // finishes the activity.
        trashModel = intent?.getParcelableExtra<TrashModel>("DATA_TRASH")
        if (trashModel != null){
            this.findViewById<TextView>(ViewIds.tvName).apply {
                this.text = trashModel?.name
            }
            // type 1 marks a video entry
            if (trashModel?.type == 1){
                this.findViewById<VideoView>(ViewIds.videoPreview).apply {
                    ViewUtils.show(this)
                }
                this.findViewById<ImageView>(ViewIds.imPreview).apply {
                    ViewUtils.hide(this)
                }

                // Opening the path with the retriever checks that it is readable before the
                // VideoView gets it: setDataSource throws on a bad path, which shows a toast,
                // finishes, and returns before any player setup. The finally block releases the
                // retriever on both the success and the failure path.
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    mediaMetadataRetriever.setDataSource(trashModel?.path)
                } catch (e: java.lang.Exception) {
                    Log.d("VideosFragment", e.message.toString())
                    ToastUtils.showShortToast(getApplicationContext(), "Cannot play this video")
                    finish()
                    return
                } finally {
                    mediaMetadataRetriever.release()
                }
                val videoUri = Uri.parse(trashModel?.path)
                val videoView = findViewById<VideoView>(ViewIds.videoPreview)
                videoView.setVideoURI(videoUri)


                val mediaController = VideoMediaController(this, true)
                mediaController.setMediaPlayer(videoView)
                videoView.setMediaController(mediaController)
                videoView.requestFocus()
                mediaController.show()
                // Playback starts only once the player reports it is prepared, because starting
                // earlier has no loaded media.
                videoView.setOnPreparedListener { videoView.start() }
            }
            else{

                findViewById<ImageView>(ViewIds.imPreview).apply {
                    ViewUtils.show(this)
                    this@TrashPreviewActivity.findViewById<VideoView>(ViewIds.videoPreview).apply {
                        ViewUtils.hide(this)
                    }

                    // The path loads as a bitmap, and the placeholder drawable shows until it
                    // arrives or if the load fails.
                    Glide.with(this@TrashPreviewActivity)
                        .asBitmap().load(trashModel?.path)
                        .placeholder(R.drawable.img_photo_placeholder)
                        .into(this)
                }
            }
        }else{
            finish()
        }

    }

    override fun initAdManagerWithTracking() {
    }

    override fun setupListeners() {
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<LinearLayout>(ViewIds.btnRestore).setOnClickListener {
            // On confirm, the file at the stored path goes back through saveToGallery with the
            // item's uri and type, and the preview closes. Cancel does nothing.
            ConfirmDialog(this, getString(R.string.title_restore_item), "", getString(R.string.cancel), getString(R.string.restore) ,object :
                ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {
                    val file = File(trashModel?.path!!)
                    MediaFileUtils.saveToGallery(this@TrashPreviewActivity, file, trashModel?.uri!!,
                        trashModel?.type!!
                    )
                    finish()
                }

                override fun onCancel() {

                }
            }).show()
        }

        findViewById<LinearLayout>(ViewIds.btnDelete).setOnClickListener {
            // The title follows the type, so 1 gets the video wording and any other value gets the
            // screenshot wording. The body always carries the empty-trash warning.
            ConfirmDialog(this, getString(if (trashModel?.type == 1) R.string.confirm_delete_video else R.string.confirm_delete_screenshots),
                getString(R.string.empty_trash_warning), getString(R.string.cancel), getString(R.string.delete), object :
                    ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm() {
                        // Deletion works only from the stored uri, and the file path is not used.
                        MediaFileUtils.deleteMediaUri(this@TrashPreviewActivity, trashModel?.uri)
                        finish()
                    }

                    override fun onCancel() {

                    }
                }).show()
        }
    }

    /**
     * Back closes the screen directly and does not fall through to the default handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun handlePermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
    }
}
