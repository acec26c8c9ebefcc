// Stands in for the renamed Kotlin Lambda (kotlin.jvm.internal.Lambda).
package EEJMxxuYDPNgLexsDSSe

typealias tUOFijoIHjTHLbGGWmar_2 = kotlin.jvm.internal.Lambda<Any?>
