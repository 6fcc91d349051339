/*
 * Shared helpers launch, rows and titles start MainActivity, wait for its catalogue load, and read
 * the theme list; ActionsTest uses them too. The tests check that a launch renders the header, the
 * screenshots and the sorted themes, leaves out installed packages, reuses a cached copy, falls
 * back when the server is gone, and copes with a header that does not decode.
 */
package com.elbelix.launcher

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

fun launch(): MainActivity {
    // setup takes the activity through create, start and resume before the wait for its load.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    Catalogue.await()
    return activity
}

fun MainActivity.rows(): RecyclerView = findViewById(R.id.rv_apps)

/**
 * Skips row 0; a row without a name view yields the string "null".
 */
fun MainActivity.titles() = (1 until rows().childCount).map {
    rows().getChildAt(it).findViewById<TextView>(R.id.name)?.text.toString()
}

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Each test builds its own server, with custom arguments or none at all.
     */
    private var catalogue: Catalogue? = null

    @After
    fun stop() {
        catalogue?.close()
    }

    @Test
    fun launchShowsCatalogue() {
        catalogue = Catalogue()
        val activity = launch()

        assertEquals("12000+", activity.findViewById<TextView>(R.id.tv_downloads).text.toString())
        // Expects three screenshot items in the strip.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rv_shots).childCount)
        assertEquals(listOf("Gamma", "Beta", "Alpha"), activity.titles())
        // Thumbnails load on other threads, so the check polls until every theme row has a
        // drawable.
        Catalogue.until {
            (1 until activity.rows().childCount).all {
                activity.rows().getChildAt(it).findViewById<ImageView>(R.id.thumb).drawable != null
            }
        }
    }

    @Test
    fun installedThemeIsLeftOut() {
        catalogue = Catalogue()
        Catalogue.install("com.example.theme.beta")
        assertEquals(listOf("Gamma", "Alpha"), launch().titles())
    }

    @Test
    fun secondCallWithinFiveMinutesUsesCachedCopy() {
        catalogue = Catalogue()
        launch()
        assertEquals(listOf("Gamma", "Beta", "Alpha"), launch().titles())
        // The second launch reuses the first load, so the server counts a single request.
        assertEquals(1, catalogue!!.requests)
    }

    @Test
    fun failedDownloadFallsBackToCachedCopy() {
        // The server is closed after the first launch; reset then makes the second launch try the
        // network, fail, and show the copy kept from the first load.
        Catalogue().use { launch() }
        Catalogue.reset()
        assertEquals(listOf("Gamma", "Beta", "Alpha"), launch().titles())
    }

    @Test
    fun noServerAndNoCacheShowsHeaderAndPlaceholder() {
        Catalogue().close()
        val activity = launch()
        // With no catalogue and no stored copy, the header shows its default of "500+", and the
        // list holds row 0 plus one placeholder row that has no name view.
        assertEquals("500+", activity.findViewById<TextView>(R.id.tv_downloads).text.toString())
        assertEquals(2, activity.rows().childCount)
        assertNull(activity.rows().getChildAt(1).findViewById(R.id.name))
    }

    @Test
    fun headerThatDoesNotDecodeLeavesLauncherUnset() {
        catalogue = Catalogue(header = "not base64!")
        assertEquals(listOf("Gamma", "Beta", "Alpha"), launch().titles())
        // The themes still load, but APP_PACKNAME stays at the empty value reset set.
        assertEquals("", WebController.APP_PACKNAME)
    }
}
