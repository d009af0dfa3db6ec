/*
 * Forwards to LogUtils; log is another name for the debug level.
 */
package unnamed

/** LogUtils under the name other screens use. */
object LogUtil {
    fun d(tag: String, msg: String) = LogUtils.d(tag, msg)

    fun i(tag: String, msg: String) = LogUtils.i(tag, msg)

    fun log(tag: String, msg: String) = LogUtils.d(tag, msg)
}
