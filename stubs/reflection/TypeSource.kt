// Stands in for an SDK's holder of a reflected java.lang.reflect.Type
package reflection

import java.lang.reflect.Type

interface TypeSource { fun getType(): Type? }
