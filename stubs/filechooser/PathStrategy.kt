// Stands in for androidx.core.content.FileProvider's private path strategy: the roots the provider's res/xml paths name.
package filechooser

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import org.xmlpull.v1.XmlPullParser
import java.io.File

class PathStrategy(context: Context, @JvmField val authority: String) {
    @JvmField val roots = HashMap<String, File>()

    init {
        // An unknown authority throws NullPointerException here, but FileProvider throws
        // IllegalArgumentException.
        val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)!!
        val parser = info.loadXmlMetaData(context.packageManager, "android.support.FILE_PROVIDER_PATHS")
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // This stub skips external-media-path, which FileProvider maps.
            val base = when (parser.name) {
                "root-path" -> File("/")
                "files-path" -> context.filesDir
                "cache-path" -> context.cacheDir
                "external-path" -> Environment.getExternalStorageDirectory()
                "external-files-path" -> context.getExternalFilesDir(null)
                "external-cache-path" -> context.externalCacheDir
                else -> null
            } ?: continue
            roots[parser.getAttributeValue(null, "name")] = File(base, parser.getAttributeValue(null, "path") ?: "").canonicalFile
        }
    }
}
