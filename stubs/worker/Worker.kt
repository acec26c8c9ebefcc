// Stands in for DataStore's message queue: receives from a kotlinx.coroutines Channel.
package worker

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

class Worker(@JvmField val channel: Channel<Any?>) : Task {
    override fun run(continuation: Continuation<Any?>): Any? =
        suspend { channel.receive() }.startCoroutineUninterceptedOrReturn(continuation)
}
