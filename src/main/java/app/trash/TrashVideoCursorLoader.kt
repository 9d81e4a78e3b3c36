/*
 * Configures a CursorLoader over external videos in one named bucket, with no MIME filter, sorted
 * newest first by DATE_ADDED.
 */
package app.trash

import android.content.Context
import android.provider.MediaStore
import androidx.loader.content.CursorLoader

/**
 * The context is forced non-null with !!, so passing null throws during construction.
 */
class TrashVideoCursorLoader(context: Context?, bucketName: String?) :
    CursorLoader(context!!) {
    private val projection = arrayOf<String>(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DISPLAY_NAME,
    )

    init {
        setProjection(projection)
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"
        selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?"
        // bucketName fills the single placeholder, so only that bucket's rows match.
        selectionArgs = arrayOf<String?>(bucketName)
    }
}
