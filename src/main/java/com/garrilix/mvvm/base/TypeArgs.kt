/*
 * Climbs the superclasses to the first parameterized one; its argument at index must be a concrete
 * class, or the cast fails.
 */
package com.garrilix.mvvm.base

import java.lang.reflect.ParameterizedType

/** The class given as type argument [index] to the generic base class of [screen]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArg(screen: Any, index: Int): Class<T> {
    var type = screen.javaClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    return type.actualTypeArguments[index] as Class<T>
}
