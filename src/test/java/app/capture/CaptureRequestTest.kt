/*
 * Robolectric tests of CaptureRequest, which the tests use with kind 9 as an HTTP request builder,
 * kind 0 as a builder for frame and exception reports, and kind 3 as an account request builder.
 * They check validation messages, header and tag handling, copying through the request
 * constructor, and toString.
 */
package app.capture

import accounts.AccountRequest
import android.accounts.Account
import http.RequestBuilder
import okhttp3.Headers
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.ExceptionInfo
import report.FrameInfo
import signin.SignInConfig

@RunWith(RobolectricTestRunner::class)
class CaptureRequestTest {
    @Test
    fun requestBuilderBuildsAndCopies() {
        val builder = CaptureRequest(9)
        assertEquals("url == null", assertThrows(IllegalStateException::class.java) { builder.buildRequest() }.message)
        builder.host = "http://127.0.0.1/"
        (builder.body as Headers.Builder).add("A", "1").add("B", "2")
        // updateHeader("A") drops the A header and keeps B: 2, which is the only header the built
        // request is expected to have.
        builder.updateHeader("A")
        val body = "x".toRequestBody()
        builder.setMethod("POST", body)
        builder.putTag(String::class.java, "t")
        val request: RequestBuilder = builder.buildRequest()
        assertEquals(listOf("http://127.0.0.1/", "POST", body, mapOf(String::class.java to "t"), Headers.headersOf("B", "2")),
            listOf(request.localhost, request.method, request.requestBody, request.tags, request.headers))

        // A builder made from the built request must be independent: tag and header changes on the
        // copy must not reach the original request.
        val copy = CaptureRequest(request)
        copy.putTag(Int::class.javaObjectType, 1)
        copy.updateHeader("B")
        val again = copy.buildRequest()
        assertEquals(listOf("http://127.0.0.1/", "POST", body), listOf(again.localhost, again.method, again.requestBody))
        assertEquals(mapOf(String::class.java to "t"), request.tags)
        // Two tags: the String tag from the original plus the Integer tag added to the copy.
        assertEquals(2, again.tags.size)
        assertEquals(Headers.headersOf("B", "2"), request.headers)
        // Removing B from the copy leaves it no headers, since A was already gone.
        assertEquals(0, again.headers.size)
    }

    @Test
    fun setMethodChecks() {
        val builder = CaptureRequest(9)
        // Null is rejected before the empty-string check.
        assertEquals("method == null", assertThrows(NullPointerException::class.java) { builder.setMethod(null, null) }.message)
        assertThrows(IllegalArgumentException::class.java) { builder.setMethod("", null) }
        assertEquals("method GET must not have a request body.",
            assertThrows(IllegalArgumentException::class.java) { builder.setMethod("GET", "x".toRequestBody()) }.message)
        assertEquals("method PUT must have a request body.",
            assertThrows(IllegalArgumentException::class.java) { builder.setMethod("PUT", null) }.message)
        // None of the rejected calls changed the method, which stays at its default GET.
        assertEquals("GET", builder.method)
    }

    @Test
    fun putTagInsertsCastsAndRemoves() {
        val builder = CaptureRequest(9)
        assertThrows(NullPointerException::class.java) { builder.putTag(null, "x") }
        // A tag's value must be an instance of its key class, or putTag throws ClassCastException.
        assertThrows(ClassCastException::class.java) { builder.putTag(String::class.java, 1) }
        builder.putTag(String::class.java, "a")
        assertEquals(mapOf(String::class.java to "a"), builder.tags)
        // A null value removes the tag, so the map ends up empty.
        builder.putTag(String::class.java, null)
        assertEquals(emptyMap<Any, Any>(), builder.tags)
    }

    @Test
    fun reportBuildersNameEveryMissingProperty() {
        val frame = CaptureRequest(0)
        // All four missing frame properties are named in one message, in this order.
        assertEquals("Missing required properties: pc symbol offset importance",
            assertThrows(IllegalStateException::class.java) { frame.build() }.message)
        assertEquals("Missing required properties: type frames overflowCount",
            assertThrows(IllegalStateException::class.java) { frame.buildStackTrace() }.message)
        // host, method, requestBody and tags fill pc, symbol, offset and importance, while
        // FrameInfo's unset third field stays null.
        frame.host = 1L; frame.method = "main"; frame.requestBody = 2L; frame.tags = 3
        val info = frame.build()
        assertEquals(FrameInfo(1L, "main", null, 2L, 3), info)
        val exception = CaptureRequest(0)
        // For an exception report, host supplies the type, body the frames and tags the overflow
        // count, matching the order of the missing-properties message.
        exception.host = "E"; exception.body = listOf(info); exception.tags = 0
        assertEquals(ExceptionInfo("E", null, listOf(info), null, 0), exception.buildStackTrace())
    }

    @Test
    fun accountRequestAndToString() {
        val builder = CaptureRequest(3)
        val account = Account("a", "t")
        builder.host = account; builder.method = setOf("s"); builder.body = "p"; builder.requestBody = "c"
        // The unset fourth field defaults to null and the config defaults to SignInConfig.DEFAULT.
        assertEquals(AccountRequest(account, setOf("s"), null, "p", "c", SignInConfig.DEFAULT), builder.buildAccountRequest())
        val holder = CaptureRequest(0)
        assertEquals("[]", holder.toString())
        holder.tags = "x"
        assertEquals("[", holder.toString())
    }
}
