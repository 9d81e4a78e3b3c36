/*
 * Lets the user crop, rotate and flip one image, then writes the result back as a PNG. initData
 * picks the source path from the intent or from saved preferences and loads it into cropView
 * through a FileProvider URI. initViews sets up ads, the discard dialog and the crop-ratio list,
 * and bindListeners routes taps to the tab, rotate, apply, save and reset handlers. Rotation is
 * tracked in two fields, so only the part not yet applied is baked into the bitmap. Saving writes
 * cropView's cropped bitmap to the target URI and scans the file; after a popup ad closes, the
 * activity returns the path and finishes.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.app.RecoverableSecurityException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.AppBaseActivity
import app.dialog.DiscardEditDialog
import app.util.BitmapUtils
import app.util.ContextUtils
import app.prefs.MediaFileUtils
import app.prefs.PreferenceUtils
import app.util.ViewUtils
import adapters.CropAdapter
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.OnAdsPopupListener
import com.core.adslib.sdk.crossads.CrossTrackingListener
import com.core.adslib.sdk.openbeta.AdsTestUtils
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.model.ScreenshotModel
import com.google.android.gms.ads.AdValue
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.LoadCallback
import app.model.CropModel
import kotlinx.android.synthetic.main.activity_edit_image.*
import java.io.File
import java.io.OutputStream

/**
 * Acts as its own DiscardEditListener for the prebuilt exit dialog and as the tracking listener
 * handed to AdManager, whose callbacks mostly do nothing here.
 */
