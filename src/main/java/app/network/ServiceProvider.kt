/*
 * Builds or fetches the object that one integer index selects, using the shared SingletonComponent
 * and its application context, and hands it back as Any to whoever injects it. Index 0 gives a
 * Dispatcher, 1 private SharedPreferences, 2 the AppsFlyer instance, 3 an install referrer client,
 * 4 a proxied ApiService over a Retrofit client, and 5 a Logger from Firebase. No branch caches
 * its result, so each get call runs its branch again. Any other index throws AssertionError.
 */
package app.network

import android.content.Context

import proxy.ServiceInvocationHandler

import rest.BuiltInConverters
import rest.CallAdapterFactory
import rest.CompletableFutureCallAdapterFactory
import rest.DefaultCallAdapterFactory
import rest.OptionalConverterFactory
import rest.Platform
import rest.Retrofit

import http.ApiAdapterBuilder
import okhttp3.OkHttpClient as HttpClient

import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import com.google.gson.FieldNamingPolicy
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.sellanix.traffictou.remote.ApiService

import firebase.Firebase

import com.google.gson.internal.Excluder

import converter.GsonConverterFactory

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections

import app.inject.Provider

import app.logging.Logger

import dagger.internal.Preconditions

import app.dispatch.Dispatcher

/**
 * The index is fixed when the provider is built and picks the branch of get. Several providers can
 * hold the same component, each with its own index.
 */
