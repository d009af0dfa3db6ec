/*
 * Wraps the idiom game's backend calls and holds the screen's LiveData. requestQuestion stores the
 * returned question's id, which submitAnswer then sends, so an answer must follow a loaded
 * question. Results land in picGuessIdiomResult, rewardResult and rewardBean. The remaining
 * LiveData fields are not set by any method of this class.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.PicGuessIdiomModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

/** The idiom game: questions, answers and rewards from the backend, and the screen's bound state. */
class AnswerPicGuessIdiomViewModel : BaseViewModel() {
    private val request by lazy { RequestRepository() }
    private val uid get() = UserManager.getInstance().userId
    /**
     * Starts at 0, so submitAnswer sends 0 if no question has loaded yet.
     */
    private var questionId = 0

    val picGuessIdiomResult = MutableLiveData<PicGuessIdiomModel.Result>()
    /**
     * rewardResult gets the answer report and rewardBean the packet from either reward call; both
     * may be set to null.
     */
    val rewardResult = MutableLiveData<BaseRequestModel.Result?>()
    val rewardBean = MutableLiveData<IdentifyWordsRedBean?>()

    val redPaper1Visible = MutableLiveData<Boolean>()
    val redPaper2Visible = MutableLiveData<Boolean>()
    val redPaper3Visible = MutableLiveData<Boolean>()
    val redPaper4Visible = MutableLiveData<Boolean>()
    val tipsAdVisible = MutableLiveData<Boolean>()
    val removeAdVisible = MutableLiveData<Boolean>()
    val tipsFreeCount = MutableLiveData<Int>()
    val removeFreeCount = MutableLiveData<Int>()
    val redPaperNum = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()
    val withdrawalLimitText = MutableLiveData<String>()
    val progressStartText = MutableLiveData<String>()
    val questionCountText = MutableLiveData<String>()
    val topic = MutableLiveData<String?>()

    fun requestQuestion() = request.idiomQuestion(uid, RequestCallback({ result ->
        if (result != null) {
            questionId = result.qestion.id
            picGuessIdiomResult.value = result
        }
    }) {})

    /** Reports the current question answered right; the backend moves on to the next one. */
    fun submitAnswer() = request.idiomAnswer(uid, questionId, RequestCallback({ rewardResult.value = it }) {})

    /** Takes the range red packet without a video ("one"). */
    fun receiveRedPaper(type: String) = request.idiomReward(uid, type, null, RequestCallback({ rewardBean.value = it }) {})

    /** The reward of a watched video: a floating red paper ("cai") or the whole range packet ("all"). */
    fun receiveVideoReward(type: String, id: String) =
        request.idiomReward(uid, type, id, RequestCallback({ rewardBean.value = it }) {})
}
