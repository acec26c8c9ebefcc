/*
 * Turns the client's callback-based connection into a suspending call: a listener that receives
 * both the client and the continuation supplies the referrer result, and exceptions reaching this
 * call become null.
 */
package app.installreferrer

import referrer.ReferrerStateListener
import com.android.installreferrer.api.InstallReferrerClient
import kotlin.coroutines.suspendCoroutine

class InstallReferrerFetcher(
    val client: InstallReferrerClient
) {
    // Any exception while connecting or reading the result yields null.
    suspend fun fetchReferrer(): String? = try {
        suspendCoroutine { continuation ->
            client.startConnection(
                ReferrerStateListener(client, continuation)
            )
        }
    } catch (e: Exception) {
        null
    }
}
