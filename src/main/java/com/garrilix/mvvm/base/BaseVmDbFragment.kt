/*
 * Replaces BaseDbFragment's reflective inflate with DataBindingUtil on layoutId(); view model
 * setup and the hooks stay in the parent. isDestroyedOrDetached counts a null activity as
 * finishing.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A BaseDbFragment whose data-bound layout is layoutId(). */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {

    /** True once the fragment has no view or activity to work on. */
    val isDestroyedOrDetached: Boolean
        get() = !isAdded || isDetached || view == null || activity?.isFinishing != false

    abstract fun layoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return mDatabind.root
    }

    /**
     * requireContext throws when the fragment is not attached, so call this only while the page is
     * live.
     */
    fun popupBuilder() = XPopup.Builder(requireContext())
}
