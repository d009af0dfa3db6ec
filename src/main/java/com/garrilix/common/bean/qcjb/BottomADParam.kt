package com.garrilix.common.bean.qcjb

/** A popup's bottom native ad: whether it sits in a dialog, its module type and did. */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
