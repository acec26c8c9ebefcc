// Stands in for AndroidX Navigation's deep link internals (NavDeepLink's path, query and fragment argument names), which its public API hides.
package GVBDzDTYekuhQykAwloX

typealias hjmwKRAChBgttDtrnOgl_2 = androidx.navigation.NavBackStackEntry

class kRrBGYKvspvySEmJpmJR_2(
    @JvmField val HGznRpRkQtNGPMXgqJNa: List<String>,
    @JvmField val STxqPGTzuaODpDattTvI: Lazy<Map<String, YAWxZmrKWfarbcRdnaWK_2>>,
    @JvmField val hjmwKRAChBgttDtrnOgl: Lazy<List<String>>,
)

class YAWxZmrKWfarbcRdnaWK_2(@JvmField val yVIOYdRdCRJFwGWfUJTZ: List<String>)
