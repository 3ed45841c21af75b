/*
 * Launches the app and captures its screen. It builds MainActivity under Robolectric with native
 * graphics, then repeatedly advances the main looper's clock and draws the decor view into one
 * bitmap. It stops once the first cell of the other-apps grid shows an icon with a width.
 * Afterwards it prints the text of every visible TextView, depth first, and writes the bitmap as a
 * PNG.
 */
package com.app.rum;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here, not a test: launches MainActivity under Robolectric, waits for the API's
 * answer, prints the texts the screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// setup() has already taken the activity through layout, so the decor view has its size
		// here; every later draw reuses this one bitmap.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Each round is a frame: the clock moves on and the screen is drawn, which loads the icons.
		for (int i = 0; i < 100; i++) {
			// At most 100 rounds of 100 ms looper time plus 100 ms real sleep, so without an icon
			// the wait gives up after about ten seconds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			root.draw(new Canvas(bitmap));
			GridView grid = (GridView) root.findViewById(R.id.gvMoreApps);
			if (grid.getChildCount() > 0
					&& ((ImageView) grid.getChildAt(0).findViewById(R.id.ivAppIcon)).getDrawable().getIntrinsicWidth() > 0) {
				break;
			}
			// The real pause gives Ion's background threads time to fetch the icons, which
			// advancing the looper clock alone cannot do.
			Thread.sleep(100);
		}
		// Drawing once more makes the written image match the views' latest state, also when all
		// rounds ran out without a break.
		root.draw(new Canvas(bitmap));
		print(root);
		// The path is relative to the working directory, and the target folder must already exist
		// or the stream fails to open.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen written to target/screen.png");
	}

	private void print(View v) {
		// A view that is GONE or INVISIBLE ends the walk for its whole subtree, so texts inside it
		// are never printed.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			System.out.println("[" + ((TextView) v).getText() + "]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
