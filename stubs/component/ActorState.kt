// Stands in for the state of DataStore's message actor (SimpleActor): scope, message handler, queue and count.
package component

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import worker.Task

class ActorState(
    @JvmField val context: CoroutineScope,
    @JvmField val block: Function2<Any?, Any?, Any?>,
    @JvmField val worker: Task,
    @JvmField val counter: AtomicInteger,
)
