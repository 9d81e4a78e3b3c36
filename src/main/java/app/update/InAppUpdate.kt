/*
 * Holds an AppUpdateManager and the latest InstallState, both supplied by callers through setters.
 * isDownloaded reads the stored state each time it is accessed.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

class InAppUpdate {
    private var appUpdateManager: AppUpdateManager? = null

    private var installState: InstallState? = null

    companion object

    /**
     * This is false when no state has been set, because null compared with DOWNLOADED is false.
     */
    val isDownloaded: Boolean
        get() = installState?.installStatus() == InstallStatus.DOWNLOADED

    fun setAppUpdateManager(appUpdateManager: AppUpdateManager?) {
        this.appUpdateManager = appUpdateManager
    }

    fun setInstallState(installState: InstallState?) {
        this.installState = installState
    }
}
