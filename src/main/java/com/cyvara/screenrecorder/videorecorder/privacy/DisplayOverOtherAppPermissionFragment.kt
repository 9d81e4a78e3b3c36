/*
 * Runs the first-run screen that asks for permission to draw over other apps and then hands off to
 * the splash screen. On view creation it goes straight to the splash on pre-M devices or when the
 * permission is already held. Otherwise it polls the permission and opens PermissionActivity as
 * soon as it is granted. The button opens the system overlay settings with a guide on top, and the
 * settings result leads to the splash. Every splash exit clears IS_FIRST_OPEN and finishes the
 * host activity.
 */
package com.cyvara.screenrecorder.videorecorder.privacy

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ids.ViewIds
import app.prefs.PreferenceUtils
import app.util.ContextUtils
import com.calldorado.Calldorado
import com.core.adslib.sdk.crossads.SharePrefenceUtils
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DisplayOverOtherAppPermissionFragment : Fragment(R.layout.fragment_display_over_app) {
    /**
     * Registered as a field because result launchers must exist before the fragment starts. The
     * callback runs whatever the user chose, so the splash opens even if permission is still
     * denied; the accepted event fires only when it was granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            SharePrefenceUtils.putBooleanPref(requireContext(), "IS_FIRST_OPEN", false)
            openSplashScreen(1)
            if (Settings.canDrawOverlays(requireContext())) {
                Calldorado.i(requireContext(),"optin_permission_overlay_accepted_first")
            }
        }
    private var overlayCheckJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Below Android M the overlay permission is granted at install and
        // Settings.canDrawOverlays is not available, so nothing needs asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openSplashScreen(2)
            return
        }
        if (!Settings.canDrawOverlays(requireContext())) {
            overlayCheckJob= startOverlayPolling()
        } else {
            openSplashScreen(3)
        }
        setupPermissionButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        overlayCheckJob?.cancel()
    }

    private fun setupPermissionButton() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openSplashScreen(4)
            return
        }
        requireView().findViewById<TextView>(ViewIds.grantPermissionButton).setOnClickListener {
            if (ContextUtils.isDoubleClick(requireContext())) return@setOnClickListener
            if (!Settings.canDrawOverlays(requireContext())) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${requireActivity().packageName}")
                )
                permissionLauncher.launch(intent)
                // Show the guide on top of the settings screen once it has opened
                CoroutineScope(Dispatchers.Main).launch {
                    delay(300)
                    ContextUtils.startActivityOf(
                        requireActivity(),
                        OverlayGuideActivity::class.java
                    )
                }
            } else {
                openSplashScreen(5)
            }
        }
    }

    /**
     * code only goes to the debug log, showing which path opened the splash.
     */
    private fun openSplashScreen(code: Int) {
        Log.d("gotoApp", "open splash: $code")
        SharePrefenceUtils.putBooleanPref(requireContext(), "IS_FIRST_OPEN", false)
        ContextUtils.logAnalyticsEvent(
            requireActivity(),
            "FIRST_OPEN_ACCEPT_END_PERMISSION"
        )
        startActivity(Intent(requireActivity(), SplashActivity::class.java))
        requireActivity().finish()

    }

    // Polls the overlay permission until it is granted or the view's lifecycle scope is cancelled
    private fun startOverlayPolling(): Job {
        // The coroutine runs on the main thread in the fragment's lifecycleScope. On the first
        // pass that finds the permission granted, it saves the overlay flag, starts
        // PermissionActivity with the AFTER_REQUIRE_OVERLAY_PERMISSION extra and leaves the loop.
        return lifecycleScope.launch {
            try {
                while (isActive) {
                    if (Settings.canDrawOverlays(requireContext())) {
                        PreferenceUtils.saveBoolean(requireContext(), "overlay", true)
                        val intent = Intent(requireActivity(), PermissionActivity::class.java)
                        // With NEW_TASK, CLEAR_TASK empties any existing task that
                        // PermissionActivity would join before it starts.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.putExtra("AFTER_REQUIRE_OVERLAY_PERMISSION", true)
                        requireActivity().startActivity(intent)
                        break
                    }
                    // This suspension point is where cancellation from onDestroyView ends the
                    // loop.
                    delay(200)
                }
            } catch (ignored: Throwable) {
            }
        }
    }
}
