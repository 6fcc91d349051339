/*
 * Drives the home screen of the given activity: create builds the layout, grid and pager, decides
 * whether a rating prompt is due, and starts a catalogue fetch through WebController. Fetch
 * results arrive on a worker thread, so list updates and dialogs go through runOnUiThread. shotTap
 * and onBack share the overlay and isInTransition to fade the full-screen pager in and out.
 * action, create and rateAlert share data_pref: action records an apply request and its time,
 * create reads them on the next start, and rateAlert clears the request.
 */
package com.elbelix.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.elbelix.launcher.adapter.AppAdapter
import com.elbelix.launcher.adapter.ShotPageAdapter
import com.elbelix.launcher.model.App

class AppController(val activity: Activity){

    /**
     * Download count from the last successful fetch; 500 until then.
     */
    internal var downloads = 500
    /**
     * Set in create when a rating prompt is due and cleared by the first successful fetch that
     * shows it.
     */
    private var showRate = false
    private lateinit var appAdapter : AppAdapter
    private lateinit var overlay : FrameLayout
    private lateinit var pager : ViewPager
    /**
     * True while a shotTap fade runs; taps and back presses are blocked until the animation's end
     * listener clears it.
     */
    private var isInTransition = false

    /**
     * Must run before the other methods, which read the lateinit overlay, pager and appAdapter
     * assigned here.
     */
    fun create(savedInstanceState: Bundle?) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.setDecorFitsSystemWindows(true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = activity.resources.getColor(R.color.colorPrimaryDark)
        }

        activity.setContentView(R.layout.home_layout)

        overlay = activity.findViewById(R.id.overlay)
        pager = activity.findViewById(R.id.full_pager)
        pager.adapter = ShotPageAdapter(this)

        val recyclerView : RecyclerView = activity.findViewById(R.id.rv_apps)

