package app.viewmodel

/** Lifecycle of one Hilt view model; cleared when the view model is. */
class ViewModelLifecycle {
    @JvmField
    var cleared = false

    fun dispatchOnCleared() {
        cleared = true
    }
}
