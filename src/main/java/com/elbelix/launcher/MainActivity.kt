/*
 * Hands setup to an AppController built in onCreate, and lets a back press reach the system only
 * when the controller's onBack returns false.
 */
package com.elbelix.launcher

import android.app.Activity
import android.os.Bundle

class MainActivity : Activity() {

    private lateinit var appController: AppController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appController = AppController(this)
        appController.create(savedInstanceState)
    }

    override fun onBackPressed() {
        if (!appController.onBack()) super.onBackPressed()
    }
}
