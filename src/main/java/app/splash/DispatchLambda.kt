/*
 * Selects one of several small behaviours by caseId and runs it on the single argument, with
 * captured as the object that behaviour works on. Each case casts captured and the argument to the
 * types it needs, so a mismatched pair fails with a ClassCastException. Cases that handle failures
 * go through onError. For case 5, onError publishes a final failure to a SingleFileStore and
 * releases the store's file registration. For case 12, it runs a captured Runnable.
 */
package app.splash

import navigation.ParamQuery
import androidx.navigation.NavBackStackEntry
import navigation.DeepLink
import android.content.Intent
import android.view.View
import com.sellanix.traffictou.splash.SplashActivity
import com.sellanix.traffictou.web.WebActivity
import navigation.EntryViewObserver
import androidx.navigation.fragment.FragmentNavigator
import app.coroutine.SingleFileStore
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Lambda

/** One-argument function whose behaviour is chosen by [caseId] and works on [captured]. */
class DispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(1),  Function1<Any?, Any?>  {

    override operator fun invoke(state: Any?): Any? =
        when (caseId) {
        // Calls every listener in list order with the same state and returns Unit; a null state
        // throws before any listener runs.
        0 -> {
            state ?: throw NullPointerException("state")
            @Suppress("UNCHECKED_CAST")
            val listeners = captured as List<Function1<Any?, Any?>>
            for (index in 0 until listeners.size) {
                listeners[index].invoke(state)
            }
            Unit
        }
        3 -> {
            kotlin.jvm.internal.Intrinsics.checkNotNull(state)
            throw NullPointerException()
        }
        5 -> {
            onError(state as Throwable?)
            Unit
        }
        6 -> {
            // Returns true when the captured collection holds the transition name of the view
            // stored as the entry's value.
            val entry = state as Map.Entry<*, *>
            val items = captured as Collection<*>
            val view = entry.value as View
            items.contains(ViewCompat.getTransitionName(view))
        }
        7 -> {
            val key = state as String
            val link = captured as DeepLink
            val pathArgs = link.pathArgs
            val queryParams = (link.paramArgMap.value as Map<*, *>).values
            // Gathers the arguments of every query parameter, then adds the path and fragment
            // arguments; the result is true only when key is none of them, so key "id" with path
            // args [id] gives false.
            val collected = ArrayList<Any?>()
            for (param in queryParams) {
                collected.addAll((param as ParamQuery).arguments)
            }
            val combined = collected.plus(pathArgs)
            !(link.fragArgs.value as List<*>).plus(combined).contains(key)
        }
        8 -> {
            val entry = state as NavBackStackEntry
            val owner = captured as FragmentNavigator
            EntryViewObserver(owner, entry)
        }
        9 -> {
            // Resumes the waiting coroutine with the target URI as a string, or with null when no
            // result was fetched.
            val linkData = state as linkfetch.FetchResult?
            @Suppress("UNCHECKED_CAST")
            val continuation = captured as kotlin.coroutines.Continuation<String?>
            continuation.resumeWith(Result.success(linkData?.targetUri?.toString()))
            Unit
        }
        10 -> {
            val url = state as String?
            val activity = captured as SplashActivity
            // Opens WebActivity with the URL as an extra, then finishes the splash activity so
            // Back does not return to it.
            val intent = Intent(activity, WebActivity::class.java).putExtra(SplashActivity.EXTRA_URL, url)
            activity.startActivity(intent)
            activity.finish()
            Unit
        }
        11 -> {
            val error = state as Throwable?
            @Suppress("UNCHECKED_CAST")
            val throwableMapper = captured as Function1<Throwable?, Throwable?>
            // Keeps the mapped throwable only if it carries the original message
            runCatching {
                val mapped = throwableMapper(error)
                // Also accepts a mapped throwable whose message equals the original's toString();
                // a null error or mapped value fails the !! checks and, like any exception from
                // the mapper, yields null.
                if (error!!.message != mapped!!.message && mapped.message != error.toString()) null else mapped
            }.getOrNull()
        }
        else -> {
            // Any case not listed above, including 12, is handled by onError.
            onError(state as Throwable?)
            Unit
        }
        }

    fun onError(throwable: Throwable?) {
        when (caseId) {
        5 -> {
            // Only a non-null throwable is published as a final failure; the file is released
            // either way.
            if (throwable != null) {
                (captured as SingleFileStore).downstreamFlow
                    .value = app.coroutine.FinalFailure(throwable)
            }
            val lock = SingleFileStore.activeFilesLock
            val store = captured as SingleFileStore
            // activeFiles is shared by all stores, so this store's absolute path is removed under
            // the shared lock.
            synchronized(lock) {
                SingleFileStore.activeFiles.remove(store.file.absolutePath)
            }
        }
        // Case 12 ignores the throwable and just runs the captured Runnable.
        12 -> (captured as Runnable).run()
        else -> {
            kotlin.jvm.internal.Intrinsics.checkNotNull(captured)
            throw NullPointerException()
        }
        }
    }
}
