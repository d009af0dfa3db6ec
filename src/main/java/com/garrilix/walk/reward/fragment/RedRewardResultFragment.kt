/*
 * Parses the claimed result from its JSON argument with Gson and shows the source label, the money
 * and gold, and a button that finishes the host activity.
 */
package com.garrilix.walk.reward.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.google.gson.Gson

/**
 * The result of a claimed red packet: args "reward_take_red_result" (the result as JSON) and
 * "from_type_reward_result" (1 new-user packet, 2 sign reward).
 */
class RedRewardResultFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = Gson().fromJson(arguments?.getString("reward_take_red_result"), RedRewardResultBean::class.java)
        // Any value other than 1, including a missing argument, gets the sign reward label.
        val from = if (arguments?.getInt("from_type_reward_result") == 1) "新人红包" else "签到奖励"
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply { text = "${from}领取成功" })
            // A missing JSON argument makes Gson return null, so this line then shows 0 for both
            // amounts.
            addView(TextView(context).apply { text = "${result?.money ?: "0"}元 +${result?.gold ?: 0}金币"; textSize = 24f })
            addView(TextView(context).apply { text = "完成"; setPadding(0, 48, 0, 0); setOnClickListener { activity?.finish() } })
        }
    }
}
