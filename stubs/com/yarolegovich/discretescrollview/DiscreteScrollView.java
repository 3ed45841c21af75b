// Stand-in for DiscreteScrollView (not served by any registry), built on the support library's
// RecyclerView: a horizontal list that snaps one item to the centre and reports the swipe and the
// centred item to its listeners.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
	private final LinearSnapHelper snapHelper = new LinearSnapHelper();
	private final List<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();
	private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<OnItemChangedListener>();
	private int current = NO_POSITION;

	public DiscreteScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		snapHelper.attachToRecyclerView(this);
		// The first and last items get room beside them so that they too can stand in the centre.
		addItemDecoration(new ItemDecoration() {
			@Override
			public void getItemOffsets(Rect out, View view, RecyclerView parent, State state) {
				int side = Math.max(0, (parent.getWidth() - view.getLayoutParams().width) / 2);
				int position = parent.getChildAdapterPosition(view);
				out.set(position == 0 ? side : 0, 0, position == state.getItemCount() - 1 ? side : 0, 0);
			}
		});
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				ViewHolder holder = findViewHolderForAdapterPosition(current);
				if (holder == null) {
					return;
				}
				View view = holder.itemView;
				float fraction = (getWidth() / 2f - (view.getLeft() + view.getRight()) / 2f) / view.getWidth();
				ViewHolder next = findViewHolderForAdapterPosition(current + (fraction > 0 ? 1 : -1));
				if (next != null) {
					for (ScrollListener listener : scrollListeners) {
						listener.onScroll(Math.max(-1, Math.min(1, fraction)), holder, next);
					}
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// The snap may start a scroll of its own as the last one ends: notify once all is still.
				if (newState == SCROLL_STATE_IDLE && getScrollState() == SCROLL_STATE_IDLE) {
					notifyCentred();
				}
			}
		});
	}

	@Override
	public void setAdapter(Adapter adapter) {
		current = NO_POSITION;
		super.setAdapter(adapter);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (current == NO_POSITION) {
			notifyCentred();
		}
	}

	private void notifyCentred() {
		View view = snapHelper.findSnapView(getLayoutManager());
		int position = view == null ? NO_POSITION : getChildAdapterPosition(view);
		if (position != NO_POSITION && position != current) {
			current = position;
			for (OnItemChangedListener listener : itemChangedListeners) {
				listener.onCurrentItemChanged(getChildViewHolder(view), position);
			}
		}
	}

	public void addScrollListener(ScrollListener<?> listener) {
		scrollListeners.add(listener);
	}

	public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
		itemChangedListeners.add(listener);
	}

	public interface ScrollListener<T extends ViewHolder> {
		void onScroll(float scrollPosition, T currentHolder, T newCurrent);
	}

	public interface OnItemChangedListener<T extends ViewHolder> {
		void onCurrentItemChanged(T viewHolder, int adapterPosition);
	}
}
