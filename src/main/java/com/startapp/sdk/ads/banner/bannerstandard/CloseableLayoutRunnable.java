/*
 * Wraps a CloseableLayout in a Runnable whose run passes that layout to a static CloseableLayout
 * method.
 */
package com.startapp.sdk.ads.banner.bannerstandard;

public final class CloseableLayoutRunnable implements Runnable {
    /**
     * Set once in the constructor, so every run uses the same layout.
     */
    public final CloseableLayout layout;

    public CloseableLayoutRunnable(CloseableLayout closeableLayout) {
        this.layout = closeableLayout;
    }

    @Override
    public final void run() {
        CloseableLayout.access$2000(this.layout);
    }
}
