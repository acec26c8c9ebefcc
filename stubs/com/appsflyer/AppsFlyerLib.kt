// Stand-in for the AppsFlyer SDK (an ad/attribution service, not rebuilt): starts, names an install id, records events; sends nothing.
package com.appsflyer

import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {
    private var started = false
    private val installId = UUID.randomUUID().toString()

    @JvmField
    val events = ArrayList<String>()

    fun start(context: Context) {
        started = true
    }

    fun getAppsFlyerUID(context: Context): String? = if (started) installId else null

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        synchronized(events) { events.add(eventName) }
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
