package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A fragment with its view model (the class of type argument VM) and its data-bound layoutId().
 * On view creation: initView, then createObserver, then initData.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    /** True once the fragment has no view or activity to work on. */
    val isDestroyedOrDetached: Boolean
        get() = !isAdded || isDetached || view == null || activity?.isFinishing != false

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        mViewModel = ViewModelProvider(this).get(typeArg<VM>(this, 0))
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    fun popupBuilder() = XPopup.Builder(requireContext())
}
