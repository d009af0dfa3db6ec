package unnamed

import android.content.res.Resources

object SizeUtils {
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
