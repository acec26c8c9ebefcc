/*
 * Holds five untyped fields whose meaning is fixed by the kind chosen at construction, and turns
 * them into a request builder, an account request, an exception record or a stack frame through
 * casts. Kind 9 copies or defaults HTTP request state. Kind 3 starts with the default sign-in
 * config. Kind 8 registers two result launchers on an activity host, and shareImage later launches
 * the first one. Each build method casts fields to the types it expects, so calling it on an
 * object filled for another role fails with ClassCastException.
 */
package app.capture

import accounts.AccountRequest

import android.accounts.Account
import android.content.Intent
import android.net.Uri
import android.os.Environment

import androidx.activity.result.ActivityResultLauncher
import filechooser.PathStrategy

import app.cipher.VigenereCipher

import filechooser.FileChooserResultHandler

import contracts.ChooserCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ResultContract

import okhttp3.Headers.Builder as HeadersBuilder

import okhttp3.RequestBody
import http.RequestBuilder

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

import okhttp3.internal.http.HttpMethod as HttpMethods

import report.ExceptionCause
import report.ExceptionInfo
import report.FrameInfo

import scopes.ScopeSet

import signin.SignInConfig

import base.ActivityHost

/**
 * Holder with untyped fields whose meaning depends on [kind]: a request builder, a frame or
 * exception builder, an account request builder, or an activity host that launches chooser intents.
 */
class CaptureRequest {
    // Selects which role the untyped fields below play
    @JvmField
    val kind: Int
    /**
     * Depending on the caller, this is the request's localhost value, the ActivityHost, the
     * Account, the frame pc (Long) or the exception type (String).
     */
    @JvmField
    var host: Any? = null
    /**
     * This is the request body, the frame offset (Long) or the exception cause; setMethod writes
     * it together with method.
     */
    @JvmField
    var requestBody: Any? = null
    /**
     * This is a headers builder for requests, the second launcher for kind 8, the frame's optional
     * String, the exception frame list or an account String.
     */
    @JvmField
    var body: Any? = null
    /**
     * This is a tag map for requests, a SignInConfig for kind 3, a String that shareImage reads
     * and then replaces, or an Int for frames and exceptions.
     */
    @JvmField
    var tags: Any? = null
    /**
     * This is the HTTP method String, the first launcher that shareImage launches, the ScopeSet or
     * the frame symbol.
     */
    @JvmField
    var method: Any? = null

    /**
     * Copies the state of an existing builder so that edits here leave the source unchanged.
     */
    constructor(request: RequestBuilder) {
        kind = 9
        tags = Collections.emptyMap<Any?, Any?>()
        host = request.localhost
        method = request.method
        requestBody = request.requestBody
        val requestTags = request.tags
        // A non-empty tag map is copied into a new LinkedHashMap; an empty one stays the immutable
        // empty map, which putTag replaces on its first insert.
        tags = if (requestTags.isEmpty()) Collections.emptyMap<Any?, Any?>() else LinkedHashMap(
            requestTags
        )
        body = request.headers.newBuilder()
    }

    /**
     * Kind 9 defaults to GET, no tags and a fresh headers builder, and kind 3 gets
     * SignInConfig.DEFAULT. Every other kind leaves all fields null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                tags = SignInConfig.DEFAULT
            }
            9 -> {
                tags = Collections.emptyMap<Any?, Any?>()
                method = "GET"
                body = HeadersBuilder()
            }
        }
    }

    /**
     * AndroidX requires registerForActivityResult calls to happen before the host reaches STARTED,
     * so this constructor must run early in the host's lifecycle. Each handler gets this object
     * and an index, 0 or 1.
     */
    constructor(host: ActivityHost) {
        kind = 8
        this.host = host
        this.method = host.registerForActivityResult(
            FileChooserResultHandler(this, 0),
            ResultContract()
        )
        body = host.registerForActivityResult(
            FileChooserResultHandler(this, 1),
            ChooserCallback(0)
        )
    }

    fun buildRequest(): RequestBuilder {
        // Only host is checked; method defaults come from the kind 9 constructors.
        check(host != null) { "url == null" }
        return RequestBuilder(this)
    }

