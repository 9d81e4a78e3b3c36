/*
 * Builds a TrashBaseFragment around the given ad manager, a TrashVideoLoader that reports to this
 * fragment, and a page type that defaults to 1. It also keeps a per-id cache of looked-up views.
 */
package app.ui

import android.content.Context
import android.view.View
import app.trash.TrashLoader
import app.trash.TrashVideoLoader
import com.core.adslib.sdk.AdManager

class BannerAdFragment(
    private val ctx: Context,
    private val adManager: AdManager,
    private val pageType: Int = 1
): TrashBaseFragment(ctx, adManager) {

    override fun getAdManager(): AdManager = adManager

    override fun getLoaderCallbacks(): TrashLoader {
        return TrashVideoLoader(ctx, this)
    }

    override fun getTrashType(): Int = pageType

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Only views that are found get cached. An id that is missing, or asked for before the view
     * exists, is searched again on the next call.
     */
    override fun findView(viewId: Int): View? {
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
        // Dropping the cache here keeps views of the destroyed layout from being returned once the
        // view is recreated.
        clearViews()
    }

    override fun clearViews() {
        viewCache.clear()
    }
}
