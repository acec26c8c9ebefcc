package app.dispatch

import android.content.Context
import app.client.NetworkClient
import com.appsflyer.AppsFlyerLib

/** Reports the app's events through the attribution SDK, with the application context. */
class Dispatcher(@JvmField val context: Context, @JvmField val networkClient: NetworkClient) {
    fun report(event: String, url: String?) {
        AppsFlyerLib.getInstance().logEvent(context, event, mapOf("url" to url))
    }
}
