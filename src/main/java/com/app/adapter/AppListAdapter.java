/*
 * Adapts the list of General items to grid cells. Each cell gets the app's name and its icon,
 * which Ion loads from iPath followed by the item's image name. A tap passes the item's url to the
 * callback.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.holder.General;
import com.app.rum.R;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

/**
 * Grid of other apps: each cell shows the icon at iPath + the app's image and its name; a tap hands
 * the app's url to the callback.
 */
public class AppListAdapter extends ArrayAdapter<General> {
	/** The API's icons_path. */
	public static String iPath = "";
	private final LACallback callback;

	public AppListAdapter(Context context, ArrayList<General> list, LACallback callback) {
		super(context, R.layout.item_app, list);
		this.callback = callback;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled cell is reused as it is. Every field, the click listener included, is set
		// again below, so it never keeps an older item's data.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_app, parent, false);
		}
		final General item = getItem(position);
		((TextView) view.findViewById(R.id.tvAppName)).setText(item.getGvTitle());
		Ion.with((ImageView) view.findViewById(R.id.ivAppIcon)).load(iPath + item.getGvImage());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.laCallback(item.getGvCommand());
			}
		});
		return view;
	}
}
