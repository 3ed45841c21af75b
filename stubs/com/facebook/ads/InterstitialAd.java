// Stand-in for Facebook Audience Network (an ad service, not served here): it loads no ad, as a device with no fill.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports no fill before returning, while the SDK calls back later, once its request
	 * completes.
	 */
	public void loadAd() {
		listener.onError(this, AdError.NO_FILL);
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}
}
