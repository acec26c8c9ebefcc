/*
 * Suspend lambda that runs ForEachSupport.forEachItem over a fixed item list, passing
 * SharedSupport.support and the TaskScope given as its first argument. A resume in state 1 only
 * rethrows a failure in the result and then returns Unit.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import coroutinebase.SuspendLambdaBase
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import foreach.ForEachSupport
import resultcheck.ResultUtils

class ListForEachLambda(
    @JvmField val items: List<Any>,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * The first invoke argument, stored by create; the first step casts it to TaskScope, so any
     * other type throws ClassCastException.
     */
    @JvmField
    var value: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val taskScope = value as TaskScope
            val support = SharedSupport.support
            // Set before the call so that a suspension in forEachItem resumes into the state-1
            // branch.
            label = 1
            if (ForEachSupport.forEachItem(support, items, taskScope, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        val continuation = ListForEachLambda(items, completion as Continuation<Any?>)
        continuation.value = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return (create(p1, continuation) as ListForEachLambda).invokeSuspend(Unit)
    }
}
