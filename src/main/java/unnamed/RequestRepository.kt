/*
 * Every endpoint method funnels into get or post. These build an OkHttp request against BASE_URL
 * and hand it to call, with a Gson type taken from the callback's reified type argument. call runs
 * the request asynchronously, unwraps the JSON envelope, and posts one of the callback's two
 * functions to the main looper. The repository keeps no state of its own: the client and Gson live
 * in the companion, so a new RequestRepository for each call still reuses them.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.PicGuessIdiomModel
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.walk.home.presenter.ChargeRewardBean
import com.garrilix.ylcd.common.bean.ChargeGifAnimResult
import com.garrilix.ylcd.common.bean.ChargingStationReuslt
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * The app's server calls. Each answer is {"code":0,"msg":"","data":...}: code 0 hands data to
 * onSuccess, any other code or a failed call runs onError.
 */
class RequestRepository {
    /**
     * BASE_URL is read from the system property once, when the class initialises, so setting
     * backend.url later has no effect in this process. get parses it as an HttpUrl, while post
     * appends paths to the raw string.
     */
    companion object {
        /** The one backend setting: system property backend.url, ending in "/". */
        @JvmField
        val BASE_URL: String = System.getProperty("backend.url", "http://127.0.0.1:8790/")
        /**
         * Built on the first request and then reused, so all calls share one dispatcher and one
         * connection pool.
         */
        private val client by lazy { OkHttpClient() }
        /**
         * The single Gson converts each envelope's data into the type the callback asked for.
         */
        private val gson = Gson()
    }

    fun getGifList(cb: RequestCallback<ChargeGifAnimResult>) = get("charge/gifs", mapOf(), cb)

    /**
     * Both ints go out as decimal query text, for example lastStationId=0&loadType=1.
     */
    fun getChargingStations(lastStationId: Int, loadType: Int, cb: RequestCallback<ChargingStationReuslt>) =
        get("charge/tips", mapOf("lastStationId" to lastStationId, "loadType" to loadType), cb)

    /** User [uid]'s reward of a watched reward video of ad [type] at slot [position]. */
    fun adReward(uid: String, type: Int, position: Int, taskId: String, did: String, cb: RequestCallback<GoldBean>) =
        post("ad/reward", mapOf("uid" to uid, "type" to type, "position" to position, "taskId" to taskId, "did" to did), cb)

    /** The app config with user [uid]'s data (earn home). */
    fun getAppConfig(uid: String, cb: RequestCallback<AppConfigBean>) = get("app/config", mapOf("uid" to uid), cb)

    /** The earn home's header: gold, task corners, app carousel. */
    fun getHomeInfo(uid: String, cb: RequestCallback<NewHomeMainUserInfo>) = get("home/info", mapOf("uid" to uid), cb)

    /** The charge reward after the app counted [rewardGold] gold so far today. */
    fun chargeReward(uid: String, rewardGold: Int, cb: RequestCallback<ChargeRewardBean>) =
        post("home/charge", mapOf("uid" to uid, "reward_gold" to rewardGold), cb)

    /** Claims the [rewardGold] gold counted while charging (kept within today's cap). */
    fun claimChargeGold(uid: String, rewardGold: Int, cb: RequestCallback<GoldBean>) =
        post("home/charge/claim", mapOf("uid" to uid, "reward_gold" to rewardGold), cb)

    /** The new-user red packet ("new") or the daily sign reward ("sign"). */
    fun redReward(uid: String, kind: String, cb: RequestCallback<RedRewardResultBean>) =
        post("home/red", mapOf("uid" to uid, "kind" to kind), cb)

    fun signup(uid: String, cb: RequestCallback<SignupActivityBean.Result>) = post("home/signup", mapOf("uid" to uid), cb)

    /**
     * When extra is null, post leaves the field out of the form rather than sending the text
     * "null".
     */
    fun report(uid: String, event: String, extra: String?, cb: RequestCallback<Int>) =
        post("home/report", mapOf("uid" to uid, "event" to event, "extra" to extra), cb)

    /** The wallet of [uid]: balance, lives, account binds and the withdraw rows. */
    fun getWallet(uid: String, cb: RequestCallback<AnswerWithdrawBean.Result>) = get("answer/wallet", mapOf("uid" to uid), cb)

    /** Withdraw phase [step] ("1" check, "2" pay out) of row [withdrawId] to account [type] (1 WeChat, 2 Alipay). */
    fun withdraw(uid: String, step: String, withdrawId: String, type: String, cb: RequestCallback<AnswerWithdrawBean.WithdrawResult>) =
        post("answer/withdraw", mapOf("uid" to uid, "step" to step, "withdraw_id" to withdrawId, "type" to type), cb)

    /** [uid]'s paid withdrawals, newest first. */
    fun withdrawRecords(uid: String, cb: RequestCallback<List<AnswerWithdrawBean.WithdrawResult>>) =
        get("answer/withdraw/records", mapOf("uid" to uid), cb)

    /** Binds [kind]: "wx" (param code), "zfb" (auth_code) or "phone" (oaid, phone). */
    fun bind(uid: String, kind: String, params: Map<String, String>, cb: RequestCallback<AnswerWithdrawBean.Verify>) =
        post("answer/bind/$kind", params + ("uid" to uid), cb)

