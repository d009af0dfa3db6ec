package unnamed

import com.garrilix.common.bean.AppConfigBean

/** Holds the app config from the backend; its key-value settings are the store behind AppConfig2. */
object AppConfig {
    @JvmField
    var mAppConfigBean: AppConfigBean = AppConfigBean()

    @JvmStatic
    fun getInt(key: String, def: Int): Int = AppConfig2.getInt(key, def)
}

/** The config holder under the name the withdraw popups use. */
object AppConfigModel {
    val mAppConfigBean: AppConfigBean get() = AppConfig.mAppConfigBean
}

object AppConfigManager {
    val mAppConfigBean: AppConfigBean get() = AppConfig.mAppConfigBean
}
