// Stands in for the TuiA ad SDK's task-corner ad ("zfbhd"): the ad shows as a plain grey
// placeholder in the corner's image until it is detached.
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.garrilix.common.bean.walk.MainHeaderTaskBean

class TuiAAdTaskWrapper(private val context: Context) {
    private var adView: ImageView? = null

    fun attachAd(view: ImageView, task: MainHeaderTaskBean, type: Int) {
        adView = view
        view.setImageDrawable(ColorDrawable(Color.LTGRAY))
        view.contentDescription = "广告"
    }

    fun detachAd() {
        adView?.apply { setImageDrawable(null); contentDescription = null }
        adView = null
    }
}
