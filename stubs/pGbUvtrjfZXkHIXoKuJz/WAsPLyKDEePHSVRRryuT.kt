// Stands in for Kotlin's collections facade (kotlin.collections.CollectionsKt), which Kotlin reaches only as extensions.
package pGbUvtrjfZXkHIXoKuJz

object WAsPLyKDEePHSVRRryuT {
    fun OGhbUAFqAeDHfzWJidHR(items: Iterable<*>, element: Any?): Boolean = items.contains(element)

    fun DeJOaTdzAosLVCKUszRS(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second
}

object DeJOaTdzAosLVCKUszRS_2 {
    fun STxqPGTzuaODpDattTvI(elements: Iterable<Any?>, destination: MutableCollection<Any?>): Boolean =
        destination.addAll(elements)
}
