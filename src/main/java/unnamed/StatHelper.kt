/*
 * Event tracking that only writes debug log lines tagged "StatHelper". One eagerly made instance
 * is handed out by getInstance and by four alias objects, so they all log the same way.
 */
package unnamed

import android.content.Context
import android.util.Log

/** Analytics: logs each event with its label. */
class StatHelper private constructor() {
    /**
     * A null label logs the event id alone; otherwise the line is "eventId: label".
     */
    fun onEvent(context: Context?, eventId: String, label: String? = null) {
        Log.d("StatHelper", if (label == null) eventId else "$eventId: $label")
    }

    /** An event of the page [pageId]. */
    fun onEvent(pageId: String, eventId: String) {
        Log.d("StatHelper", "$pageId: $eventId")
    }

    companion object {
        private val instance = StatHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Analytics under the names other screens use: the same StatHelper. */
object StatUtils {
    fun get() = StatHelper.getInstance()
}

object StatisticsHelper {
    fun getInstance() = StatHelper.getInstance()
}

object EventTracker {
    fun getInstance() = StatHelper.getInstance()
}

object Tracker {
    fun getInstance() = StatHelper.getInstance()
}
