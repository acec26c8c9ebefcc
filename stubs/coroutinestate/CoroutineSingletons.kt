// Stands in for Kotlin's internal CoroutineSingletons; its marker is Kotlin's own COROUTINE_SUSPENDED.
package coroutinestate

object CoroutineSingletons {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