class EditImageActivity : AppBaseActivity(), DiscardEditDialog.DiscardEditListener,
    CrossTrackingListener {

    /**
     * Set from the OBJECT_FILE extra. When present, its uri is the save target in place of the
     * FileProvider URI for filePath.
     */
    private var screenshot: ScreenshotModel? = null

    /**
     * Created in initViews. The dialogs and the save flow use it, so they can only run after
     * initViews.
     */
    private lateinit var adManager: AdManager

    /**
     * Built and created in initViews. showExitDialog builds a new dialog only while this is still
     * null.
     */
    private var exitDialog: DiscardEditDialog? = null

    /**
     * Angle shown in cropView, in degrees. The modulo in the rotate handlers keeps it a multiple
     * of 90 between -270 and 270.
     */
    private var rotation = 0f

    /**
     * Angle already baked into cropView's bitmap. The apply handlers rotate by rotation minus this
     * value, then set it equal to rotation.
     */
    private var appliedRotation = 0f

    /**
     * Source image path. initData finishes the activity when this is empty, so later handlers see
     * a non-empty value.
     */
    private var filePath: String = ""
    /**
     * Tab ids passed to updateToolTabs by the three tab click handlers.
     */
    private val TAB_CROP = 1
    private val TAB_ROTATE = 2
    private val TAB_FLIP = 3
    /**
     * Reuses the dialog built in initViews. The fallback creates a fresh dialog on each call
     * without storing it, and its listener only finishes the activity.
     */
    private fun showExitDialog() {
        if (exitDialog != null) {
            exitDialog!!.show()
            return
        }
        DiscardEditDialog(
            this,
            this,
            adManager,
            object : DiscardEditDialog.DiscardEditListener {
                override fun onDiscard() {
                    finish()
                }
            }).show()
    }

    /**
     * The back arrow and the system back button both lead here, so leaving by back always shows
     * the discard prompt.
     */
    private fun onBackClick(view: View) {
        ContextUtils.logAnalyticsEvent(this, "EDIT_IMAGE_BACK")

        showExitDialog()
    }

    private fun onCropClick(view: View) {
        ContextUtils.logAnalyticsEvent(this, "EDIT_IMAGE_CROP")
        updateToolTabs(TAB_CROP)
    }

    private fun onRotateTabClick(view: View) {
        ContextUtils.logAnalyticsEvent(this, "EDIT_IMAGE_ROTATE")
        updateToolTabs(TAB_ROTATE)
    }

    private fun onFlipTabClick(view: View) {
        ContextUtils.logAnalyticsEvent(this, "EDIT_IMAGE_FLIP")
        updateToolTabs(TAB_FLIP)

    }

    /**
     * The animation takes 300 ms. Kotlin's % keeps the sign, so one left turn from 0 gives 0 +
     * (-90) = -90, and -90 % 360 stays -90; a fourth left turn gives -360 % 360 = 0.
     */
    private fun rotateLeft(view: View) {
        rotation = rotation + CropImageView.RotateDegrees.ROTATE_M90D.value
        cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D, 300)
        rotation = rotation % 360

        Log.d("getRotateByValue", rotation.toString())
    }

    /**
     * Mirror of rotateLeft: from 270, adding 90 gives 360, and 360 % 360 = 0.
     */
    private fun rotateRight(view: View) {
        rotation = rotation + CropImageView.RotateDegrees.ROTATE_90D.value
        cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D, 300)
        rotation = rotation % 360
    }

    /**
     * Bakes in only the pending difference. After two right turns, rotation is 180 and
     * appliedRotation is 0, so the bitmap is rotated by 180 once. A second apply with no new turns
     * passes the bitmap through unchanged.
     */
    private fun onRotateApply(view: View) {
        val bmpRotate = if (appliedRotation != rotation) {
            BitmapUtils.rotate(cropView.imageBitmap, rotation - appliedRotation)
        } else {
            cropView.imageBitmap
        }
        appliedRotation = rotation
        cropView.setImageBitmap(bmpRotate)
    }

    /**
     * Applies any pending rotation the same way as onRotateApply before flipping, so the flip acts
     * on the bitmap as currently turned.
     */
    private fun onFlipApply(view: View) {
        val bmpRotate = if (appliedRotation != rotation) {
            BitmapUtils.rotate(cropView.imageBitmap, rotation - appliedRotation)
        } else {
            cropView.imageBitmap
        }
        appliedRotation = rotation
        // The vertical flip runs on every tap, so two taps cancel each other out.
        cropView.setImageBitmap(BitmapUtils.flipVertical(bmpRotate))
    }

    /**
     * The target is the screenshot's own URI when one was passed in, otherwise a FileProvider URI
     * for filePath. Either way, the cropped region is written over it as a quality-100 PNG.
     */
    private fun onSaveClick(view: View) {
        ContextUtils.logAnalyticsEvent(this, "EDIT_IMAGE_SAVE")
        val file = File(filePath)
        val targetUri: Uri
        if (screenshot == null) {
            targetUri = FileProvider.getUriForFile(
                this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                file
            )
        } else {
            // screenshot was checked non-null just above, so the !! throws only when its uri is
            // null.
            targetUri = screenshot?.uri!!
        }
        var outputStream: OutputStream? = null
        // On Android 10 and later, writing to a media item the app lacks access to can raise
        // RecoverableSecurityException, which is caught here. The older branch has no catch, so
        // any exception propagates after the stream is closed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                outputStream = contentResolver.openOutputStream(targetUri)
                cropView.croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

                // The scan covers the file at filePath whichever URI was written. Its callback
                // reaches onMediaScanned, which ends the activity.
                scanSavedFile(file)
            } catch (e: RecoverableSecurityException) {
                // Ask the user for write access; the save is retried in onActivityResult
                val intentSender = e.userAction.actionIntent.intentSender
                val intent = Intent()
                intent.putExtra("delete_path", targetUri.toString())
                // Request code 101 is matched in onActivityResult, which repeats the same write
                // once the user grants access.
                startIntentSenderForResult(
                    intentSender,
                    101,
                    intent,
                    0,
                    0,
                    0,
                    null
                )
            } finally {
                // The finally block releases the stream whether compress succeeded or threw.
                if (outputStream != null) {
                    outputStream.close()
                }
            }

        } else {
            try {
                outputStream = contentResolver.openOutputStream(targetUri)
                cropView.croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                scanSavedFile(file)
            } finally {

                if (outputStream != null) {
                    outputStream.close()
                }
            }
        }
    }

    /**
     * Reloads the original file from disk, dropping the rotations, flips and crops baked into the
     * bitmap. Both rotation fields return to 0 only after the load succeeds; a failed load leaves
     * them unchanged.
     */
    private fun onResetClick(view: View) {
        ContextUtils.logAnalyticsEvent(this, "EDIT_IMAGE_RESET")
        cropView.load(
            FileProvider.getUriForFile(
                this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                File(filePath)
            )
        ).execute(object :
            LoadCallback {
            override fun onSuccess() {
                // Sets the 50 dp minimum crop frame again on the newly loaded image.
                cropView.setMinFrameSizeInDp(50)
                rotation = 0f
                appliedRotation = 0f
            }

            override fun onError(e: Throwable) {
            }

        })
    }

    /**
     * Passes image/png as the MIME type to match the PNG that both save paths write.
     */
    private fun scanSavedFile(file: File){
        MediaScannerConnection.scanFile(
            this,
            arrayOf(file.absolutePath),
            arrayOf("image/png")
        ) { path: String?,
            uri ->
            onMediaScanned(path,
                uri
            )
        }
    }
    /**
     * path is the scanned path and uri may be null if the scan failed. The result is sent only after
     * the popup ad closes.
     */
    private fun onMediaScanned(path: String?, uri: Uri?) {
        // When the scan failed, uri is null and the broadcast carries no data.
        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanFileIntent.data = uri
        sendBroadcast(scanFileIntent)

        // Within this method, the result is set and the activity finishes only from onAdsClose.
        // The other ad callbacks do nothing.
        adManager.showPopupInappWithCacheFAN(object : OnAdsPopupListener {
            override fun onAdsClose() {
                val resultIntent = Intent()
                resultIntent.putExtra("URL_FILE", path)
                // The caller receives result code 1124, with the scanned path under URL_FILE.
                setResult(1124, resultIntent)
                finish()
            }

            override fun onPreloadIfNeed() {
            }

            override fun onAdOpened() {
            }

            override fun onPaidEvent(adValue: AdValue) {
            }

        })
    }

    /**
     * Tints the chosen tab's label and its top compound drawable with color_app, and greys the
     * other two tabs with text_black. It then shows only the matching panel: rcvCrop, linearRotate
     * or linearFlip. Any other tab value changes nothing.
     */
    private fun updateToolTabs(tab: Int) {
        if (tab == TAB_CROP) {
            val txtCrop = findViewById<TextView>(R.id.txtCrop)
            txtCrop.setTextColor(ContextCompat.getColor(this, R.color.color_app))
            // Index 1 is the top drawable in Android's left, top, right, bottom order. It is used
            // without a null check, so each tab label needs a top drawable.
            txtCrop.compoundDrawables[1].setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.color_app), PorterDuff.Mode.SRC_IN
                )
            )
            val txtRotate = findViewById<TextView>(R.id.txtRotate)
            txtRotate.setTextColor(ContextCompat.getColor(this, R.color.text_black))
            txtRotate.compoundDrawables[1].setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.text_black), PorterDuff.Mode.SRC_IN
                )
            )
            val flip = findViewById<TextView>(R.id.txtFlip)
            flip.setTextColor(ContextCompat.getColor(this, R.color.text_black))
            flip.compoundDrawables[1].setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.text_black), PorterDuff.Mode.SRC_IN
                )
            )
            val llCropTool = findViewById<RecyclerView>(R.id.rcvCrop)
            ViewUtils.show(llCropTool)
            val llFlip = findViewById<LinearLayout>(R.id.linearFlip)
            ViewUtils.hide(llFlip)
            val llRota = findViewById<LinearLayout>(R.id.linearRotate)
            ViewUtils.hide(llRota)
        } else if (tab == TAB_ROTATE) {
            val txtRotate = findViewById<TextView>(R.id.txtRotate)
            txtRotate.setTextColor(ContextCompat.getColor(this, R.color.color_app))
            txtRotate.compoundDrawables[1].setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.color_app), PorterDuff.Mode.SRC_IN
                )
            )
            val txtCrop = findViewById<TextView>(R.id.txtCrop)
            txtCrop.setTextColor(ContextCompat.getColor(this, R.color.text_black))
            txtCrop.compoundDrawables[1].setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.text_black), PorterDuff.Mode.SRC_IN
                )
            )
            val flip = findViewById<TextView>(R.id.txtFlip)
            flip.setTextColor(ContextCompat.getColor(this, R.color.text_black))
            flip.compoundDrawables[1].setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.text_black), PorterDuff.Mode.SRC_IN
                )
            )
            val llCropTool = findViewById<RecyclerView>(R.id.rcvCrop)
            ViewUtils.hide(llCropTool)
            val llRota = findViewById<LinearLayout>(R.id.linearRotate)
            ViewUtils.show(llRota)
            val llFlip = findViewById<LinearLayout>(R.id.linearFlip)
            ViewUtils.hide(llFlip)
        } else if (tab == TAB_FLIP) {
            val flip = findViewById<TextView>(R.id.txtFlip)
            flip.setTextColor(ContextCompat.getColor(this, R.color.color_app))
            flip.compoundDrawables[1].setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.color_app), PorterDuff.Mode.SRC_IN
                )
            )
            val txtCrop = findViewById<TextView>(R.id.txtCrop)
            txtCrop.setTextColor(ContextCompat.getColor(this, R.color.text_black))
            txtCrop.compoundDrawables[1].setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.text_black), PorterDuff.Mode.SRC_IN
                )
            )

            val txtRotate = findViewById<TextView>(R.id.txtRotate)
            txtRotate.setTextColor(ContextCompat.getColor(this, R.color.text_black))
            txtRotate.compoundDrawables[1].setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.text_black), PorterDuff.Mode.SRC_IN
                )
            )

            val llCropTool = findViewById<RecyclerView>(R.id.rcvCrop)
            ViewUtils.hide(llCropTool)
            val llRota = findViewById<LinearLayout>(R.id.linearRotate)
            ViewUtils.hide(llRota)
            val llFlip = findViewById<LinearLayout>(R.id.linearFlip)
            ViewUtils.show(llFlip)
        }
    }

    /**
     * Left empty. The AdManager is built in initViews instead.
     */
    override fun initAdManagerWithTracking() {

    }

    /**
     * An empty path from both sources calls finish(), and then nothing is loaded.
     */
    override fun initData() {
        // A URL_FILE extra takes priority over the saved preference, which is read only when the
        // extra is absent. An extra that is present but empty finishes the activity without
        // falling back to the preference.
        if (intent != null) {
            screenshot = intent.getParcelableExtra("OBJECT_FILE")
            if (intent.getStringExtra("URL_FILE") == null) {
                filePath = PreferenceUtils.loadString(this, "URL_FILE", "")
                if (TextUtils.isEmpty(filePath)) {
                    finish()
                }
            } else {
                filePath = intent.getStringExtra("URL_FILE")!!
                if (TextUtils.isEmpty(filePath)) {
                    finish()
                }
            }
        } else {
            finish()
        }
        // finish() only schedules the close, so without this return the method would go on to load
        // from the path.
        if (isFinishing) return
        cropView.load(
            FileProvider.getUriForFile(
                this,
                "com.cyvara.screenrecorder.videorecorder.fileprovider",
                File(filePath)
            )
        ).execute(object :
            LoadCallback {
            // Starts in FIT_IMAGE mode, the same mode the crop list picks for its type -1 entry.
            override fun onSuccess() {
                cropView.setMinFrameSizeInDp(50)
                cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE)
            }

            override fun onError(e: Throwable) {
            }

        })
    }

    /**
     * Handles the reply to the write-access request made in onSaveClick. On RESULT_OK it repeats
     * the same target choice and PNG write. Any other result does nothing, and a second
     * RecoverableSecurityException is caught and ignored, so the activity stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (resultCode == RESULT_OK) {
                val file = File(filePath)
                val targetUri: Uri
                if (screenshot == null) {
                    targetUri = FileProvider.getUriForFile(
                        this,
                        "com.cyvara.screenrecorder.videorecorder.fileprovider",
                        file
                    )
                } else {
                    targetUri = screenshot?.uri!!
                }
                var outputStream: OutputStream? = null
                try {
                    outputStream = contentResolver.openOutputStream(targetUri)
                    cropView.croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

                    scanSavedFile(file)
                } catch (e: RecoverableSecurityException) {
                } finally {
                    if (outputStream != null) {
                        outputStream.close()
                    }
                }
            }
        }
    }



    override fun bindListeners() {
        ivBack.setOnClickListener { onBackClick(it) }
        txtCrop.setOnClickListener { onCropClick(it) }
        txtRotate.setOnClickListener { onRotateTabClick(it) }
        txtFlip.setOnClickListener { onFlipTabClick(it) }
        tvRotateLeft.setOnClickListener { rotateLeft(it) }
        tvRotateRight.setOnClickListener { rotateRight(it) }
        txtRotateApply.setOnClickListener { onRotateApply(it) }
        txtFlipApply.setOnClickListener { onFlipApply(it) }
        txtSave.setOnClickListener { onSaveClick(it) }
        txtDiscard.setOnClickListener { onResetClick(it) }
    }

    /**
     * Order matters here: adManager must exist before the banner, the popup and the exit dialog,
     * since all three take it.
     */
    override fun initViews() {
        adManager = AdManager(this, lifecycle, this, "EditImageActivity")

        adManager.initBannerOther(
            vwBanner,
            vwBanner.getFrameContainer()
        )
        val listPopupAds = AdsTestUtils.getPopInAppDetailAds(this)
        // Takes the first configured popup entry, so the list returned by AdsTestUtils must not be
        // empty.
        adManager.initPopupInApp(listPopupAds[0])
        // Passing this as the listener means a confirmed discard calls onDiscard below, which
        // finishes the activity.
        exitDialog = DiscardEditDialog(
            this,
            this,
            adManager,
            this
        )
        exitDialog!!.create()

        val recyclerAdapter =
            CropAdapter(this, MediaFileUtils.getCropRatios(), object : CropAdapter.CropListener {
                // Type -1 selects FIT_IMAGE, type 0 selects free-form cropping, and any other type
                // fixes the frame to ratioX:ratioY. For example, 16 and 9 give a 16:9 frame.
                override fun onCropSelected(cropModel: CropModel, position: Int) {
                    if (cropModel.type != -1) {
                        if (cropModel.type == 0) {
                            cropView.setCropMode(CropImageView.CropMode.FREE)
                        } else {
                            cropView.setCustomRatio(cropModel.ratioX, cropModel.ratioY)

                        }
                    } else {
                        cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE)
                    }
                }
            })

        rcvCrop.setAdapter(recyclerAdapter)

    }

    override fun getLayoutId() = R.layout.activity_edit_image

    override fun onRewardAdsFailedToLoad(unitId: String?) {
    }

    override fun onRewardAdsLoaded(unitId: String?) {
    }

    override fun onRewardAdsOpened(unitId: String?) {
    }

    override fun onRewardAdsUnlock(unitId: String?) {
    }

    override fun onRewardAdsClose(unitId: String?) {
    }

    override fun onPopupAdsLoaded(unitId: String?) {
    }

    override fun onPopupAdsFailedToLoad(unitId: String?) {
    }

    override fun onPopupAdsOpened(unitId: String?) {
    }

    override fun onPopupAdsClose(unitId: String?) {
    }

    override fun onDisplayView(unitId: String?) {
    }

    override fun onClickView(unitId: String?) {
    }

    override fun onCloseView(unitId: String?) {
    }

    override fun onSponsoredAllClick(unitId: String?) {
    }

    /**
     * Called by exitDialog when the user confirms the discard. Nothing is saved.
     */
    override fun onDiscard() {
        finish()
    }

    /**
     * Replaces the default back behavior, so pressing back opens the discard prompt instead of
     * closing the activity directly.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onPermissionResultCompat(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
    }

    override fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}
