// Stands in for a suspending receive called with an explicit continuation.
package worker

import kotlin.coroutines.Continuation

interface Task {
    fun run(continuation: Continuation<Any?>): Any?
}
