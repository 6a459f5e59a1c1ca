// Stand-in for the RxHttp library (not served by the registry): the calls the app makes, carried out
// with OkHttp, Gson and RxJava. Requests run on the io scheduler; callers hop back to the main thread.
package rxhttp.wrapper.param

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import rxhttp.RxHttpPlugins

class Progress(val progress: Int)

class RxHttp private constructor(private val url: String, private val form: FormBody.Builder?) {

    fun add(key: String, value: Any?): RxHttp {
        // On get() form is null and the pair is dropped, where RxHttp appends it to the URL as a
        // query parameter.
        form?.add(key, value.toString())
        return this
    }

    private fun request(configure: Request.Builder.() -> Unit = {}): Request {
        val builder = Request.Builder().url(url)
        form?.let { builder.post(it.build()) }
        builder.configure()
        return builder.build()
    }

    /** Runs [request] through the app's client and reads its answer; a non-2xx answer is an error. */
    private fun <R> execute(request: Request, read: (Response) -> R): R =
        RxHttpPlugins.okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            read(response)
        }

    /** Emits the body parsed by Gson into [type]; String gives the raw body. Non-2xx answers are errors. */
    fun <T : Any> toObservable(type: Class<T>): Observable<T> = Observable.fromCallable {
        // A failed status surfaces as a plain IOException, where RxHttp raises its
        // HttpStatusCodeException.
        execute(request()) { response ->
            val body = response.body!!.string()
            @Suppress("UNCHECKED_CAST")
            if (type == String::class.java) body as T else Gson().fromJson(body, type)
        }
    }.subscribeOn(Schedulers.io())

    fun toDownloadObservable(path: String, append: Boolean) = DownloadObservable(path, append)

    inner class DownloadObservable(private val path: String, private val append: Boolean) {
        /** Streams the body into [path] (resuming when [append] and the file exists) and emits the path. */
        fun onMainProgress(onProgress: (Progress) -> Unit): Observable<String> = Observable.fromCallable {
            val file = File(path)
            val offset = if (append && file.exists()) file.length() else 0L
            val call = request { if (offset > 0) header("Range", "bytes=$offset-") }
            execute(call) { response ->
                val resumed = response.code == 206
                val body = response.body!!
                val done = if (resumed) offset else 0L
                val total = body.contentLength().let { if (it < 0) 0L else done + it }
                val main = Handler(Looper.getMainLooper())
                FileOutputStream(file, resumed).use { out ->
                    val buffer = ByteArray(8192)
                    var written = done
                    var posted = -1
                    body.byteStream().use { input ->
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            written += n
                            if (total > 0) {
                                val percent = (written * 100 / total).toInt()
                                if (percent != posted) {
                                    posted = percent
                                    main.post { onProgress(Progress(percent)) }
                                }
                            }
                        }
                    }
                }
            }
            path
        }.subscribeOn(Schedulers.io())
    }

    companion object {
        @JvmStatic
        fun get(url: String) = RxHttp(url, null)

        @JvmStatic
        fun postForm(url: String) = RxHttp(url, FormBody.Builder())
    }
}
