// Stands in for the renamed SequenceScope (kotlin.sequences) and its yield called with an explicit continuation.
package XFGxqCKKrSiAYAszrEsg

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias WfxtsjdoqlUTBRhWQOqM_2 = SequenceScope<Any?>

fun WfxtsjdoqlUTBRhWQOqM_2.MGvUsrErvfWYgTaqOfsC(value: Any?, continuation: Continuation<Unit>): Any? {
    val step: suspend WfxtsjdoqlUTBRhWQOqM_2.() -> Unit = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, continuation)
}
