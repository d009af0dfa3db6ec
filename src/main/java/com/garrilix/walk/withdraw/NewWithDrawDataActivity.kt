/*
 * Builds a scrolling column in code and, in onCreate, requests the current user's withdraw records
 * from RequestRepository. When the success callback runs, it appends one TextView row per record,
 * showing amount, account and time; a failure only shows a toast. Rows are appended and never
 * cleared, and every new instance fetches again.
 */
package com.garrilix.walk.withdraw

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.helper.ToastHelper
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

/** The withdraw records the wallet's header opens: this user's paid withdrawals, newest first. */
@Route(path = "/b_walk_feed/NewWithDrawDataActivity")
class NewWithDrawDataActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "提现记录"
        val list = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        setContentView(ScrollView(this).apply { addView(list) })
        RequestRepository().withdrawRecords(UserManager.getInstance().userId, RequestCallback({ records ->
            if (records.isNullOrEmpty()) list.addView(line("暂无提现记录"))
            records?.forEach { list.addView(line("${it.money}元  提现至 ${it.account}\n${it.time}")) }
        }, { ToastHelper.showToast("加载失败") }))
    }

    private fun line(text: String) = TextView(this).apply {
        this.text = text
        setPadding(0, 24, 0, 24)
    }
}
