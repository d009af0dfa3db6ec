/*
 * Creates and caches one instance per key under a lock; keys are held weakly, so an entry goes
 * once its key is collected.
 */
package com.garrilix.common.utils

import java.util.WeakHashMap

/** Holds one instance per argument (e.g. per Activity), made by [creator] on first use. */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    private val instances = WeakHashMap<A, T>()

    @Synchronized
    fun getInstance(arg: A): T = instances.getOrPut(arg) { creator(arg) }
}
