package app.crash

import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorReporterTest {
    @Test
    fun onlyAFailureWhileEnabledIsTracked() {
        val before = Any()
        val during = Any()
        ErrorReporter.reportException(before, RuntimeException())
        ErrorReporter.enabled = true
        try {
            ErrorReporter.reportException(during, RuntimeException())
        } finally {
            ErrorReporter.enabled = false
        }
        assertEquals(listOf(false, true), listOf(before, during).map(ErrorReporter::isTracked))
    }
}
