/*
 * Loads the theme catalogue JSON on one background thread, from the network at most every five
 * minutes and otherwise from a cache file. call picks the source and passes the text to prepare,
 * which sets APP_PACKNAME and APP_ACTION from the encoded header and builds the app list; both
 * report through WebCallback on the worker thread. The extension functions below map entries, gate
 * the fetch and filter installed apps.
 */
package com.elbelix.launcher

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Base64

import com.elbelix.launcher.model.App

import java.io.File
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.json.JSONObject

object WebController {

    /**
     * Created on first call and reused, so fetches run one at a time in order.
     */
    private var service: ExecutorService? = null
    /**
     * Time of the last non-blank download, in memory only, so a new process fetches at once when
     * connected.
     */
    private var loadTime: Long = 0

    /**
     * Empty until a header parses; action treats empty as not loaded.
     */
    var APP_PACKNAME : String = ""
    var APP_ACTION : String = ""

    fun call(context: Context, webCallback: WebCallback) {
        if (service == null) service = Executors.newSingleThreadExecutor()
        service?.submit {
            try {

                var result : String = ""
                val dataFile = File(context.cacheDir,"contents.json")
                // refresh from the network at most every five minutes, otherwise use the cached copy
                if((System.currentTimeMillis() - loadTime) > (5 * 60 * 1000) && context.connected()) {
                    val link =
                        URL(System.getProperty("catalogue.url", "http://203.0.113.10/contents.json"))
                    // A read failure yields an empty string, leaving loadTime and the cache
                    // untouched.
                    val data = try { link.readText(Charsets.UTF_8) } catch (e: Exception) { "" }
                    if(data.isNotBlank()) {
                        loadTime = System.currentTimeMillis()
                        dataFile.writeText(data)
                        result = data
                    }
                }
                // Example: a fetch within the last 300000 ms, or offline, leaves result blank, so
                // the cache file is read.
                if(result.isBlank() && dataFile.exists()) {
                    result = dataFile.readText()
                }

                if (result.isBlank()) {
                    webCallback.failed()
                    return@submit
                }
                prepare(context, result, webCallback)
            } catch (e: Exception) {
                webCallback.failed()
            }
        }
    }

    private fun prepare(
        context: Context,
        result: String,
        webCallback: WebCallback
    ) {
        try {
            val json = JSONObject(result)

            // the header is base64-encoded JSON holding the launcher package and apply action
            val header = json.getString("header")
            // A bad header is only logged; parsing continues with the previous APP_PACKNAME and
            // APP_ACTION.
            try {
                val decoded = Base64.decode(header, Base64.DEFAULT).toString(Charsets.UTF_8)
                val headerJson = JSONObject(decoded)
                println(headerJson.toString(1))
                APP_PACKNAME = headerJson.getString("pk")
                APP_ACTION = headerJson.getString("ac")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A missing array, or an entry missing a required field, fails the whole catalogue.
            val themes = json.getJSONArray("themes")

            val apps = ArrayList<App>()
            var downloads = 500

            for (i in 0 until themes.length()) {
                val app = themes.getJSONObject(i).toApp()
                // The fixed theme package's entry supplies the count and is never listed;
                // installed packages are dropped too.
                if(app.packageName == "cute.kitty.launcher.theme") {
                    downloads = app.download
                } else if(!context.isInstalled(app.packageName)) {
                    apps.add(app)
                }
            }

            // Newest first: times 5, 9, 2 become 9, 5, 2; entries without time are 0 and sort
            // last.
            if (apps.size > 1)
                apps.sortByDescending { it.time }

            webCallback.success(downloads, apps)

        } catch (e: Exception) {
            webCallback.failed()
        }
    }
}

private fun JSONObject.toApp() : App {
    // title, pack and thumb are required; dl_count defaults to 500, time to 0.
    return App(getString("title"), getString("pack"), getString("thumb"), optInt("dl_count", 500), optLong("time", 0))
}

/**
 * True only for a cellular, Wi-Fi or Ethernet active network; before API 23 it uses the active
 * network's connected state, and any exception gives false.
 */
fun Context.connected(): Boolean {
    var isConnected = false
    try {
        val connManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connManager?.getNetworkCapabilities(connManager.activeNetwork)
            if (networkCapabilities != null) {
                isConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } else {
            isConnected = connManager!!.activeNetworkInfo!!.isConnected
        }

    } catch (ignore: Exception) {

    }
    return isConnected
}

/**
 * The package's enabled flag; a failed lookup, as for an unknown package, gives false.
 */
fun Context.isInstalled(packageName: String): Boolean {
    return try {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).enabled
    } catch (e : Exception) {
        false
    }
}
