// Stand-in for OkHttp's internal HttpUrl.Builder.parse(base, input); hands on to the public HttpUrl API.
package http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class ApiAdapterBuilder {
    private var url: HttpUrl? = null

    fun setBaseUrl(base: HttpUrl?, input: String): ApiAdapterBuilder {
        url = base?.resolve(input) ?: input.toHttpUrl()
        return this
    }

    fun build(): HttpUrl = url ?: throw IllegalStateException("url == null")
}
