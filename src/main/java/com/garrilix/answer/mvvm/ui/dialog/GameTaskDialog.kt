/*
 * Shows a bottom popup with two task tabs (type 1 and 2) whose lists come from
 * AnswerHomeViewModel. onCreate binds the layout, sets up the list, attaches the LiveData
 * observers and then loads tab 1, in that order. Loaded lists are cached per tab in mVm.taskMap,
 * so a tab switch can reuse them. Button taps either close the popup and run a navigation callback
 * or send a redeem request. The redeem result updates both the adapter and the cache.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AdSwitchChecker
import com.lxj.xpopup.core.BottomPopupView

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.DimenUtils
import unnamed.EventTracker

/**
 * 游戏任务弹窗
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
) : BottomPopupView(mContext), Retryable {

    /**
     * Null until onCreate binds popupImplView; binding.type holds the current tab and is also the
     * key into mVm.taskMap.
     */
    private var binding: DialogGameTaskBinding? = null

    private val gameTaskAdapter: GameTaskAdapter by lazy { GameTaskAdapter() }
    /**
     * Remembered at tap time so onRedeemResult knows which row and which cached entry to mark as
     * status 2.
     */
    private var selectedTaskBean: GameTaskBean.Result.TaskItemBean? = null
    private var selectedPosition: Int = -1
    /**
     * Set in onDismiss when a tab's cached list still has status 0 items; forces that tab to
     * reload on its next switchTab.
     */
    private var isFirstTabReq = false
    /**
     * Starts true, so the first dismiss always reloads the current tab.
     */
    private var needRefresh = true
    private var isSecondTabReq = false
    private fun getData() {
        // Sends the tab number as a string, e.g. tab 2 requests "2".
        mVm.loadTasks("${binding?.type}")
    }

    private fun setupRecyclerView() {
        val recyclerView = binding?.recyclerView
        if (recyclerView != null) {
            val context = recyclerView.context
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(
                LinearSpacingItemDecoration(
                    DimenUtils.dp2px(8),
                    0,
                    false,
                )
            )
            recyclerView.adapter = gameTaskAdapter
        }
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        // Only stv_btn is registered above, so this listener fires only for that view.
        gameTaskAdapter.setOnItemChildClickListener { adapter, view, position ->

            onItemChildClick(adapter = adapter, view = view, position = position)
        }
    }

    private fun observeViewModel() {
        mVm.taskResult.observe(this) { onTaskListResult(it) }

        mVm.redeemResult.observe(this) { onRedeemResult(it) }
    }
    private fun switchTab(type: Int) {
        if (binding?.type == type) return
        binding?.type = type

        // False only when the target tab is flagged stale. Example: type 2 with isSecondTabReq
        // true gives false, which clears both flags and reloads.
        val haveDateOld = if (type == 1 && isFirstTabReq) {
            false
        } else type != 2 || !isSecondTabReq

        if (!haveDateOld) {
            isFirstTabReq = false
            isSecondTabReq = false
            getData()
            return
        }
        // Posting the cached list to taskResult sends it through onTaskListResult, the same path
        // as a network result.
        val list = mVm.taskMap[type]
        if (!list.isNullOrEmpty()) {
            mVm.taskResult.value = Resource.success(GameTaskBean.Result(list))

        } else {
            // Hidden until onTaskListResult shows it again on SUCCESS or on a non-empty EMPTY
            // fallback.
            binding?.recyclerView?.gone()
            getData()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_task
    }

    public override fun retry() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DialogGameTaskBinding>(popupImplView)?.apply {
            // The popup is the lifecycle owner here, which the observe(this) calls in
            // observeViewModel also rely on.
            this.lifecycleOwner = this@GameTaskDialog
            type = 1
            viewModel = mVm
            clickHandler = ClickHandler()
            swipeRefresh.setOnRefreshListener { onSwipeRefresh(this) }
        }
        setupRecyclerView()

        observeViewModel()

        getData()

    }

    override fun onDismiss() {
        super.onDismiss()

        // Rows still at status 0 when the popup closes make the current tab reload.
        val filter = gameTaskAdapter.data.filter {
            it.status == 0
        }
        if (filter.isNotEmpty()) {
            needRefresh = true
        }
        if (needRefresh) {
            needRefresh = false
            getData()
        }
        val left = binding?.type == 1

        val otherTab = if (left) 2 else 1

        // Flags the other tab when its cached list has status 0 rows, so switchTab fetches it
        // again later.
        if (mVm.taskMap.isNotEmpty()) {
            val otherTabPending = mVm.taskMap[otherTab]?.filter {
                it.status == 0
            }
            if (!otherTabPending.isNullOrEmpty()) {
                if (otherTab == 1) {
                    isFirstTabReq = true
                } else {
                    isSecondTabReq = true
                }

            }
        }


    }

    inner class ClickHandler {
        fun onFirstTabClick() {
            switchTab(1)
        }

        fun onSecondTabClick() {
            switchTab(2)
        }
    }

    private fun onSwipeRefresh(binding: DialogGameTaskBinding) {

        getData()

        // Stops the spinner after 4000 ms even if no result arrives; onTaskListResult also stops
        // it when one does.
        binding.root.postDelayed({ stopRefreshing(binding) }, 4000)
    }

    private fun stopRefreshing(binding: DialogGameTaskBinding) {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun onTaskListResult(result: Resource<GameTaskBean.Result>) {
        binding?.run {
            swipeRefresh.isRefreshing = false
            resource = result
        }
        when (result.status) {
            Status.SUCCESS -> {
                binding?.recyclerView?.visible()
                val taskList = result.data?.taskList
                // Caches the list under the current tab so switchTab can reuse it.
                mVm.taskMap[binding?.type] = taskList
                gameTaskAdapter.setNewData(result.data?.taskList)
            }

            Status.EMPTY -> {
                // On an empty response, keeps showing the tab's earlier cached list if there is
                // one.
                val taskMap = mVm.taskMap
                val type = binding?.type
                if (!taskMap[type].isNullOrEmpty()) {
                    gameTaskAdapter.setNewData(taskMap[type])
                    binding?.recyclerView?.visible()
                }
            }

            else -> {
            }
        }
    }


    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        // Taps do nothing while AdSwitchChecker.isAdEnabled() returns false.
        if (!AdSwitchChecker.isAdEnabled()) return
        val item = gameTaskAdapter.getItem(position)
        if (view.id == R.id.stv_btn) {

            // Status 0 rows close the popup and run a callback chosen by item.type. Status 1 rows
            // send a redeem request. Any other status is ignored.
            when (item.status) {
                0 -> {
                    when (item.type) {
                        2, 4, 7 -> {
                            dismiss()
                            goAnswerListener.invoke()
                        }

                        1 -> {
                            dismiss()
                            // Forces the reload in onDismiss, which runs after dismiss() above.
                            needRefresh = true
                            goSignInListener.invoke()
                        }
                        8 -> {
                            dismiss()
                            goAnswerWithdraw.invoke()
                        }
                    }
                }
                1 -> {
                    selectedTaskBean = gameTaskAdapter.getItem(position)
                    selectedPosition = position
                    EventTracker.getInstance().onEvent(com.garrilix.common.app.AppConfig.PAGE_ID, "cgtasklist_dlqbutton_click")

                    mVm.redeemTask("${selectedTaskBean?.id}")
                }
            }
        }
    }

    private fun onRedeemResult(result: GameTaskResultBean.Result?) {
        // The null written below comes back through this observer, so it must be ignored.
        if (result == null) return
        selectedTaskBean?.status = 2
        val amount = result.red
        // Keeps the cache in step with the adapter so a later tab switch doesn't show the old
        // status.
        mVm.taskMap[binding?.type]?.get(selectedPosition)?.status = 2
        gameTaskAdapter.setData(selectedPosition, selectedTaskBean!!)
        // Clears the LiveData so the same result isn't handled again when the value is delivered
        // later.
        mVm.redeemResult.value = null
        ToastHelper.show("恭喜您领了${amount}元")
        // If any row is still at status 1, the popup stays open and the callback gets false.
        // Otherwise it closes and the callback gets true.
        val filter = gameTaskAdapter.data.filter { it.status == 1 }
        if (filter.isNotEmpty()) {
            takeSuccessListener.invoke(false)

        } else {
            dismiss()
            takeSuccessListener.invoke(true)

        }
    }

}
