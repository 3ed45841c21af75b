// Stand-in for the AdMob SDK (an ad service, not served here): it loads no ad, as a device with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoOptions(VideoOptions options) {
	}

	/**
	 * Loads nothing; the SDK fetches and renders an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
