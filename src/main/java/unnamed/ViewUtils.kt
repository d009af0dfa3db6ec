/*
 * Sets the height in pixels on the view's existing layout params, then reassigns the params so the
 * view lays out again.
 */
package unnamed

import android.view.View

object ViewUtils {
    fun setViewHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}
