package com.weldeza.home.health.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The view model of the tool's main screen. */
class MainViewModel : BaseViewModel()
