package app.update

import android.content.Intent
import android.os.Looper
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity
import com.google.android.play.core.install.model.InstallStatus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's update state, fed by the store's install-status broadcasts to Play Core. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    /** Play Core 2.1.0 keeps its component, bound to the first context it saw, in a static; each test has a new app. */
    @Before
    fun forgetPlayCoreComponent() {
        Class.forName("com.google.android.play.core.appupdate.zzb").getDeclaredField("zza").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun homeScreenKnowsWhenTheUpdateIsDownloaded() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun store(status: Int) {
            activity.sendBroadcast(Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                .putExtra("package.name", activity.packageName).putExtra("install.status", status))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(activity.inAppUpdate.isDownloaded)
        store(InstallStatus.DOWNLOADING)
        assertFalse(activity.inAppUpdate.isDownloaded)
        store(InstallStatus.DOWNLOADED)
        assertTrue(activity.inAppUpdate.isDownloaded)
    }
}
