/*
 * Shows one image file full-screen in a zoomable PhotoView and lets the user delete, share, rename
 * or edit it. readIntentData fills filePath, file and screenshot from the launching intent, or
 * from a saved preference if the intent has no path. loadImage then decodes the file and sets the
 * name label. Button clicks go to private companion handlers that take the activity as a parameter
 * and read or replace those same fields, so a rename or an edit changes the path that later share,
 * edit and delete use. Editing runs through editLauncher, possibly after an interstitial from the
 * AdManager built in initAds, and its result reloads the image.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.base.AppBaseActivity
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.OnAdsPopupListener
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.model.ScreenshotModel
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.ads.AdValue
import app.dialog.DeleteDialog
import app.dialog.RenameFileDialog
import org.apache.commons.io.FilenameUtils
import app.ids.ViewIds
import app.prefs.LocaleUtils
import app.prefs.MediaFileUtils
import app.prefs.PermissionUtils
import app.prefs.PreferenceUtils
import app.prefs.ToastUtils
import java.io.File

class ZoomablePhotoActivity : AppBaseActivity() {

    /**
     * The handlers are companion functions that receive the activity explicitly; because they sit
     * inside the class they can still read and write its private fields such as file and filePath.
     */
    companion object{
        private fun onDeleteClick(
            activity: ZoomablePhotoActivity,
            view: View,
        ){
            // Nothing is removed until the user confirms in the dialog; onCancel leaves the file
            // untouched.
            val deleteDialog = DeleteDialog(activity, activity.getString(R.string.confirm_delete_screenshots), object : DeleteDialog.DeleteListener {
                override fun onDelete() {
                    // Request code 1009 is not acted on in this activity, since
                    // handlePermissionsResult returns at once. When a request is shown here the
                    // delete stops, and the user must confirm again after granting.
                    if (!PermissionUtils.checkOrRequestPermissions(activity, 1009, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        return
                    }

                    // Without a screenshot model there is no content URI to hand to moveToTrash,
                    // so the delete is refused. This happens, for example, when the path came from
                    // preferences instead of the intent's OBJECT_FILE extra.
                    if (activity.getScreenshot() == null) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.delete_fail))
                        return
                    }

                    // Check for sufficient local permissions
                    val hasSufficientLocalPermissions = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) { // API 29
                        (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    } else {
                        // Above API 29 only read access is checked; write access is required only
                        // up to API 29.
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    }

                    if (hasSufficientLocalPermissions) {
                        // Permissions are granted, proceed with deletion
                        try {
                            // The screenshot was checked non-null above, so the !! fails only if
                            // its uri is null, and that failure lands in the catch below.
                            MediaFileUtils.moveToTrash(activity, activity.getFile(), activity.getScreenshot()?.uri!!, 2)
                        } catch (e: Exception) {
                            Log.d("moveToTrash", e.message.toString())
                            ToastUtils.showShortToast(activity, activity.getString(R.string.delete_fail))
                            e.printStackTrace()
                        }
                        // Sits after the try/catch, so the activity closes whether or not
                        // moveToTrash threw.
                        activity.finish() // Finish the activity after deletion
                    } else {
                        // Handle cases where permissions are NOT granted (even after attempting to request)
                        ToastUtils.showShortToast(activity, activity.getString(R.string.delete_fail))
                    }
                }

                override fun onCancel() {
                    // No deletion occurs
                }
            })
            deleteDialog.show()
        }

        private fun onShareClick(activity: ZoomablePhotoActivity, view: View){
            // An empty path, which is the field's initial value, makes the share button do
            // nothing.
            if (!TextUtils.isEmpty(activity?.getFilePath())) {
                MediaFileUtils.share(activity!!, activity?.getFilePath()!!)
            }
        }

        private fun onRenameClick(activity: ZoomablePhotoActivity, view: View){
            // The dialog starts with the label text, which loadImage sets to the file name without
            // its extension.
            val renameDialog = RenameFileDialog(activity!!, activity?.findViewById<TextView>(ViewIds.nameText)!!.text.toString(), object : RenameFileDialog.RenameListener {
                override fun onRename(nameEdit: String) {
                    if (TextUtils.isEmpty(nameEdit)) return

                    val file = File(activity?.getFilePath()!!)
                    // The new name always ends in .png, whatever the old extension was: "cat"
                    // typed for /pics/shot.jpg gives /pics/cat.png in the same folder.
                    val fileName = "$nameEdit.png"
                    val newFile = File(file.parentFile, fileName)
                    // renameTo reports failure by returning false rather than throwing, and that
                    // result picks the toast below.
                    val renamed = file.renameTo(newFile)


                    // On API 29 and below, after a rename, the old media row is deleted and the new
                    // path is scanned. The scan callback sets the name label again on the UI thread.
                    if (renamed && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        val resolver = activity?.contentResolver
                        val uri = activity?.getScreenshot()?.uri
                        // A path from preferences comes without a screenshot row to delete.
                        if (uri != null) resolver!!.delete(uri, null, null)
                        // Only the new absolute path is scanned, and no MIME type is passed, so
                        // the scanner works the type out itself.
                        MediaScannerConnection.scanFile(
                            activity,
                            arrayOf(File(newFile.absolutePath).toString()),
                            null
                        ) { path, uri ->
                            activity.runOnUiThread {
                                setNameText(
                                    activity,
                                    nameEdit,
                                    path,
                                    uri
                                )
                            }
                        }
                    }
                    if (renamed) {
                        // Later share, edit and delete use the new path.
                        activity.file = newFile
                        activity.filePath = newFile.absolutePath
                        activity.findViewById<TextView>(ViewIds.nameText).text = nameEdit
                        ToastUtils.showShortToast(activity, activity.getString(R.string.change_name_successfully))
                    } else {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.error))
                    }
                }

                override fun onCancel() {
                }

                // Uses only nameEdit; the scanned path and uri passed in are ignored.
                private fun setNameText(
                    activity: ZoomablePhotoActivity,
                    nameEdit: String,
                    path: String?,
                    uri: Uri?,
                ) {
                    activity?.findViewById<TextView>(ViewIds.nameText)!!.text = nameEdit
                }

            })
            renameDialog.show()
        }

        private fun onEditClick(activity: ZoomablePhotoActivity, view: View){

            // The editor gets the current path plus the screenshot model, which is null when the
            // activity was opened from the preference path.
            val intent = Intent(activity, EditImageActivity::class.java).apply {
                this.putExtra("URL_FILE", activity?.getFilePath())
                this.putExtra("OBJECT_FILE", activity?.getScreenshot())
            }

            val onAdsPopupListener = object : OnAdsPopupListener {
                override fun onAdOpened() {
                }

                override fun onAdsClose() {
                    // With an AdManager, the editor opens only once the popup closes.
                    activity.editLauncher.launch(intent)
                }

                override fun onPaidEvent(value: AdValue?) {
                }

                override fun onPreloadIfNeed() {

                }
            }

            // adManager stays null until initAds runs; while it is null, the elvis branch launches
            // the editor without any ad.
            activity?.adManager?.let{
                it.showPopInAppEditor(onAdsPopupListener)
            }?:kotlin.run {
                activity.editLauncher.launch(intent)
            }
        }

        /**
         * The result code is not checked. Any returned intent whose URL_FILE extra is non-empty
         * replaces the current file, and anything else leaves the shown image as it was.
         */
        private fun onEditResult(activity: ZoomablePhotoActivity, result: ActivityResult?){
            result?.let {
                result.data?.let{
                    val path = result.data?.getStringExtra("URL_FILE")
                    if (path != null && path.isNotEmpty()) {
                        activity.filePath = path
                        // file is set before loadImage because loadImage takes its label from file
                        // while decoding from the path.
                        activity.file = File(activity.getFilePath())
                        activity.loadImage(activity.getFilePath())
                    }
                }


            }

        }

        private fun onBackClick(activity: ZoomablePhotoActivity, view: View){
            activity.onBackPressed()
        }
    }

    /**
     * Set together with filePath by readIntentData, rename and edit; it is null before that, which
     * loadImage's label step survives through its catch.
     */
    private var file: File? = null
    /**
     * Comes only from the intent's OBJECT_FILE extra and is never replaced, so after a rename it
     * still holds the original media uri.
     */
    private var screenshot: ScreenshotModel?=null
    /**
     * An empty string means no image: share skips it, and readIntentData finishes the activity on
     * it.
     */
    private var filePath: String = ""
    private var adManager: AdManager? = null

    override fun initAdManagerWithTracking() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zoomable_photo
    }

    private fun loadImage(path: String) {
        try {
            // file!! throws if file was never set; the catch keeps that from stopping the bitmap
            // from loading.
            findViewById<TextView>(ViewIds.nameText).text = FilenameUtils.removeExtension(file!!.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // decodeFile returns null for a missing or undecodable file, which closes the activity
        // after an error toast.
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap == null) {
            ToastUtils.showShortToast(this@ZoomablePhotoActivity, getString(R.string.error))
            finish()
            return
        }
        findViewById<PhotoView>(ViewIds.photoView).setImageBitmap(bitmap)
    }

    override fun readIntentData() {
        intent?.let{
            this.screenshot = it.getParcelableExtra("OBJECT_FILE")
            // An intent without URL_FILE falls back to the path saved under the same key in
            // preferences; the empty default there ends the activity.
            if(it.getStringExtra("URL_FILE") == null){
                this.filePath = PreferenceUtils.loadString(this, "URL_FILE", "")
                if (!TextUtils.isEmpty(this.filePath)) {
                    this.file = File(this.filePath)
                    loadImage(this.filePath)
                } else {
                    finish()
                }
            }else{
                this.filePath = it.getStringExtra("URL_FILE")!!
                if (!TextUtils.isEmpty(this.filePath)) {
                    this.file = File(this.filePath)
                    Log.i("setVideoURI", "path from list")
                    loadImage(this.filePath)
                } else {
                    finish()
                }
            }

        }?:run {
            // Runs only when there is no intent at all, because the let block above always yields
            // a non-null Unit.
            finish()
        }
    }

    override fun bindListeners() {
        findViewById<TextView>(ViewIds.deleteButton).setOnClickListener {
            onDeleteClick(this, it)
        }

        findViewById<TextView>(ViewIds.shareButton).setOnClickListener {
            onShareClick(this@ZoomablePhotoActivity, it)
        }

        findViewById<TextView>(ViewIds.renameButton).setOnClickListener {
            onRenameClick(this@ZoomablePhotoActivity, it)
        }

        findViewById<TextView>(ViewIds.editButton).setOnClickListener{
            onEditClick(this@ZoomablePhotoActivity, it)
        }

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener{
            onBackClick(this@ZoomablePhotoActivity, it)
        }
    }

    override fun initAds(){
        // The AdManager receives the activity, its lifecycle, a CrossTrackingAdapter that ignores
        // every tracking callback, and a tag string.
        adManager = AdManager(this@ZoomablePhotoActivity, lifecycle, CrossTrackingAdapter(), "ZoomablePhotoActivity")
        adManager?.let{
            it.initPopupInApp("")
            // The same OneBannerContainer is passed both as itself and through its frameContainer.
            it.initBannerOther(findViewById<OneBannerContainer>(ViewIds.bannerContainer), findViewById<OneBannerContainer>(ViewIds.bannerContainer).frameContainer)
        }
    }

    /**
     * Read-only accessors for the current file, screenshot model and path, used by the companion
     * handlers.
     */
    fun getFile() = file
    fun getScreenshot() = screenshot
    fun getFilePath() = filePath

    /**
     * Resources in this activity resolve through the context returned by LocaleUtils.applyLocale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    /**
     * Registered in a property initializer, so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        onEditResult(this, it)
    }

    /**
     * Edit results come back through editLauncher instead, so this hook does nothing.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        return
    }

    /**
     * Permission results are ignored here, including request 1009 from the delete flow.
     */
    override fun handlePermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        return
    }


}
