/*
 * Immutable holder for an app's title, package name, thumb, download and time.
 */
package com.elbelix.launcher.model

class App(val title: String, val packageName: String, val thumb: String, val download: Int, val time: Long)
