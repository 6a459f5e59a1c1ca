// Stand-in for the RxHttp library's plugin entry (not served by the registry): holds the OkHttpClient
// that every RxHttp request goes through. The app never calls init; a run or a test may, to route requests.
package rxhttp

import okhttp3.OkHttpClient

object RxHttpPlugins {
    @JvmStatic
    var okHttpClient: OkHttpClient = OkHttpClient()
        private set

    @JvmStatic
    fun init(client: OkHttpClient) {
        okHttpClient = client
    }
}
