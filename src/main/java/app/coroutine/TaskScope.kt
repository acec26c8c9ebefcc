package app.coroutine

/** Receives the items of a ListForEachLambda, one at a time. */
fun interface TaskScope {
    suspend fun run(item: Any)
}
