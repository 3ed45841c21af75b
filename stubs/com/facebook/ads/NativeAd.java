// Stand-in for Facebook Audience Network (an ad service, not served here): it loads no ad, as a device with no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
	private AdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		listener.onError(this, AdError.NO_FILL);
	}

	/**
	 * These getters always give null, where the SDK gives the loaded ad's text and icon.
	 */
	public String getAdTitle() {
		return null;
	}

	public String getAdSocialContext() {
		return null;
	}

	public String getAdBody() {
		return null;
	}

	public String getAdCallToAction() {
		return null;
	}

	public Image getAdIcon() {
		return null;
	}

	public static void downloadAndDisplayImage(Image image, ImageView view) {
	}

	public void registerViewForInteraction(View view, List<View> clickableViews) {
	}

	public static class Image {
	}
}
