/*
 * Drives a resumable loop that takes the next value from a worker and passes it to a block, both
 * read from a shared ActorState. The label field records the suspension point: 1 while waiting on
 * the worker, 2 while waiting on the block. Each finished block call decrements the shared
 * counter, and the loop returns Unit once a decrement reaches zero.
 */
package app.coroutine

import component.ActorState
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.Continuation
import coroutinebase.SuspendLambdaBase
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import resultcheck.ResultUtils
import kotlinx.coroutines.CoroutineScope as Scope
import worker.Task
import worker.Worker
import java.util.concurrent.atomic.AtomicInteger

class ConcurrentWorkerLoop(
    @JvmField val scope: ActorState,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the block across a suspension in worker.run, so state 1 can call it with the worker's
     * value.
     */
    @JvmField
    var action: Function2<Any?, Any?, Any?>? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultUtils.throwOnFailure(result)
            } else {
                val function = action
                ResultUtils.throwOnFailure(result)
                action = null
                // Set before the call so that a suspending block resumes in the state-2 branch.
                label = 2
                if (function!!.invoke(result, this) === suspended) return suspended
            }
            // Only the decrement that yields exactly zero ends the loop; otherwise control falls
            // into the loop for the next value.
            if ((scope.counter as AtomicInteger).decrementAndGet() == 0) return Unit
        } else {
            ResultUtils.throwOnFailure(result)
            // A fresh start needs a positive counter, since each block call consumes one.
            if (!((scope.counter as AtomicInteger).get() > 0)) {
                throw IllegalStateException("Check failed.".toString())
            }
        }
        // Takes the worker's next value and passes it to the block until the counter reaches zero.
        while (true) {
            (scope.context as Scope).coroutineContext.ensureActive()
            val function = scope.block as Function2<Any?, Any?, Any?>
            val worker: Task = scope.worker as Worker
            action = function
            label = 1
            val next = worker.run(this)
            if (next === suspended) return suspended
            action = null
            label = 2
            if (function.invoke(next, this) === suspended) break
            if ((scope.counter as AtomicInteger).decrementAndGet() == 0) return Unit
        }
        return suspended
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return ConcurrentWorkerLoop(scope, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return (create(p1, continuation) as ConcurrentWorkerLoop).invokeSuspend(Unit)
    }
}
