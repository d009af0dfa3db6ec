/*
 * Sets a view's top padding while keeping its left, right and bottom; TranslucentHelper is a
 * forwarding alias.
 */
package unnamed

import android.view.View

object StatusBarViewHelper {
    /** Pads [view]'s top by [top] px, so it takes the status bar's place. */
    fun setPadding(view: View, top: Int) {
        // The top value replaces the old one rather than adding to it, so calling twice with 50
        // still leaves 50 px.
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }
}

/** StatusBarViewHelper under the name the wallpaper page uses. */
object TranslucentHelper {
    fun applyPadding(view: View, top: Int) = StatusBarViewHelper.setPadding(view, top)
}
