package com.garrilix.common.bean.walk

/** The SMS phone check has finished. */
class UserVerityEvent(val isSuccess: Boolean)
