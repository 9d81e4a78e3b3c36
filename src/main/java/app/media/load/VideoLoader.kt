/*
 * Implements LoaderManager callbacks that create a VideoCursorLoader for the "diavo_record" bucket
 * and turn its rows into VideoModel objects. For each row it reads the path, id, name and date,
 * builds a content URI and passes the name through uc.DisplayNames.trim. A row is kept only if
 * MediaFileUtils.getVideoDurationSeconds reports a positive duration for its path. A null or empty
 * cursor goes to onError; otherwise onVideosLoaded receives the list after a full pass.
 */
package app.media.load

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.model.VideoModel
import app.prefs.MediaFileUtils

class VideoLoader(private val context: Context, callback: VideoCallback?) :
    LoaderManager.LoaderCallbacks<Cursor?> {
    /**
     * Nullable and set in init from the constructor argument; each call on it is null-checked
     * first.
     */
    private var callback: VideoCallback? = null

    interface VideoCallback {
        fun onVideosLoaded(videos: ArrayList<VideoModel>)

        fun onError()
    }

    init {
        this.callback = callback
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor?> {
        return VideoCursorLoader(context, "diavo_record")
    }

    override fun onLoadFinished(loader: Loader<Cursor?>, cursor: Cursor?) {
        Log.d("LoadVideoHelper", "onLoadFinished")
        if (cursor != null) {
            // For an empty cursor, onError is called and the log line is written only when a
            // callback is present.
            if (cursor.count == 0) {
                if (callback != null) {
                    callback!!.onError()
                    Log.d("LoadVideoHelper", "cursor size 0")
                }
            } else {
                Log.d("LoadVideoHelper", "cursor size: " + cursor.count)
                val videos: ArrayList<VideoModel> = ArrayList<VideoModel>()
                if (cursor.moveToFirst()) {
                    do {
                        val path: String
                        val size: Long
                        val id: Long
                        var displayName: String
                        val date: Long
                        val videoUri: Uri

                        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                        size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                        id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                        displayName =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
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
                        // The Elvis operator keeps the original name whenever trim returns null.
                        displayName = uc.DisplayNames.trim(displayName) ?: displayName
                        val videoModel = VideoModel(path, videoUri, displayName, date)
                        // The duration is probed once per row from the file path. A row whose
                        // duration is zero or negative is dropped, so three rows with durations
                        // 12, 0 and 5 yield two videos.
                        val duration = MediaFileUtils.getVideoDurationSeconds(path)
                        if (duration > 0) {
                            videos.add(videoModel)
                            Log.d("LoadVideoHelper", path)
                        }

                    } while (cursor.moveToNext())
                }
                // The do-while loop ends only when moveToNext returns false, which leaves the
                // cursor after the last row, so this check passes after a full pass.
                if (cursor.isAfterLast) {
                    if (callback != null) callback!!.onVideosLoaded(videos)
                }
            }
        } else {
            Log.d("LoadVideoHelper", "cursor == null")
            if (callback != null) callback!!.onError()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor?>) {
    }
}
