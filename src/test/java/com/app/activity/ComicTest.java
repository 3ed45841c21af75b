/*
 * Drives the comic flow end to end: Start, one stroke, Save, then DisplayImage. It checks the
 * saved PNG's pixels and the statics handed to DisplayImage.
 */
package com.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.app.core.util.G;
import com.app.fragments.AppTest;
import com.app.rum.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComicTest extends AppTest {
	@Test
	public void strokesAreSavedAsAPngAndShown() throws Exception {
		MainActivity a = launch();
		click(a, R.id.llStart);
		Intent start = next(a);
		assertEquals(ComicActivity.class.getName(), start.getComponent().getClassName());
		ComicActivity c = Robolectric.buildActivity(ComicActivity.class, start).setup().get();
		View panel = c.findViewById(R.id.panel);
		// Down at (20,50), a move to (200,50) and up draw one horizontal 12 px line, so y 44 to 56
		// turns black between x 20 and 200.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 50, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 50, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 50, 0));
		click(c, R.id.btnSave);
		File[] saved = new File(G.APP_FOLDER).listFiles();
		// This expects exactly one file, so the folder must hold no earlier comics.
		assertEquals(1, saved.length);
		assertEquals(DisplayImage.class.getName(), next(c).getComponent().getClassName());
		assertEquals(saved[0].getPath(), DisplayImage.imageUrl);
		assertTrue(DisplayImage.showAd);
		Bitmap png = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
		// (100,50) lies on the stroke, so its red channel is dark. (100,150) is 100 px below the
		// stroke and stays white.
		assertTrue(Color.red(png.getPixel(100, 50)) < 64);
		assertEquals(Color.WHITE, png.getPixel(100, 150));
	}
}
