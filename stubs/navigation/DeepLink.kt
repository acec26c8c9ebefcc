// Stands in for AndroidX Navigation's deep link internals (NavDeepLink's path, query and fragment argument names), which its public API hides.
package navigation

class DeepLink(
    @JvmField val pathArgs: List<String>,
    @JvmField val paramArgMap: Lazy<Map<String, ParamQuery>>,
    @JvmField val fragArgs: Lazy<List<String>>,
)

class ParamQuery(@JvmField val arguments: List<String>)
