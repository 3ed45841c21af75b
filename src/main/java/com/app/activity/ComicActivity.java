/*
 * Lets the user draw a comic and save it. Panel keeps every stroke in its own bitmap, and onDraw
 * only copies that bitmap to the screen. On Save, the activity writes the same bitmap to a PNG
 * file, sets DisplayImage's static fields and starts it, so those fields must be set before the
 * start.
 */
package com.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.core.util.G;
import com.app.core.util.LogEx;
import com.app.rum.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Comic maker: a white panel the user draws on with a finger, and Save, which writes the panel as
 * a PNG into G.APP_FOLDER and shows it in DisplayImage.
 */
public class ComicActivity extends Activity {
	Panel panel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comic);
		panel = (Panel) findViewById(R.id.panel);
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				save();
			}
		});
	}

	/**
	 * mkdirs does nothing when the folder exists. The millisecond timestamp in the name keeps each
	 * save in a new file rather than overwriting the last one.
	 */
	void save() {
		File folder = new File(G.APP_FOLDER);
		folder.mkdirs();
		File file = new File(folder, "comic_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			panel.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// DisplayImage reads these statics in its onCreate, so they are set before the
			// activity starts. If the write throws, the exception is only logged and nothing is
			// started.
			DisplayImage.showAd = true;
			DisplayImage.imageUrl = file.getAbsolutePath();
			startActivity(new Intent(this, DisplayImage.class));
		} catch (Exception e) {
			LogEx.print(e);
		}
	}

	/**
	 * Keeps the drawing in a bitmap; black strokes follow the touch.
	 */
	public static class Panel extends View {
		Bitmap bitmap;
		private Canvas canvas;
		private final Path path = new Path();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public Panel(Context context, AttributeSet attrs) {
			super(context, attrs);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(12);
			paint.setStrokeCap(Paint.Cap.ROUND);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Each size change replaces the bitmap with a fresh white one, dropping earlier
			// strokes. canvas exists only after the first layout.
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
		}

		@Override
		protected void onDraw(Canvas c) {
			c.drawBitmap(bitmap, 0, 0, null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// A down event starts a new path. Every other action, move and up included, extends it
			// with a straight segment. For example, down at (20,50) then move to (200,50) gives
			// one 12 px line along y 50.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				path.reset();
				path.moveTo(event.getX(), event.getY());
			} else {
				path.lineTo(event.getX(), event.getY());
			}
			// The whole path since the last down is drawn again on each event. Overdrawing with
			// the same opaque black leaves the result unchanged.
			canvas.drawPath(path, paint);
			invalidate();
			return true;
		}
	}
}
