/*
 * Base fragment for data-binding pages: onAttach keeps the host activity, and onCreateView
 * inflates DB. onViewCreated then binds the view lifecycle, gets VM and runs the hooks. mViewModel
 * is not set until onViewCreated, so onCreateView overrides must not read it.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A fragment with a view model VM and a data binding DB (inflated from DB's own layout); once its
 * view exists it calls initView, createObserver and initData.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    /** True once the page can no longer be updated: detached, or its activity is closing. */
    fun isPageInvalid(): Boolean = !isAdded || mActivity.isFinishing || mActivity.isDestroyed

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity; otherwise this cast throws.
        mActivity = context as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Calls DB's static inflate(LayoutInflater, ViewGroup, boolean) with attach false, since
        // the fragment manager adds the view itself.
        mDatabind = typeArg<DB>(this, 1).getMethod("inflate", LayoutInflater::class.java,
            ViewGroup::class.java, Boolean::class.javaPrimitiveType).invoke(null, inflater, container, false) as DB
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties bound LiveData to the view's lifecycle, so updates stop when the view is destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        mViewModel = ViewModelProvider(this).get(typeArg<VM>(this, 0))
        initView(savedInstanceState)
        createObserver()
        initData()
    }
}
