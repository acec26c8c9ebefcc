package app.splash

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test

class IndexedSuspendLambdaTest {
    private val source = LazyValue(128, (1L shl 0) or (1L shl 3), 1L shl 5, intArrayOf(7, 2))

    @Test
    fun asASequenceBlockYieldsExtrasThenLowThenHighBits() {
        @Suppress("UNCHECKED_CAST")
        val block = IndexedSuspendLambda(source, null) as suspend SequenceScope<Int>.() -> Unit
        assertEquals(listOf(7, 2, 128, 131, 197), sequence(block).toList())
    }

    @Test
    fun createGivesAFreshInstanceAndResumeBeforeInvokeFails() {
        val lambda = IndexedSuspendLambda(source, null)
        val created = lambda.create("scope", Continuation<Any?>(EmptyCoroutineContext) {}) as IndexedSuspendLambda
        assertNotSame(lambda, created)
        assertEquals(listOf("scope", 0), listOf(created.scope, created.label))
        lambda.label = 4
        assertThrows(IllegalStateException::class.java) { lambda.invokeSuspend(Unit) }
    }
}
