// Stands in for a crash-reporting SDK's logger: writes to the Android log.
package diagnostics

import android.util.Log

object Logging {
    fun log(error: Throwable?) {
        Log.e("Logging", error?.message, error)
    }
}
