package com.elbelix.launcher

import com.elbelix.launcher.model.App

interface WebCallback {
    fun success(dl_count: Int, apps: ArrayList<App>)
    fun failed()
}
