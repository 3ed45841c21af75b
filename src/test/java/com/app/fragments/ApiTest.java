/*
 * Runs the app against the API server started with a given catalogue. It checks how the answer
 * fills the other-apps grid and the G values, how a tap opens a store link, and how short or
 * missing values are handled.
 */
package com.app.fragments;

import android.view.View;
import android.widget.GridView;

import com.app.activity.MainActivity;
import com.app.adapter.AppListAdapter;
import com.app.core.util.G;
import com.app.holder.General;
import com.app.rum.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ApiTest extends AppTest {
	@Test
	public void gridsShowTheOtherAppsAndATapOpensItsUrl() throws Exception {
		startApi("stubs/apps.json");
		MainActivity a = launch();
		// Waits for the home screen's request to finish, then reads the grid it filled.
		idleUntil(ANSWERED);
		GridView grid = (GridView) a.findViewById(R.id.gvMoreApps);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Sketch Pad", ((General) grid.getAdapter().getItem(0)).getGvTitle());
		assertEquals(G.API_URL.replace("/api", "/icons/"), AppListAdapter.iPath);
		assertEquals("Make your own comics with Rum Comics!", G.SHARE_TEXT);
		assertEquals("https://rum.example/privacy", G.PRIVAY_POLICY_URL);
		// getView makes a fresh cell with its listener, so the click reaches the callback without
		// a layout.
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals("market://details?id=com.app.sketch", next(a).getDataString());
		// Back from home opens ExitScreen, which asks the API again, so the test waits for a
		// second answer and checks that grid too.
		a.onBackPressed();
		idle();
		idleUntil(ANSWERED);
		grid = (GridView) a.findViewById(R.id.gvMoreApps);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tvMore).getVisibility());
	}

	@Test
	public void shortValuesKeepTheOldOnesAndHideMoreAppsEmptiesTheGrid() throws Exception {
		// Two-character values are expected to leave the existing G values in place.
		// hide_more_apps set to yes is expected to leave the grid with no adapter, although the
		// catalogue lists an app.
		startApi("{\"share_text\": \"ab\", \"dev_id\": \"xy\", \"hide_more_apps\": \"yes\", \"apps\": "
				+ "[{\"app_id\": \"x\", \"app_name\": \"X\", \"app_image\": \"x.png\", \"app_url\": \"market://x\"}]}");
		G.SHARE_TEXT = "kept text";
		G.DeveloperID = "kept dev";
		MainActivity a = launch();
		idleUntil(ANSWERED);
		assertEquals("kept text", G.SHARE_TEXT);
		assertEquals("kept dev", G.DeveloperID);
		assertNull(((GridView) a.findViewById(R.id.gvMoreApps)).getAdapter());
	}

	@Test
	public void anAnswerWithoutDataLeavesTheGridEmptyAndTheScreenUp() throws Exception {
		// With an empty answer, ExitScreen must stay shown, with no grid adapter and the more
		// label gone.
		startApi("{}");
		MainActivity a = launch();
		a.onBackPressed();
		idle();
		idleUntil(ANSWERED);
		assertTrue(shown(a) instanceof ExitScreen);
		assertNull(((GridView) a.findViewById(R.id.gvMoreApps)).getAdapter());
		assertEquals(View.GONE, a.findViewById(R.id.tvMore).getVisibility());
	}
}
