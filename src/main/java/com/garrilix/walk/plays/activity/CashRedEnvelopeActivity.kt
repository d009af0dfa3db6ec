/*
 * Sets a single horizontally centred TextView with a fixed title as the whole content and does
 * nothing else.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The cash red-envelope page ("百元红包" corner): a plain page with its title. */
class CashRedEnvelopeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "现金红包"; gravity = Gravity.CENTER_HORIZONTAL })
    }
}
