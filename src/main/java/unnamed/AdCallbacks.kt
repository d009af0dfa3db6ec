package unnamed

import com.garrilix.common.bean.GoldBean

/** Result of a full-screen or interstitial ad. */
interface AdListener {
    fun onAdShow()
    fun onAdClose()
    fun onAdFail()
}

/** Listener of a template feed ad. */
interface NativeFeedListener

/** End of a splash ad: closed after showing, or skipped. */
interface AdDismissListener {
    fun onAdDismiss()
    fun onAdSkipped()
}

/** Result of a reward video: the gold the backend granted for it, or the failure. */
interface RewardVideoListener {
    fun onSuccess(bean: GoldBean, method: String)
    fun onFail(method: String)
}
