// Stands in for the ad SDK's cache state: the ad stand-in always has a reward ad ready.
package unnamed

object AdStatus {
    fun isRewardAdLoaded() = true
}
