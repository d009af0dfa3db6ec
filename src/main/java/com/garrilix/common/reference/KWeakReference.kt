/*
 * Delegate for a var declared "by KWeakReference<T>()": setting stores a WeakReference, setting
 * null clears it, and reading gives null until set or after collection.
 */
package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/** Property delegate that holds its value weakly, so it reads null once the value is collected. */
class KWeakReference<T> {
    private var ref: WeakReference<T>? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        ref = value?.let { WeakReference(it) }
    }
}