class ServiceProvider(
    @JvmField
    val module: SingletonComponent,

    @JvmField
    val index: Int
): Provider<Any> {
    override fun get(): Any {
        return when (index) {
            0 -> {
                val moduleInstance = this.module

                // Preconditions.checkNotNull throws NullPointerException on a null context, so a
                // missing context fails here rather than inside Dispatcher.
                val first = moduleInstance.appContextModule.context
                Preconditions.checkNotNull(first)
                // The second Dispatcher argument comes from the component's static
                // providePreferences, given this same component.
                val networkClient = SingletonComponent.providePreferences(moduleInstance)
                Dispatcher(first, networkClient)
            }

            1 -> {
                val moduleInstance = this.module

                val value = moduleInstance.appContextModule.context
                Preconditions.checkNotNull(value)
                // MODE_PRIVATE keeps the file to this app, and the fixed name means every call
                // opens the same preferences file.
                val preferences = value.getSharedPreferences("prefs_name", Context.MODE_PRIVATE)
                Preconditions.checkNotNull(preferences)
                preferences
            }

            2 -> {
                val instance = AppsFlyerLib.getInstance()
                Preconditions.checkNotNull(instance)
                instance
            }

            3 -> {
                val moduleInstance = this.module
                val first = moduleInstance.appContextModule.context
                Preconditions.checkNotNull(first)

                // The client is only built here and is not connected, so the receiver must start
                // the connection before it reads referrer data.
                val value = InstallReferrerClient.newBuilder(first).build()
                Preconditions.checkNotNull(value)
                value
            }

            4 -> {
                val value = Excluder.DEFAULT
                val value2: FieldNamingStrategy = FieldNamingPolicy.IDENTITY
                val map0 = HashMap<Any?, Any?>()
                val factories = ArrayList<Any?>()
                val factories2 = ArrayList<Any?>()
                val size = factories.size
                val capacity = factories2.size + size + 3
                val factories3 = ArrayList<Any?>(capacity)
                factories3.addAll(factories)
                Collections.reverse(factories3)
                val reversedFactories2 = ArrayList<Any?>(factories2)
                Collections.reverse(reversedFactories2)
                factories3.addAll(reversedFactories2)
                // The Gson handed to the converter factory below uses default settings.
                val gson = Gson()

                val first = Platform.PLATFORM
                val converterFactories = ArrayList<Any?>()
                val callAdapterFactories = ArrayList<CallAdapterFactory>()

                val baseUrlBuilder = ApiAdapterBuilder()
                // The base URL is read from the backend.url system property, with a fixed default
                // when the property is unset.
                baseUrlBuilder.setBaseUrl(null, System.getProperty("backend.url", "https://backend.example/"))
                val baseUrl = baseUrlBuilder.build()
                val pathSegments = baseUrl.pathSegments
                // The last path segment is empty only when the URL ends in '/'. For example, a
                // path of /v1/ yields ["v1", ""] and passes, but /v1 yields ["v1"] and throws.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
                }
                converterFactories.add(GsonConverterFactory(gson))

                val httpClient = HttpClient()
                val executor = first.defaultCallbackExecutor()
                val adapterFactories = ArrayList<CallAdapterFactory>(callAdapterFactories)
                val defaultFactory = DefaultCallAdapterFactory(executor)
                // This value is used both as a flag and as a count: it adds one slot to the
                // converter capacity and chooses which adapter list to append.
                val java8Count = if (first.hasJava8Types) 1 else 0
                // Caller adapter factories come first, and here that list is empty. With Java 8
                // types, the CompletableFuture adapter comes before the default factory, so it is
                // consulted first.
                adapterFactories.addAll(
                    if (java8Count != 0)
                        Arrays.asList<CallAdapterFactory>(CompletableFutureCallAdapterFactory.INSTANCE, defaultFactory)
                    else Collections.singletonList(defaultFactory)
                )

                // Built-in converters go first, the optional converter last when Java 8 types are present
                val converterCapacity = converterFactories.size + 1 + java8Count
                // With only the Gson factory and Java 8 types, the capacity is 1 + 1 + 1 = 3,
                // which is the built-in, Gson and Optional converters.
                val allConverters = ArrayList<Any?>(converterCapacity)
                val builtInConverters = BuiltInConverters()
                builtInConverters.checkForKotlinUnit = true
                allConverters.add(builtInConverters)
                allConverters.addAll(converterFactories)
                allConverters.addAll(
                    if (java8Count != 0) Collections.singletonList(OptionalConverterFactory.INSTANCE)
                    else Collections.emptyList()
                )
                val unmodifiableConverters = Collections.unmodifiableList(allConverters)
                val unmodifiableAdapters = Collections.unmodifiableList(adapterFactories)
                val retrofit = Retrofit(httpClient, baseUrl, unmodifiableConverters, unmodifiableAdapters, executor,
                    false)

                if (!ApiService::class.java.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.")
                }
                // The service interface and all its super-interfaces must not be generic
                val deque = ArrayDeque<Class<*>>(1)
                deque.add(ApiService::class.java)
                while (!deque.isEmpty()) {
                    val type = deque.removeFirst()
                    if (type.typeParameters.size != 0) {
                        val builder = StringBuilder("Type parameters are unsupported on ")
                        builder.append(type.name)
                        // The identity check adds "which is an interface of" only when the
                        // offending type is an inherited interface and not ApiService itself.
                        if (type !== ApiService::class.java) {
                            builder.append(" which is an interface of ")
                            builder.append(ApiService::class.java.name)
                        }
                        throw IllegalArgumentException(builder.toString())
                    }
                    Collections.addAll(deque, *type.interfaces)
                }
                // When eager validation is on, each declared method that is not static is parsed
                // now, so annotation errors appear at construction. Default methods are skipped
                // only when the platform has Java 8 types.
                if (retrofit.validateEagerly) {
                    val first2 = Platform.PLATFORM
                    for (method in ApiService::class.java.declaredMethods) {
                        if ((!first2.hasJava8Types || !method.isDefault)
                            && !Modifier.isStatic(method.modifiers)) {
                            retrofit.loadServiceMethod(method)
                        }
                    }
                }
                // Every call on the returned ApiService goes through ServiceInvocationHandler,
                // which holds the Retrofit instance built above.
                val proxy = Proxy.newProxyInstance(ApiService::class.java.classLoader,
                    arrayOf<Class<*>>(ApiService::class.java), ServiceInvocationHandler(retrofit))
                val service = proxy as ApiService
                Preconditions.checkNotNull(service)
                service
            }

            5 -> {
                // The Logger component is looked up in the Firebase registry, and a null result
                // becomes a NullPointerException with a descriptive message.
                val value4 = Firebase.getInstance().get(Logger::class.java)
                value4 ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            }

            else -> throw AssertionError(index)
        }
    }
}
