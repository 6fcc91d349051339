/*
 * Receives WebController.call results: download count and app list, or failure.
 */
package com.elbelix.launcher

import com.elbelix.launcher.model.App

interface WebCallback {
    fun success(downloadCount: Int, apps: ArrayList<App>)
    fun failed()
}
