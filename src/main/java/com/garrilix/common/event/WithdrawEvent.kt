package com.garrilix.common.event

/** A reward ad watched for the withdrawal at ad position [type]. */
class WithdrawEvent(val type: Int)
