// Stands in for AndroidX Navigation's per-entry view observer of FragmentNavigator, which its public API hides.
package navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator

class EntryViewObserver(@JvmField val navigator: FragmentNavigator, @JvmField val entry: NavBackStackEntry)
