// Stands in for SequenceScope's yield (kotlin.sequences) called with an explicit continuation.
package sequences

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

fun SequenceScope<Any?>.yieldValue(value: Any?, continuation: Continuation<Unit>): Any? {
    val step: suspend SequenceScope<Any?>.() -> Unit = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, continuation)
}
