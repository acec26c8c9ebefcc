/*
 * Suspends startup until the install referrer lookup is handed off. It marks two startup tracker
 * states active with a timestamp, sets the config's in-scope flag, then runs a referrer connection
 * wrapper on the configured executor with a callback that holds the continuation.
 */
package app.install.init

import android.content.Context
import app.crash.ErrorReporter
import app.splash.DispatchLambda
import linkfetch.InstallReferrerConnectionWrapper
import kotlin.coroutines.suspendCoroutine
import settings.AppConfig
import settings.StartupTracker

class ReferrerInitializer(
    val context: Context
) {
    /**
     * The continuation goes only into the callback, so the caller stays suspended until that
     * callback resumes it.
     */
    suspend fun initialize(): Any? = suspendCoroutine { sa ->
        if (!ErrorReporter.isTracked(StartupTracker::class.java)) {
            runCatching {

                val state = StartupTracker.firstState
                state.active = true
                state.startedAt = System.currentTimeMillis()

                val pending = StartupTracker.pendingFlag.get()
                // A set pending flag continues tracking with this state instead of starting over.
                if (pending) StartupTracker.resumeTracking(state) else StartupTracker.startTracking()
            }.onFailure {
                ErrorReporter.reportException(StartupTracker::class.java, it)
            }
        }
        AppConfig.inScope = true
        if (!ErrorReporter.isTracked(StartupTracker::class.java)) {
            runCatching {

                val state = StartupTracker.secondState
                state.active = true
                state.startedAt = System.currentTimeMillis()

                val pending = StartupTracker.pendingFlag.get()
                if (pending) StartupTracker.resumeTracking(state) else StartupTracker.startTracking()
            }.onFailure {
                ErrorReporter.reportException(StartupTracker::class.java, it)
            }
        }
        AppConfig.inScope = true
        val callback = ResultCallbackAdapter(DispatchLambda(9,sa))
        val applicationId = AppConfig.applicationId()
        val appContext = context.applicationContext
        AppConfig.executor().execute(
            InstallReferrerConnectionWrapper(
                appContext,
                applicationId,
                callback
            )
        )
    }
}
