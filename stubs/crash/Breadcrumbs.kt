// Stands in for Crashlytics' breadcrumb handler, core, controller and log-writing task (crash reporting: plain stand-ins)
package crash

import java.util.concurrent.ExecutorService

class BreadcrumbHandler(val core: CrashCore)

class CrashCore(val startTime: Long, val controller: CrashController)

class CrashController(val backgroundWorker: ExecutorService) {
    val log = ArrayList<String>()
}

class WriteLogTask(private val controller: CrashController, private val offset: Long, private val message: String) : Runnable {
    override fun run() {
        controller.log.add("$offset $message")
    }
}
