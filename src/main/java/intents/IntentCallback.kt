package intents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/** Starts a link's intent; one that no app handles is dropped. */
class IntentCallback(private val context: Context) {
    fun invoke(intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