    /** Whether [uid] has an Alipay account bound. */
    fun checkAlipayBind(uid: String, cb: RequestCallback<Boolean>) = get("walk/alipay/check", mapOf("uid" to uid), cb)

    /** The one-off target ("1元") withdraw of [uid] to the bound Alipay account. */
    fun targetWithdraw(uid: String, cb: RequestCallback<TargetWithdrawResultBean>) = post("walk/target/withdraw", mapOf("uid" to uid), cb)

    /**
     * Parameter names change on the wire: captchaId is sent as captcha_id.
     */
    fun verifyCaptcha(uid: String, validate: String, captchaId: String, cb: RequestCallback<AnswerWithdrawBean.Verify>) =
        post("answer/captcha", mapOf("uid" to uid, "validate" to validate, "captcha_id" to captchaId), cb)

    /** The day's free energy; answers the lives after it. */
    fun claimFreeEnergy(uid: String, cb: RequestCallback<Int>) = post("answer/energy", mapOf("uid" to uid), cb)

    /** The game tasks of tab [type] ("1" or "2"). */
    fun getGameTasks(uid: String, type: String, cb: RequestCallback<GameTaskBean.Result>) =
        get("answer/tasks", mapOf("uid" to uid, "type" to type), cb)

    fun redeemTask(uid: String, id: String, cb: RequestCallback<GameTaskResultBean.Result>) =
        post("answer/task/redeem", mapOf("uid" to uid, "id" to id), cb)

    /** The idiom game's current question of the day, or its finish flag. */
    fun idiomQuestion(uid: String, cb: RequestCallback<PicGuessIdiomModel.Result>) = get("idiom/question", mapOf("uid" to uid), cb)

    /** Question [id] answered right. */
    fun idiomAnswer(uid: String, id: Int, cb: RequestCallback<BaseRequestModel.Result>) =
        post("idiom/answer", mapOf("uid" to uid, "id" to id), cb)

    /** An idiom-game reward: "cai" a red paper, "all" / "one" the range packet with / without a video. */
    fun idiomReward(uid: String, type: String, id: String?, cb: RequestCallback<IdentifyWordsRedBean>) =
        post("idiom/reward", mapOf("uid" to uid, "type" to type, "id" to id), cb)

    /** The wallpapers and their report page. */
    fun getWallpaperList(cb: RequestCallback<WallpaperListModel.Result>) = get("wallpaper/list", mapOf(), cb)

    /**
     * Reified T lets the anonymous TypeToken capture the full generic type, such as
     * List<AnswerWithdrawBean.WithdrawResult> for withdrawRecords. That type is what Gson later
     * parses data into, and it is why the function must be inline.
     */
    private inline fun <reified T> get(path: String, params: Map<String, Any?>, cb: RequestCallback<T>) {
        // addPathSegments splits the path on "/" and appends each piece to BASE_URL's path, so
        // "answer/withdraw/records" adds three segments.
        val url = BASE_URL.toHttpUrl().newBuilder().addPathSegments(path)
        // A null value becomes a query key with no value, unlike post, which drops it.
        params.forEach { (k, v) -> url.addQueryParameter(k, v?.toString()) }
        call(Request.Builder().url(url.build()).build(), object : TypeToken<T>() {}.type, cb)
    }

    private inline fun <reified T> post(path: String, params: Map<String, Any?>, cb: RequestCallback<T>) {
        val body = FormBody.Builder()
        // Null values are skipped entirely, and the rest are sent through toString, so an Int 3
        // becomes "3".
        params.forEach { (k, v) -> if (v != null) body.add(k, v.toString()) }
        call(Request.Builder().url(BASE_URL + path).post(body.build()).build(), object : TypeToken<T>() {}.type, cb)
    }

    /**
     * Both outcomes run on OkHttp's threads and are moved to the main thread here, so
     * RequestCallback functions may touch views.
     */
    private fun <T> call(request: Request, type: Type, cb: RequestCallback<T>) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A connection or I/O failure reaches onError with no detail.
                Handler(Looper.getMainLooper()).post { cb.onError() }
            }

            override fun onResponse(call: Call, response: Response) {
                // The HTTP status isn't examined; the body's code decides. A missing body, invalid
                // JSON, a non-object root, a missing or non-numeric code, a non-zero code, or data
                // that doesn't fit T is caught here. For example, {"code":1,"msg":"x"} ends in
                // onError.
                val data = runCatching {
                    // use closes the response even when parsing throws.
                    val env = response.use { JsonParser.parseString(it.body!!.string()).asJsonObject }
                    check(env["code"].asInt == 0) { env["msg"] }
                    // An absent or JSON-null data field parses to null, which reaches onSuccess as
                    // null. BindZfbHelper and RewardVideoCallback check for that null.
                    gson.fromJson<T>(env["data"], type)
                }
                // fold passes the parsed value to onSuccess; on a caught failure it runs onError
                // and drops the exception.
                Handler(Looper.getMainLooper()).post { data.fold(cb.onSuccess) { cb.onError() } }
            }
        })
    }
}
