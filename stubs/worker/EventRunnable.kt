// Stands in for GMS measurement's worker task that logs an intercepted event (analytics: plain stand-in)
package worker

import android.os.Bundle
import app.session.MeasurementBridge
import app.session.TelemetryDispatcher

class EventRunnable(
    private val interceptor: TelemetryDispatcher,
    private val origin: String?,
    private val name: String?,
    private val params: Bundle?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Runnable {
    override fun run() {
        (interceptor.payload as MeasurementBridge).events.logEvent(System.currentTimeMillis(), params, origin, name)
    }
}
