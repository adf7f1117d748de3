// Stand-in for the Google Mobile Ads SDK's MediaView (the ad SDK is not served here): a plain
// container, since no ad ever loads to fill it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