        // the first item spans the whole row
        recyclerView.layoutManager = GridLayoutManager(activity, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 0 takes all 3 spans and sits alone in row one; positions 1-3 fill
                    // row two, 4-6 row three.
                    if(position == 0) return 3
                    return 1
                }
            }
        }
        appAdapter = AppAdapter(this)
        recyclerView.adapter = appAdapter

        val pref = activity.getSharedPreferences("data_pref", Context.MODE_PRIVATE)
        val applyRequested = pref.getBoolean("APP_APPLIED_REQUESTED", false)
        if(applyRequested) {
            val popupTime = pref.getLong("popup_time_alert", 0)
            val popupYesCount = pref.getInt("popup_yes_count", 0)
            // All must hold: an apply was requested, more than 300000 ms passed since
            // popup_time_alert, and the rate button was tapped fewer than 5 times. Example: apply
            // at t=0, restart at t=200000 gives no prompt; restart at t=400000 does.
            val isTime = (System.currentTimeMillis() - popupTime) > (5 * 60 * 1000)
            showRate = isTime && applyRequested && popupYesCount<5
        }

        // Runs after showRate is settled, because the success callback reads it.
        call()
    }

    /**
     * True consumes the back press: during a fade, or when the overlay is shown, which then fades
     * out over 300 ms to INVISIBLE; false leaves back handling to the caller.
     */
    fun onBack(): Boolean {
        if(isInTransition) {
            return true
        }
        if(overlay.visibility == View.VISIBLE) {
            overlay.alpha = 1.0f
            overlay.animate()
                .alpha(0.0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        isInTransition = false
                        overlay.visibility = View.INVISIBLE
                        overlay.alpha = 1.0f
                    }
                }).start()
            return true
        }
        return  false
    }

    /**
     * Also run by the reload button in action; the download count is stored on the worker thread,
     * while the adapter update and rating dialog run on the UI thread.
     */
    private fun call() {
        WebController.call(activity.applicationContext, object:
            WebCallback
        {
            override fun success(downloadCount: Int, apps: ArrayList<App>) {
                downloads = downloadCount
                activity.runOnUiThread {
                    appAdapter.setApps(apps)
                    if(showRate) {
                        rateAlert()
                        showRate = false
                    }
                }
            }

            override fun failed() {


            }
        })
    }

    /**
     * A visible overlay fades out to INVISIBLE; a hidden one becomes VISIBLE at alpha 0 and fades
     * in over 300 ms. The flag is set before either animation and cleared only in its end
     * listener.
     */
    fun shotTap(position: Int) {
        if(isInTransition) {
            return
        }
        isInTransition = true
        if(overlay.visibility == View.VISIBLE) {
            overlay.alpha = 1.0f
            overlay.animate()
                .alpha(0.0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        isInTransition = false
                        overlay.visibility = View.INVISIBLE
                        overlay.alpha = 1.0f
                    }
                }).start()
        } else {
            overlay.visibility = View.VISIBLE
            overlay.alpha = 0.0f
            overlay.animate()
                .alpha(1.0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        isInTransition = false
                    }
                }).start()
            // Jumps without smooth scrolling, so the tapped shot is already showing as the overlay
            // fades in.
            pager.setCurrentItem(position, false)
        }
    }

    /**
     * No package from the catalogue header offers a reload; a successful launch records the
     * request and finishes; otherwise the install dialog appears.
     */
    fun action() {
        if(WebController.APP_PACKNAME.isNotEmpty()) {
            // From API 30 the install check is skipped and the launch itself is tried; an
            // exception falls through to showAlert.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || activity.isInstalled(WebController.APP_PACKNAME)) {
                try {
                    activity.startActivity(
                        Intent(WebController.APP_ACTION).putExtra(
                            "package",
                            "cute.kitty.launcher.theme"
                        ).setPackage(WebController.APP_PACKNAME))
                    // These two values are what create reads on the next start for the rating
                    // prompt.
                    activity.getSharedPreferences("data_pref", Context.MODE_PRIVATE).edit()
                        .putBoolean("APP_APPLIED_REQUESTED", true)
                        .putLong("popup_time_alert", System.currentTimeMillis())
                        .apply()
                    activity.finish()
                    return
                } catch (e: Exception) {

                }
            }
            showAlert()
        } else {
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.dl_internet_caption)
                .setMessage(R.string.dl_internet_text)
                .setPositiveButton(R.string.dl_reload) { _, _ -> call() }
                .setNegativeButton(R.string.dl_no, null)
                .create()
            activity.runOnUiThread { dialog.show() }
        }
    }

    /**
     * The install button opens the store page for APP_PACKNAME, then copies the fixed theme
     * package id to the clipboard; clipboard errors are ignored.
     */
    private fun showAlert() {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.dl_launcher_caption)
            .setMessage(R.string.dl_launcher_text)
            .setPositiveButton(R.string.dl_install) { _, _ ->
                open(WebController.APP_PACKNAME)
                try {
                    val clipboard: ClipboardManager? = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText("package","cute.kitty.launcher.theme")
                    clipboard?.setPrimaryClip(clip)
                } catch (ignore: Exception) {

                }
            }
            .setNegativeButton(R.string.dl_ask_later) { _, _ -> }
            .create()

        activity.runOnUiThread { dialog.show() }
    }

    /**
     * Policy and share launch failures are swallowed, and every click returns true to mark it
     * handled.
     */
    fun actionOverflow(v: View) {
        val popupMenu = PopupMenu(activity, v)
        popupMenu.inflate(R.menu.menu)
        popupMenu.setOnMenuItemClickListener {
            when(it?.itemId) {
                R.id.ac_policy -> try {
                    activity.startActivity(Intent(
                        Intent.ACTION_VIEW
                    ).setData(
                        Uri.parse("https://app-policy.example/privacy.html")
                    ))
                } catch (ignore: Exception) {}
                R.id.ac_share -> try {
                    activity.startActivity(Intent.createChooser(
                        Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.refer_text, activity.packageName))
                        , activity.getString(R.string.popup_share)
                    ))
                } catch (ignore: Exception) {}
                R.id.ac_rate -> open("cute.kitty.launcher.theme")
            }
            true
        }
        activity.runOnUiThread {
            popupMenu.show()
        }
    }

    /**
     * Tries the market: scheme first; if that throws, opens the store's web page for the same id.
     */
    fun open(packageName: String) {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (exception: Exception) {
            activity.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * The flag is cleared and time stamped before the dialog shows, so create will not prompt
     * again until another apply. Only the rate button raises popup_yes_count; at 5, create stops
     * setting showRate.
     */
    private fun rateAlert() {
        val pref = activity.getSharedPreferences("data_pref", Context.MODE_PRIVATE)
        pref.edit()
            .putBoolean("APP_APPLIED_REQUESTED", false)
            .putLong("popup_time_alert", System.currentTimeMillis())
            .apply()

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.dl_review_caption)
            .setMessage(R.string.dl_review_text)
            .setPositiveButton(R.string.popup_rate) { _, _ ->
                open("cute.kitty.launcher.theme")
                val popupYesCount = pref.getInt("popup_yes_count", 0)
                pref.edit()
                    .putInt("popup_yes_count", popupYesCount + 1)
                    .apply()
            }
            .setNegativeButton(R.string.dl_ask_later, null)
            .create()
        activity.runOnUiThread { dialog.show() }
    }
}
