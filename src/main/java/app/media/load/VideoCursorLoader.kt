/*
 * Configures a CursorLoader over external MediaStore videos. The projection, URI, sort order and
 * selection are all set in init, before any load starts.
 */
package app.media.load

import android.content.Context
import android.provider.MediaStore
import androidx.loader.content.CursorLoader

/**
 * The context is forced non-null with !!, so passing null throws during construction.
 */
class VideoCursorLoader(context: Context?, bucketName: String?) :
    CursorLoader(context!!) {
    /**
     * The projection lists seven columns; VideoLoader reads five of them by name.
     */
    private val projection = arrayOf<String>(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.SIZE,
    )

    init {
        setProjection(projection)
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"
        // Only MP4 videos whose bucket equals bucketName match, sorted newest first by
        // DATE_ADDED.
        selection =
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=? and " + MediaStore.Video.Media.MIME_TYPE + "=?"
        // bucketName is bound exactly as given to the first placeholder, with no empty-string
        // branch as in the image loader.
        selectionArgs = arrayOf<String?>(bucketName, "video/mp4")
    }
}
