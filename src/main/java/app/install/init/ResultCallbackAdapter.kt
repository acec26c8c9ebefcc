package app.install.init

import app.splash.DispatchLambda
import linkfetch.FetchResult
import linkfetch.ResultListener

class ResultCallbackAdapter(
    callback: DispatchLambda,
) : ResultListener {
    /**
     * DispatchLambda is a Function1<Any?, Any?>, so it is stored as a (FetchResult?) -> Any?.
     */
    val callback: (FetchResult?) -> Any? = callback

    override fun resume(result: FetchResult?) {
        callback.invoke(result)
    }
}
