/*
 * Single-method contract the error view calls to reload the screen.
 */
package com.garrilix.common.network

/** A screen that can load its data again (the error view's retry). */
interface Retryable {
    fun retry()
}
