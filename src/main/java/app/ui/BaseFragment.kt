/*
 * Base for fragments that inflate a layout chosen by the subclass, then call onViewInit with that
 * view followed by initData, in that order.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the view already exists; initData comes next and can rely on what
        // onViewInit set up.
        onViewInit(view)
        initData()
    }

    // Null until the fragment's view exists.
    open fun findView(viewId: Int): View? = view?.findViewById(viewId)

    // Drops any views a subclass keeps from the destroyed view.
    open fun clearViews() {}

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun onViewInit(view: View)

    protected abstract fun initData()
}
