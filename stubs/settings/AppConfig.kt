// Stand-in for the ad network SDK's settings: the registered application, its id and the executor fetches run on.
package settings

import android.content.Context
import java.util.concurrent.Executor

object AppConfig {
    @JvmStatic
    var inScope = false

    @JvmStatic
    var context: Context? = null

    @JvmStatic
    fun applicationId(): String = context?.packageName ?: throw IllegalStateException("The SDK has not been registered.")

    @JvmStatic
    fun executor(): Executor = Executor { it.run() }
}
