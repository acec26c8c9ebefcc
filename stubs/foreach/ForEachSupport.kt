// Stands in for the accessor that runs a companion's suspending for-each with an explicit continuation.
package foreach

import app.coroutine.SharedSupport
import app.coroutine.TaskScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object ForEachSupport {
    fun forEachItem(support: SharedSupport, items: List<Any>, scope: TaskScope, continuation: Continuation<Any?>): Any? =
        suspend { support.forEachItem(items, scope) }.startCoroutineUninterceptedOrReturn(continuation)
}
