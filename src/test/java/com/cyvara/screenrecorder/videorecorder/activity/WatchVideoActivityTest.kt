/*
 * Drives WatchVideoActivity under Robolectric, opening a clip made by MediaFiles.video through the
 * "URL_FILE" extra that setUp puts on the intent. The helpers press the same buttons a user does.
 * sharedName unwraps the chooser's intent, and rename and delete fill in and confirm the latest
 * dialog. The main test runs play, share, rename and trash on one file, so each check depends on
 * the name the step before left. The other two tests check that an empty name, or a missing
 * storage permission, leaves the clip where it was.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import app.ui.MediaFiles
import app.ui.MediaFiles.dir
import app.ui.MediaFiles.video
import com.cyvara.screenrecorder.videorecorder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The player: plays the video it is given, shares, renames and moves it to the trash. */
@RunWith(RobolectricTestRunner::class)
class WatchVideoActivityTest {
    private lateinit var clip: File
    private lateinit var activity: WatchVideoActivity

    @Before
    fun setUp() {
        MediaFiles.storage()
        clip = video("clip.mp4", 5)
        // setup() takes the activity through create, start and resume, so its views and VideoView
        // are ready before any test touches them.
        activity = Robolectric.buildActivity(
            WatchVideoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WatchVideoActivity::class.java).putExtra("URL_FILE", clip.path)
        ).setup().get()
    }

    /**
     * The title shows the name without its extension, so "clip.mp4" appears as "clip".
     */
    private fun title() = activity.findViewById<TextView>(R.id.tvFileName).text.toString()

    /**
     * The share button starts a chooser, and the real share intent travels inside it as
     * EXTRA_INTENT, so it is unwrapped before its type and stream are read. The last segment of
     * the stream Uri is the file name, for example "clip.mp4". The !! fails the test if the
     * chooser carries no intent or no stream.
     */
    private fun sharedName(): String? {
        activity.findViewById<View>(R.id.tvShare).performClick()
        // nextStartedActivity removes the intent from Robolectric's queue, so each call sees only
        // the chooser started by its own click.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/mp4", share.type)
        return share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment
    }

    /**
     * The id tvRename exists both on the activity and in the dialog, so the confirming click is
     * looked up on the dialog object, not on the activity.
     */
    private fun rename(name: String) {
        activity.findViewById<View>(R.id.tvRename).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etFileName).setText(name)
        dialog.findViewById<View>(R.id.tvRename).performClick()
    }

    private fun delete() {
        activity.findViewById<View>(R.id.tvDelete).performClick()
        // The confirmation dialog has its own tvDelete, which is why the second click goes to the
        // latest dialog's view.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete).performClick()
    }

    @Test
    fun playsSharesRenamesAndMovesToTrash() {
        // Only this test grants the write permission, and the delete test below depends on its
        // absence.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val player = shadowOf(activity.findViewById<VideoView>(R.id.videoView))
        assertEquals(clip.path, player.videoURIString)
        // Robolectric's VideoView does not prepare media by itself, so the test fires the prepared
        // listener by hand, passing null as the player.
        player.onPreparedListener.onPrepared(null)
        assertTrue(activity.findViewById<VideoView>(R.id.videoView).isPlaying)
        assertEquals("clip", title())
        assertEquals("clip.mp4", sharedName())

        rename("trip")
        val trip = File(clip.parentFile, "trip.mp4")
        // The renamed file keeps its .mp4 extension and stays in the same folder, and the old path
        // must be gone.
        assertTrue(trip.isFile && !clip.exists())
        assertEquals("trip", title())
        assertEquals(activity.getString(R.string.change_name_successfully), ShadowToast.getTextOfLatestToast())
        // Sharing after the rename must name the new file, so the activity's current path follows
        // the rename.
        assertEquals("trip.mp4", sharedName())

        delete()
        // Delete moves the file, under its current name, into the trash folder for recordings
        // instead of removing it, and then the activity finishes.
        assertTrue(File(dir("diavo_trash/diavo_trash_record"), "trip.mp4").isFile)
        assertFalse(trip.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun renameToAnEmptyNameKeepsTheFile() {
        // An empty name changes nothing: the file and the title stay as they were, and no toast
        // appears, not even a failure message.
        rename("")
        assertTrue(clip.isFile)
        assertEquals("clip", title())
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun deleteWithoutStoragePermissionAsksForItAndKeepsTheFile() {
        delete()
        assertEquals(activity.getString(R.string.delete_fail), ShadowToast.getTextOfLatestToast())
        // single() fails unless exactly one permission was requested.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertTrue(clip.isFile && !activity.isFinishing)
    }
}
