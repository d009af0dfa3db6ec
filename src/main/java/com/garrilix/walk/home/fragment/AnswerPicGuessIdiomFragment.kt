/*
 * Runs a picture-based four-character idiom quiz. The view model delivers each question through
 * LiveData, and the fragment turns it into a pool of character cells and four answer slots.
 * Tapping pool cells fills whichever slot is marked current, and once all four are filled the
 * joined text is compared with the right answer. Hint and distractor-removal tools spend daily
 * counts stored in SpUtils and can be topped up through reward videos, whose completion arrives as
 * an EventBus TaskDoneEvent. A correct answer submits through the view model, opens a
 * next-question or red-packet dialog, and every adRate correct answers an interstitial is shown.
 */
package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.PicGuessIdiomModel
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.TaskPosition
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.walk.databinding.FragmentAnswerPicGuessIdiomBinding
import com.garrilix.walk.dialog.PicGuessIdiomFinishDialog
import com.garrilix.walk.dialog.PicGuessIdiomNextDialog
import com.garrilix.walk.dialog.PicGuessIdiomRedDialog
import com.garrilix.walk.dialog.PicGuessIdiomTipsDialog
import com.garrilix.walk.dialog.RewardAccountDialog
import com.garrilix.walk.home.adapter.PicGuessIdiomAdapter
import com.garrilix.walk.home.adapter.PicGuessIdiomAnswerAdapter
import com.garrilix.walk.home.model.IdiomCell
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.EventTracker
import unnamed.RewardVideoCallback
import unnamed.RewardVideoRequest
import unnamed.SoundUtils
import unnamed.SpUtils
import unnamed.ViewUtils

/**
 * Keeps per-question state in plain fields that onPicGuessResult overwrites for each question. The
 * two adapters hold the four answer slots and the character pool, and onAnswerItemClick mutates
 * both in place.
 */
class AnswerPicGuessIdiomFragment : BaseDbFragment<AnswerPicGuessIdiomViewModel, FragmentAnswerPicGuessIdiomBinding>() {

    //游戏结束
    private var isFinished = false

    //猜对获得经验
    private var expGained = 0

    //题目id
    private var questionId = 0

    //答题去除干扰项次数
    private var removeCount = 0

    //提示次数
    private var tipCount = 0

    //答对题数，达到 adRate 时展示插屏
    private var rightCount = 0
    /**
     * Set to true when the fourth slot is filled and cleared inside initEnterAnswerList after its
     * delay. While it is true, pool taps are ignored, so a second answer cannot be built while the
     * result colors or an interstitial are showing.
     */
    private var submitting = false

    /**
     * Created on first use in loadRewardAd and dropped in onDetach.
     */
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * Number of free removals added each time a removal reward video completes. It is taken from
     * result.removeInterferenceNum.
     */
    private var removeInterferenceCount = 0  //去除干扰
    private var statusBarView: View? = null

    // 选项对应的成语答案 RecyclerView 数据
    private val guessIdiomAdapter by lazy { PicGuessIdiomAdapter() }
    // 猜成语item RecyclerView 数据
    private val idiomAnswerAdapter by lazy { PicGuessIdiomAnswerAdapter () }


    /**
     * Compared with the joined slot text as a whole string. It stays empty until the first
     * question result, and clickTips refuses to show a tip while it is shorter than four
     * characters.
     */
    private var rightAnswer = ""

    /**
     * Starts at -1, so the first tip on a question with any other id charges one free count.
     */
    private var tippedQuestionId: Int = -1

    /**
     * Questions left in the current red-packet range, computed as end + 1 - start. A value of 1
     * means the current question is the last one and earns the red-packet dialog.
     */
    private var questionCount: Int = 10
    // 答对多少次数广告
    private var adRate = 5
    /**
     * These defaults are overwritten by every question result and passed on to the red-packet
     * dialog.
     */
    private var totalGold = 1.25
    private var xRealGold = 0.01

