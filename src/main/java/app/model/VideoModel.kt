package app.model

import android.net.Uri

/**
 * One recorded video of the list: file path, MediaStore uri, display name and date added.
 */
class VideoModel(val path: String, val uri: Uri, val name: String, val timestamp: Long)
