/*
 * An abstract base for the trash loaders that holds a context and a nullable callback; subclasses
 * supply all LoaderCallbacks methods.
 */
package app.trash

import android.content.Context
import android.database.Cursor
import androidx.loader.app.LoaderManager

abstract class TrashLoader(private val context: Context, callback: TrashCallback?) :
    LoaderManager.LoaderCallbacks<Cursor?> {
    private var callback: TrashCallback? = callback
}
