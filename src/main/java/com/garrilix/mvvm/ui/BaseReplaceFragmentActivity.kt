/*
 * Hosts a fragment by class name: intent stores the name and the bundle, and onCreate creates a
 * fresh instance through the fragment factory and puts it into the content view. The instance
 * passed to start is used only for its class, so the fragment needs a no-argument constructor.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** A screen that hosts one fragment, given by its class, with the bundle as its arguments. */
class BaseReplaceFragmentActivity : AppCompatActivity() {
    companion object {
        private const val FRAGMENT = "fragment"
        private const val ARGS = "args"

        fun start(fragment: Fragment, activity: Activity, bundle: Bundle? = null) {
            activity.startActivity(intent(activity, fragment, bundle))
        }

        fun intent(context: Context, fragment: Fragment, bundle: Bundle? = null): Intent =
            Intent(context, BaseReplaceFragmentActivity::class.java)
                .putExtra(FRAGMENT, fragment.javaClass.name).putExtra(ARGS, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so replacing again would add a
        // second copy.
        if (savedInstanceState != null) return
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(FRAGMENT)!!)
        fragment.arguments = intent.getBundleExtra(ARGS)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
