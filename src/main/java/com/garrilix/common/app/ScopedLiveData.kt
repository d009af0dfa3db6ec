/*
 * MutableLiveData with helpers that pick the lifecycle owner, so observers are removed when an
 * activity or a fragment's view is destroyed.
 */
package com.garrilix.common.app

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** App-wide LiveData observed for the life of an activity or of a fragment's view. */
class ScopedLiveData<T> : MutableLiveData<T>() {
    fun observeInActivity(activity: AppCompatActivity, observer: Observer<T>) = observe(activity, observer)

    fun observeInFragment(fragment: Fragment, observer: Observer<T>) =
        observe(fragment.viewLifecycleOwner, observer)
}
