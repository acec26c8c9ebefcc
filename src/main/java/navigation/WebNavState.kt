package navigation

/** Whether a back press now counts as the second one, which reloads the page. */
class WebNavState {
    var reloadPending = false
}
