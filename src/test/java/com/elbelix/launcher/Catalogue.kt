/*
 * Runs an HTTP server on a free loopback port and sets the catalogue.url property to it, so the
 * app loads a known catalogue. A request for /contents.json gets JSON built from the header and
 * theme list, and every other path gets the same image bytes. The companion helpers use reflection
 * on WebController's static fields to clear its state between launches and to wait on its
 * executor.
 */
package com.elbelix.launcher

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ExecutorService

const val LAUNCHER = "com.example.launcher"
const val APPLY = "com.example.launcher.APPLY_THEME"

/** Test helper: serves contents.json and the thumbnails from 127.0.0.1, as the catalogue server does. */
class Catalogue(
    private val header: String = header("""{"pk":"$LAUNCHER","ac":"$APPLY"}"""),
    private val themes: List<Pair<String, Long>> = listOf("Alpha" to 1L, "Gamma" to 3L, "Beta" to 2L),
) : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val base = "http://127.0.0.1:${server.address.port}"
    /**
     * Counts only catalogue requests, which lets a test check whether a launch used a cached copy.
     */
    var requests = 0

    init {
        // A relative path, resolved against the working directory of the test run.
        val thumb = File("src/main/assets/screen/screen_1.webp").readBytes()
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/contents.json") contents().also { requests++ } else thumb
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("catalogue.url", "$base/contents.json")
        // Clears an earlier load, so the new server is not skipped.
        reset()
    }

    private fun contents(): ByteArray {
        // An entry for this app's own package, with time 0 and dl_count 12000, the source of the
        // "12000+" download text.
        val list = JSONArray().put(theme("Own", BuildConfig.APPLICATION_ID, 0).put("dl_count", 12000))
        // The themes are listed out of time order, so a Gamma, Beta, Alpha result shows the app
        // sorts them.
        themes.forEach { (title, time) -> list.put(theme(title, "com.example.theme.${title.lowercase()}", time)) }
        return JSONObject().put("header", header).put("themes", list).toString().toByteArray()
    }

    private fun theme(title: String, pack: String, time: Long) =
        JSONObject().put("title", title).put("pack", pack).put("thumb", "$base/$pack.webp").put("time", time)

    /**
     * Stops at once; later requests fail to connect, and the fallback tests rely on that.
     */
    override fun close() = server.stop(0)

    companion object {
        fun header(json: String): String = Base64.getEncoder().encodeToString(json.toByteArray())

        // The fields are static, so the null receiver passed to setLong and get is valid.
        private fun field(name: String) = WebController::class.java.getDeclaredField(name).apply { isAccessible = true }

        /** Forgets the last load and launcher, which WebController keeps for the whole sandbox. */
        fun reset() {
            field("loadTime").setLong(null, 0)
            WebController.APP_PACKNAME = ""
            WebController.APP_ACTION = ""
        }

        fun install(packageName: String) {
            val info = PackageInfo().apply {
                this.packageName = packageName
                applicationInfo = ApplicationInfo().apply { this.packageName = packageName; enabled = true }
            }
            // Registers the package with the shadow package manager, so the app sees it as
            // installed.
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
        }

        /** Waits for the catalogue call in flight, then runs what it posted to the main thread. */
        fun await() {
            (field("service").get(null) as ExecutorService).submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Runs the main looper until [done] holds, for work such as image loads that runs on other threads. */
        fun until(done: () -> Boolean) {
            // Gives up after 500 tries with a 10 ms sleep each, about five seconds plus idle time.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }
    }
}
