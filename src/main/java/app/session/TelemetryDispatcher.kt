/*
 * Works as one listener object whose role is chosen by the constructor: each constructor sets an
 * integer kind and stores that role's state in payload, and each overridden or public method casts
 * payload to the type its role needs. Calling a method that belongs to a different role than the
 * constructor set up fails with a ClassCastException. The CountDownLatch role pairs the task
 * success, failure and cancel callbacks with execute, which blocks until one of them fires. The
 * SessionController role runs execute, checkSession and startSession in sequence, sharing the
 * pending-session flag and timestamps kept in its persisted state.
 */
package app.session

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.google.android.gms.internal.measurement.MeasurementFlag
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.components.ComponentDiscoveryService
import com.sellanix.traffictou.remote.ApiService
import com.sellanix.traffictou.remote.data.AppData
import com.sellanix.traffictou.remote.data.ResponseData

import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.Optional
import java.util.concurrent.CountDownLatch

import kotlin.math.max
import kotlin.math.min

import org.json.JSONException
import org.json.JSONObject

/**
 * The interfaces are implemented together so one instance can be handed to whichever API matches
 * the role its constructor chose.
 */
class TelemetryDispatcher : EventInterceptor, 
    tasks.SuccessListener, 
    tasks.FailureListener, 
    tasks.CancelListener, 
    analytics.AnalyticsEventReceiver, 
    androidx.core.view.OnApplyWindowInsetsListener, 
    reflection.TypeSource, 
    breadcrumbs.BreadcrumbSource, 
    tasks.Continuation, 
    tasks.SuccessContinuation, 
    common.ComponentFactory, 
    java.util.function.Function<Any?, Any?> {

    // Selects which role this instance plays; payload holds the state of that role.
    @JvmField
    var taskKind: Int = 0
    /**
     * Its runtime type must match the role: CountDownLatch, SessionController, MeasurementBridge,
     * ApiService, a breadcrumb handler, a Type, a function or an insets holder.
     */
    @JvmField
    var payload: Any? = null

    constructor(kind: Int) {
        this.taskKind = kind
    }

    /**
     * The generic form: the caller supplies both the kind and the state, so nothing checks that
     * they match.
     */
    constructor(kind: Int, data: Any?) {
        this.taskKind = kind
        this.payload = data
    }

    constructor(listener: com.onesignal.OneSignalListener) : this(17)

    /**
     * The data argument is not stored; payload is a new latch with count 1, so the first of
     * onSuccess, onFailure or onCanceled releases a thread waiting in execute.
     */
    constructor(data: Any?) {
        this.taskKind = 2
        this.payload = CountDownLatch(1)
    }

    constructor(apiService: ApiService) {
        this.taskKind = 18
        this.payload = apiService
    }

    constructor(preferences: com.onesignal.OneSignalPreferences) {
        this.taskKind = 16
        this.payload = preferences
    }

    constructor(userMetadata: metadata.UserMetadata) {
        this.taskKind = 8
        this.payload = userMetadata
    }

    constructor(action: Field) {
        this.taskKind = 14
        this.payload = action
    }

    /**
     * Uses the no-backup directory, which Android does not restore from backup, to detect a
     * restore: if the marker file is missing while the preferences already hold entries, they must
     * have come back from a backup and are wiped.
     */
    constructor(context: Context) {
        this.taskKind = 13
        this.payload = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        
        val internalDir = androidx.core.content.ContextCompat.getNoBackupFilesDir(context)
        val fallbackFile = File(internalDir, "com.google.android.gms.appid-no-backup")
        
        if (!fallbackFile.exists()) {
            try {
                // createNewFile returns false if another caller created the file first, so the
                // clear runs at most once per marker file.
                if (fallbackFile.createNewFile()) {
                    var prefsEmpty = true
                    synchronized(this) {
                        val storage = payload as SharedPreferences
                        if (storage.all.isNotEmpty()) {
                            prefsEmpty = false
                        }
                    }
                    if (!prefsEmpty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            (payload as SharedPreferences).edit().clear().commit()
                        }
                    }
                }
            } catch (io: IOException) {
                // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
                // this tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: ${io.message}")
                }
            }
        }
    }

    /**
     * Stores a Class object, which is a java.lang.reflect.Type, so getType returns it.
     */
    constructor() : this(7, ComponentDiscoveryService::class.java)

    constructor(toggle: MaterialButtonToggleGroup) : this(3, toggle)

    /**
     * Only configures the behavior; payload stays null. Each clamp keeps a value in 0..1, so 0.1
     * and 0.6 pass through unchanged.
     */
    constructor(handler: SwipeDismissBehavior<*>) {
        this.taskKind = 6
        handler.setStartAlphaSwipeDistance(min(max(0.0f, 0.1f), 1.0f))
        handler.setEndAlphaSwipeDistance(min(max(0.0f, 0.6f), 1.0f))
        handler.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
    }

    /**
     * A null result from the wrapped function becomes Optional.empty() instead of null.
     */
    override fun apply(input: Any?): Any {
        val c = input as model.QueryInput
        val provider = payload as java.util.function.Function<Any?, Any?>
        return Optional.ofNullable(provider.apply(c))
    }

    /**
     * Copies the top, bottom and left system insets into the holder before asking it to update,
     * and returns the insets unconsumed so the view hierarchy still receives them.
     */
    override fun onApplyWindowInsets(
        insets: View,
        event: androidx.core.view.WindowInsetsCompat
    ): androidx.core.view.WindowInsetsCompat {
        val o = payload as widget.InsetsHolder
        o.insetTop = event.getSystemWindowInsetTop()
        o.insetBottom = event.getSystemWindowInsetBottom()
        o.insetLeft = event.getSystemWindowInsetLeft()
        o.updateInsets()
        return event
    }

    override fun then(snapshot: tasks.Task?): Any? {
        return null
    }

    /**
     * Stores the handler that onEvent later reads, replacing any earlier one.
     */
    override fun registerBreadcrumbHandler(p: crash.BreadcrumbHandler?) {
        this.payload = p
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * The handle is both registered as a listener target and returned, so the container and the
     * caller share the same instance.
     */
    override fun create(v: common.ComponentContainer): Any {
        val h = common.ContainerHandle(v)
        v.addListener(common.ContainerCallback(this, 0, h))
        return h
    }

    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }

    /**
     * Yields false for a non-2xx response, a body that is not a Boolean, or any thrown exception,
     * so callers never see an error.
     */
    suspend fun fetchModCheck(): Boolean {
        return try {
            val service = payload as ApiService
            val result = service.getModCheck()
            if (result.raw().isSuccessful) {
                result.body() as? Boolean ?: false
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    /**
     * Must run on the worker thread. It returns early, changing nothing, when measurement is
     * disabled; otherwise it derives the session id in seconds, for example ts 5500 gives 5.
     */
    fun startSession(ts: Long) {
        val s = payload as SessionController
        s.checkOnWorkerThread()
        
        if (!(s.host as MeasurementHost).isEnabled()) return

        val fbpaths = payload as SessionController
        val kk = fbpaths.persistedState()
        kk.lastActiveTime.set(ts)

        val elapsed = SystemClock.elapsedRealtime()
        val logger = (payload as SessionController).logger()
        logger.debug.logValue(elapsed, "Session started, time")

        val seconds = ts / 1000L
        val s2 = payload as SessionController
        s2.eventLogger().setUserProperty("auto", "_sid", seconds, ts)

        val h = (payload as SessionController).persistedState()
        h.sessionId.set(seconds)
        (payload as SessionController).persistedState().pendingSessionStart.set(false)

        val timer = Bundle()
        timer.putLong("_sid", seconds)
        (payload as SessionController).eventLogger().logEvent(ts, timer, "auto", "_s")

        val es = (payload as SessionController).persistedState()
        val src = es.rolloutParameters.get()
        // A "_ssr" event is logged only when rollout parameters are stored; null or "" skips it.
        if (!TextUtils.isEmpty(src)) {
            val s3 = Bundle()
            s3.putString("_ffr", src)
            (payload as SessionController).eventLogger().logEvent(ts, s3, "auto", "_ssr")
        }
    }

    fun execute() {
        when (taskKind) {
            0 -> {
                (payload as SessionController).checkOnWorkerThread()
                val c = (payload as SessionController).persistedState()
                // An expired session is marked pending first; in the foreground it starts
                // immediately with the current time.
                if (c.isSessionExpired(System.currentTimeMillis())) {
                    (payload as SessionController).persistedState()
                        .pendingSessionStart.set(true)
                    
                    val mem = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(mem)
                    // In the background the pending flag stays set until checkSession sees it.
                    if (mem.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        (payload as SessionController).logger()
                            .debug
                            .log("Detected application was in foreground")
                        startSession(System.currentTimeMillis())
                    }
                }
            }
            else -> {
                (payload as CountDownLatch).await()
            }
        }
    }

    /**
     * Ignores its input and always returns an already completed task holding true.
     */
    override fun thenOnSuccess(signal: Any?): tasks.Task {
        return taskutil.TaskResults.forResult(true)
    }

    override fun interceptEvent(origin: String?, name: String?, params: Bundle?) {
        // TextUtils.isEmpty is true for both null and "", so events without an app id are only
        // warned about when a host exists and are never queued.
        if (TextUtils.isEmpty(origin)) {
            val b = payload as MeasurementBridge
            val bridge = b.host
            if (bridge != null) {
                val als = bridge.logger
                MeasurementHost.ensureInitialized(als)
                als.warning
                    .logValue(name, "AppId not known when logging event")
            }
        } else {
            (payload as MeasurementBridge).scheduler()
                .runOnWorker(
                    worker.EventRunnable(
                        this,
                        origin, name, params, 6
                    )
                )
        }
    }

    override fun onSuccess(result: Any?) {
        (payload as CountDownLatch).countDown()
    }

    /**
     * Does nothing until registerBreadcrumbHandler has stored a handler.
     */
    override fun onEvent(event: Bundle, origin: String) {
        val p = payload as crash.BreadcrumbHandler?
        if (p != null) {
            try {
                val data = "\$A\$:" + eventToJson(event, origin)
                val fk = p.core
                // The breadcrumb's time is milliseconds since the core's start time, not
                // wall-clock time.
                val gap = System.currentTimeMillis() - fk.startTime
                val i3 = fk.controller
                val o = crash.WriteLogTask(i3, gap, data)
                i3.backgroundWorker.submit(o)
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Must run on an initialized worker thread. Expiry is tested against ts before lastActiveTime
     * is overwritten with ts.
     */
    fun checkSession(isStartup: Boolean, ts: Long) {
        val s = payload as SessionController
        s.checkOnWorkerThread()
        s.checkInitialized()

        val c = s.persistedState()
        if (c.isSessionExpired(ts)) {
            s.persistedState().pendingSessionStart.set(true)
            MeasurementFlag.read()
            if (s.config().isFlagEnabled(null, MeasurementFlags.sessionRestoreFlag)) {
                s.serviceClient().resetSession()
            }
        }
        
        s.persistedState().lastActiveTime.set(ts)
        // The pending flag may also be left set by execute's background path, so a session can
        // start here even when it has not just expired.
        if (s.persistedState().pendingSessionStart.get()) {
            startSession(ts)
        }
    }
    
    override fun getType(): Type? {
        return payload as Type?
    }

    /**
     * Returns null for a non-2xx response, a body of another type or any exception, so callers
     * must treat null as failure.
     */
    suspend fun fetchContent(info: AppData): ResponseData? {
        return try {
            val s = payload as ApiService
            val r = s.getContent(info)
            if (r.raw().isSuccessful) {
                r.body() as? ResponseData
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(bundle: Bundle, name: String): String {
            val box = JSONObject()
            val vals = JSONObject()

            for (k in bundle.keySet()) {
                vals.put(k, bundle.get(k))
            }

            box.put("name", name)
            box.put("parameters", vals)

            return box.toString()
        }
    }
}
