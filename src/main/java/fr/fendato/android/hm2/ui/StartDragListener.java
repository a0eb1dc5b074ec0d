/*
 * Declares the callback that receives a row's view holder when its drag should start.
 */
package fr.fendato.android.hm2.ui;

import android.support.v7.widget.RecyclerView;

public interface StartDragListener {
    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
