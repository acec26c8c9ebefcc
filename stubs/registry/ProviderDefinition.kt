// Stands in for a component factory (Firebase components' ComponentFactory).
package registry

import container.ComponentResolver

interface ProviderDefinition {
    fun provide(resolver: ComponentResolver): Any
}
