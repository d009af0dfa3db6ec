package unnamed

import android.content.Intent
import com.garrilix.walk.withdraw.AtmWithDrawActivity
import com.garrilix.walk.withdraw.NewWithDrawDataActivity
import com.weldeza.home.health.activity.ToolGuideActivity
import com.weldeza.home.health.activity.ToolHWMainActivity
import me.hgj.jetpackmvvm.base.appContext

/**
 * Opens the screens named by their @Route paths. ARouter's runtime needs route tables built by its
 * Gradle plugin, so the paths are resolved here.
 */
object RouteUtils {
    private val routes = mapOf(
        "/library_mvvm/ToolGuideActivity" to ToolGuideActivity::class.java,
        "/library_mvvm/ToolHWMainActivity" to ToolHWMainActivity::class.java,
        // the main screen of the tool
        "/library_mvvm/ToolMainActivity" to ToolHWMainActivity::class.java,
        "/b_walk_feed/NewWithDrawDataActivity" to NewWithDrawDataActivity::class.java,
        "/b_walk_feed/AtmWithDrawActivity" to AtmWithDrawActivity::class.java,
    )

    val router get() = this

    fun navigate(path: String) {
        appContext.startActivity(Intent(appContext, routes.getValue(path)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun startRoute(path: String) = navigate(path)
}
