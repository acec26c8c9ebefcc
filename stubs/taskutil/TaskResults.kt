// Stands in for Play services Tasks.forResult: a finished java.util.concurrent.CompletableFuture
package taskutil

import java.util.concurrent.CompletableFuture
import tasks.Task

object TaskResults {
    @JvmStatic
    fun forResult(result: Any?): Task = CompletableFuture.completedFuture(result)
}
