// Stands in for the renamed continuation: Kotlin's Continuation.
package bPwHQyuvkcmZVilOiQfc

typealias MGvUsrErvfWYgTaqOfsC_2 = kotlin.coroutines.Continuation<Any?>
