// Stand-in for the ad SDK's closeable banner layout: the SDK is not rebuilt here. It holds only what
// CloseableLayoutRunnable calls, the static accessor of the layout's private routine, which clears
// the layout's pressed state.
package com.startapp.sdk.ads.banner.bannerstandard;

import android.content.Context;
import android.widget.FrameLayout;

public class CloseableLayout extends FrameLayout {

    public CloseableLayout(Context context) {
        super(context);
    }

    private void unsetClosePressed() {
        setPressed(false);
    }

    static void access$2000(CloseableLayout layout) {
        layout.unsetClosePressed();
    }
}