    /**
     * Creates a uniquely named temporary image file in the host's external pictures directory.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // The current time, formatted in the default locale, goes into the file name prefix;
        // createTempFile also adds its own unique part.
        val timeStamp = SimpleDateFormat(VigenereCipher.decrypt("amkhCUoy_FTuzlw"), Locale.getDefault()).format(
            Date()
        )
        // If getExternalFilesDir returns null, File.createTempFile falls back to the system temp
        // directory. It throws IOException when the file cannot be created.
        val photoFile = File.createTempFile(
            "JPEG_" + timeStamp + "_",  /* prefix */
            VigenereCipher.decrypt(".lds"),  /* suffix */
            (host as ActivityHost).getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
        )
        return photoFile
    }

    /**
     * When [replace] is set, creates a temporary image file and an intent that carries a content
     * URI for it. Then launches [method] with an intent that wraps that optional intent.
     */
    @Suppress("UNCHECKED_CAST")
    fun shareImage(replace: Boolean) {
        // This stays null when replace is false or file creation fails, and then the chooser gets
        // an empty intent array.
        var original: Intent? = null
        if (replace) {
            val context = host as ActivityHost
            val photoFile: File? = try {
                val file = createImageFile()
                original = Intent(VigenereCipher.decrypt("cbpakwo.hivqn.tgkiqg.KBYJR_NUOSWNR"))
                original.putExtra(VigenereCipher.decrypt("LvackXlol"), tags as String?)
                file
            } catch (e: IOException) {
                original = null
                null
            }
            photoFile?.also { file ->
                val canonicalFile = file;
                // Records the created file's path, with a "file:" prefix, in tags.
                tags = "file:" + file.absolutePath;
                val fileProvider = PathStrategy(
                    context,
                    context.packageName + ".mega_provider"
                )
                val cachePath: String;
                try {
                    // The canonical path resolves symlinks, so the prefix test below compares it
                    // against the same form that root paths use.
                    cachePath = canonicalFile.canonicalPath
                } catch (e: IOException) {
                    throw IllegalArgumentException("Failed to resolve canonical path for $canonicalFile");
                }
                // Find the most-specific root path
                var mostSpecificMatch: Map.Entry<String, File>? = null;
                // The longest matching root wins: with roots "/a" and "/a/b", the path
                // "/a/b/c.jpg" picks "/a/b".
                for (root in fileProvider.roots.entries) {
                    val rootPath = root.value.path
                    if (cachePath.startsWith(rootPath) && (mostSpecificMatch == null ||
                                rootPath.length > mostSpecificMatch.value.path.length)
                    ) {
                        mostSpecificMatch = root
                    }
                }
                if (mostSpecificMatch == null) {
                    throw IllegalArgumentException("Failed to find configured root that contains $cachePath");
                }
                // Start at first char of path under root
                val rootPath = mostSpecificMatch.value.path;
                // Example: root "/x/pics" and path "/x/pics/JPEG_1.jpg" give "JPEG_1.jpg", because
                // one extra character is skipped for the separator.
                val sPath = if (rootPath.endsWith("/")) {
                    // The root path already ends with the separator
                    cachePath.substring(rootPath.length)
                } else {
                    // Chop the part before the slash after the root directory
                    cachePath.substring(rootPath.length + 1)
                }
                val rootName: String = Uri.encode(mostSpecificMatch.key)
                // The root key is fully encoded, while the path keeps "/" unescaped so its
                // segments survive.
                val pathName: String = Uri.encode(sPath, "/")
                val hi = "$rootName/$pathName"
                val scheme = "content"
                val permStr = Uri.Builder()
                    .scheme(scheme)
                    .authority(fileProvider.authority)
                    .encodedPath(hi)
                        .build()
                // The URI and the read-grant flag are added only when the intent was created,
                // which means createImageFile succeeded.
                if (original != null) {
                    original.putExtra(VigenereCipher.decrypt("qifyqh"), permStr)
                    original.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
        }
        // An array of zero or one intents is passed as an extra of the chooser intent.
        val originalArray: Array<Intent> = if (original == null) emptyArray() else arrayOf(original)
        // Action, category, type and extra keys come from VigenereCipher.decrypt at runtime.
        val sendIntent = Intent(VigenereCipher.decrypt("cbpakwo.drlmam.ettkhv.VCW_PZHSDPP"))
            .addCategory(VigenereCipher.decrypt("cbpakwo.drlmam.grtgzwmc.RCPHZANA"))
            .setType(VigenereCipher.decrypt("kampa/*"))
        val fileIntent = Intent(VigenereCipher.decrypt("cbpakwo.drlmam.ettkhv.RFRBDYQ"))
        fileIntent.putExtra(
            VigenereCipher.decrypt("cbpakwo.drlmam.iottt.VXROR"),
            VigenereCipher.decrypt("Eampa Ksjskme")
        )
        fileIntent.putExtra(VigenereCipher.decrypt("cbpakwo.drlmam.iottt.KCRHAE"), sendIntent)
        // The wrapper intent carries sendIntent and the optional intent array, and the first
        // registered launcher (method) then launches it.
        fileIntent.putExtra(VigenereCipher.decrypt("cbpakwo.drlmam.iottt.KCGWVLF_HMVAABG"), originalArray)
        (method as ActivityResultLauncher<Intent>).launch(fileIntent)
    }

    /**
     * Removes every header with this name; body must hold a HeadersBuilder.
     */
    fun updateHeader(name: String) {
        (body as HeadersBuilder).removeAll(name)
    }

    /**
     * Fields map to AccountRequest positionally: host, method, a literal null, body, requestBody,
     * then tags. Any field of the wrong type throws ClassCastException.
     */
    fun buildAccountRequest() = AccountRequest(host as Account?, method as ScopeSet?, null, body as String?, requestBody as String?, tags as SignInConfig?)


    @Suppress("UNCHECKED_CAST")
    fun buildStackTrace(): ExceptionInfo {
        // Example: host and tags null give "Missing required properties: type overflowCount".
        // method and requestBody are optional.
        var missing = ""
        if (host == null) {
            missing += " type"
        }
        if (body == null) {
            missing += " frames"
        }
        if (tags == null) {
            missing += " overflowCount"
        }
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return ExceptionInfo(
            host as String,
            method as String?,
            body as List<FrameInfo>,
            requestBody as ExceptionCause?,
            tags as Int)
    }


    fun build(): FrameInfo {
        // host, method, requestBody and tags are required, while body is optional. Each missing
        // one adds its name to the error message.
        var missing = ""
        if (host == null) {
            missing += " pc"
        }
        if (method == null) {
            missing += " symbol"
        }
        if (requestBody == null) {
            missing += " offset"
        }
        if (tags == null) {
            missing += " importance"
        }
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return FrameInfo(
            host as Long,
            method as String,
            body as String?,
            requestBody as Long,
            tags as Int)
    }

    @Suppress("UNCHECKED_CAST")
    fun putTag(type: Class<*>?, value: Any?) {
        if (type == null) {
            throw NullPointerException("type == null")
        }
        // A null value removes the tag. Otherwise, type.cast throws ClassCastException if value is
        // not an instance of type.
        if (value == null) {
            (tags as MutableMap<Class<*>, Any?>).remove(type)
        } else {
            // The immutable empty map is swapped for an insertion-ordered LinkedHashMap before the
            // first put.
            if ((tags as Map<*, *>).isEmpty()) {
                tags = LinkedHashMap<Class<*>, Any?>()
            }
            (tags as MutableMap<Class<*>, Any?>)[type] =
                type.cast(value)
        }
    }

    fun setMethod(method: String?, body: RequestBody?) {
        if (method == null) {
            throw NullPointerException("method == null")
        }
        require(method.isNotEmpty()) { "method.length() == 0" }
        // Example: "GET" with a body fails here, and "POST" with a null body fails on the next
        // line.
        require(body == null || HttpMethods.permitsRequestBody(method)) { "method $method must not have a request body." }
        require(!(body == null && (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT"))) { "method $method must have a request body." }
        this.method = method
        this.requestBody = body
    }

    /**
     * Kind 0 gives "[]" when tags and requestBody are the same reference (for example, both null)
     * and "[" otherwise. Other kinds use Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> {
                val builder = StringBuilder()
                builder.append('[')
                if (tags === requestBody) {
                    builder.append(']')
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }
}
