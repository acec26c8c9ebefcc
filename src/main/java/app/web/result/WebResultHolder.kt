/*
 * Registers a launcher that takes a String input with the web activity when built, and keeps the
 * activity as its host.
 */
package app.web.result

import contracts.ChooserCallback
import base.ActivityHost
import helper.NotificationPermissionCallback
import androidx.activity.result.ActivityResultLauncher
import com.sellanix.traffictou.web.WebActivity

class WebResultHolder(context: WebActivity) {

    var ready = false
    val activity: ActivityHost = context
    /**
     * The holder must be built before the activity reaches STARTED, because registering a result
     * launcher after that throws.
     */
    val resultLauncher: ActivityResultLauncher<String> =
        context.registerForActivityResult(NotificationPermissionCallback(25), ChooserCallback(0))
}
