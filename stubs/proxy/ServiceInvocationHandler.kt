// Stand-in for Retrofit's service proxy handler: each call goes to the real Retrofit's service for that interface.
package proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import rest.Retrofit

class ServiceInvocationHandler(@JvmField val retrofit: Retrofit) : InvocationHandler {
    private val services = HashMap<Class<*>, Any>()

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val service = synchronized(services) {
            services.getOrPut(method.declaringClass) { retrofit.delegate.create(method.declaringClass) }
        }
        return try {
            method.invoke(service, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
