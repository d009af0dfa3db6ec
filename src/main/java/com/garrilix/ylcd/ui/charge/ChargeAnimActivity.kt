/*
 * Shows ToolChargeAnimFragment as the whole content of the screen.
 */
package com.garrilix.ylcd.ui.charge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ChargeAnimActivity: AppCompatActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 and 0 turns off the opening animation.
        overridePendingTransition(0, 0)
        val newFragment = ToolChargeAnimFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, newFragment)
            .commitAllowingStateLoss();
    }
}
