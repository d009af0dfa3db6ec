/*
 * Maps a fixed set of route paths to Intents and starts them from the application context.
 * FLAG_ACTIVITY_NEW_TASK is added because that context is not an activity.
 */
package unnamed

import android.content.Intent
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.withdraw.NewWithDrawDataActivity
import com.weldeza.home.health.activity.ToolHWMainActivity
import me.hgj.jetpackmvvm.base.appContext

/**
 * Opens the screens named by their @Route paths. ARouter's runtime needs route tables built by its
 * Gradle plugin, so the paths are resolved here.
 */
object RouteUtils {
    /**
     * This is a getter, so every navigate builds fresh Intents and a new UserWalletFragment, and
     * flags added on one call never carry into the next.
     */
    private val routes get() = mapOf(
        // the main screen of the tool
        "/library_mvvm/ToolMainActivity" to Intent(appContext, ToolHWMainActivity::class.java),
        "/b_walk_feed/NewWithDrawDataActivity" to Intent(appContext, NewWithDrawDataActivity::class.java),
        // the withdraw page is the wallet: its balance and withdraw rows
        "/b_walk_feed/AtmWithDrawActivity" to BaseReplaceFragmentActivity.intent(appContext, UserWalletFragment()),
    )

    /**
     * Returns this object, so router.navigate(p) and navigate(p) are the same call.
     */
    val router get() = this

    fun navigate(path: String) {
        // getValue throws NoSuchElementException for a path that isn't in the map.
        appContext.startActivity(routes.getValue(path).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun startRoute(path: String) = navigate(path)
}
