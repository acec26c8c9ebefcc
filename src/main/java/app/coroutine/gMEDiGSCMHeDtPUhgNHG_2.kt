package app.coroutine

import java.io.File

/** A store kept in one file; the paths of files in use sit in one shared set guarded by one lock. */
class gMEDiGSCMHeDtPUhgNHG_2(private val file: File) {
    @JvmField val WfxtsjdoqlUTBRhWQOqM = Downstream()

    fun HGznRpRkQtNGPMXgqJNa(): File = file

    /** Holds the latest result handed downstream. */
    class Downstream {
        @Volatile var value: ProcessResult? = null

        fun WfxtsjdoqlUTBRhWQOqM(result: ProcessResult) {
            value = result
        }
    }

    companion object {
        @JvmField val hjmwKRAChBgttDtrnOgl = Any()
        @JvmField val OGhbUAFqAeDHfzWJidHR = HashSet<String>()
    }
}
