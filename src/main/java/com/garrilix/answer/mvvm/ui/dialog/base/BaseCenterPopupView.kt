package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/** The centre popup the app's dialogs are built on. */
open class BaseCenterPopupView(context: Context?) : CenterPopupView(context)
