package app.player

import android.content.Context
import android.widget.MediaController

/**
 * The play/pause/seek controls of a screen's VideoView. useFastForward adds the rewind and
 * fast-forward buttons; the listener is the screen that hosts the player.
 */
class VideoMediaController(
    context: Context,
    useFastForward: Boolean,
    val listener: Listener? = null
) : MediaController(context, useFastForward) {

    interface Listener
}