    /**
     * Counts the correct answer before the dialog opens. Both dialog buttons run maybeShowInterAd,
     * so the interstitial check happens whichever way the dialog is closed.
     */
    private fun showAnswerRightDialog(left: String?) {
        rightCount++
        XPopup.Builder(mActivity)
            .dismissOnBackPressed(false)
            .shadowBgColor(Color.parseColor("#CC000000"))
            .asCustom(PicGuessIdiomNextDialog(
                mActivity, left, rightAnswer,
                {
                    maybeShowInterAd()
                },
                {
                    maybeShowInterAd()
                }
            ))
            .show()
    }



    /**
     * Builds four empty slots with the first one marked current. The delay keeps the right or
     * wrong colors visible before the reset, and because submitting is cleared in the same
     * coroutine, the delay also sets how long pool taps stay blocked. For example, a value of 1000
     * after a full answer reopens input one second later.
     */
    private fun initEnterAnswerList(delayTime: Long = 0L) {
        val answerList = mutableListOf<IdiomCell>()
        for (index in 0 until 4) {
            // selectState values used in this file: 0 is idle, 1 is the current slot, 2 shows
            // right and 3 shows wrong.
            answerList.add(IdiomCell(selectState = if(index == 0) 1 else 0))
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayTime)
            submitting = false
            guessIdiomAdapter.setList(answerList)
        }
    }

    private fun vibrateDevice(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Waits 0 ms and then vibrates for 500 ms. A repeat index of -1 plays the pattern once.
        val pattern = longArrayOf(0, 500) // 震动模式
        vibrator.vibrate(pattern, -1)
    }

    private fun showAnswerTipsDialog(answer: String?) {
        XPopup.Builder(mActivity)
            .asCustom(PicGuessIdiomTipsDialog(
                mActivity, answer
            ) {
            })
            .show()
    }

    // 成语选项item click 事件
    private fun onGuessItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Moves the current marker to the tapped slot, so exactly one slot is current afterwards,
        // even if it already holds a character.
        SoundUtils.playClick()
        //更新选中的 选项
        guessIdiomAdapter.data.forEach {
            it.selectState = 0
        }
        guessIdiomAdapter.data[position].selectState = 1
        guessIdiomAdapter.notifyDataSetChanged()
    }

    /**
     * Offers two ways to collect. The first button plays a reward video at
     * PIC_GUESS_IDIOM_RED_PAPER_ALL, and its completion is handled in onTaskDoneEvent. The second
     * claims directly through receiveRedPaper("one") and then shows interstitial 1109.
     */
    private fun showAnswerRedPaperDialog(totalGold: Double, xRealGold: Double) {
        EventTracker.getInstance().onEvent(AppConfig.context, "ktc_taskhbpop_view")
        XPopup.Builder(mActivity)
            .shadowBgColor(Color.parseColor("#CC000000"))
            .dismissOnBackPressed(false)
            .asCustom(
                PicGuessIdiomRedDialog(
                    mActivity, totalGold, xRealGold, expGained,
                    {
                        val param = RewardVideoParam()
                        param.position = TaskPosition.PIC_GUESS_IDIOM_RED_PAPER_ALL
                        param.type = 5000
                        loadRewardAd(param)
                        EventTracker.getInstance().onEvent(AppConfig.context, "ktc_taskhb_recevie")
                    },
                    {
                        statusBarView = mDatabind.statusBarView
                        mViewModel.receiveRedPaper("one")
                        showInterAd(1109)
                    }
                )
            )
            .show()
    }

    /**
     * Each red packet is visible while its stored opened flag is false. onPicGuessResult clears
     * those flags on the first result of each day.
     */
    private fun initRedPaperStates() {
        mViewModel.redPaper1Visible.value = !SpUtils.getBoolean(
            "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1"
        )
        mViewModel.redPaper2Visible.value = !SpUtils.getBoolean(
            "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2"
        )
        mViewModel.redPaper3Visible.value = !SpUtils.getBoolean(
            "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3"
        )
        mViewModel.redPaper4Visible.value = !SpUtils.getBoolean(
            "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4"
        )
    }

    /**
     * 获取工具数量
     */
    private fun getToolCount(type: Int): Int {
        // Types 1 to 3 map to the free hint, paid hint and free removal counts. Any other value, 4
        // in practice, reads the paid removal count.
        return when(type) {
            1 -> { //提示免费数量
                SpUtils.getInt("PIC_GUESS_IDIOM_TIPS_FREE")
            }
            2 -> { //提示广告数量
                SpUtils.getInt("PIC_GUESS_IDIOM_TIPS_AD")
            }
            3 -> { //去除干扰项 免费数量
                SpUtils.getInt("PIC_GUESS_IDIOM_REMOVE_FREE")
            }
            else -> { //去除干扰项 广告数量
                SpUtils.getInt("PIC_GUESS_IDIOM_REMOVE_AD")
            }
        }
    }

    private fun showInterAd(adId: Int) {
        // Skips the ad when the page is no longer usable.
        if (isPageInvalid()) return
        InterFullSinglePresenter.getInstance(mActivity).showInterFullAd(adId, mActivity)
    }

    private fun onRewardBeanChanged(bean: IdentifyWordsRedBean?) {
        // Requests the next question before the top bar is filled. Level fields fall back to 0
        // when the bean is null, and the experience group is hidden when exp is 0 or below.
        mViewModel.requestQuestion()
        mDatabind.includeRewardTopBar.apply {
            expProgressBar.max = bean?.next_level_exp ?: 0
            expProgressBar.progress = bean?.current_level_exp ?: 0
            if ((bean?.exp ?: 0) <= 0) {
                gpExp.gone()
            } else {
                gpExp.visible()
                expText.text = "${bean?.current_level}级"
            }
            // Money is shown as a BigDecimal without trailing zeros. For example, 1.50 shows as
            // 1.5, and 10.00 shows as 10 rather than the exponent form 1E+1.
            txMoneyText.text = "¥" + bean!!.money?.toBigDecimal()?.stripTrailingZeros()?.toPlainString()
            root.visible()
            // The top bar stays visible only while the reward account dialog is open.
            RewardAccountDialog.show(
                mActivity, bean.exp, bean.red.toString(), expIcon, topSmallRedIcon,
                onDismiss = {
                    root.gone()
                }
            )
        }
    }

    /**
     * 加载激励广告
     */
    private fun loadRewardAd(param: RewardVideoParam) {
        // Reuses one presenter for the whole life of the fragment until onDetach clears it.
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }
        val request = RewardVideoRequest(
            mActivity, param.type
        ).apply {
            setParams(param.position, param.taskId, param.did)
        }
        // onTaskDoneEvent switches on the same TaskPosition values that are set into the request
        // here.
        rewardAdPresenter?.loadRewardVideoAd(mActivity, request, RewardVideoCallback(request))
    }

    private fun showAnswerFinishDialog() {
        XPopup.Builder(mActivity)
            .dismissOnBackPressed(false)
            .shadowBgColor(Color.parseColor("#CC000000"))
            .asCustom(PicGuessIdiomFinishDialog(
                mActivity
            ) {
                // Stores a finished-all flag and closes the hosting activity whenever the finish
                // dialog's callback fires.
                SpUtils.putBoolean("PIC_GUESS_IDIOM_FINISH_ALL", true)
                activity?.finish()
            })
            .show()
    }

    private fun maybeShowInterAd() {
        // With adRate 5, the fifth correct answer shows interstitial 1107 and resets the counter.
        // With adRate 0 or below, every check shows the ad.
        if(rightCount >= adRate) {
            showInterAd(1107)
            rightCount = 0
        }
    }

    private fun onRefreshResult(result: BaseRequestModel.Result?) {
        // The result value is ignored and only a new question is requested.
        mViewModel.requestQuestion()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        // Answer slots use a four-column grid, one column per character of the idiom.
        mDatabind.rvIdiom.init(
            GridLayoutManager(context,4),
            guessIdiomAdapter, false
        ).apply {
            guessIdiomAdapter.setOnItemClickListener { adapter, view, position ->
                onGuessItemClick(adapter, view, position)
            }
        }

        // The character pool uses a six-column grid.
        mDatabind.rvAnswer.init(
            GridLayoutManager(context,6),
            idiomAnswerAdapter, false
        ).apply {
            idiomAnswerAdapter.setOnItemClickListener { adapter, view, position ->
                onAnswerItemClick(adapter, view, position)
            }
        }
    }

    // 答案选项item click 事件
    private fun onAnswerItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        SoundUtils.playClick()
        // Blocks input between a full answer and the delayed reset done by initEnterAnswerList.
        if(submitting) { //防止插屏时 连续点击
            return
        }
        // Only cells that are still selectable and not marked as distractors are accepted. Any
        // other tap changes nothing and skips the refresh.
        if((adapter.data[position] as IdiomCell).selectable && !(adapter.data[position] as IdiomCell).needRemove) { //选中并不是删除的
            // Looks for the current slot. If no slot is current, the tap places nothing and only
            // the lists are refreshed.
            for (index in guessIdiomAdapter.data.indices) {
                if (guessIdiomAdapter.data[index].selectState == 1) {  //选中的选项显示选中的答案
                    val selectedWord = (adapter.data[position] as IdiomCell).word
                    //在选项位置还原选项答案，使其不处于选择状态
                    if(!TextUtils.isEmpty(guessIdiomAdapter.data[index].word)) {
                        for (i in idiomAnswerAdapter.data.indices) {
                            // The replaced word goes back to the pool by matching text. With
                            // repeated characters, the first used pool cell holding that word is
                            // the one re-enabled.
                            if (guessIdiomAdapter.data[index].word == idiomAnswerAdapter.data[i].word
                                && !idiomAnswerAdapter.data[i].selectable) {
                                idiomAnswerAdapter.data[i].selectable = true
                                break
                            }
                        }
                    }
                    // The slot takes the tapped character and loses its current mark, and the pool
                    // cell becomes unselectable.
                    guessIdiomAdapter.data[index].word = selectedWord
                    guessIdiomAdapter.data[index].selectState = 0
                    (adapter.data[position] as IdiomCell).selectable = false
                    //获取答案字符串
                    var isAnswerFull = true
                    var answer = ""
                    // Each empty slot contributes the tapped character instead of its own text.
                    // The joined string is compared only when every slot is filled, so this
                    // padding never reaches the comparison.
                    for (itemIndex in guessIdiomAdapter.data.indices) {
                        if(TextUtils.isEmpty(guessIdiomAdapter.data[itemIndex].word)) {
                            isAnswerFull = false
                            answer = "$answer$selectedWord"
                        } else {
                            answer = "$answer${guessIdiomAdapter.data[itemIndex].word}"
                        }
                    }

                    if(!isAnswerFull) { //答案没有完全
                        // Moves the current mark forward to the next empty slot after the one just
                        // filled, wrapping to the front. For example, filling slot 1 while slot 2
                        // is filled and slot 3 is empty marks slot 3.
                        val next = index + 1
                        // The last slot was just filled, so the search starts over from slot 0.
                        // Because the answer is not full, one of slots 0 to 2 is empty. The break
                        // leaves the outer loop early, and the refresh below still runs.
                        if(next >= 4) { //如果已经是最后一个了
                            if(TextUtils.isEmpty(guessIdiomAdapter.data[0].word)) { //将光标跳转空白位置
                                guessIdiomAdapter.data[0].selectState = 1
                            } else if(TextUtils.isEmpty(guessIdiomAdapter.data[1].word)) {
                                guessIdiomAdapter.data[1].selectState = 1
                            } else if(TextUtils.isEmpty(guessIdiomAdapter.data[2].word)) {
                                guessIdiomAdapter.data[2].selectState = 1
                            }
                            break
                        }
                        when {
                            TextUtils.isEmpty(guessIdiomAdapter.data[next].word) -> { //移动到下一个
                                guessIdiomAdapter.data[next].selectState = 1
                            }
                            next + 1 < 4 && TextUtils.isEmpty(guessIdiomAdapter.data[next + 1].word) ->{ //移动到下下一个
                                guessIdiomAdapter.data[next + 1].selectState = 1
                            }
                            next + 2 < 4 && TextUtils.isEmpty(guessIdiomAdapter.data[next + 2].word) ->{
                                guessIdiomAdapter.data[next + 2].selectState = 1
                            }
                            TextUtils.isEmpty(guessIdiomAdapter.data[0].word) -> { //移动到第一个
                                guessIdiomAdapter.data[0].selectState = 1
                            }
                            else -> {
                                // Reached only when slot 2 was just filled and slots 3 and 0 are
                                // full, which leaves slot 1 as the only gap.
                                guessIdiomAdapter.data[1].selectState = 1
                            }
                        }
                    } else {
                        // The reset is scheduled before the comparison, so both outcomes keep
                        // their colors for one second and then return to four empty slots.
                        submitting = true
                        initEnterAnswerList(1000L)
                        //答案已经全部选完 获取答案与正确答案 判断
                        //填充正确或者错误
                        if(rightAnswer == answer) {
                            SoundUtils.playRight()
                            //全部设置成 正确颜色
                            guessIdiomAdapter.data.forEach {
                                it.selectState = 2
                            }
                            lifecycleScope.launch(Dispatchers.Main) {
                                delay(1000L)
                                //就剩一道题，要出现红包弹框
                                if (questionCount - 1 == 0) {
                                    showAnswerRedPaperDialog(totalGold, xRealGold)
                                    mViewModel.submitAnswer()
                                } else {
                                    showAnswerRightDialog((questionCount - 1).toString() + "题")
                                    mViewModel.submitAnswer()
                                }
                            }
                        } else {
                            SoundUtils.playWrong()
                            //全部设置成 错误颜色
                            guessIdiomAdapter.data.forEach {
                                it.selectState = 3
                            }
                            // Every pool cell becomes selectable again. Cells marked needRemove
                            // stay blocked by the check at the top of this method.
                            idiomAnswerAdapter.data.forEach {
                                it.selectable = true
                            }
                            vibrateDevice(mActivity)
                        }
                    }
                    // Only the first current slot found is handled for each tap.
                    break
                }
            }
            idiomAnswerAdapter.notifyDataSetChanged()
            guessIdiomAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The paid-video entry for each tool shows only when its free count is 0 and its ad count is
     * positive. For example, 0 free and 2 ad makes the entry visible, while 1 free hides it
     * whatever the ad count is.
     */
    private fun refreshToolState() {
        mViewModel.tipsFreeCount.value = getToolCount(1)
        if(getToolCount(1) > 0) {
            mViewModel.tipsAdVisible.value = false
        } else {
            mViewModel.tipsAdVisible.value = getToolCount(2) > 0
        }
        mViewModel.removeFreeCount.value = getToolCount(3)
        if(getToolCount(3) > 0) {
            mViewModel.removeAdVisible.value = false
        } else {
            mViewModel.removeAdVisible.value = getToolCount(4) > 0
        }
    }

    // 更新 UI view
    private fun onPicGuessResult(viewModel: AnswerPicGuessIdiomViewModel, result: PicGuessIdiomModel.Result) {
        //游戏结束
        isFinished = result.isFinish() == 1
        // When the server reports the game finished, only the finish dialog is shown and no other
        // field is updated.
        if(isFinished) {
            showAnswerFinishDialog()
            return
        }
        viewModel.redPaperNum.value = result.redNum
        totalGold = result.allRealGold
        xRealGold = result.xRealGold
        expGained = result.exp ?: 0
        adRate = result.kdcAdRate
        //答案
        rightAnswer = result.qestion.rightStr

        questionId = result.qestion.id
        viewModel.withdrawalLimitText.value = "￥${result.withdrawalLimit}"
        viewModel.progressStartText.value = "第${result.redPacketProgress.start}题"
        // For example, start 3 and end 5 give 5 + 1 - 3 = 3 questions left.
        questionCount = result.redPacketProgress.end + 1 - result.redPacketProgress.start
        viewModel.questionCountText.value = "$questionCount" + "题"
        viewModel.topic.value = result.qestion.topic

        // Integer percentage of the range already passed, truncated. For example, start 3 and end
        // 5 give (2 * 100) / 4 = 50; a range of one question gives 0.
        viewModel.progress.value = ((result.redPacketProgress.start - 1) * 100) / maxOf(1, result.redPacketProgress.end - 1)

        // Adds one pool cell for each element of mixedCharacter, in the order given.
        val cellList = mutableListOf<IdiomCell>().apply {
            for (word in result.qestion.mixedCharacter) {
                add(IdiomCell(word))
            }
        }
        idiomAnswerAdapter.setList(cellList)

        // The first result of each calendar day writes the server's tool counts and clears the
        // red-packet opened flags. Later results on the same day keep the counts already spent,
        // because only this branch writes them.
        if (!TimeUtils.isToday(SpUtils.getLong("PIC_GUESS_IDIOM_SAVE_TIME"))) {
            SpUtils.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis())
            SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_FREE", result.tipNum)
            SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_AD", result.tipNumAdd)
            SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", result.removeInterferenceNum)
            SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_AD", result.removeInterferenceNumAdd)
            refreshToolState()

            SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1", false)
            SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2", false)
            SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3", false)
            SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4", false)
        }

        // Runs after the daily reset so that the visibility reads flags that were just cleared.
        initRedPaperStates()

        // tipCount and removeInterferenceCount are the amounts that onTaskDoneEvent adds per
        // watched video. removeCount goes back to 0, so each question allows three removals again.
        tipCount = result.tipNum
        removeInterferenceCount = result.removeInterferenceNum
        removeCount = 0


    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()

        mViewModel.run {
            picGuessIdiomResult.observe(viewLifecycleOwner, Observer {  result ->
                onPicGuessResult(this, result)
            })

            rewardResult.observe(viewLifecycleOwner, Observer {  result ->
                onRefreshResult(result)
            })

            rewardBean.observe(viewLifecycleOwner, Observer {  bean ->
                onRewardBeanChanged(bean)
            })

        }
    }

    /**
     * Bound to the layout in initView through data binding, which routes the tool, back and
     * red-packet buttons here.
     */
    inner class ButtonClickHandler {
        fun clickTips() {
            EventTracker.getInstance().onEvent(AppConfig.context, "ktc_tipbtn_click")
            // Reads the free hint count from the LiveData that refreshToolState fills, and not
            // from storage.
            if(mViewModel.tipsFreeCount.value.toString().toInt() > 0) {//有次数
                //答案获取不到数据
                if (rightAnswer.length < 4) {
                    return
                }
                // A tip shows the whole answer. The charge is made only once per question id.
                showAnswerTipsDialog(rightAnswer)
                // tippedQuestionId holds the question id of the last paid tip. Reopening the tip on
                // the same question shows it again without spending another free count.
                if (tippedQuestionId != questionId) {
                    tippedQuestionId = questionId
                    //更新提示次数
                    SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_FREE", getToolCount(1) - 1)
                    refreshToolState()
                }
            } else {
                // With no free hints left, a paid hint plays a reward video, and onTaskDoneEvent
                // adds tipCount free hints when it completes.
                if (getToolCount(2) > 0) {
                    val param = RewardVideoParam()
                    param.position = TaskPosition.PIC_GUESS_IDIOM_TIPS
                    param.type = 5000
                    loadRewardAd(param)
                } else {
                    ToastUtils.showToast("提示次数已用完")
                }
            }
        }

        /**
         * 点击“去除干扰项”
         */
        @SuppressLint("NotifyDataSetChanged")
        fun clickRemoveInterference() {
            EventTracker.getInstance().onEvent(AppConfig.context, "ktc_qcgrxbtn_click")
            if(mViewModel.removeFreeCount.value.toString().toInt() > 0) {//有次数
                if(removeCount < 3) {
                    // Counts down from 4, so one use marks up to four pool cells whose character
                    // is not in rightAnswer. Cells already marked are skipped. If fewer than four
                    // unmarked distractors remain, the rest are marked and one free count is still
                    // spent.
                    var disturbIndex = 4
                    for (itemIndex in idiomAnswerAdapter.data.indices) {
                        var tag = false
                        if(idiomAnswerAdapter.data[itemIndex].needRemove) {
                            tag = true
                        } else {
                            for (i in 0 until rightAnswer.length) {
                                if (idiomAnswerAdapter.data[itemIndex].word == rightAnswer[i].toString()) {
                                    tag = true
                                }
                            }
                        }
                        if ( !tag ) {
                            idiomAnswerAdapter.data[itemIndex].needRemove = true
                            disturbIndex --
                        }
                        if(disturbIndex <= 0) {
                            break
                        }
                    }
                    removeCount++
                    SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", getToolCount(3) - 1)
                    refreshToolState()
                } else {
                    // Three uses of up to four cells each allow at most twelve distractors to be
                    // removed per question.
                    ToastUtils.showToast("一题最多可使用3次")
                }
                idiomAnswerAdapter.notifyDataSetChanged()
            } else {
                if (getToolCount(4) > 0) {
                    val param = RewardVideoParam()
                    param.position = TaskPosition.PIC_GUESS_IDIOM_REMOVE
                    param.type = 5000
                    loadRewardAd(param)
                } else {
                    ToastUtils.showToast("去除干扰项次数已用完")
                }
            }
        }

        fun back() {
            activity?.finish()
        }
        //点击 “领取红包”
        fun clickRedPaper() {
            val param = RewardVideoParam()
            param.position = TaskPosition.PIC_GUESS_IDIOM_RED_PAPER
            param.type = 5000
            loadRewardAd(param)
        }
    }

    override fun initData() {
        // Tool states first come from the stored counts, before any question result arrives. The
        // isRegistered check prevents a second registration if initData runs again.
        mViewModel.requestQuestion()

        refreshToolState()
        initEnterAnswerList()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        EventTracker.getInstance().onEvent(AppConfig.context, "ktc_view")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        //点击事件绑定
        mDatabind.setClick(ButtonClickHandler())
        ActivityHelper.setStatusBarTransparent(mActivity)
        ActivityHelper.setStatusBarLightMode(mActivity)
        // The translucent spacer and the top bar's status strip both take the status bar height,
        // so content starts below the transparent status bar.
        ViewUtils.setViewHeight(mDatabind.flTranslucent,
            ActivityHelper.getStatusBarHeight(mActivity)
        )
        mDatabind.includeRewardTopBar.flStatusBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = ActivityHelper.getStatusBarHeight(mActivity)
        }

        initAdapter()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Delivered on the main thread. Events are ignored while the fragment is detached or when the
     * event is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskDoneEvent?) {
        if (isDetached || null == event) return
        when(event.getPosition()) {
            TaskPosition.PIC_GUESS_IDIOM_TIPS -> {
                //看完视频获得提示次数
                SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_FREE", getToolCount(1) + tipCount)
                SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_AD", getToolCount(2) - 1)
                refreshToolState()
            }

            TaskPosition.PIC_GUESS_IDIOM_REMOVE -> {
                SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", getToolCount(3) + removeInterferenceCount)
                SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_AD", getToolCount(4) - 1)
                refreshToolState()
            }

            TaskPosition.PIC_GUESS_IDIOM_RED_PAPER -> {

                // The red packet count drops by one and never goes below 0.
                val num = mViewModel.redPaperNum.value
                if (num != null) {
                    if (num > 0) {
                        mViewModel.redPaperNum.value = num - 1
                    }
                }
                // Opens the highest-numbered packet that is still visible, 4 down to 1, and stores
                // its flag so it stays hidden until the next daily reset.
                if(mViewModel.redPaper4Visible.value == true) {
                    mViewModel.redPaper4Visible.value = false
                    SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4", true)
                } else if(mViewModel.redPaper3Visible.value == true) {
                    mViewModel.redPaper3Visible.value = false
                    SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3", true)
                } else if(mViewModel.redPaper2Visible.value == true) {
                    mViewModel.redPaper2Visible.value = false
                    SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2", true)
                } else if(mViewModel.redPaper1Visible.value == true) {
                    mViewModel.redPaper1Visible.value = false
                    SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1", true)
                }

                // A missing event id is sent as "0".
                mViewModel.receiveVideoReward("cai", event.getId() ?: "0")
            }

            //领取红包弹窗看视频
            TaskPosition.PIC_GUESS_IDIOM_RED_PAPER_ALL -> {
                mViewModel.receiveVideoReward("all", event.getId() ?: "0")
            }

            else -> {

            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Unregistering here pairs with the registration in initData, so no TaskDoneEvent reaches
        // the fragment once it is detached.
        rewardAdPresenter = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
