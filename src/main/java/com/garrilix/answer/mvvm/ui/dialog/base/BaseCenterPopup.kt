/*
 * Centre popup base that can fill a container with a native feed ad. loadAd needs the popup's
 * context to be an Activity and does nothing otherwise; with ads off it hides the container, else
 * it configures the shared presenter from a BottomADParam and shows the ad.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.BottomADParam

/** A centre popup with a native ad at its bottom. */
open class BaseCenterPopup(context: Context) : BaseCenterPopupView(context) {
    /** Shows the native feed ad of [param] in [container]; hides the container while ads are off. */
    fun loadAd(container: FrameLayout, param: BottomADParam) {
        val activity = context as? Activity ?: return
        if (AppConfig.isAdDisabled()) {
            // Nothing here sets the container visible again, so a later call with ads on leaves it
            // gone.
            container.visibility = View.GONE
            return
        }
        FeedAdNativeSinglePresenter.getInstance(activity).apply {
            setParams(param.isDialog, param.module_type, param.did, true)
            showAd(activity, container)
        }
    }
}
