/*
 * Goes back in the web view's history on a back press and sets a shared flag that a coroutine
 * clears two seconds later; a press while the flag is set loads the url before going back.
 */
package app.web.back

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.coroutineScope
import com.sellanix.traffictou.web.WebActivity
import navigation.WebNavState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebBackCallback(
    val webView: WebView,
    val navState: WebNavState,
    val url: String,
    val activity: WebActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (webView.canGoBack()) {
            // A second back press while the flag is still set reloads the given url first.
            if (navState.reloadPending) {
                webView.loadUrl(url)
            }
            navState.reloadPending = true
            webView.goBack()
            // Tied to the activity's lifecycle, so destroying the activity cancels the pending
            // reset and leaves the flag set.
            activity.lifecycle.coroutineScope.launch(Dispatchers.IO) {
                delayedFlagReset(navState)
            }
        }
    }
}
