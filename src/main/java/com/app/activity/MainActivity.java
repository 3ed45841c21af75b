/*
 * Hosts every screen as a BaseFragment in one FrameLayout and remembers which one is shown, so
 * that back presses can be routed to it. It also offers the screens helpers that start share,
 * store and browser intents, plus a ripple effect for their views.
 */
package com.app.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.app.core.util.BusEvent;
import com.app.core.util.G;
import com.app.fragments.AppInfo;
import com.app.fragments.BaseFragment;
import com.app.fragments.ExitScreen;
import com.app.fragments.Fragments;
import com.app.fragments.HomeScreen;
import com.app.fragments.MyComics;
import com.app.rum.R;

import java.io.File;

/**
 * The launcher activity. It hosts the screens of Fragments in one container and starts the share,
 * store and browser intents the screens ask for.
 */
public class MainActivity extends Activity {
	private BaseFragment shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// APP_FOLDER is set before the first screen is shown, so the gallery and ComicActivity
		// both see the folder.
		G.APP_FOLDER = new File(getExternalFilesDir(null), "comics").getAbsolutePath();
		FrameLayout container = new FrameLayout(this);
		// The id lets replace() find the container, and lets tests look up the shown fragment by
		// it.
		container.setId(R.id.container);
		setContentView(container);
		showFragment(Fragments.start);
	}

	public void showFragment(int id) {
		// Every id except the three listed cases falls back to HomeScreen. NavigationTest shows
		// that the start screen is HomeScreen.
		switch (id) {
		case Fragments.comicList:
			shown = MyComics.newInstance();
			break;
		case Fragments.moreList:
			shown = AppInfo.newInstance();
			break;
		case Fragments.exitDoYa:
			shown = ExitScreen.newInstance();
			break;
		default:
			shown = HomeScreen.newInstance();
		}
		// commit() runs the transaction later on the main looper, so shown changes at once but the
		// views appear only after the looper runs. This is why tests call idle().
		getFragmentManager().beginTransaction().replace(R.id.container, shown).commit();
	}

	@Override
	public void onBackPressed() {
		// Only ExitScreen lets the default back finish the activity. Any other screen gets
		// BusEvent 3 instead, and the tests show it moving to ExitScreen from home and back to
		// home from the other screens.
		if (shown instanceof ExitScreen) {
			super.onBackPressed();
		} else {
			shown.onBusEvent(new BusEvent(3));
		}
	}

	public void matEffecter(int color, View... views) {
		for (View v : views) {
			// The current background becomes the ripple's content, so the look is kept. Calling
			// this twice on one view nests two ripples.
			v.setBackground(new RippleDrawable(ColorStateList.valueOf(color), v.getBackground(), null));
		}
	}

	public void matEffecter(View... views) {
		// 0x33000000 is black with alpha 0x33, about 20 percent opacity.
		matEffecter(0x33000000, views);
	}

	public void shareThis(String text) {
		startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
	}

	public void rateOpenThisApp(String pkg) {
		openDaBrowser("market://details?id=" + pkg);
	}

	public void moreAppsBy(String devId) {
		openDaBrowser("market://search?q=pub:" + devId);
	}

	public void openDaBrowser(String url) {
		// Every store and web link goes through here. startActivity throws if no installed app
		// handles the URI.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void shareFileWithText(String path) {
		startActivity(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_TEXT, G.SHARE_TEXT)
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path))));
	}
}
