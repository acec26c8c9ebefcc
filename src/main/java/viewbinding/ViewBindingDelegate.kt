/*
 * A property delegate that keeps one binding per fragment view and rebuilds it when requireView
 * returns a different view, as happens after the view is recreated.
 */
package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import binding.LayoutBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds the fragment's current view with [factory], once per view. */
fun <T : LayoutBinding> viewBinding(factory: (Fragment) -> LayoutBinding): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var view: View? = null
        private var binding: T? = null

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // requireView throws when the fragment has no view, so the delegate works only while
            // the view exists.
            val current = thisRef.requireView()
            // The check is by identity: the same view reuses the cached binding, and a new one
            // gets a fresh binding from factory.
            if (view !== current) {
                binding = factory(thisRef) as T
                view = current
            }
            return binding!!
        }
    }
