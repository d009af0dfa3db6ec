package unnamed

import org.aspectj.runtime.internal.AroundClosure

/**
 * AspectJ's around-closure (org.aspectj.runtime.internal.AroundClosure) under the name the click
 * invokers use: state holds {target, view, join point}; proceed() on the linked join point runs
 * invoke(state).
 */
abstract class AdviceClosure(state: Array<Any?>) : AroundClosure(state) {
    @Throws(Throwable::class)
    abstract fun invoke(args: Array<Any?>): Any?

    override fun run(args: Array<Any?>): Any? = invoke(args)
}
