// Stands in for a crash-reporting SDK's report: "sending" writes it to the Android log, nothing leaves the device.
package reports

import android.util.Log
import shields.ShieldRegistry

class ErrorReportBuilder private constructor(private val error: Throwable?, private val shield: ShieldRegistry) {
    fun send() {
        Log.w("ErrorReport", shield.name, error)
    }

    companion object {
        fun create(error: Throwable?, shield: ShieldRegistry) = ErrorReportBuilder(error, shield)
    }
}
