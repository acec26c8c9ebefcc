package app.coroutine

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/** A store kept in one file; the paths of files in use sit in one shared set guarded by one lock. */
class SingleFileStore(@JvmField val file: File) {
    /** Holds the latest result handed downstream. */
    @JvmField val downstreamFlow = MutableStateFlow<ProcessResult?>(null)

    companion object {
        @JvmField val activeFilesLock = Any()
        @JvmField val activeFiles = HashSet<String>()
    }
}
