// Stands in for GMS measurement's session manager, host, bridge, flags, log and event store (analytics: plain stand-ins)
package app.session

import android.os.Bundle
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

interface EventInterceptor { fun interceptEvent(origin: String?, name: String?, params: Bundle?) }

object MeasurementFlags {
    const val sessionRestoreFlag = "session_restore"
}

class LogChannel(private val priority: Int) {
    fun log(message: String) {
        Log.println(priority, "FA", message)
    }

    fun logValue(value: Any?, message: String) = log("$message, $value")
}

class MeasurementLog {
    val debug = LogChannel(Log.DEBUG)
    val warning = LogChannel(Log.WARN)
}

class MeasurementHost(private val enabled: Boolean) {
    val logger = MeasurementLog()

    fun isEnabled() = enabled

    companion object {
        @JvmStatic
        fun ensureInitialized(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

class EventStore {
    val userProperties = HashMap<String, Any?>()
    val events = ArrayList<Pair<String?, Bundle?>>()

    fun setUserProperty(origin: String, name: String, value: Any?, ts: Long) {
        userProperties[name] = value
    }

    fun logEvent(ts: Long, params: Bundle?, origin: String?, name: String?) {
        events.add(name to params)
    }
}

class PersistedState(private val sessionTimeout: Long) {
    val lastActiveTime = AtomicLong()
    val sessionId = AtomicLong()
    val pendingSessionStart = AtomicBoolean()
    val rolloutParameters = AtomicReference<String?>()

    fun isSessionExpired(ts: Long) = ts - lastActiveTime.get() > sessionTimeout
}

class MeasurementConfig(private val enabledFlags: Set<String>) {
    fun isFlagEnabled(appId: String?, flag: String) = flag in enabledFlags
}

class ServiceClient {
    var sessionResets = 0

    fun resetSession() {
        sessionResets++
    }
}

class SessionController(
    @JvmField val host: MeasurementHost,
    sessionTimeout: Long = 1_800_000L,
    enabledFlags: Set<String> = emptySet()
) {
    private val state = PersistedState(sessionTimeout)
    private val events = EventStore()
    private val config = MeasurementConfig(enabledFlags)
    private val client = ServiceClient()

    fun checkOnWorkerThread() {}

    fun checkInitialized() {}

    fun persistedState() = state

    fun logger() = host.logger

    fun eventLogger() = events

    fun config() = config

    fun serviceClient() = client
}

class WorkerScheduler(private val executor: Executor) {
    fun runOnWorker(task: Runnable) = executor.execute(task)
}

class MeasurementBridge(val host: MeasurementHost?, worker: Executor) {
    val events = EventStore()
    private val scheduler = WorkerScheduler(worker)

    fun scheduler() = scheduler
}
