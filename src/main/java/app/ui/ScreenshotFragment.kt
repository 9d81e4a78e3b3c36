/*
 * Shows screenshots from ScreenshotLoader. First view setup starts loader id 2, and the loader
 * calls back into onLoaded or onError. Those callbacks either fill the RecyclerView with a
 * ScreenshotAdapter or swap it for the no-data layout. On API 29 only, each resume posts a restart
 * of loader id 4 to the main thread, so the list loads again through the same callbacks.
 */
package app.ui

import adapters.ScreenshotAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.media.load.ScreenshotLoader
import app.util.hide
import app.util.show
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.model.ScreenshotModel
import app.thread.MainThreadRunner

open class ScreenshotFragment : BaseFragment(), ScreenshotLoader.ScreenshotCallback {

    override fun getLayoutId(): Int {
        return R.layout.fragment_screenshot
    }

    override fun onViewInit(view: View) {

    }

    override fun initData() {
        // initLoader keeps an existing loader with id 2, for example across a configuration
        // change, instead of creating another.
        LoaderManager.getInstance(this).initLoader(2, Bundle(), ScreenshotLoader(requireContext(), this))
    }

    override fun onLoaded(listPhoto: ArrayList<ScreenshotModel>) {
        // An empty list is treated like an error: the no-data layout shows and the list hides.
        if (listPhoto.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(ViewIds.recyclerScreenshot).adapter = ScreenshotAdapter(
                requireContext(),
                listPhoto
            )
            requireView().findViewById<LinearLayout>(ViewIds.linearNoScreenshotData).hide()
            requireView().findViewById<RecyclerView>(ViewIds.recyclerScreenshot).show()
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.linearNoScreenshotData).show()
            requireView().findViewById<RecyclerView>(ViewIds.recyclerScreenshot).hide()
        }
    }

    override fun onError() {
        requireView().findViewById<LinearLayout>(ViewIds.linearNoScreenshotData).show()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerScreenshot).hide()
    }

    private fun initLoader(fragment: ScreenshotFragment) {
        // restartLoader drops any earlier loader with id 4 and starts a new one, so every posted
        // call reloads.
        LoaderManager.getInstance(fragment)
            .restartLoader(4, Bundle(), ScreenshotLoader(fragment.requireContext(), fragment))
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            MainThreadRunner.post {
                initLoader(this)
            }
        }
    }
}
