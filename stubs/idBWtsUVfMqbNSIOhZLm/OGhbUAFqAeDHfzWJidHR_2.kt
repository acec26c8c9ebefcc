// Stands in for AndroidX Navigation's per-entry view observer of FragmentNavigator, which its public API hides.
package idBWtsUVfMqbNSIOhZLm

import androidx.navigation.NavBackStackEntry

typealias SJvywfOcfVwtlOerngfU_2 = androidx.navigation.fragment.FragmentNavigator

class OGhbUAFqAeDHfzWJidHR_2(@JvmField val navigator: SJvywfOcfVwtlOerngfU_2, @JvmField val entry: NavBackStackEntry)
