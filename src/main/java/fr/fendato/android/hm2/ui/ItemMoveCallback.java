/*
 * Lets users reorder rows by horizontal drag with ItemTouchHelper and reports to the adapter
 * through ItemTouchHelperContract. onRowMoved fires for each position change, onRowSelected when a
 * drag begins and onRowClear when it ends. Swiping is off. Select and clear are forwarded only for
 * ProductDetailsImagesAdapter.MyViewHolder rows; other holders get just the default handling.
 */
package fr.fendato.android.hm2.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag is allowed left and right only; 0 swipe flags means no swipe direction.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the row
        // at its new position.
        mAdapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start a drag here, so a drag begins only through an explicit
        // startDrag call.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Any non-idle state, drag included, marks the row as selected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ProductDetailsImagesAdapter.MyViewHolder) {
                ProductDetailsImagesAdapter.MyViewHolder myViewHolder =
                        (ProductDetailsImagesAdapter.MyViewHolder) viewHolder;
                mAdapter.onRowSelected(myViewHolder);
            }

        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof ProductDetailsImagesAdapter.MyViewHolder) {
            ProductDetailsImagesAdapter.MyViewHolder myViewHolder =
                    (ProductDetailsImagesAdapter.MyViewHolder) viewHolder;
            mAdapter.onRowClear(myViewHolder);
        }

    }

    public interface ItemTouchHelperContract {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(ProductDetailsImagesAdapter.MyViewHolder myViewHolder);

        void onRowClear(ProductDetailsImagesAdapter.MyViewHolder myViewHolder);

    }
}
