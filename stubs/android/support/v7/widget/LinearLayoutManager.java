// Stand-in for the Android support library's android.support.v7.widget.LinearLayoutManager, which no registry here serves.
package android.support.v7.widget;

import android.content.Context;

/**
 * Tells RecyclerView to line its items up in one row (HORIZONTAL) or one column (VERTICAL, the
 * default).
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	int mOrientation = VERTICAL;

	public LinearLayoutManager(Context context) {
	}

	public void setOrientation(int orientation) {
		if (orientation != HORIZONTAL && orientation != VERTICAL) {
			throw new IllegalArgumentException("invalid orientation:" + orientation);
		}
		if (orientation == mOrientation) {
			return;
		}
		mOrientation = orientation;
		if (mRecyclerView != null) {
			mRecyclerView.rebuild();
		}
	}
}
