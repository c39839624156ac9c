/*
 * Callback through which a RecyclerView adapter reports a clicked item's position.
 */
package com.bramerel.effect.collection.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListenerDelegate {
    void onClicked(RecyclerView.Adapter adapter, int position);
}
