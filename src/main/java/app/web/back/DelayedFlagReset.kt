package app.web.back

import navigation.WebNavState
import kotlinx.coroutines.delay

// Clears the pending-reload flag two seconds after a back navigation.
internal suspend fun delayedFlagReset(navState: WebNavState) {
    // Two seconds is how long a second back press counts as repeated.
    delay(2000L)
    navState.reloadPending = false
}
