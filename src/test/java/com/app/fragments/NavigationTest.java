/*
 * Checks navigation between screens and the intents started by the home and info rows. It covers
 * the back key, the exit screen's yes and no, and the info screen's ad row when offline.
 */
package com.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.app.activity.MainActivity;
import com.app.core.util.G;
import com.app.rum.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigationTest extends AppTest {
	@Test
	public void backKeyOpensExitScreenWhereNoReturnsAndYesQuits() {
		MainActivity a = launch();
		assertTrue(shown(a) instanceof HomeScreen);
		// Home shows its background image, while its native ad container stays hidden.
		assertEquals(View.VISIBLE, a.findViewById(R.id.ivBackground).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.native_ad_container).getVisibility());
		a.onBackPressed();
		// The transaction runs only on idle, so shown(a) is read after idle().
		idle();
		assertTrue(shown(a) instanceof ExitScreen);
		click(a, R.id.tvNo);
		assertTrue(shown(a) instanceof HomeScreen);
		a.onBackPressed();
		idle();
		click(a, R.id.tvYes);
		// Yes on the exit screen finishes the activity.
		assertTrue(a.isFinishing());
	}

	@Test
	public void moreAndInfoRowsStartTheirIntentsAndBackReturns() {
		MainActivity a = launch();
		click(a, R.id.llMore);
		// The more row asks for the publisher's store page with G.DeveloperID.
		assertEquals("market://search?q=pub:" + G.DeveloperID, next(a).getDataString());
		click(a, R.id.llInfor);
		assertTrue(shown(a) instanceof AppInfo);
		// Online, the info screen shows its ad row; the offline test checks the opposite.
		assertEquals(View.VISIBLE, a.findViewById(R.id.llAdView).getVisibility());
		click(a, R.id.llShara);
		Intent share = next(a);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(G.SHARE_TEXT, share.getStringExtra(Intent.EXTRA_TEXT));
		click(a, R.id.llRates);
		assertEquals("market://details?id=com.app.rum", next(a).getDataString());
		click(a, R.id.llChecksa);
		assertEquals("market://search?q=pub:" + G.DeveloperID, next(a).getDataString());
		// The URL is set before the click, because its default is empty.
		G.PRIVAY_POLICY_URL = "https://rum.example/privacy";
		click(a, R.id.llPrapa);
		assertEquals(G.PRIVAY_POLICY_URL, next(a).getDataString());
		// The back row and the back key both return from info to home.
		click(a, R.id.llBacker);
		assertTrue(shown(a) instanceof HomeScreen);
		click(a, R.id.llInfor);
		a.onBackPressed();
		idle();
		assertTrue(shown(a) instanceof HomeScreen);
	}

	@Test
	public void infoHidesAdRowOffline() {
		MainActivity a = launch();
		// A null active network makes isOnline false before the info screen opens.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(a, R.id.llInfor);
		assertEquals(View.GONE, a.findViewById(R.id.llAdView).getVisibility());
	}
}
