package app.install.init

import app.splash.DispatchLambda
import linkfetch.FetchResult
import linkfetch.ResultListener

class ResultCallbackAdapter(
    callback: DispatchLambda,
) : ResultListener {
    /**
     * DispatchLambda is stored as a (FetchResult?) -> Unit, so it must implement that function
     * type.
     */
    val callback: (FetchResult?) -> Unit = callback

    override fun resume(result: FetchResult?) {
        callback.invoke(result)
    }
}
