package com.garrilix.walk.withdraw

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/** A plain page showing its title: the withdraw pages the wallet's header opens. */
open class TitlePageActivity(private val pageTitle: String) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = pageTitle
        setContentView(TextView(this).apply {
            text = pageTitle
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, 48, 0, 0)
        })
    }
}

@Route(path = "/b_walk_feed/NewWithDrawDataActivity")
class NewWithDrawDataActivity : TitlePageActivity("提现记录")

@Route(path = "/b_walk_feed/AtmWithDrawActivity")
class AtmWithDrawActivity : TitlePageActivity("提现")
