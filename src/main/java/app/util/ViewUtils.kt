/*
 * View visibility helpers. Hiding uses GONE, so hidden views take no layout space; setVisible and
 * showOrHide both map true to VISIBLE.
 */
package app.util

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    showOrHide(visible)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showOrHide(visible: Boolean) {
    if (visible) show() else hide()
}

/**
 * The extensions above in call form, ViewUtils.x(view, ...).
 */
object ViewUtils {
    fun hide(view: View) = view.hide()

    fun show(view: View) = view.show()

    fun showOrHide(view: View, visible: Boolean) = view.showOrHide(visible)
}
