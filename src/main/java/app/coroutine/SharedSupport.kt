package app.coroutine

class SharedSupport {
    /** Hands each item to the scope in list order. */
    suspend fun forEachItem(items: List<Any>, scope: TaskScope) {
        for (item in items) scope.run(item)
    }

    companion object {
        @JvmField val support = SharedSupport()
    }
}
