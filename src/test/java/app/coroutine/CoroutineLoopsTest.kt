/*
 * Drives the coroutine loop classes directly, with a hand-built completion that records the final
 * Result. ConcurrentWorkerLoop is fed from an unlimited channel through an ActorState whose
 * counter bounds how many values the block receives. ListForEachLambda and SingleArgSuspendLambda
 * are invoked without any dispatcher.
 */
package app.coroutine

import component.ActorState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import worker.Worker

class CoroutineLoopsTest {
    private var finished: Result<Any?>? = null
    /**
     * Stores the final Result so a test can check that a loop which first suspended has finished
     * later.
     */
    private val completion = Continuation<Any?>(EmptyCoroutineContext) { finished = it }

    private fun loop(counter: Int, channel: Channel<Any?>, seen: MutableList<Any?>) = ConcurrentWorkerLoop(
        ActorState(
            CoroutineScope(EmptyCoroutineContext),
            { value: Any?, _: Any? -> seen.add(value) },
            Worker(channel),
            AtomicInteger(counter),
        ),
        null,
    )

    @Test
    fun workerLoopHandsValuesToTheBlockUntilTheCounterReachesZero() {
        val channel = Channel<Any?>(Channel.UNLIMITED)
        val seen = mutableListOf<Any?>()
        channel.trySend("a")
        // With counter 2 and one queued value, the loop handles a and suspends; sending b resumes
        // it on this thread, since the context has no dispatcher, and the loop completes.
        assertSame(COROUTINE_SUSPENDED, loop(2, channel, seen).invoke(null, completion))
        channel.trySend("b")
        assertEquals(listOf("a", "b"), seen)
        assertEquals(Result.success(Unit), finished)
    }

    @Test
    fun workerLoopRefusesACounterThatIsNotPositive() {
        val error = assertThrows(IllegalStateException::class.java) {
            // A counter of 0 fails a check as soon as the loop starts.
            loop(0, Channel(Channel.UNLIMITED), mutableListOf()).invoke(null, completion)
        }
        assertEquals("Check failed.", error.message)
    }

    @Test
    fun forEachLambdaHandsEachItemToTheScopeInOrder() {
        val seen = mutableListOf<Any>()
        // The loop finishes without suspending, so invoke returns Unit directly.
        assertEquals(Unit, ListForEachLambda(listOf(1, 2, 3), null).invoke(TaskScope { seen.add(it) }, completion))
        assertEquals(listOf(1, 2, 3), seen)
    }

    @Test
    fun singleArgLambdaFailsOnInvoke() {
        // With kind 1 and a null second argument, invoke throws NullPointerException.
        assertThrows(NullPointerException::class.java) { SingleArgSuspendLambda(1, null).invoke(completion) }
    }
}
