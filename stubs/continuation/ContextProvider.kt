// Stands in for the renamed continuation: Kotlin's Continuation.
package continuation

typealias ContextProvider<T> = kotlin.coroutines.Continuation<T>
