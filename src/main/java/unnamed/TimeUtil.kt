/*
 * formatTime formats epoch milliseconds with a new SimpleDateFormat on each call, in the default
 * locale and time zone. formatDuration splits seconds into hours, minutes and seconds.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    fun formatTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** 45 gives "45秒", 95 gives "1分35秒", 3725 gives "1小时2分5秒". */
    fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        // Once hours show, zero minutes still print, so 3605 gives "1小时0分5秒".
        return when {
            h > 0 -> "${h}小时${m}分${s}秒"
            m > 0 -> "${m}分${s}秒"
            else -> "${s}秒"
        }
    }
}
