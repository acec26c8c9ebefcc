// Stands in for two OneSignal SDK types that TelemetryDispatcher only receives (push service: plain stand-ins)
package com.onesignal

class OneSignalListener

class OneSignalPreferences
