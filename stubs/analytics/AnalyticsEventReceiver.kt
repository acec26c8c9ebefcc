// Stands in for Crashlytics' receiver of Firebase Analytics events (crash reporting: plain stand-in)
package analytics

import android.os.Bundle

interface AnalyticsEventReceiver { fun onEvent(event: Bundle, origin: String) }
