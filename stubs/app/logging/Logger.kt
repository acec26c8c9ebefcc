// Stand-in for the crash-reporting SDK's logger (Crashlytics): records each failure and writes it to the log.
package app.logging

import android.util.Log

class Logger {
    @JvmField
    val recorded = ArrayList<Throwable>()

    fun recordException(throwable: Throwable) {
        synchronized(recorded) { recorded.add(throwable) }
        Log.e("Logger", "Recorded failure", throwable)
    }
}
