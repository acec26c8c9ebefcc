/*
 * Robolectric tests of TelemetryDispatcher in the roles its constructors set up: a latch that
 * blocks execute until success, failure or cancel; clearing restored preferences once; starting a
 * new session with its events; and forwarding analytics events as breadcrumbs once a handler is
 * registered.
 */
package app.session

import android.os.Bundle
import crash.BreadcrumbHandler
import crash.CrashController
import crash.CrashCore
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TelemetryDispatcherTest {
    @Test(timeout = 5000)
    fun latchWaitsForSuccessFailureOrCancel() {
        val waiting = TelemetryDispatcher(null)
        val thread = Thread { waiting.execute() }
        thread.start()
        // After 200 ms with no outcome, the thread must still be blocked in execute.
        thread.join(200)
        assertTrue(thread.isAlive)
        // A failure releases the latch too, so the join below returns.
        waiting.onFailure(Exception())
        thread.join()
        // An outcome recorded before execute makes execute return at once.
        TelemetryDispatcher(null).also { it.onSuccess(1) }.execute()
        TelemetryDispatcher(null).also { it.onCanceled() }.execute()
        val task = waiting.thenOnSuccess(null)
        assertTrue(task.isDone)
        assertEquals(true, task.get())
        assertNull(waiting.then(task))
    }

    @Test
    fun restoredPreferencesAreClearedOnce() {
        val context = RuntimeEnvironment.getApplication()
        // These values are seeded as restored preferences; the first construction empties them and
        // creates the no-backup marker file.
        val prefs = context.getSharedPreferences("com.google.android.gms.appid", 0)
        prefs.edit().putString("k", "v").commit()
        TelemetryDispatcher(context)
        assertTrue(prefs.all.isEmpty())
        assertTrue(File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup").exists())
        prefs.edit().putString("k", "v").commit()
        // The marker file now exists, so a second construction leaves the newly written value
        // alone.
        TelemetryDispatcher(context)
        assertEquals("v", prefs.getString("k", null))
    }

    @Test
    fun expiredSessionStartsWithItsEvents() {
        val controller = SessionController(MeasurementHost(true))
        val state = controller.persistedState()
        state.rolloutParameters.set("r")
        val dispatcher = TelemetryDispatcher(0, controller)
        // 1_800_001_500 ms gives session id 1_800_001, the time in whole seconds; since no earlier
        // activity was recorded, this call starts a session and logs _s, then _ssr.
        dispatcher.checkSession(false, 1_800_001_500L)
        assertEquals(1_800_001L, state.sessionId.get())
        assertEquals(1_800_001L, controller.eventLogger().userProperties["_sid"])
        val events = controller.eventLogger().events
        assertEquals(listOf("_s", "_ssr"), events.map { it.first })
        assertEquals(1_800_001L, events[0].second!!.getLong("_sid"))
        // The _ssr event carries the rollout parameters under _ffr.
        assertEquals("r", events[1].second!!.getString("_ffr"))
        assertFalse(state.pendingSessionStart.get())
        // One second later the session is still current, so no events are added and only
        // lastActiveTime moves.
        dispatcher.checkSession(false, 1_800_002_500L)
        assertEquals(2, events.size)
        assertEquals(1_800_002_500L, state.lastActiveTime.get())
    }

    @Test
    fun hostThatIsOffKeepsTheStartPending() {
        val controller = SessionController(MeasurementHost(false))
        TelemetryDispatcher(0, controller).checkSession(false, 1_800_001_500L)
        // With the host off, the start stays pending and nothing is logged.
        assertTrue(controller.persistedState().pendingSessionStart.get())
        assertTrue(controller.eventLogger().events.isEmpty())
    }

    @Test
    fun breadcrumbIsWrittenOnlyAfterRegistration() {
        val dispatcher = TelemetryDispatcher(5)
        val event = Bundle().apply { putString("k", "v") }
        // No handler is registered yet, so this event is dropped rather than queued, and only the
        // second one reaches the log.
        dispatcher.onEvent(event, "ev")
        val worker = Executors.newSingleThreadExecutor()
        val controller = CrashController(worker)
        dispatcher.registerBreadcrumbHandler(BreadcrumbHandler(CrashCore(System.currentTimeMillis(), controller)))
        dispatcher.onEvent(event, "ev")
        worker.shutdown()
        // Breadcrumbs are written on the worker thread, so waiting for termination makes the log
        // complete before the assertions.
        worker.awaitTermination(5, TimeUnit.SECONDS)
        assertEquals(1, controller.log.size)
        // The breadcrumb line ends with the $A$: marker followed by the event name and parameters
        // as JSON.
        assertTrue(controller.log[0].endsWith(" \$A\$:{\"name\":\"ev\",\"parameters\":{\"k\":\"v\"}}"))
    }
}
