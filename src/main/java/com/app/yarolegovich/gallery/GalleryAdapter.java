/*
 * Binds saved comic files to RecyclerView cells. It keeps the caller's list by reference, so
 * changes the caller makes show after a notify. Each cell loads its file through Ion and gets the
 * default overlay colour, and a tap reports the cell's adapter position through the callback.
 */
package com.app.yarolegovich.gallery;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.adapter.LACallback;
import com.app.rum.R;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.util.List;

/**
 * Shows each image file under a coloured overlay; a tap hands the item's position to the callback.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
	private final List<Image> data;
	private final LACallback callback;

	public GalleryAdapter(List<Image> data, LACallback callback) {
		this.data = data;
		this.callback = callback;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Ion.with(holder.image).load(Uri.fromFile(new File(data.get(position).path)).toString());
		// Every bind sets the default colour again, so a recycled cell never keeps the colour of a
		// previously focused item.
		holder.setOverlayColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.galleryItemOverlay));
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * This is an inner class so the click listener can reach the adapter's callback.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		View overlay;

		ViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.ivImage);
			overlay = itemView.findViewById(R.id.overlay);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at tap time, not bind time, so it stays right after
					// items are removed; it is boxed into an Integer.
					callback.laCallback(getAdapterPosition());
				}
			});
		}

		public void setOverlayColor(int color) {
			overlay.setBackgroundColor(color);
		}
	}
}
