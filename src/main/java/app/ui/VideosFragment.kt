/*
 * Lists recorded videos. initData starts loader 1 with a VideoLoader that calls back into this
 * fragment. onVideosLoaded and onError then switch between an empty-state layout and a
 * RecyclerView whose adapter listener renames items or moves them to trash. A rename, and on
 * Android Q every resume, reloads the list by restarting loader 4. Views are looked up through a
 * per-id cache that is cleared in onDestroyView.
 */
package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.RecyclerView
import adapters.VideoAdapter
import app.ids.ViewIds
import app.media.load.VideoLoader
import app.model.VideoModel
import app.prefs.MediaFileUtils
import app.prefs.ToastUtils
import app.thread.MainThreadRunner
import app.util.ContextUtils
import app.util.ViewUtils
import com.cyvara.screenrecorder.videorecorder.R
import java.io.File
import java.util.ArrayList

class VideosFragment : BaseFragment(), VideoLoader.VideoCallback {

    override fun getLayoutId(): Int = R.layout.fragment_video

    override fun onViewInit(view: View) {

    }

    /**
     * On any SDK other than Q (29) this returns without doing anything. On Q the reload is handed
     * to MainThreadRunner.post instead of running inline.
     */
    private fun initLoaderOnSdk29() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            return
        }
        MainThreadRunner.post { initVideoLoader(this) }
    }

    // Reloads the video list with a fresh loader
    private fun initVideoLoader(fragment: VideosFragment){
        val loaderManager = LoaderManager.getInstance(fragment)
        val videoLoader = VideoLoader(requireContext(), fragment)
        // restartLoader discards any loader with id 4 and its data and starts a new one, so each
        // call rereads the list. Id 4 is separate from the id 1 loader started in initData.
        loaderManager.restartLoader(4, Bundle(), videoLoader)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so on Q the list is reloaded each time the fragment comes back.
        initLoaderOnSdk29()
    }

    override fun initData() {
        // The folder listing built from this path is only written to the debug log; it does not
        // feed the loader.
        val folderPath = Environment.getExternalStorageDirectory().toString() +
                "/" + Environment.DIRECTORY_DCIM +
                "/DiavoScreenRecorder/diavo_record"
        val mediaFiles = MediaFileUtils.listMediaFiles(folderPath)
        Log.d("VideosFragment", "$mediaFiles")
        val loaderManager = LoaderManager.getInstance(this)
        val videoLoader = VideoLoader(requireContext(), this)
        // initLoader reuses an existing id 1 loader and its data if one is already present, rather
        // than restarting it.
        loaderManager.initLoader(1, Bundle(), videoLoader)
    }

    override fun onVideosLoaded(listVideos: ArrayList<VideoModel>) {
        // An empty list shows the no-data layout and hides the list. Both casts throw if the id
        // lookup returns null.
        if (listVideos.size <= 0) {
            ViewUtils.show(findCachedView(ViewIds.linearNoVideoData) as LinearLayout)
            ViewUtils.hide(findCachedView(ViewIds.recyclerVideo) as RecyclerView)
        } else {
            (findCachedView(ViewIds.recyclerVideo) as RecyclerView).adapter = VideoAdapter(requireContext(), listVideos, object :
                VideoAdapter.VideoListener {
                override fun onRename(videoModel: VideoModel, name: String) {
                    // Once the fragment is detached there is no context, so nothing is renamed.
                    if (context == null) {
                        return
                    }
                    context?.let { ContextUtils.logAnalyticsEvent(it, "MAIN_VIDEO_RENAME") }
                    val file = File(videoModel.path)
                    // The given name is used as a file name in the original file's directory.
                    val newFile = File(file.parentFile, name)
                    // A failed rename leaves the file and its MediaStore row as they were.
                    if (!file.renameTo(newFile)) return
                    // Up to Q, the old MediaStore row is deleted and the renamed file is scanned
                    // so it gets a new entry. The reload happens only after the scan completes,
                    // switched onto the UI thread.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        activity?.contentResolver?.delete(videoModel.uri, null, null)
                        val paths = arrayOf(File(newFile.absolutePath).toString())
                        MediaScannerConnection.scanFile(context, paths, null) { _, _ ->
                            activity?.runOnUiThread {
                                initVideoLoader(this@VideosFragment)
                            }
                        }
                    } else {
                        // Above Q no MediaStore change is made here; the list is simply reloaded.
                        if (activity != null) {
                            activity!!.runOnUiThread { initVideoLoader(this@VideosFragment) }
                        }
                    }
                }

                override fun onDelete(videoModel: VideoModel) {
                    if (context == null) {
                        return
                    }
                    // With a context but no activity, the delete is reported as failed and the
                    // file is left alone.
                    if (activity == null) {
                        ToastUtils.showShortToast(requireContext(), getString(R.string.delete_fail))
                        return
                    }
                    var isGrantedPer = 0

                    // Up to Q, both read and write storage permissions must be granted; above Q
                    // only read is checked. 1 means allowed and 0 means denied.
                    isGrantedPer = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            1
                        } else {
                            0
                        }
                    } else {
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            1
                        } else {
                            0
                        }
                    }

                    if (isGrantedPer == 0) {
                        ToastUtils.showShortToast(requireContext(), getString(R.string.delete_fail))
                    } else {
                        context?.let { ContextUtils.logAnalyticsEvent(it, "MAIN_VIDEO_DELETE") }

                        try {
                            // Any exception from moveToTrash ends as a failure toast instead of
                            // propagating. No reload is started from here.
                            MediaFileUtils.moveToTrash(
                                requireContext(),
                                File(videoModel.path),
                                videoModel.uri,
                                1
                            )
                        } catch (e: Exception) {
                            ToastUtils.showShortToast(
                                requireContext(),
                                getString(R.string.delete_fail)
                            )
                        }
                    }
                }

            })
            // The reverse of the empty case: the list is shown and the no-data layout is hidden.
            ViewUtils.hide(findCachedView(ViewIds.linearNoVideoData) as LinearLayout)
            ViewUtils.show(findCachedView(ViewIds.recyclerVideo) as RecyclerView)
        }
    }

    override fun onError() {
        // A load error is shown the same way as an empty list.
        ViewUtils.show(findCachedView(ViewIds.linearNoVideoData) as LinearLayout)
        ViewUtils.hide(findCachedView(ViewIds.recyclerVideo) as RecyclerView)
    }

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * A found view is stored under its id. Null results are not stored, so they are looked up
     * again on later calls.
     */
    fun findCachedView(viewId: Int): View? {
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            val view = view
            if (view != null) {
                cachedView = view.findViewById(viewId)
                if (cachedView != null) {
                    viewCache[viewId] = cachedView
                }
            }
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops views of the destroyed layout from being returned after the view is
        // recreated.
        clearViews()
    }

    override fun clearViews() {
        viewCache.clear()
    }

}
