// Stand-in for Facebook Audience Network (an ad service, not served here): it loads no ad, as a device with no fill.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the ad; the SDK's view shows its image or video.
	 */
	public void setNativeAd(NativeAd nativeAd) {
	}
}
