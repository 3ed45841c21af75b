// Stand-in for Facebook Audience Network (an ad service, not served here): it loads no ad, as a device with no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
	/**
	 * Ignores its ad and flag and shows nothing, unlike the SDK's AdChoices icon view.
	 */
	public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
		super(context);
	}
}
