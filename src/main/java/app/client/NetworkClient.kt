package app.client

import android.content.SharedPreferences

/** Keeps the URL the backend gave, for the next start. */
class NetworkClient(private val preferences: SharedPreferences) {
    fun savedUrl(): String? = preferences.getString(KEY_URL, null)

    fun saveUrl(url: String) {
        preferences.edit().putString(KEY_URL, url).apply()
    }

    companion object {
        const val KEY_URL = "url"
    }
}
