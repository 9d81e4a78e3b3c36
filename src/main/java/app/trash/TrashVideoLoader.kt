/*
 * Extends TrashLoader to load the "diavo_trash_record" bucket through TrashVideoCursorLoader. Each
 * row becomes a TrashModel carrying its path, content URI, trimmed name, date and the value 1.
 * Results go to resultCallback, which the init block at the end of the class sets. A null or empty
 * cursor goes to onError; otherwise onTrashLoaded receives the list after a full pass.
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
 * The constructor takes a non-null callback, but the field that stores it is nullable.
 */
class TrashVideoLoader(private val appContext: Context, resultCallback: TrashCallback) :
    TrashLoader(appContext, resultCallback) {

    /**
     * This field starts as null and holds the callback only once the trailing init block runs.
     */
    private var resultCallback: TrashCallback? = null
    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor?> {
        return TrashVideoCursorLoader(appContext, "diavo_trash_record")
    }

    override fun onLoadFinished(loader: Loader<Cursor?>, cursor: Cursor?) {
        if (cursor != null) {
            Log.d("TrashBaseFragment", "LoadTrashVideoHelper: " + cursor.count)
            if (cursor.count == 0) {
                // The empty-cursor path is null-checked, whereas the delivery and null-cursor
                // paths below use !!.
                if (resultCallback != null) resultCallback!!.onError()
            } else {
                val videos: ArrayList<TrashModel> = ArrayList<TrashModel>()
                if (cursor.moveToFirst()) {
                    do {
                        val path: String
                        val size: Long
                        val id: Long
                        var displayName: String
                        val date: Long
                        val videoUri: Uri
                        path =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                        size =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                        id =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                        displayName =
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Video.Media.DISPLAY_NAME
                                )
                            )
                        date =
                            cursor.getLong(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Video.Media.DATE_ADDED
                                )
                            )
                        // The content URI is the video collection URI with _ID appended.
                        videoUri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                        displayName = uc.DisplayNames.trim(displayName)
                        // The last TrashModel argument is 1 here, while TrashImageLoader passes 2.
                        videos.add(
                            TrashModel(
                                path,
                                videoUri,
                                displayName,
                                date,
                                1
                            )
                        )
                        // This logs the whole list so far on every row, so log output grows with
                        // each added row.
                        Log.d("TrashBaseFragment", "add trash: $videos")
                    } while (cursor.moveToNext())
                }
                // The cursor is after the last row once the loop ends, so the list is delivered
                // after a full pass.
                if (cursor.isAfterLast) {
                    Log.d("TrashBaseFragment", "result: $videos")
                    resultCallback!!.onTrashLoaded(videos)
                }
            }
        } else {
            resultCallback!!.onError()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor?>) {
    }

    /**
     * Property initializers and init blocks run in textual order, so this block must stay below
     * the field declaration; placed above it, the "= null" initializer would overwrite the
     * assignment.
     */
    init {
        this.resultCallback = resultCallback
    }
}
