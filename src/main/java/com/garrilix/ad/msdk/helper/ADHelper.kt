/*
 * Keeps one lazily fetched presenter per ad kind and turns caller lambdas or beans into the
 * listener, params and call order each presenter expects. Every entry point returns at once on a
 * null Activity. Full-screen, interstitial, single-reward and native-feed calls each reuse a
 * presenter held by a KWeakReference-delegated field and ask getInstance for it only while that
 * field reads null. Both reward-video entry points share mRewardVideoPresenter. Banner calls build
 * a new presenter on each call.
 */
package com.garrilix.ad.msdk.helper

import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout

import com.garrilix.ad.msdk.bean.BannerFeedBean
import com.garrilix.ad.msdk.bean.NativeFeedBean
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.ad.msdk.presenter.RewardVideoSinglePresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.reference.KWeakReference

import me.hgj.jetpackmvvm.ext.view.gone

import unnamed.AdListener
import unnamed.NativeFeedListener
import unnamed.RewardVideoCallback
import unnamed.RewardVideoListener
import unnamed.RewardVideoRequest

/**
 * Describe:这边处理所有的广告单例
 */
object ADHelper {

    //激励广告
    private var mRewardVideoPresenter by KWeakReference<BestInterFullRewardAdPresenter>()

    //全新的激励广告只展示单独开关的
    private var mRewardSingleNewPresenter by KWeakReference<RewardSingleNewPresenter>()

    //原有的激励视频，暂时不用了
    private var mRewardVideoSinglePresenter by KWeakReference<RewardVideoSinglePresenter>()

    //插全屏的对象
    private var mInteractionAdPresenter by KWeakReference<InterFullSinglePresenter>()

    //全屏广告的对象
    private var mFullScreenPresenter by KWeakReference<FullScreenPresenter>()

    //banner/横幅
    private var mFeedAdSmallPresenter by KWeakReference<FeedAdSmallPresenter>()

    //feed 信息流列表里面的
    private var mFeedAdNativeSinglePresenter by KWeakReference<FeedAdNativeSinglePresenter>()


    /**
     * Describe:显示全屏广告
     */
    @JvmStatic
    fun showFullScreen(
        activity: Activity?,
        position: Int,
        onShow: ((Int) -> Unit)? = null,
        onClose: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null,
    ) {
        if (activity == null) {
            return
        }
        // getInstance is asked only while the field reads null, so later calls reuse the same
        // presenter.
        if (mFullScreenPresenter == null) {
            mFullScreenPresenter = FullScreenPresenter.getInstance(activity)
        }
        // Each listener event forwards the requested position, so one set of lambdas can serve
        // several positions.
        mFullScreenPresenter?.show(position, object : AdListener {
            override fun onAdShow() {
                onShow?.invoke(position)
            }

            override fun onAdClose() {
                onClose?.invoke(position)
            }

            override fun onAdFail() {
                onFail?.invoke(position)
            }

        }, activity)

    }

    /**
     * 显示单个激励
     * (非融合的，所以没有fail回调)
     */
    @JvmStatic
    fun showRewardSingle(
        activity: Activity?,
        position: Int,
        onSuccess: ((Int) -> Unit)? = null,
    ) {
        if (activity == null) {
            return
        }
        if (mRewardSingleNewPresenter == null) {
            mRewardSingleNewPresenter = RewardSingleNewPresenter.getInstance(activity)
        }
        // setRewardEnabled(true) and the ad position reset to 0 run before showAd on every call.
        // Only success is reported, so a caller waiting on failure never hears back.
        mRewardSingleNewPresenter?.apply {
            setRewardEnabled(true)
            AppConfig.setAdPosition(0)
            showAd(activity, position, object : RewardSingleNewPresenter.SuccessCallback {
                override fun success() {
                    onSuccess?.invoke(position)
                }
            })
        }
    }

    /**
     * Describe:单独展示banner 广告
     * @param activity 接收一个Activity参数
     * @param rootView FrameLayout布局,用于添加小卡片
     * @param bean BannerFeedBean 样式bean
     */
    @JvmStatic
    fun showBannerFeed(activity: Activity?, rootView: FrameLayout?, bean: BannerFeedBean?) {
        if (activity != null && rootView != null) {
            // Unlike the other methods, each call replaces the stored presenter with a new one
            // bound to this activity.
            mFeedAdSmallPresenter = FeedAdSmallPresenter(activity)
            // A null bean or null fields fall back to style 1 and light mode. The safe-call chain
            // skips showAd if setAdType or setDarkStyle returns null.
            mFeedAdSmallPresenter?.setAdType(
                bean?.smallAdType ?: 1,
                bean?.module_type
            )?.setDarkStyle(bean?.isDarkStyle ?: false)
                ?.showAd(rootView, activity)
        }

    }

