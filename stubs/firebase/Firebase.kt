// Stand-in for the Firebase app's component registry: hands out the crash-reporting component (app.logging.Logger).
package firebase

import app.logging.Logger

class Firebase private constructor() {
    private val components = mapOf<Class<*>, Any>(Logger::class.java to Logger())

    fun <T> get(type: Class<T>): T? = type.cast(components[type])

    companion object {
        private val instance = Firebase()

        @JvmStatic
        fun getInstance(): Firebase = instance
    }
}
