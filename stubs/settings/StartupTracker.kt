// Stand-in for the ad network SDK's start-up tracking (an ad service, not rebuilt): records that tracking started.
package settings

import java.util.concurrent.atomic.AtomicBoolean

object StartupTracker {
    class State {
        @JvmField
        var active = false

        @JvmField
        var startedAt = 0L
    }

    @JvmField
    val firstState = State()

    @JvmField
    val secondState = State()

    @JvmField
    val pendingFlag = AtomicBoolean(false)

    @JvmStatic
    fun startTracking() {
        pendingFlag.set(true)
    }

    @JvmStatic
    fun resumeTracking(state: State) {
        state.active = true
    }

    /** Whether the SDK's crash reports are logged and sent; off unless switched on. */
    @JvmStatic
    var reportingEnabled = false

    @JvmStatic
    fun isReportingEnabled(): Boolean = reportingEnabled
}
