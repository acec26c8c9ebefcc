/*
 * Checks ErrorReporter's two switches: an exception reported while enabled is tracked, and only
 * when StartupTracker.reportingEnabled is also on is it logged under the Logging and ErrorReport
 * tags.
 */
package app.crash

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import settings.StartupTracker

@RunWith(RobolectricTestRunner::class)
class ErrorReporterTest {
    @Test
    fun onlyAFailureWhileEnabledIsTrackedAndWithReportingOnLoggedAndSent() {
        val before = Any()
        val during = Any()
        val reported = Any()
        ErrorReporter.reportException(before, RuntimeException("before"))
        ErrorReporter.enabled = true
        try {
            ErrorReporter.reportException(during, RuntimeException("during"))
            assertEquals(emptyList<String>(), reports())
            StartupTracker.reportingEnabled = true
            ErrorReporter.reportException(reported, RuntimeException("reported"))
        } finally {
            // Both flags are static, so they are reset in finally to keep them from leaking into
            // other tests.
            ErrorReporter.enabled = false
            StartupTracker.reportingEnabled = false
        }
        // before was reported while the reporter was disabled, so it is the only untracked object.
        assertEquals(listOf(false, true, true), listOf(before, during, reported).map(ErrorReporter::isTracked))
        assertEquals(listOf("Logging reported", "ErrorReport reported"), reports())
    }

    /**
     * Pairs each log's tag with its throwable's message, keeping only the two tags the reporter
     * writes.
     */
    private fun reports() = ShadowLog.getLogs().filter { it.tag == "Logging" || it.tag == "ErrorReport" }
        .map { it.tag + " " + it.throwable.message }
}
