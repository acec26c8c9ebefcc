// Stands in for two OneSignal SDK types that TelemetryDispatcher only receives (push service: plain stand-ins)
package com.onesignal

class FXNOIBwmwkQGTHEnrRAi_2

class zEPLIOMaxwUIZvWjiKTW_2
