package app.splash

import EEJMxxuYDPNgLexsDSSe.tUOFijoIHjTHLbGGWmar_2
import GVBDzDTYekuhQykAwloX.YAWxZmrKWfarbcRdnaWK_2
import GVBDzDTYekuhQykAwloX.hjmwKRAChBgttDtrnOgl_2
import GVBDzDTYekuhQykAwloX.kRrBGYKvspvySEmJpmJR_2
import android.content.Intent
import android.view.View
import com.sellanix.traffictou.splash.SplashActivity
import com.sellanix.traffictou.web.WebActivity
import idBWtsUVfMqbNSIOhZLm.OGhbUAFqAeDHfzWJidHR_2
import idBWtsUVfMqbNSIOhZLm.SJvywfOcfVwtlOerngfU_2
import pGbUvtrjfZXkHIXoKuJz.DeJOaTdzAosLVCKUszRS_2
import pGbUvtrjfZXkHIXoKuJz.WAsPLyKDEePHSVRRryuT
import app.coroutine.gMEDiGSCMHeDtPUhgNHG_2
import androidx.core.view.ViewCompat as KfSzVxAFtYDOXADZCIDs_2
import yxlXxmQUrRjlCuJkWKfY.zowtaoTIeSfYGRHcSqon_2

/** One-argument function whose behaviour is chosen by [caseId] and works on [captured]. */
class DispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val captured: Any?,
) : tUOFijoIHjTHLbGGWmar_2(1),  Function1<Any?, Any?>  {

    /**
     * caseId fixes the branch for the life of the instance. Ids with no branch here go to onError.
     */
    override operator fun invoke(state: Any?): Any? =
        when (caseId) {
        0 -> {
            // A null state fails at once, before any listener runs.
            state ?: throw NullPointerException("state")
            @Suppress("UNCHECKED_CAST")
            val listeners = captured as List<Function1<Any?, Any?>>
            // Listeners run in list order, and an exception from one stops the rest.
            for (index in 0 until listeners.size) {
                listeners[index].invoke(state)
            }
            Unit
        }
        3 -> {
            kotlin.jvm.internal.Intrinsics.checkNotNull(state)
            throw NullPointerException()
        }
        5 -> {
            onError(state as Throwable?)
            Unit
        }
        6 -> {
            val entry = state as Map.Entry<*, *>
            val items = captured as Collection<*>
            val view = entry.value as View
            val views = zowtaoTIeSfYGRHcSqon_2.MGvUsrErvfWYgTaqOfsC
            WAsPLyKDEePHSVRRryuT.OGhbUAFqAeDHfzWJidHR(items, KfSzVxAFtYDOXADZCIDs_2.getTransitionName(view))
        }
        7 -> {
            val key = state as String
            val link = captured as kRrBGYKvspvySEmJpmJR_2
            val pathArgs = link.HGznRpRkQtNGPMXgqJNa
            val queryParams = (link.STxqPGTzuaODpDattTvI.value as Map<*, *>).values
            val collected = ArrayList<Any?>()
            for (param in queryParams) {
                DeJOaTdzAosLVCKUszRS_2.STxqPGTzuaODpDattTvI((param as YAWxZmrKWfarbcRdnaWK_2).yVIOYdRdCRJFwGWfUJTZ, collected)
            }
            val combined = WAsPLyKDEePHSVRRryuT.DeJOaTdzAosLVCKUszRS(collected, pathArgs)
            // Negated, so the result is true only when key is absent from the list built from the
            // link's values and combined.
            !WAsPLyKDEePHSVRRryuT.DeJOaTdzAosLVCKUszRS(link.hjmwKRAChBgttDtrnOgl.value as List<*>, combined).contains(key)
        }
        8 -> {
            val entry = state as hjmwKRAChBgttDtrnOgl_2
            val owner = captured as SJvywfOcfVwtlOerngfU_2
            OGhbUAFqAeDHfzWJidHR_2(owner, entry)
        }
        9 -> {
            val linkData = state as linkfetch.FetchResult?
            @Suppress("UNCHECKED_CAST")
            val continuation = captured as kotlin.coroutines.Continuation<String?>
            // A null linkData or null field resumes with null rather than the text "null".
            continuation.resumeWith(Result.success(linkData?.targetUri?.toString()))
            Unit
        }
        10 -> {
            val url = state as String?
            val activity = captured as SplashActivity
            // The URL may be null and is passed as the extra unchanged.
            val intent = Intent(activity, WebActivity::class.java).putExtra(SplashActivity.EXTRA_URL, url)
            activity.startActivity(intent)
            // Finishing after the start removes the splash screen from the back stack, so Back
            // does not return to it.
            activity.finish()
            Unit
        }
        11 -> {
            val error = state as Throwable?
            @Suppress("UNCHECKED_CAST")
            val throwableMapper = captured as Function1<Throwable?, Throwable?>
            // Keeps the mapped throwable only if it carries the original message
            runCatching {
                val mapped = throwableMapper(error)
                // A mapped throwable whose message equals the original's toString() is also kept.
                // A null error or null mapped value throws inside runCatching, so the result is
                // null.
                if (error!!.message != mapped!!.message && mapped.message != error.toString()) null else mapped
            }.getOrNull()
        }
        else -> {
            onError(state as Throwable?)
            Unit
        }
        }

    fun onError(throwable: Throwable?) {
        when (caseId) {
        5 -> {
            // The failure is forwarded only when present, but the entry is removed in both cases.
            if (throwable != null) {
                (captured as gMEDiGSCMHeDtPUhgNHG_2).WfxtsjdoqlUTBRhWQOqM
                    .WfxtsjdoqlUTBRhWQOqM(app.coroutine.FinalFailure(throwable))
            }
            val lock = gMEDiGSCMHeDtPUhgNHG_2.hjmwKRAChBgttDtrnOgl
            val store = captured as gMEDiGSCMHeDtPUhgNHG_2
            // The shared map is keyed by absolute path, and every removal holds this lock.
            synchronized(lock) {
                gMEDiGSCMHeDtPUhgNHG_2.OGhbUAFqAeDHfzWJidHR.remove(store.HGznRpRkQtNGPMXgqJNa().absolutePath)
            }
        }
        12 -> (captured as ZqmvkAycHVKwMqulFMHL.STxqPGTzuaODpDattTvI_2).yVIOYdRdCRJFwGWfUJTZ()
        else -> {
            kotlin.jvm.internal.Intrinsics.checkNotNull(captured)
            throw NullPointerException()
        }
        }
    }
}
