// Stands in for Firebase's component discovery service, a Service that only carries metadata
package com.google.firebase.components

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ComponentDiscoveryService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