    /**
     * 显示插屏的
     */
    @JvmStatic
    fun showInteractionAd(
        activity: Activity?,
        position: Int,
        onShow: ((Int) -> Unit)? = null,
        onClose: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null,
    ) {
        if (activity == null) {
            return
        }
        if (mInteractionAdPresenter == null) {
            mInteractionAdPresenter = InterFullSinglePresenter.getInstance(activity)
        }
        mInteractionAdPresenter?.show(position, object : AdListener {
            override fun onAdShow() {
                onShow?.invoke(position)
            }

            override fun onAdClose() {
                onClose?.invoke(position)
            }

            override fun onAdFail() {
                onFail?.invoke(position)
            }
        }, activity)

    }

    /**
     * 插屏仅监听关闭和失败事件
     */
    @JvmStatic
    fun showCPOnlyCloseOrFail(activity: Activity?, position: Int, closeOrFailCallback: ((Int) -> Unit)?) {
        // The same callback is passed as both onClose and onFail with no onShow, so the caller
        // gets one notice with the position whichever way the ad ends.
        showInteractionAd(activity, position, null , {closeOrFailCallback?.invoke(position)} , {closeOrFailCallback?.invoke(position)})
    }

    /**
     * 展示激励视频
     */
    @JvmStatic
    fun showBestRewardAd(activity: Activity?, moduleType: String, callback: BestInterFullRewardAdPresenter.SuccessCallback) {
        if (activity == null) {
            return
        }
        // This presenter field is shared with showRewardVideoAd, so whichever entry runs first
        // creates it for both.
        if (mRewardVideoPresenter == null) {
            mRewardVideoPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        mRewardVideoPresenter?.showAd(activity, moduleType, callback)
    }

    /**
     * 原生Feed广告
     * @param activity 当前页面
     * @param rootView FrameLayout 挂载的 View
     * @param mNativeFeedBean 模板型所需要的参数bean
     * @param nativeFeedListener 模板型广告回调的对象
     */
    fun showNativeFeed(
        activity: Activity?, rootView: FrameLayout?, mNativeFeedBean: NativeFeedBean,
        nativeFeedListener: NativeFeedListener? = null,
    ) {
        if (activity == null) {
            return
        }
        //看看是否允许加载广告，如果是禁广告的状态，则直接为隐藏的以及不加载广告
        if (AppConfig.isAdDisabled()) {
            rootView?.gone()
            return
        }
        if (mFeedAdNativeSinglePresenter == null) {
            mFeedAdNativeSinglePresenter = FeedAdNativeSinglePresenter.getInstance(activity)
        }
        // A null listener leaves whatever listener an earlier call set on the shared presenter.
        // apply returns the same presenter, so the reassignment keeps the same object.
        if (nativeFeedListener != null) {
            mFeedAdNativeSinglePresenter = mFeedAdNativeSinglePresenter?.apply { setListener(nativeFeedListener) }
        }
        mFeedAdNativeSinglePresenter?.apply {
            // A null isRemoveView is sent as true, which keeps the bean's remove-by-default
            // behaviour.
            setParams(
                mNativeFeedBean.isDialog,
                mNativeFeedBean.module_type,
                mNativeFeedBean.did,
                mNativeFeedBean.isRemoveView ?: true
            )
            showAd(activity, rootView)
        }
    }




    //展示激励视频
    @JvmStatic
    fun showRewardVideo(activity: Activity?, rewardVideoParam: RewardVideoParam) {
         // Forwards with no success or fail callbacks, so the caller is told nothing about the
         // result.
         showRewardVideoAd(activity, rewardVideoParam)
    }

    /**
     * 统一激励
     * @param rewardVideoParam 激励视频的参数
     */
    @JvmStatic
    fun showRewardVideoAd(activity: Activity? ,rewardVideoParam: RewardVideoParam, onSuccess: ((Int) -> Unit)? = null, onFail: ((Int) -> Unit)? = null) {
        if (activity == null) {
            return
        }
        if (mRewardVideoPresenter == null) {
            mRewardVideoPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        var taskId = rewardVideoParam.taskId
        var did = rewardVideoParam.did
        // The request gathers position, task id and did, and supplies the module type and the
        // callback target that the presenter uses below.
        RewardVideoRequest(activity, rewardVideoParam.type).apply {
            // TextUtils.isEmpty treats null and "" alike, so a null taskId or did is sent as ""
            // and the request always gets a non-null value.
            setParams(
                rewardVideoParam.position,
                if (TextUtils.isEmpty(taskId)) "" else taskId,
                if (TextUtils.isEmpty(did)) "" else did
            )
            setListener(object : RewardVideoListener {
                // The GoldBean and method are dropped. Callers only get the position they passed
                // in.
                override fun onSuccess(bean: GoldBean, method: String) {
                    onSuccess?.invoke(rewardVideoParam.position)
                }

                override fun onFail(method: String) {
                    onFail?.invoke(rewardVideoParam.position)
                }

            })
            // The ad position is reset to 0 just before showing, as in showRewardSingle.
            AppConfig.setAdPosition(0)
            // RewardVideoCallback wraps this request, so presenter results reach the listener set
            // above.
            mRewardVideoPresenter?.showAd(
                activity,
                getModuleType(),
                RewardVideoCallback(this)
            )
        }
    }

}
