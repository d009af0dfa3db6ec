package com.weldeza.home.health.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** One page of the tool's guide: the page number and what that part of the tool does. */
class ToolGuideFragment : Fragment() {
    companion object {
        private val TEXTS = arrayOf("电量、预计可用时长一目了然", "挑选喜欢的充电动画", "充电记录与电池健康检测")

        fun newInstance(page: Int): Fragment = ToolGuideFragment().apply {
            arguments = Bundle().apply { putInt("page", page) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = requireArguments().getInt("page")
        return TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 20f
            text = "$page/3\n${TEXTS[page - 1]}"
        }
    }
}
