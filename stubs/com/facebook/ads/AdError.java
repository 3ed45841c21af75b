// Stand-in for Facebook Audience Network (an ad service, not served here): it loads no ad, as a device with no fill.
package com.facebook.ads;

public class AdError {
	/**
	 * Carries no error code or message, unlike the SDK's AdError.
	 */
	public static final AdError NO_FILL = new AdError();
}
