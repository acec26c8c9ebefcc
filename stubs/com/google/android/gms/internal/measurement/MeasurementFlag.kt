// Stands in for a GMS measurement internal flag read whose result is unused (analytics: plain stand-in)
package com.google.android.gms.internal.measurement

object MeasurementFlag {
    @JvmStatic
    fun read() {}
}
