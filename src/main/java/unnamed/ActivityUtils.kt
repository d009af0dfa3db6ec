package unnamed

import android.app.Activity

object ActivityUtils {
    /** The activity exists and is neither finishing nor destroyed. */
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    fun isActivityAlive(activity: Activity?): Boolean = isAlive(activity)
}
