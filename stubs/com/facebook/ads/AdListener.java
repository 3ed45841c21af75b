// Stand-in for Facebook Audience Network (an ad service, not served here): it loads no ad, as a device with no fill.
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
