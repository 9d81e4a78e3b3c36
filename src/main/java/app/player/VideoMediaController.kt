package app.player

import android.content.Context
import android.widget.MediaController

/**
 * The play/pause/seek controls of a screen's VideoView. useFastForward adds the rewind and
 * fast-forward buttons. The hosting screen may hand itself in as listener; nothing is called on it.
 */
class VideoMediaController(
    context: Context,
    useFastForward: Boolean,
    listener: Listener? = null
) : MediaController(context, useFastForward) {

    interface Listener
}
