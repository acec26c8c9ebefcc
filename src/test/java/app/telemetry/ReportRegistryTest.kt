package app.telemetry

import app.mode.Mode
import app.referrer.modes.ModeSwitchMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReportRegistryTest {
    @Test
    fun suspendedCollectResumesAtItsSourceAndFinishesWithAllReports() {
        val registry = ReportRegistry()
        val held = Mutex(locked = true)
        registry.locks[ReportSource.CRASHLYTICS] = Mutex()
        registry.locks[ReportSource.PERFORMANCE] = held
        registry.reports[ReportSource.CRASHLYTICS] = "crash"
        registry.reports[ReportSource.PERFORMANCE] = "perf"
        var finished: Result<Any?>? = null
        suspend { registry.collect() }.startCoroutine(Continuation(EmptyCoroutineContext) { finished = it })
        assertNull(finished)
        held.unlock()
        val expected = mapOf(ReportSource.CRASHLYTICS to "crash", ReportSource.PERFORMANCE to "perf")
        assertEquals(Result.success(expected), finished)
        assertEquals(false, held.isLocked)
    }

    @Test
    fun modeSwitchMapNumbersTheModesInOrder() {
        assertArrayEquals(intArrayOf(1, 2, 3), ModeSwitchMap.`$SwitchMap$app$mode$Mode`)
        assertEquals(3, Mode.values().size)
    }
}
