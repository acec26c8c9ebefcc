package app.prefs

/** The values gathered at start, by name, for the request to the backend. */
class PreferencesStore {
    private val values = HashMap<String, String?>()

    operator fun get(key: String): String? = values[key]

    operator fun set(key: String, value: String?) {
        values[key] = value
    }
}
