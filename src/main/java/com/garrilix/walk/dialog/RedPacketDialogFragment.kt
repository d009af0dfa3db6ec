/*
 * Shows a small dialog built in code with the packet's gold and two tappable labels, and reports
 * the choice as an integer to one listener. Callers set the listener, then use the three-argument
 * show so the bean is in place before the view is built. A tap on either label closes the dialog
 * and passes 1 or 0.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.RedPacketBean

/** The new-user double red packet: double gives 1, close gives 0. */
class RedPacketDialogFragment : DialogFragment() {
    private var bean: RedPacketBean? = null
    private var onResult: ((Int) -> Unit)? = null

    fun setOnResultListener(listener: (Int) -> Unit) {
        onResult = listener
    }

    /**
     * Stores the bean before showing, since onCreateView reads it when the fragment builds its
     * view.
     */
    fun show(manager: FragmentManager, tag: String, bean: RedPacketBean?) {
        this.bean = bean
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            // Shows the text "0" when either the bean or its gold field is null.
            addView(TextView(context).apply { text = "新人翻倍红包 ${bean?.hongbao_gold ?: "0"}金币" })
            addView(TextView(context).apply { text = "翻倍领取"; setPadding(0, 32, 0, 0); setOnClickListener { result(1) } })
            addView(TextView(context).apply { text = "关闭"; setPadding(0, 32, 0, 0); setOnClickListener { result(0) } })
        }

    /**
     * Dismisses first, then calls the listener if one is set; with no listener a tap only closes
     * the dialog.
     */
    private fun result(code: Int) {
        dismiss()
        onResult?.invoke(code)
    }

    companion object {
        fun newInstance() = RedPacketDialogFragment()
    }
}
