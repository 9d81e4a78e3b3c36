/*
 * Implements LoaderManager callbacks that create an ImageCursorLoader for the "diavo_screenshot"
 * bucket and turn the cursor rows into ScreenshotModel objects. Only rows with a positive SIZE are
 * kept. For each kept row, the display name is passed through uc.DisplayNames.trim and a content
 * URI is built from _ID. The finished list goes to ScreenshotCallback.onLoaded, while a null or
 * empty cursor goes to onError instead.
 */
package app.media.load

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.cyvara.screenrecorder.videorecorder.model.ScreenshotModel

/**
 * The callback may be null; every call on it is guarded, so with a null callback the results are
 * simply dropped.
 */
class ScreenshotLoader(private val context: Context, callback: ScreenshotCallback?) :
    LoaderManager.LoaderCallbacks<Cursor?> {
    private var callback: ScreenshotCallback? = null

    interface ScreenshotCallback {
        fun onLoaded(screenshots: ArrayList<ScreenshotModel>)

        fun onError()
    }

    init {
        this.callback = callback
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor?> {
        return ImageCursorLoader(context, "diavo_screenshot")
    }

    /**
     * Rows arrive in the loader's DATE_ADDED descending order, so the list is built newest first.
     */
    override fun onLoadFinished(loader: Loader<Cursor?>, cursor: Cursor?) {
        if (cursor != null) {
            if (cursor.count != 0) {
                val screenshots: ArrayList<ScreenshotModel> = ArrayList<ScreenshotModel>()
                if (cursor.moveToFirst()) {
                    do {
                        val path: String
                        val size: Int
                        val id: Long
                        var displayName: String
                        val date: Long
                        val imageUri: Uri

                        // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                        // absent; all five columns read here are in ImageCursorLoader's
                        // projection.
                        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        displayName =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                        date =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
                        size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))

                        // Rows of size zero or less are skipped. For example, rows with sizes 0
                        // and 1200 yield one model.
                        if(size> 0){
                            displayName = uc.DisplayNames.trim(displayName)
                            // The URI is the images collection URI with the row _ID appended as
                            // its last path segment.
                            imageUri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                id
                            )
                            screenshots.add(ScreenshotModel(path, imageUri, displayName, date))
                        }

                    } while (cursor.moveToNext())
                }
                // This runs even if every row was skipped, so onLoaded can receive an empty list
                // rather than onError.
                if (callback != null) callback!!.onLoaded(screenshots)
            } else if (callback != null) callback!!.onError()
        } else if (callback != null) callback!!.onError()
    }

    /**
     * No cursor data is held past onLoadFinished, so a reset needs no cleanup.
     */
    override fun onLoaderReset(loader: Loader<Cursor?>) {
    }
}
