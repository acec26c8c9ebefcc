/*
 * Remembers objects whose work threw an exception and, when startup reporting allows it, logs and
 * sends a crash report, so callers can use isTracked to skip that work later.
 */
package app.crash

import diagnostics.Logging
import reports.ErrorReportBuilder
import java.util.Collections
import java.util.WeakHashMap
import shields.ShieldRegistry
import settings.StartupTracker

object ErrorReporter {
    var enabled: Boolean = false
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    fun reportException(o: Any, e: Throwable?) {
        // While disabled, nothing is recorded, so isTracked stays false.
        if (!enabled) return
        trackedObjects.add(o)
        if (StartupTracker.isReportingEnabled()) {
            Logging.log(e)
            ErrorReportBuilder.create(e, ShieldRegistry.CrashShield).send()
        }
    }

    fun isTracked(o: Any): Boolean = o in trackedObjects
}
