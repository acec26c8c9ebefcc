// Stand-in for the ad network SDK's deferred deep link fetch (an ad service, not rebuilt): no network here, so no link.
package linkfetch

import android.content.Context

class InstallReferrerConnectionWrapper(
    @JvmField val context: Context,
    @JvmField val applicationId: String,
    @JvmField val callback: ResultListener
) : Runnable {
    override fun run() {
        callback.resume(null)
    }
}
