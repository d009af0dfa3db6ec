/*
 * Shows one fragment filling the content area.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment

/** The idiom game's page: hosts AnswerPicGuessIdiomFragment. */
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // replacing it would discard the restored copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AnswerPicGuessIdiomFragment()).commit()
        }
    }
}
