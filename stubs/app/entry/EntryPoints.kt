// Stand-in for the ad network SDK's initializer: registers the application with its settings.
package app.entry

import android.content.Context
import settings.AppConfig

object EntryPoints {
    @JvmStatic
    fun register(context: Context) {
        AppConfig.context = context.applicationContext
    }
}
