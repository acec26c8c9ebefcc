package com.sellanix.traffictou

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its user would: the launcher activity under Robolectric, with the backend stand-in on 127.0.0.1,
 * following each screen it opens; then a second start. Run: mvn -q test -Dtest=StartApp [-Dbackend.modcheck=false]
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun launch() {
        val backend = BackendStandIn(System.getProperty("backend.modcheck", "true").toBoolean())
        System.setProperty("backend.url", backend.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        for (start in 1..2) {
            println("=== start $start (backend ${backend.baseUrl}, mod check ${backend.modCheck})")
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            while (intent != null) {
                val activity = launch(intent)
                println(describe(activity))
                intent = shadowOf(app).nextStartedActivity
            }
        }
        backend.stop()
    }

    companion object {
        /** Launches the intent's activity and lets the main looper run until the activity finishes or 10 s pass. */
        @JvmStatic
        fun launch(intent: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val end = System.currentTimeMillis() + 10_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                if (activity.isFinishing) break
                Thread.sleep(20)
            } while (System.currentTimeMillis() < end && intent.component!!.className.endsWith("SplashActivity"))
            return activity
        }

        @JvmStatic
        fun describe(activity: Activity): String {
            val out = StringBuilder("--- ${activity.javaClass.simpleName}")
            out.append(if (activity.isFinishing) " (finished)\n" else "\n")
            dump(activity.window.decorView, 1, out)
            return out.toString()
        }

        private fun dump(view: View, depth: Int, out: StringBuilder) {
            if (view.visibility != View.VISIBLE) return
            val text = when (view) {
                is WebView -> " url=" + shadowOf(view).lastLoadedUrl
                is TextView -> if (view.text.isNullOrEmpty()) "" else " \"" + view.text + "\""
                else -> ""
            }
            if (text.isNotEmpty() || view is WebView) out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(text).append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
        }
    }
}
