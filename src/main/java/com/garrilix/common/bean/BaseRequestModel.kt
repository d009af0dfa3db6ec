/*
 * Reply type with an empty Result: the call's data carries nothing beyond its success.
 */
package com.garrilix.common.bean

/** The answer of a backend call that only reports it was done. */
class BaseRequestModel {
    class Result
}
