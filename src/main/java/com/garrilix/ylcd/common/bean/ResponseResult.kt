/*
 * Pairs a mutable success flag with a mutable payload of type T.
 */
package com.garrilix.ylcd.common.bean

class ResponseResult<T>(var isReqSuccess:Boolean,var t:T) {

}
