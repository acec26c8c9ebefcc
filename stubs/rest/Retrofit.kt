// Stand-in for Retrofit's package-private internals that ServiceProvider names; the real retrofit2.Retrofit does the work.
package rest

import java.lang.reflect.Method
import java.util.concurrent.Executor
import okhttp3.Call
import okhttp3.HttpUrl
import retrofit2.Converter

class Retrofit(
    callFactory: Call.Factory,
    baseUrl: HttpUrl,
    converterFactories: List<Any?>,
    callAdapterFactories: List<CallAdapterFactory>,
    callbackExecutor: Executor?,
    @JvmField val validateEagerly: Boolean
) {
    /** The real Retrofit; it adds its own built-in converters and call adapters around the given ones. */
    @JvmField
    val delegate: retrofit2.Retrofit = retrofit2.Retrofit.Builder()
        .callFactory(callFactory)
        .baseUrl(baseUrl)
        .apply { converterFactories.filterIsInstance<Converter.Factory>().forEach { addConverterFactory(it) } }
        .apply { if (callbackExecutor != null) callbackExecutor(callbackExecutor) }
        .validateEagerly(validateEagerly)
        .build()

    fun loadServiceMethod(method: Method) {
        delegate.create(method.declaringClass)
    }
}

/** Call adapter factories that the real Retrofit already installs itself. */
open class CallAdapterFactory

class DefaultCallAdapterFactory(@JvmField val callbackExecutor: Executor?) : CallAdapterFactory()

class CompletableFutureCallAdapterFactory private constructor() : CallAdapterFactory() {
    companion object {
        @JvmField
        val INSTANCE = CompletableFutureCallAdapterFactory()
    }
}

/** Converters that the real Retrofit already installs itself. */
class BuiltInConverters {
    @JvmField
    var checkForKotlinUnit = false
}

class OptionalConverterFactory private constructor() {
    companion object {
        @JvmField
        val INSTANCE = OptionalConverterFactory()
    }
}

class Platform(@JvmField val hasJava8Types: Boolean) {
    fun defaultCallbackExecutor(): Executor? = null

    companion object {
        @JvmField
        val PLATFORM = Platform(true)
    }
}
