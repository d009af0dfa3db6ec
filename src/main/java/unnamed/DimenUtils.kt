/*
 * Converts dp to pixels with the display density, which is read anew on each call.
 */
package unnamed

import me.hgj.jetpackmvvm.base.appContext

/** dp to pixels at the app's screen density. */
object DimenUtils {
    private val density get() = appContext.resources.displayMetrics.density

    /**
     * Rounds by adding 0.5 and then truncating: 3 dp at density 2.75 gives 8.25 + 0.5, so 8.
     */
    fun dp2px(dp: Int): Int = (dp * density + 0.5f).toInt()

    fun dp2px(dp: Float): Float = dp * density

    fun dpToPx(dp: Int): Int = dp2px(dp)

    fun dp(dp: Int): Int = dp2px(dp)

    fun dp(dp: Float): Int = (dp * density + 0.5f).toInt()
}
