/*
 * Covers the My Comics screen. It checks focus colours, scrolling, sharing, opening and deleting,
 * the reload after deleting in DisplayImage, and sharing from an empty folder. Comic files are
 * made after launch, because MainActivity's onCreate is what sets G.APP_FOLDER.
 */
package com.app.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;

import com.app.activity.DisplayImage;
import com.app.activity.MainActivity;
import com.app.core.util.G;
import com.app.rum.R;
import com.app.yarolegovich.gallery.GalleryAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTest {
	private File[] saveComics(int count) throws Exception {
		File[] files = new File[count];
		new File(G.APP_FOLDER).mkdirs();
		for (int i = 0; i < count; i++) {
			files[i] = new File(G.APP_FOLDER, "comic" + i + ".png");
			// The files are empty; only their names and paths matter to the gallery.
			files[i].createNewFile();
		}
		return files;
	}

	private int overlay(MyComics f, int position) {
		GalleryAdapter.ViewHolder holder = (GalleryAdapter.ViewHolder) f.comicList.findViewHolderForAdapterPosition(position);
		// The overlay's background is read as a ColorDrawable, as set by setOverlayColor.
		return ((ColorDrawable) holder.itemView.findViewById(R.id.overlay).getBackground()).getColor();
	}

	@Test
	public void galleryFocusesSharesOpensAndDeletes() throws Exception {
		MainActivity a = launch();
		saveComics(3);
		click(a, R.id.llMyGall);
		MyComics f = (MyComics) shown(a);
		assertEquals(3, f.comicList.getAdapter().getItemCount());
		// At first item 0 has focus and gets currentOverlayColor, while the others keep
		// overlayColor.
		assertEquals(f.currentOverlayColor, overlay(f, 0));
		assertEquals(f.overlayColor, overlay(f, 1));
		f.comicList.smoothScrollToPosition(1);
		// Two seconds of looper time let the smooth scroll settle, so the focus moves to item 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, f.visiPos);
		assertEquals(f.currentOverlayColor, overlay(f, 1));
		assertEquals(f.overlayColor, overlay(f, 0));
		String focused = f.listData.get(1).path;
		click(a, R.id.fab_share);
		assertEquals(Uri.fromFile(new File(focused)), next(a).getParcelableExtra(Intent.EXTRA_STREAM));
		f.comicList.findViewHolderForAdapterPosition(1).itemView.performClick();
		assertEquals(DisplayImage.class.getName(), next(a).getComponent().getClassName());
		assertEquals(focused, DisplayImage.imageUrl);
		// Opening from the gallery must not request an interstitial, unlike saving from
		// ComicActivity.
		assertFalse(DisplayImage.showAd);
		// Delete removes the focused file and that item, leaving 2 of 3.
		click(a, R.id.fab_del);
		assertFalse(new File(focused).exists());
		assertEquals(2, f.comicList.getAdapter().getItemCount());
		a.onBackPressed();
		idle();
		assertTrue(shown(a) instanceof HomeScreen);
	}

	@Test
	public void deleteInDisplayImageReloadsTheGallery() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		File[] files = saveComics(2);
		click(main.get(), R.id.llMyGall);
		DisplayImage.imageUrl = files[0].getPath();
		DisplayImage d = Robolectric.buildActivity(DisplayImage.class).setup().get();
		click(d, R.id.btnDelete);
		assertTrue(d.isFinishing());
		assertFalse(files[0].exists());
		// Pausing and resuming the main activity makes the gallery reload, dropping the deleted
		// file and clearing refresh.
		main.pause().resume();
		assertEquals(1, ((MyComics) shown(main.get())).comicList.getAdapter().getItemCount());
		assertFalse(DisplayImage.refresh);
	}

	@Test
	public void shareOnAnEmptyFolderSaysNothingToShare() {
		MainActivity a = launch();
		click(a, R.id.llMyGall);
		click(a, R.id.fab_share);
		// With no files, share shows this toast instead of starting an intent.
		assertEquals("Nothing to share", ShadowToast.getTextOfLatestToast());
	}
}
