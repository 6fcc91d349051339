/*
 * Checks that running CloseableLayoutRunnable reaches the layout's private routine: the layout is
 * pressed beforehand and must be unpressed afterwards.
 */
package com.startapp.sdk.ads.banner.bannerstandard

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloseableLayoutRunnableTest {
    @Test
    fun runReachesTheLayoutsRoutine() {
        val layout = CloseableLayout(RuntimeEnvironment.getApplication())
        layout.isPressed = true
        CloseableLayoutRunnable(layout).run()
        assertFalse(layout.isPressed)
    }
}
