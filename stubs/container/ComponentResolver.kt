// Stands in for a component container (Firebase components' ComponentContainer): gives the instance bound to a key.
package container

import registry.QualifiedKey

fun interface ComponentResolver {
    fun resolve(key: QualifiedKey): Any?
}
