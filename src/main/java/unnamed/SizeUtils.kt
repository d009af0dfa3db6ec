/*
 * Forwards to DimenUtils.dp2px, which rounds to the nearest pixel.
 */
package unnamed

/** DimenUtils under the name the earn home uses. */
object SizeUtils {
    fun dp2px(dp: Int): Int = DimenUtils.dp2px(dp)
}
