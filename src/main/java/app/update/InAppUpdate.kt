package app.update

import com.google.android.play.core.appupdate.a_2
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

class InAppUpdate {
    private var appUpdateManager: a_2? = null

    private var installState: InstallState? = null

    companion object

    /**
     * True only when a state has been set and its status reads DOWNLOADED; a null state gives
     * false.
     */
    val isDownloaded: Boolean
        get() = installState?.c() == InstallStatus.DOWNLOADED

    fun setAppUpdateManager(appUpdateManager: a_2?) {
        this.appUpdateManager = appUpdateManager
    }

    fun setInstallState(installState: InstallState?) {
        this.installState = installState
    }
}
