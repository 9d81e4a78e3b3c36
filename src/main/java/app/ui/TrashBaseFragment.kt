/*
 * Lists trashed media from a TrashLoader supplied by the subclass under loader id 2. The user can
 * restore or permanently delete a selection, or empty the whole trash. onViewInit starts the
 * loader and wires the restore and delete buttons. onTrashLoaded builds a TrashAdapter whose
 * selection callback drives the option bar and the host TrashActivity's count. Each confirmed
 * action works on the adapter's lists, then restarts loader 2 so results return through the same
 * callbacks. Several calls cast mContext to TrashActivity, so those calls need mContext to be one.
 */
package app.ui

import adapters.TrashAdapter
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialog
import app.ids.ViewIds
import app.prefs.MediaFileUtils
import app.trash.TrashCallback
import app.trash.TrashLoader
import app.util.hide
import app.util.setVisible
import app.util.showOrHide
import com.core.adslib.sdk.AdManager
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.TrashActivity
import com.cyvara.screenrecorder.videorecorder.model.TrashModel
import java.io.File

abstract class TrashBaseFragment(
    private val mContext: Context,
    private val adManager: AdManager
    ): BaseFragment(), TrashCallback {

    /**
     * Null until the first non-empty load; the delete and restore dialogs and emptyTrash do
     * nothing while it is null.
     */
    private var trashAdapter: TrashAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_trash
    }

    override fun onViewInit(view: View) {
        // initLoader reuses an existing loader with id 2; every later reload uses restartLoader
        // with the same id.
        LoaderManager.getInstance(this)
            .initLoader(2, Bundle(), getLoaderCallbacks())

        requireView().findViewById<LinearLayout>(ViewIds.llRestore).setOnClickListener(::onRestoreClick)

        requireView().findViewById<LinearLayout>(ViewIds.llDelete).setOnClickListener(::onDeleteClick)
    }

    override fun initData() {

    }

    override fun onTrashLoaded(listTrash: ArrayList<TrashModel>) {
        Log.d("TrashBaseFragment", listTrash.toString())
        if (listTrash.isNotEmpty()) {
            updateEmptyState(false)
            // A new adapter is built on every non-empty load and replaces the previous one.
            trashAdapter = TrashAdapter(mContext, getAdManager(), listTrash, object : TrashAdapter.TrashListener {
                override fun onSelectionChanged(
                    trashModel: TrashModel,
                    position: Int,
                    selectedCount: Int
                ) {
                    // Any selection change enters selection mode. The option bar then shows only
                    // while something is selected: deselecting the last item gives selectedCount 0
                    // and hides it.
                    setSelectionMode(true)
                    requireView().findViewById<LinearLayout>(ViewIds.llOption).showOrHide(selectedCount != 0)
                    (mContext as TrashActivity).showSelectionCount(selectedCount.toString())
                }
            })
            requireView().findViewById<RecyclerView>(ViewIds.rcvTrash).adapter = trashAdapter
        } else {
            updateEmptyState(true)
        }
    }

    override fun onError() {
        updateEmptyState(true)
    }

    private fun onRestoreClick(view: View) {
        showRestoreDialog()
    }

    private fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        if (trashAdapter != null) {
            ConfirmDialog(
                mContext,
                getString(
                    if (getTrashType() == 1) R.string.confirm_delete_video else R.string.confirm_delete_screenshots
                ),
                getString(R.string.empty_trash_warning),
                getString(R.string.cancel),
                getString(R.string.delete),
                object : ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm() {
                        val listUri = ArrayList<Uri?>()
                        if (trashAdapter != null && trashAdapter!!.selected != null) {
                            for (trashModel in trashAdapter!!.selected!!) {
                                // On API 30 and above, the URIs are collected for one combined
                                // request; below that, each item is deleted directly as it is
                                // visited.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    listUri.add(trashModel.uri)
                                } else {
                                    MediaFileUtils.deleteMediaUri(mContext, trashModel.uri)
                                }
                            }
                        }
                        // A request is made only when URIs were collected, which below API 30
                        // never happens because the list stays empty.
                        if (!listUri.isEmpty()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                MediaFileUtils.requestDeleteMedia(mContext, listUri)
                            }
                        }
                        requireView().findViewById<LinearLayout>(ViewIds.llOption).hide()
                        (mContext as TrashActivity).exitSelectionMode()
                        // restartLoader replaces the loader with id 2 and runs a new one, so
                        // onTrashLoaded or onError fires again with the updated trash.
                        LoaderManager.getInstance(this@TrashBaseFragment)
                            .restartLoader(2, Bundle(), getLoaderCallbacks())
                    }

                    override fun onCancel() {}
                }).show()
        }
    }

    private fun showRestoreDialog() {
        if (trashAdapter != null){
            // The title is singular only when exactly one item is selected. A null selection
            // compares as not one and gets the plural title.
            ConfirmDialog(
                mContext,
                getString(
                    if (trashAdapter?.selected?.size == 1) R.string.title_restore_item else R.string.title_restore_items
                ),
                "",
                getString(R.string.cancel),
                getString(R.string.restore),
                object : ConfirmDialog.ConfirmDialogListener{
                    override fun onConfirm() {
                        if (trashAdapter != null && trashAdapter!!.selected != null) {
                            for (trashModel in trashAdapter!!.selected!!) {
                                // Each selected item goes back through saveToGallery with its file
                                // path, URI and type, on every API level.
                                MediaFileUtils.saveToGallery(mContext, File(trashModel.path), trashModel.uri, trashModel.type)
                            }
                        }
                        (mContext as TrashActivity).exitSelectionMode()
                        requireView().findViewById<LinearLayout>(ViewIds.llOption).hide()
                        LoaderManager.getInstance(this@TrashBaseFragment)
                            .restartLoader(2, Bundle(), getLoaderCallbacks())
                    }

                    override fun onCancel() {}

                }).show()
        }
    }

    /**
     * Shared by an empty load and a loader error.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        // The list shows only when not empty, opposite the empty text.
        requireView().findViewById<RecyclerView>(ViewIds.rcvTrash).setVisible(!isEmpty)
        requireView().findViewById<TextView>(ViewIds.tvTrashEmpty).showOrHide(isEmpty)
        (mContext as TrashActivity).setEmptyTextVisible(!isEmpty)
    }

    /**
     * A new instance is requested on each start and restart of loader id 2.
     */
    protected abstract fun getLoaderCallbacks(): TrashLoader

    /**
     * A value of 1 picks the video delete title; any other value picks the screenshots title.
     */
    protected abstract fun getTrashType(): Int

    /**
     * Same deletion as the confirmed delete dialog, but over allTrash instead of the selection. It
     * asks for no confirmation and neither leaves selection mode nor hides the option bar.
     */
    fun emptyTrash() {
        if (trashAdapter != null) {
            val listUri = ArrayList<Uri?>()
            if (trashAdapter?.allTrash != null) {
                for (trashModel in trashAdapter!!.allTrash!!) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        listUri.add(trashModel.uri)
                    } else {
                        MediaFileUtils.deleteMediaUri(mContext, trashModel.uri)
                    }
                }
            }
            if (!listUri.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    MediaFileUtils.requestDeleteMedia(mContext, listUri)
                }
            }
            LoaderManager.getInstance(this)
                .restartLoader(2, Bundle(), getLoaderCallbacks())

        }
    }

    fun getMContext(): Context {
        return mContext
    }

    /**
     * Entering hides the activity's empty text; leaving clears the adapter's selection. The
     * option bar follows the flag either way.
     */
    fun setSelectionMode(isSelectionMode: Boolean) {
        if (!isSelectionMode) {
            trashAdapter?.clearSelection()
        } else {
            (mContext as TrashActivity).setEmptyTextVisible(false)
        }
        requireView().findViewById<LinearLayout>(ViewIds.llOption).showOrHide(isSelectionMode)
    }

    fun getTrashAdapter(): TrashAdapter? {
        return trashAdapter
    }

    /**
     * Passed to each TrashAdapter built in onTrashLoaded.
     */
    abstract fun getAdManager(): AdManager
}
