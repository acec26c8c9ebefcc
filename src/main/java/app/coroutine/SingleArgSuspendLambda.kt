/*
 * Suspend lambda that takes only a continuation. invoke wraps that continuation in a fresh
 * instance with arity 1 and runs the state machine from label 0. A resume in state 1 rethrows any
 * failure in the result and otherwise returns Unit; any other label throws IllegalStateException.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import coroutinebase.SuspendLambdaBase
import resultcheck.ResultUtils

class SingleArgSuspendLambda(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambdaBase(arity, completion), Function1<Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        if (state == 0) {
            result.let { ResultUtils.throwOnFailure(it) }
            label = 1
            throw NullPointerException()
        }
        if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        ResultUtils.throwOnFailure(result)
        return Unit
    }

    override fun invoke(p1: Any?): Any? {
        val continuation = p1 as Continuation<Any?>
        return SingleArgSuspendLambda(1, continuation).invokeSuspend(Unit)
    }
}
