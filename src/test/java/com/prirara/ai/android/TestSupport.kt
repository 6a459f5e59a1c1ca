/*
 * Test plumbing shared by the suites. routeTo installs an OkHttp client in RxHttp that rewrites
 * each request's scheme, host and port while keeping path and query. serve starts a MockWebServer
 * that answers from a mutable map and routes the app to it. waitFor alternates between running the
 * main looper and short sleeps, so replies from background threads can post back before a
 * condition is checked.
 */
package com.prirara.ai.android

import android.os.Looper
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttpPlugins

/** Sends every request of the app, whatever its https host, to [server] on this machine. */
fun routeTo(server: HttpUrl) {
    RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build())
}

/** A MockWebServer, routed to, that answers each path from [answers] (a missing path gets 404). */
fun serve(answers: MutableMap<String, MockResponse>): MockWebServer {
    val server = MockWebServer()
    server.dispatcher = object : Dispatcher() {
        // The map is read on every request, and the path includes any query string.
        override fun dispatch(request: RecordedRequest) = answers[request.path] ?: MockResponse().setResponseCode(404)
    }
    server.start()
    // The server's root URL supplies the http scheme, host and port that replace the app's own.
    routeTo(server.url("/"))
    return server
}

fun json(body: String) = MockResponse().setBody(body)

/** Runs the main looper until [done] holds, while background requests finish; fails after 10 s. */
fun waitFor(done: () -> Boolean) {
    // The deadline is 10 seconds of wall-clock time.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // idle runs the tasks posted to the main looper, such as callbacks from network threads.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    // One last check after the deadline, so a condition met during the final sleep still passes.
    assertTrue("condition not met in time", done())
}
