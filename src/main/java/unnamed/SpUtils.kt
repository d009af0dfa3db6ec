/*
 * Thin forwards to AppConfig2 whose reads fall back to false, 0 or 0L when a key is missing.
 * PreferenceStore offers only putBoolean on that same store.
 */
package unnamed

/** The settings store under the names other screens use: the same store as AppConfig2. */
object SpUtils {
    fun putString(key: String, value: String) = AppConfig2.putString(key, value)

    fun getBoolean(key: String) = AppConfig2.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = AppConfig2.putBoolean(key, value)

    fun getInt(key: String) = AppConfig2.getInt(key, 0)

    fun putInt(key: String, value: Int) = AppConfig2.putInt(key, value)

    fun getLong(key: String) = AppConfig2.getLong(key, 0L)

    fun putLong(key: String, value: Long) = AppConfig2.putLong(key, value)
}

object PreferenceStore {
    fun putBoolean(key: String, value: Boolean) = AppConfig2.putBoolean(key, value)
}
