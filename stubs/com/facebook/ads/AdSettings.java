// Stand-in for Facebook Audience Network (an ad service, not served here): it loads no ad, as a device with no fill.
package com.facebook.ads;

public class AdSettings {
	/**
	 * Does nothing here; the SDK registers the hashed device for test ads.
	 */
	public static void addTestDevice(String deviceIdHash) {
	}
}
