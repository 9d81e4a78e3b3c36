/*
 * The result interface for the trash loaders: onTrashLoaded gets the built list, and onError is
 * called for a null or empty cursor.
 */
package app.trash

import com.cyvara.screenrecorder.videorecorder.model.TrashModel

interface TrashCallback {
    fun onTrashLoaded(items: ArrayList<TrashModel>)

    fun onError()
}
