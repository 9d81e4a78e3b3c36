package app.model

import android.net.Uri

/**
 * One recorded video of the list: file path, MediaStore uri and display name (the loader also
 * hands in the date added, which the list does not show).
 */
class VideoModel(val path: String, val uri: Uri, val name: String, timestamp: Long)
