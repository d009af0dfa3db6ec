/*
 * Base activity for data-binding screens: onCreate inflates the binding and sets it as content,
 * then gets the view model before handing off to the subclass hooks. Subclasses must extend it
 * with concrete VM and DB classes, since both are read by reflection.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * An activity with a view model VM and a data binding DB: it shows the layout of layoutId(), or
 * else DB's own layout, then calls initView and createObserver.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = if (layoutId() != 0) DataBindingUtil.inflate(layoutInflater, layoutId(), null, false)
        else typeArg<DB>(this, 1).getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DB
        setContentView(mDatabind.root)
        // ViewModelProvider scopes VM to this activity; initView runs after this, so both fields
        // are set when it starts.
        mViewModel = ViewModelProvider(this).get(typeArg<VM>(this, 0))
        initView(savedInstanceState)
        createObserver()
    }
}
