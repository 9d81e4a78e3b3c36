/*
 * Configures a CursorLoader over external MediaStore images, sorted newest first by DATE_ADDED.
 * With no bucket name it matches any of three image MIME types; with a bucket name it matches that
 * bucket plus one MIME type. Every query setting is applied in init, so the loader is ready to run
 * once constructed.
 */
package app.media.load

import android.content.Context
import android.provider.MediaStore
import androidx.loader.content.CursorLoader

/**
 * The context is forced non-null with !!, so passing null throws during construction.
 */
class ImageCursorLoader(context: Context?, bucketName: String?) :
    CursorLoader(context!!) {

    private val projection = arrayOf<String>(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.SIZE,
    )

    init {
        setProjection(projection)
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
        // A null bucketName and an empty bucketName both take the MIME-only branch.
        if (bucketName == null || bucketName == "") {
            selection =
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? "
            selectionArgs = arrayOf<String>("image/jpeg", "image/png", "image/jpg")
        } else {
            selection =
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? and " + MediaStore.Images.Media.MIME_TYPE + "=?"
            // The placeholders bind in order: bucketName fills the first "=?", and the MIME type
            // fills the second.
            selectionArgs = arrayOf<String?>(bucketName, "image/png")
        }
    }
}
