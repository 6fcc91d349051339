/*
 * Robolectric tests that drive MainActivity against a local Catalogue server and check the
 * screenshot overlay, the apply button, the overflow menu, the theme rows and the rate prompt.
 * Each test starts the activity through launch(), which waits for the catalogue load. Clicks that
 * post work are followed by draining the main looper, and started() then reads the intent the app
 * launched. The tests set and read the "data_pref" preferences, which the code under test is
 * expected to use as well.
 */
package com.elbelix.launcher

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActionsTest {
    /**
     * Built before each test, so the server is already up when the activity launches; it is
     * nullable and reassignable so a test can swap in a fresh server, and stop closes whichever
     * one is current.
     */
    private var catalogue: Catalogue? = Catalogue()
    private val app = RuntimeEnvironment.getApplication()
    private val pref = app.getSharedPreferences("data_pref", Context.MODE_PRIVATE)

    @After
    fun stop() {
        catalogue?.close()
    }

    /**
     * Moves the paused main looper's clock 500 ms ahead, so that delayed posts such as animation
     * ends have run before the asserts.
     */
    private fun animate() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Takes the oldest recorded started intent off the queue, so each call consumes one; if none
     * is recorded, the non-null return type makes the call fail.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun store(packageName: String) = "market://details?id=$packageName"

    private fun dialog(caption: Int): AlertDialog {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(caption), shadowOf(dialog).title)
        return dialog
    }

    /**
     * Drains the main looper after the click, so any work the button handler posts runs before the
     * caller asserts.
     */
    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun screenshotsOpenAndCloseTheOverlay() {
        val activity = launch()
        val overlay = activity.findViewById<View>(R.id.overlay)
        val pager = activity.findViewById<ViewPager>(R.id.full_pager)

        // Tapping the third screenshot should open the full-screen pager on page 2.
        activity.findViewById<RecyclerView>(R.id.rv_shots).getChildAt(2).performClick()
        animate()
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(2, pager.currentItem)
        pager.getChildAt(0).performClick()
        animate()
        assertEquals(View.INVISIBLE, overlay.visibility)

        activity.findViewById<RecyclerView>(R.id.rv_shots).getChildAt(0).performClick()
        animate()
        // While the overlay is open, the first back press only closes it; the second one finishes
        // the activity.
        activity.onBackPressed()
        animate()
        assertEquals(View.INVISIBLE, overlay.visibility)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun applyWithoutCatalogueOffersReload() {
        // With the server closed, the launch load fails, so the apply click shows the internet
        // dialog instead of applying.
        catalogue!!.close()
        val activity = launch()
        activity.findViewById<Button>(R.id.action).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The new server must be running before the positive button retries; its init also points
        // catalogue.url at the new port and clears the stored load time.
        catalogue = Catalogue()
        dialog(R.string.dl_internet_caption).press(AlertDialog.BUTTON_POSITIVE)
        Catalogue.await()
        // Expected in descending time order: Gamma 3, Beta 2, Alpha 1.
        assertEquals(listOf("Gamma", "Beta", "Alpha"), activity.titles())
    }

    @Test
    fun applySendsTheThemeToTheLauncher() {
        val activity = launch()
        activity.findViewById<Button>(R.id.action).performClick()

        val intent = started()
        // The action and package come from the default header that Catalogue serves.
        assertEquals(APPLY, intent.action)
        assertEquals(LAUNCHER, intent.`package`)
        assertEquals(BuildConfig.APPLICATION_ID, intent.getStringExtra("package"))
        assertTrue(pref.getBoolean("APP_APPLIED_REQUESTED", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun applyWithoutTheLauncherOffersItsInstall() {
        val activity = launch()
        // With activity checks on, starting an intent that nothing resolves throws, so the apply
        // call fails and the install dialog appears; the checks are turned off before the store
        // intent is sent so that it gets recorded.
        shadowOf(app).checkActivities(true)
        activity.findViewById<Button>(R.id.action).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(app).checkActivities(false)
        dialog(R.string.dl_launcher_caption).press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(store(LAUNCHER), started().dataString)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(BuildConfig.APPLICATION_ID, clipboard.primaryClip!!.getItemAt(0).text)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun buttonReadsActionWhenTheLauncherIsInstalled() {
        Catalogue.install(LAUNCHER)
        val activity = launch()
        assertEquals(app.getString(R.string.action), activity.findViewById<Button>(R.id.action).text)
    }

    @Test
    fun overflowMenuOpensPolicyShareAndRate() {
        val activity = launch()
        activity.findViewById<View>(R.id.action_overflow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's click listener directly with the menu item looked up by id.
        val click = { id: Int -> shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id)) }

        click(R.id.ac_policy)
        assertEquals("https", started().data!!.scheme)
        click(R.id.ac_share)
        // The share intent comes wrapped in a chooser, so the text is read from the inner
        // EXTRA_INTENT.
        val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(app.getString(R.string.refer_text, app.packageName), share.getStringExtra(Intent.EXTRA_TEXT))
        click(R.id.ac_rate)
        assertEquals(store(BuildConfig.APPLICATION_ID), started().dataString)
    }

    @Test
    fun themeRowOpensItsStorePage() {
        // Row 0 is not a theme, so row 1 is the newest theme, Gamma.
        launch().rows().getChildAt(1).performClick()
        assertEquals(store("com.example.theme.gamma"), started().dataString)
    }

    @Test
    fun themeRowFallsBackToTheWebPage() {
        val web = "https://play.google.com/store/apps/details?id=com.example.theme.gamma"
        // Only the web address resolves to an activity; with checks on, the store intent throws
        // and the app falls back to the web page.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        shadowOf(app).checkActivities(true)
        launch().rows().getChildAt(1).performClick()
        assertEquals(web, started().dataString)
    }

    /**
     * Seeds the prompt state: an apply request, made the given number of minutes ago, and the
     * given number of earlier answers; commit writes synchronously before launch.
     */
    private fun applied(minutesAgo: Long, answers: Int) = pref.edit()
        .putBoolean("APP_APPLIED_REQUESTED", true)
        .putLong("popup_time_alert", System.currentTimeMillis() - minutesAgo * 60 * 1000)
        .putInt("popup_yes_count", answers)
        .commit()

    @Test
    fun ratePromptFollowsAnApplyRequest() {
        // 6 minutes after an apply request with no answers yet, so the review dialog opens on
        // launch.
        applied(6, 0)
        launch()
        dialog(R.string.dl_review_caption).press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(store(BuildConfig.APPLICATION_ID), started().dataString)
        assertEquals(1, pref.getInt("popup_yes_count", 0))
        assertFalse(pref.getBoolean("APP_APPLIED_REQUESTED", true))
    }

    @Test
    fun noRatePromptTooSoonOrAfterFiveAnswers() {
        // 4 minutes is too soon, and 5 answers exceed the allowed count; reset clears the load
        // time so that each launch loads the catalogue again.
        for ((minutesAgo, answers) in listOf(4L to 0, 6L to 5)) {
            applied(minutesAgo, answers)
            Catalogue.reset()
            launch()
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        }
    }
}
