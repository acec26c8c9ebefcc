// Stand-in for the ad network SDK's deferred deep link callback.
package linkfetch

interface ResultListener {
    fun resume(result: FetchResult?)
}
