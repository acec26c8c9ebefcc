package app.web.result

import chooser.ChooserCallback
import host.ActivityHost
import helper.SnackbarHelper
import androidx.activity.result.ActivityResultLauncher
import com.sellanix.traffictou.web.WebActivity

class WebResultHolder(context: WebActivity) {

    var ready = false
    val activity: ActivityHost = context
    /**
     * Registration must happen before the activity reaches STARTED, so construct this holder
     * early.
     */
    val resultLauncher: ActivityResultLauncher<*> =
        context.registerForActivityResult(SnackbarHelper(25), ChooserCallback(0))
}
