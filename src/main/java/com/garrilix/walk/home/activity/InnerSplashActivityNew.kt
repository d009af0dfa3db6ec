/*
 * Shows a splash ad through SplashAdPresenter and, once the ad is dismissed or skipped, opens a
 * page chosen by the int extra KEY and closes itself. Most targets open at once. The wallpaper
 * target first loads its list from the backend and closes only when that request answers.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ad.msdk.presenter.SplashAdPresenter
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.databinding.SplashViewLayoutBinding
import com.garrilix.walk.home.fragment.WallpaperDetailFragment
import unnamed.AdDismissListener
import unnamed.RequestCallback
import unnamed.RequestRepository

/** Inner splash: shows a splash ad through the ad stand-in, then opens the page of its [KEY]. */
class InnerSplashActivityNew : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SplashViewLayoutBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Both ways the ad can end lead to openPage, so the target opens whether the ad was
        // watched or skipped.
        SplashAdPresenter(this, binding.adContainer, object : AdDismissListener {
            override fun onAdDismiss() = openPage()
            override fun onAdSkipped() = openPage()
        }, binding.skipView, 1).showAd(null)
    }

    /** Opens the page for KEY: 10 wallet, 3 idiom game, 4 wallpapers (list from the backend); else closes. */
    private fun openPage() {
        // A missing extra reads as 0, which matches no branch and only closes the activity.
        when (intent.getIntExtra(KEY, 0)) {
            10 -> BaseReplaceFragmentActivity.start(UserWalletFragment(), this)
            3 -> startActivity(Intent(this, AnswerQYActivity::class.java))
            // Returning here skips the finish below, so the activity stays until the request
            // answers. A null result opens nothing, and an error only finishes.
            4 -> return RequestRepository().getWallpaperList(RequestCallback<WallpaperListModel.Result>({ r ->
                if (r != null) {
                    val page = WallpaperDetailFragment.newInstance(0, r.reportUrl, r.list)
                    BaseReplaceFragmentActivity.start(page, this, page.arguments)
                }
                finish()
            }, { finish() }))
        }
        // Reached for 10, 3 and unknown keys; the activity finishes right after starting its
        // target.
        finish()
    }

    companion object {
        const val KEY = "KEY"
    }
}
