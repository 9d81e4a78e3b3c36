/*
 * Shows a splash screen with a progress bar while the app-open ad flow loads, then opens the main
 * activity class set on the shared AppOpenManager. initProgressBar hands the manager a
 * SplashProgressListener, which copies loading progress onto the bar and calls proceedIfReady when
 * loading finishes. proceedIfReady and onResume both decide, from the manager's background,
 * ad-showing and main-opened flags, whether to call goToMain. skipAllowed is set once loading
 * finishes and then permits back presses and navigation on a later resume.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.core.adslib.sdk.openbeta.AppOpenManager
import com.core.adslib.sdk.openbeta.BaseOpenApplication
import com.core.adslib.sdk.openbeta.MyFirebaseFetchListenner
import com.core.adslib.sdk.openbeta.MySplashProgressListenner
import com.cyvara.screenrecorder.videorecorder.R
import java.nio.charset.StandardCharsets
import kotlin.system.exitProcess

/**
 * Splash screen activity class
 *
 *
 * Splash screen that shows open ads
 */
open class SplashActivity2 : AppCompatActivity() {

    /**
     * Set only in proceedIfReady; once true, onResume may navigate and back presses are no longer
     * swallowed.
     */
    private var skipAllowed = false
    private var progressBar: ProgressBar? = null

    /**
     * Does nothing when no main activity class is set; the new-task and clear-task flags remove
     * the splash from the stack, so back from main does not return here.
     */
    private fun goToMain() {
        if (BaseOpenApplication.getAppOpenManager().mainActivitySkip != null) {
            val intent = Intent(this, BaseOpenApplication.getAppOpenManager().mainActivitySkip)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * Navigates at once only in the foreground, when main was already opened or no ad is showing;
     * in the background it just records skipAllowed so onResume can navigate on return.
     */
    fun proceedIfReady() {
        skipAllowed = true
        if (AppOpenManager.isAppIsInBackground() || AppOpenManager.isIsOpenMainActity()) {
            if (!AppOpenManager.isAppIsInBackground()) {
                goToMain()
            }
        } else if ((BaseOpenApplication.getAppOpenManager() == null || !AppOpenManager.isIsShowingAd()) && !AppOpenManager.isAppIsInBackground()) {
            goToMain()
        }
    }

    override fun onBackPressed() {
        // During loading, back is ignored until an ad is showing or loading has finished.
        if (AppOpenManager.isIsShowingAd() || skipAllowed) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Quits unless the package name matches the expected one
        if (packageName != String(
                Base64.decode(
                    "Y29tLmRpYXZvc3Rhci5zY3JlZW5yZWNvcmRlci52aWRlb3JlY29yZGVy".toByteArray(
                        StandardCharsets.UTF_8
                    ), Base64.DEFAULT
                ), StandardCharsets.UTF_8
            )
        ) {
            // exitProcess follows finish, so super.onCreate is never reached in this case.
            finish()
            exitProcess(0)
        }
        super.onCreate(savedInstanceState)
        // If the current layout has no view with this id, progressBar stays null and the two
        // settings below are skipped.
        progressBar = findViewById(R.id.pbLoading)
        progressBar?.max = 100
        progressBar?.isIndeterminate = false
    }

    override fun onPause() {
        super.onPause()
        AppOpenManager.setIsAppHasBeenTakenToBackground(true)
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.setIsAppHasBeenTakenToBackground(false)
        // Both branches of the getAllCaseShowOpenBeta check act alike: with no ad showing, the
        // screen leaves whenever main was already opened or skipAllowed is set.
        if (BaseOpenApplication.getAppOpenManager() == null || !AppOpenManager.isIsShowingAd()) {
            if (!AppOpenManager.getAllCaseShowOpenBeta()) {
                if (AppOpenManager.isIsOpenMainActity() || skipAllowed) {
                    goToMain()
                }
            } else if (AppOpenManager.isIsOpenMainActity() || skipAllowed) {
                goToMain()
            }
        }
    }

    /**
     * Clears earlier splash data first, then gives the manager the listener and a fetch-failure
     * callback that forwards to onFetchFail.
     */
    fun initProgressBar(bar: ProgressBar) {
        BaseOpenApplication.getAppOpenManager().clearDataBeforeInitSplash()
        BaseOpenApplication.getAppOpenManager()
            .setProgressBarView(SplashProgressListener(bar, this)) { context, listener ->
                onFetchFail(context, listener)
            }
    }

    /**
     * Only notifies the given listener; the context argument is not used.
     */
    private fun onFetchFail(context: Context?, listenner: MyFirebaseFetchListenner?) {
        listenner?.onFetchFail()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    class SplashProgressListener(
        private val progressBar: ProgressBar?,
        private val activity: SplashActivity2
    ) : MySplashProgressListenner {
        /**
         * Restarts the bar at zero with the manager's maximum, replacing the 100 set in onCreate.
         */
        override fun onStartProgess(maxProgess: Int) {
            progressBar?.max = maxProgess
            progressBar?.setProgress(0)
        }

        override fun onUpdateProgress(progress: Int) {
            progressBar?.setProgress(progress)
        }

        override fun onFinishProgress() {
            // Skips proceedIfReady when main is already open, so navigation is not triggered again
            // from here.
            if (!AppOpenManager.isIsOpenMainActity()) {
                activity.proceedIfReady()
            }
        }
    }
}
