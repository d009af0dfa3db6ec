/*
 * Shows a daily sign-in popup built from SignInDataHomeBean. The dialog holds a reminder switch, a
 * four-column grid of daily rewards and a sign-in button. onCreate marks today's entry, tags the
 * last entry with a separate item type and submits the list to the adapter. A sign-in tap passes
 * today's reward to the caller only when one is flagged as today. The reminder switch reads and
 * writes the calendar reminder through CalendarRemindHelper.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.CalendarRemindHelper
import com.garrilix.walk.widget.SmallTrackSwitch

import unnamed.DimenUtils
import unnamed.StatHelper

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    activity: Activity,
    signInData: SignInDataHomeBean,
    goldClickListener: (SignInDataHomeBean.DailyGold) -> Unit,
    closeListener: () -> Unit
) : BaseCenterPopupView(activity) {

    private lateinit var activity: Activity
    private lateinit var closeListener: () -> Unit
    private lateinit var goldClickListener: (SignInDataHomeBean.DailyGold) -> Unit
    private lateinit var signInData: SignInDataHomeBean
    /**
     * Set in onCreate to the last entry with is_today. It stays null when no entry is today, and
     * then sign-in taps do nothing.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null

    /**
     * The adapter is built lazily, the first time itemAdapter is read in onCreate.
     */
    private lateinit var adapterLazy: Lazy<SignInTaskNewAdapter>
    private val itemAdapter: SignInTaskNewAdapter get() = adapterLazy.value

    init {
        this.activity = activity
        this.signInData = signInData
        this.goldClickListener = goldClickListener
        this.closeListener = closeListener
        adapterLazy = lazy { SignInTaskNewAdapter() }
    }

    private fun onReminderSwitchChanged(
        sts: SmallTrackSwitch,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Does nothing when the new switch state already matches whether the reminder is on.
        if (isChecked == CalendarRemindHelper.isRemindOn(activity)) {
            return
        }
        if (isChecked) {
            // Only turning the reminder on is logged.
            StatHelper.getInstance().onEvent(AppConfig.app, "homepg_signbegin_click")
        }
        CalendarRemindHelper().setRemind(39321, activity, null, isChecked)
        // Sets the switch to the opposite of the state just reported.
        sts.setChecked(!isChecked)
    }

    private fun onSignInClicked(view: View) {
        val todayData = todayGold
        // A null todayGold or one not flagged as today makes the tap a no-op, and the dialog stays
        // open.
        if (todayData?.is_today == true) {
            StatHelper.getInstance().onEvent(activity, "homepage_sign_click")
            goldClickListener(todayData)
            dismiss()
        }
    }

    private fun onCloseClicked(view: View) {
        closeListener()
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()
        val sts = findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)
        sts?.run {
            showText = false
            isChecked = CalendarRemindHelper.isRemindOn(activity)
            setOnCheckedChangeListener { button, isChecked ->
                onReminderSwitchChanged(this, button, isChecked)
            }
        }
        findViewById<RecyclerView>(R.id.signInRv)?.apply {
            addItemDecoration(
                GridSpacingItemDecoration(4, DimenUtils.dpToPx(4), DimenUtils.dpToPx(10), false)
            )
            adapter = itemAdapter
        }
        if (signInData.daily_gold.isNotEmpty()) {
            // If no entry is flagged, today stays 0 and every entry gets 0.
            var today = 0
            signInData.daily_gold.forEach {
                if (it.is_today) {
                    today = it.day
                    todayGold = it
                }
            }
            // Every entry receives today's day number, so each item can compare its own day
            // against it.
            signInData.daily_gold.forEach {
                it.today = today
            }
            // Safe only because of the non-empty check above. With seven entries, index 6 gets
            // itemType 1, which the adapter can use to show a different layout.
            signInData.daily_gold[signInData.daily_gold.size - 1].itemType = 1
            itemAdapter.submitList(signInData.daily_gold)
        }
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            onCloseClicked(it)
        }
        findViewById<ImageView>(R.id.signInBtn)?.run {
            val scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            animation = scaleAnim
            // The ad-variant button image is used when today's entry has a positive jlsp_num. A
            // missing entry counts as 0.
            val logo =
                if ((todayGold?.jlsp_num ?: 0) > 0) R.mipmap.sign_in_dialog_pic_btn_ad else R.mipmap.sign_in_dialog_pic_btn
            setImageResource(logo)
            setOnClickListener {
                onSignInClicked(it)
            }
        }
    }
}
