// Stand-in for the ad network SDK's deferred deep link result: the link's target URI.
package linkfetch

import android.net.Uri

class FetchResult(@JvmField val targetUri: Uri?)
