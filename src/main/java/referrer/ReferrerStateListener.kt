/*
 * Bridges the callback-style install referrer client to a suspended coroutine: setup completion or
 * disconnection resumes the continuation with the referrer or null.
 */
package referrer

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the fetch with the install referrer once connected, or with null when the client cannot give one. */
class ReferrerStateListener(
    val client: InstallReferrerClient,
    val continuation: Continuation<String?>
) : InstallReferrerStateListener {
    /**
     * A disconnect after setup, or a repeated callback, would otherwise resume the continuation
     * twice; finish ignores every call after the first.
     */
    private var resumed = false

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // A failing referrer read yields null instead of throwing.
            runCatching { client.installReferrer.installReferrer }.getOrNull()
        } else {
            null
        }
        // The connection is closed whatever the response code.
        client.endConnection()
        finish(referrer)
    }

    override fun onInstallReferrerServiceDisconnected() {
        finish(null)
    }

    private fun finish(referrer: String?) {
        if (resumed) return
        resumed = true
        continuation.resume(referrer)
    }
}
