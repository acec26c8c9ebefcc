/*
 * Holds one creation-extras key whose value is a callback from Any? to Any?.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

object HiltViewModelKeys {
    @JvmField
    val CREATION_CALLBACK_KEY = object : CreationExtras.Key<(Any?) -> Any?> {}
}
