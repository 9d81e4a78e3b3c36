/*
 * Configures a CursorLoader over external images in one named bucket, with no MIME filter, sorted
 * newest first by DATE_ADDED.
 */
package app.trash

import android.content.Context
import android.provider.MediaStore
import androidx.loader.content.CursorLoader

/**
 * The context is forced non-null with !!, so passing null throws during construction.
 */
class TrashImageCursorLoader(context: Context?, bucketName: String?) : CursorLoader(context!!) {

    private val projection: Array<String?> = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.DISPLAY_NAME,
    )

    init {
        setProjection(projection)
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
        selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?"
        // bucketName fills the single placeholder, so only that bucket's rows match.
        selectionArgs = arrayOf<String?>(bucketName)
    }
}
