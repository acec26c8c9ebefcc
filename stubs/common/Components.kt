// Stands in for Firebase's component factory, container, handle and container listener (plain stand-ins)
package common

interface ComponentFactory { fun create(v: ComponentContainer): Any }

interface ComponentContainer { fun addListener(listener: ContainerCallback) }

class ContainerHandle(val container: ComponentContainer)

class ContainerCallback(val owner: Any, val kind: Int, val handle: ContainerHandle)
