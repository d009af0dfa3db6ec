/*
 * Keeps the app's settings in one private SharedPreferences file, "app_config", and reads and
 * writes them by key, each getter taking a default for a missing key. AppConfig.getInt reads
 * through here. Writes use apply(), so a value can be read back at once while saving to disk goes
 * on in the background. Lists are stored as Gson JSON strings.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.hgj.jetpackmvvm.base.appContext

/** The app's persistent settings: SharedPreferences, with lists kept as Gson JSON. */
object AppConfig2 {
    private val gson = Gson()
    /**
     * The preferences are fetched on each access and not when this object loads, so appContext
     * only has to be set before the first read or write.
     */
    private val sp: SharedPreferences
        get() = appContext.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException
     * instead of returning def.
     */
    @JvmStatic
    fun getInt(key: String, def: Int): Int = sp.getInt(key, def)

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmStatic
    fun getLong(key: String, def: Long): Long = sp.getLong(key, def)

    @JvmStatic
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    @JvmStatic
    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def

    @JvmStatic
    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    /** The list stored under key, or null when there is none. */
    @JvmStatic
    fun <T> getList(key: String, cls: Class<T>): MutableList<T>? {
        val json = sp.getString(key, null) ?: return null
        // A bare T is erased at runtime, so the list type is built from cls to get cls objects
        // back from Gson.
        return gson.fromJson(json, TypeToken.getParameterized(MutableList::class.java, cls).type)
    }

    @JvmStatic
    fun <T> putList(key: String, list: List<T>) = sp.edit().putString(key, gson.toJson(list)).apply()
}
