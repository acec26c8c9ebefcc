/*
 * Checks that ExecutorProvider's four instances each resolve, through createBinding's lookup, the
 * executor keyed by their qualifier, in the order main, io, background, ui.
 */
package app.executor

import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import qualifiers.BackgroundExecutorQualifier
import qualifiers.IoExecutorQualifier
import qualifiers.MainExecutorQualifier
import qualifiers.UiExecutorQualifier
import registry.QualifiedKey

class ExecutorProviderTest {
    @Test
    fun eachInstanceResolvesItsQualifiedExecutor() {
        val qualifiers = listOf(MainExecutorQualifier::class.java, IoExecutorQualifier::class.java,
            BackgroundExecutorQualifier::class.java, UiExecutorQualifier::class.java)
        // Each qualifier gets its own executor instance, so an instance that resolves the wrong
        // key fails the ordered comparison.
        val executors = qualifiers.associate { QualifiedKey(it, Executor::class.java) to Executor { } }
        val providers = with(ExecutorProvider) { listOf(FIRST_INSTANCE, SECOND_INSTANCE, THIRD_INSTANCE, FOURTH_INSTANCE) }
        assertEquals(executors.values.toList(), providers.map { it.createBinding { key -> executors[key] }.executor })
    }
}
