// Stand-in for the Android support library's android.support.v7.widget.RecyclerView, which no registry here serves.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable list: once it has both an adapter and a layout manager it asks the adapter for one
 * holder per item, binds each and lines them up in the manager's orientation inside a scroll view.
 * notifyDataSetChanged binds every item again (adding or dropping holders when the count changed).
 */
public class RecyclerView extends FrameLayout {
	private Adapter mAdapter;
	private LayoutManager mLayout;
	private LinearLayout mItems;
	private final List<ViewHolder> mHolders = new ArrayList<ViewHolder>();

	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Every item is laid out anyway, so the hint changes nothing here.
	 */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void setAdapter(Adapter adapter) {
		if (mAdapter != null) {
			mAdapter.mRecyclerView = null;
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.mRecyclerView = this;
		}
		rebuild();
	}

	public void setLayoutManager(LayoutManager layout) {
		if (mLayout != null) {
			mLayout.mRecyclerView = null;
		}
		mLayout = layout;
		if (layout != null) {
			layout.mRecyclerView = this;
		}
		rebuild();
	}

	/** Drops every holder and lays the list out again in the manager's orientation. */
	void rebuild() {
		removeAllViews();
		mHolders.clear();
		mItems = null;
		if (mAdapter == null || mLayout == null) {
			return;
		}
		// Other managers lay out vertically here; in the library the manager lays out.
		boolean horizontal = mLayout instanceof LinearLayoutManager
				&& ((LinearLayoutManager) mLayout).mOrientation == LinearLayoutManager.HORIZONTAL;
		mItems = new LinearLayout(getContext());
		FrameLayout scroller;
		if (horizontal) {
			mItems.setOrientation(LinearLayout.HORIZONTAL);
			scroller = new HorizontalScrollView(getContext());
			scroller.addView(mItems, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		} else {
			mItems.setOrientation(LinearLayout.VERTICAL);
			scroller = new ScrollView(getContext());
			scroller.addView(mItems, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		bindAll();
	}

	@SuppressWarnings("unchecked")
	void bindAll() {
		if (mItems == null) {
			return;
		}
		int count = mAdapter.getItemCount();
		while (mHolders.size() > count) {
			mHolders.remove(mHolders.size() - 1);
			mItems.removeViewAt(mItems.getChildCount() - 1);
		}
		while (mHolders.size() < count) {
			// viewType is always 0; the library asks getItemViewType.
			ViewHolder holder = mAdapter.onCreateViewHolder(mItems, 0);
			mHolders.add(holder);
			mItems.addView(holder.itemView);
		}
		for (int i = 0; i < count; i++) {
			mAdapter.onBindViewHolder(mHolders.get(i), i);
		}
	}

	public static abstract class Adapter<VH extends ViewHolder> {
		RecyclerView mRecyclerView;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public final void notifyDataSetChanged() {
			if (mRecyclerView != null) {
				// Rebinds at once, where the library waits for its next layout.
				mRecyclerView.bindAll();
			}
		}
	}

	public static abstract class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}
	}

	public static abstract class LayoutManager {
		RecyclerView mRecyclerView;
	}
}
