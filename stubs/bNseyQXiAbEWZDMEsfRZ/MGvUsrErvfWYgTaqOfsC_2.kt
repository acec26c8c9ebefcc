// Stands in for the renamed CoroutineSingletons (coroutinestate.CoroutineSingletons).
package bNseyQXiAbEWZDMEsfRZ

typealias MGvUsrErvfWYgTaqOfsC_2 = coroutinestate.CoroutineSingletons
