/*
 * Wraps loaded data with a status; each factory fixes the status, and only error sets a message,
 * which otherwise stays null.
 */
package com.garrilix.common.network

/** A load's state with its data, as the screens observe and bind it. */
data class Resource<T>(val status: Status, val data: T?, val message: String? = null) {
    companion object {
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data)
        fun <T> empty(data: T?) = Resource(Status.EMPTY, data)
        fun <T> error(message: String?, data: T?) = Resource(Status.ERROR, data, message)
    }
}
