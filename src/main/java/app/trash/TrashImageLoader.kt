/*
 * Extends TrashLoader to load the "diavo_trash_screenshot" bucket through TrashImageCursorLoader.
 * Each row becomes a TrashModel carrying its path, content URI, trimmed name, date and the value
 * 2. Results go through this class's own resultCallback field, which init sets from the
 * constructor argument. A null or empty cursor goes to onError; otherwise onTrashLoaded receives
 * the list after a full pass.
 */
package app.trash

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.loader.content.Loader
import com.cyvara.screenrecorder.videorecorder.model.TrashModel

/**
 * The callback goes both to the superclass and into resultCallback; this class reads only
 * resultCallback.
 */
class TrashImageLoader(private val appContext: Context, callback: TrashCallback?) :
    TrashLoader(appContext, callback) {

    private var resultCallback: TrashCallback? = null

    init {
        this.resultCallback = callback
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor?> {
        return TrashImageCursorLoader(appContext, "diavo_trash_screenshot")
    }

    /**
     * No size filter is applied here, so every row in the cursor becomes a model.
     */
    override fun onLoadFinished(loader: Loader<Cursor?>, cursor: Cursor?) {
        if (cursor != null) {
            Log.d("TrashBaseFragment", "LoadTrashPhotoHelper: " + cursor.count)
            // Each onError call is null-checked, so a null callback simply drops the outcome.
            if (cursor.count == 0) {
                if (resultCallback != null) resultCallback!!.onError()
            } else {
                val images: ArrayList<TrashModel> = ArrayList<TrashModel>()
                if (cursor.moveToFirst()) {
                    do {
                        val path: String
                        val size: Long
                        val id: Long
                        var displayName: String
                        val date: Long
                        val imageUri: Uri
                        path =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        size =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                        id =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        displayName =
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Images.Media.DISPLAY_NAME
                                )
                            )
                        date =
                            cursor.getLong(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Images.Media.DATE_ADDED
                                )
                            )
                        // The content URI is the images collection URI with _ID appended.
                        imageUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                        displayName = uc.DisplayNames.trim(displayName)
                        // The last TrashModel argument is 2 here, while TrashVideoLoader passes 1
                        // for its rows.
                        images.add(
                            TrashModel(
                                path,
                                imageUri,
                                displayName,
                                date,
                                2
                            )
                        )
                    } while (cursor.moveToNext())
                }
                // After the do-while loop ends, the cursor sits after the last row, so the list is
                // delivered once the pass is complete.
                if (cursor.isAfterLast) {
                    if (resultCallback != null) resultCallback!!.onTrashLoaded(images)
                }
            }
        } else {
            if (resultCallback != null) resultCallback!!.onError()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor?>) {
    }
}
