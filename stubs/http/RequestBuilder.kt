// Stands in for OkHttp's Request as made from its builder (app.capture.CaptureRequest kind 9); headers are OkHttp's
package http

import app.capture.CaptureRequest
import okhttp3.Headers
import okhttp3.RequestBody

@Suppress("UNCHECKED_CAST")
class RequestBuilder(builder: CaptureRequest) {
    val localhost: Any? = builder.host
    val method = builder.method as String
    val requestBody = builder.requestBody as RequestBody?
    val headers: Headers = (builder.body as Headers.Builder).build()
    val tags: Map<Class<*>, Any?> = (builder.tags as Map<Class<*>, Any?>).toMap()
}
