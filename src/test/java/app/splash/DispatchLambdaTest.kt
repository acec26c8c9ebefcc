package app.splash

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import app.coroutine.FinalFailure
import app.coroutine.SingleFileStore
import java.io.File
import navigation.DeepLink
import navigation.EntryViewObserver
import navigation.ParamQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    @Test
    fun listenersRunInOrderAndNullStateIsRefused() {
        val seen = mutableListOf<String>()
        val listeners = listOf<(Any?) -> Any?>({ seen.add("a$it") }, { seen.add("b$it") })
        DispatchLambda(0, listeners).invoke(1)
        assertEquals(listOf("a1", "b1"), seen)
        assertThrows(NullPointerException::class.java) { DispatchLambda(0, listeners).invoke(null) }
        assertEquals(2, seen.size)
    }

    @Test
    fun case3AndUnknownCasesThrow() {
        assertThrows(NullPointerException::class.java) { DispatchLambda(3, null).invoke("x") }
        assertThrows(NullPointerException::class.java) { DispatchLambda(4, Any()).invoke(null) }
    }

    @Test
    fun onErrorHandsTheFailureOnAndReleasesTheFileOrSignals() {
        val file = File("/tmp/store.pb")
        val store = SingleFileStore(file)
        SingleFileStore.activeFiles.add(file.absolutePath)
        val failure = IllegalStateException("boom")
        DispatchLambda(5, store).invoke(failure)
        assertSame(failure, (store.downstreamFlow.value as FinalFailure).finalException)
        assertEquals(emptySet<String>(), SingleFileStore.activeFiles)
        var signalled = 0
        DispatchLambda(12, Runnable { signalled++ }).invoke(failure)
        assertEquals(1, signalled)
    }

    @Test
    fun case6KeepsViewsWhoseTransitionNameIsListed() {
        val view = View(RuntimeEnvironment.getApplication()).apply { transitionName = "hero" }
        assertEquals(true, DispatchLambda(6, listOf("hero")).invoke(mapOf("k" to view).entries.first()))
        assertEquals(false, DispatchLambda(6, listOf("tail")).invoke(mapOf("k" to view).entries.first()))
    }

    @Test
    fun case7IsTrueOnlyForAKeyMissingFromPathQueryAndFragmentArguments() {
        val link = DeepLink(
            listOf("id"), lazy { mapOf("q" to ParamQuery(listOf("query"))) }, lazy { listOf("frag") })
        assertEquals(listOf(false, false, false, true), listOf("id", "query", "frag", "other").map { DispatchLambda(7, link).invoke(it) })
    }

    @Test
    fun case8ObservesTheEntryForTheNavigator() {
        val context = RuntimeEnvironment.getApplication()
        val navigator = FragmentNavigator(context, object : FragmentManager() {}, 1)
        val entry = NavBackStackEntry.create(context, FragmentNavigator.Destination(navigator))
        val observer = DispatchLambda(8, navigator).invoke(entry) as EntryViewObserver
        assertSame(navigator, observer.navigator)
        assertSame(entry, observer.entry)
    }

    @Test
    fun case11KeepsTheMappedThrowableOnlyWithTheOriginalMessage() {
        val error = IllegalStateException("m")
        val same = RuntimeException("m")
        val asText = RuntimeException(error.toString())
        assertSame(same, DispatchLambda(11, { _: Throwable? -> same }).invoke(error))
        assertSame(asText, DispatchLambda(11, { _: Throwable? -> asText }).invoke(error))
        assertNull(DispatchLambda(11, { _: Throwable? -> RuntimeException("x") }).invoke(error))
        assertNull(DispatchLambda(11, { _: Throwable? -> same }).invoke(null))
    }
}
