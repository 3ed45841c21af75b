// Stand-in for the AdMob SDK (an ad service, not served here): it loads no ad, as a device with no fill.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
