/*
 * Shows a one-item list with the user info header bound by MainChargeItemViewBinder, fed by a
 * HomePresenter made for each view. On view creation it registers for EventBus events and watches
 * the shared charge LiveData to rebind the header. It then starts three requests: the charge
 * reward, the user info, and the config, whose answer starts the home guide. An EventTaskClick
 * from the header's gold button claims the charge gold, and a GetTaskListEvent reloads the user
 * info.
 */
package com.garrilix.walk.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.event.SignedRewardEvent
import com.garrilix.common.event.ZfbRtaEvent
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FlowTopListener

/**
 * The earn home (third tab of the main screen): a list holding the charge header that
 * HomePresenter loads. It starts the home guide once the app config is loaded.
 */
class EarnHomeFragment : Fragment(), FlowTopListener {
    private val adapter = MultiTypeAdapter()
    private lateinit var presenter: HomePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EarnHomeFragment.adapter
            // Rebinding the header in place keeps it attached (attaching asks for the reward again).
            itemAnimator = null
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        // Each user info answer replaces the whole list with that one item.
        presenter = HomePresenter { info ->
            adapter.items = listOf(info)
            adapter.notifyDataSetChanged()
        }
        adapter.register(NewHomeMainUserInfo::class.java, MainChargeItemViewBinder(activity, presenter, this))
        // The header shows the charge reward, so each new reward state binds it again.
        HomePresenter.chargeRewardLiveData.observe(viewLifecycleOwner) { if (adapter.itemCount > 0) adapter.notifyItemChanged(0) }
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this)
        // Sends the current count (0 when no state has loaded yet) and replaces the shared state
        // with the answer.
        presenter.refreshChargeReward()
        presenter.loadUserInfo()
        // isAdded keeps the guide from starting when the config answers after the fragment has
        // been removed.
        presenter.loadConfig { if (isAdded) GuideHomeHelper.getInstance(activity).startGuide() }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** The header's gold button: claims the charge gold counted so far. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskClick(event: EventTaskClick) {
        // Other task keys are ignored here.
        if (event.key == "power_reward_btn") presenter.claimChargeGold()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskListEvent(event: GetTaskListEvent) {
        // A change to the task list reloads the header's user info.
        presenter.loadUserInfo()
    }

    /** The Alipay cash corner runs the Alipay RTA step. */
    override fun onFlowTopClick(task: MainHeaderTaskBean) = EventBus.getDefault().post(ZfbRtaEvent())

    /**
     * Posts a SignedRewardEvent for its subscribers to handle.
     */
    override fun onSignClick(task: HomeSignTask?) = EventBus.getDefault().post(SignedRewardEvent(true, false))
}
