// Stands in for Play services Tasks' listener and continuation types; a task is a java.util.concurrent.CompletableFuture
package tasks

typealias Task = java.util.concurrent.CompletableFuture<*>

interface SuccessListener { fun onSuccess(result: Any?) }

interface FailureListener { fun onFailure(e: Exception) }

interface CancelListener { fun onCanceled() }

interface Continuation { fun then(snapshot: Task?): Any? }

interface SuccessContinuation { fun thenOnSuccess(signal: Any?): Task }
