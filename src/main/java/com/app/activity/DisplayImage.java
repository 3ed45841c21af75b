/*
 * Shows the image file whose path the caller left in imageUrl, loading it through Ion as a file
 * URI. The static fields act as the arguments, so they must be set before the activity starts.
 * Delete removes the file, sets refresh and closes the screen.
 */
package com.app.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.core.util.G;
import com.app.rum.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.ion.Ion;

import java.io.File;

/**
 * Shows the image file at imageUrl. Delete removes it and sets refresh so the gallery reloads.
 */
public class DisplayImage extends Activity {
	/**
	 * Both flags are static and keep their last value across launches; nothing here resets them.
	 */
	public static boolean showAd, refresh;
	public static String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image);
		Ion.with((ImageView) findViewById(R.id.ivImage)).load(Uri.fromFile(new File(imageUrl)).toString());
		findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new File(imageUrl).delete();
				// GalleryTest expects the gallery to clear this again after it resumes.
				refresh = true;
				finish();
			}
		});
		// An interstitial is requested only when the caller asked for one and ads are enabled
		// app-wide. It is shown as soon as it has loaded.
		if (showAd && G.admobAds) {
			final InterstitialAd interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}
}
