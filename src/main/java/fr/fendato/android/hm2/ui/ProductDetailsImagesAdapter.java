/*
 * Shows a product's images as circular thumbnails that can be reordered by dragging. A long press
 * asks the StartDragListener to start a drag. ItemMoveCallback then calls onRowMoved, which
 * reorders mImages in place, and calls onRowClear when the drag ends. A tap opens DialogGallery
 * for a result.
 */
package fr.fendato.android.hm2.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import fr.fendato.android.hm2.DialogGallery;
import fr.fendato.android.hm2.ProductDetailActivity;
import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.ProductWithImages;

import java.util.Collections;
import java.util.List;

public class ProductDetailsImagesAdapter extends RecyclerView.Adapter<ProductDetailsImagesAdapter.MyViewHolder>
        implements ItemMoveCallback.ItemTouchHelperContract {

    /**
     * Also used as the Activity for the gallery intent, so it must be a ProductDetailActivity or a
     * tap throws ClassCastException.
     */
    private final StartDragListener mStartDragListener;
    private List<Image> mImages;
    private int mProductId;
    private boolean mIsImageOrderChanged;

    public ProductDetailsImagesAdapter(ProductWithImages productWithImages, StartDragListener dragListener) {

        mStartDragListener = dragListener;
        mImages = productWithImages.getImages();
        mProductId = productWithImages.getProduct().getId();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@Nullable ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.productimage_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.itemView.setOnLongClickListener(view -> {
            mStartDragListener.requestDrag(holder);
            return false;
        });

        holder.itemView.setOnClickListener(v -> {

            Intent openImg = new Intent((ProductDetailActivity) mStartDragListener, DialogGallery.class);
            // The gallery gets the row position as of the last bind and the product id; the result
            // returns under REQUEST_GALLERY.
            openImg.putExtra("myCurrentPosInList", position);
            openImg.putExtra("myCurrentProductId", mProductId);

            ((ProductDetailActivity) mStartDragListener).startActivityForResult(openImg, ProductDetailActivity.REQUEST_GALLERY);
        });

        Glide.with(holder.roundedImageView.getContext())
                .load(mImages.get(position).getImagePath())
                .thumbnail(0.5f)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.roundedImageView);

    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Moves one item by swapping it with each neighbour in turn. Moving 0 to 2 in [A,B,C]
        // gives [B,A,C], then [B,C,A]. Moving 2 to 0 walks the other way, and equal positions swap
        // nothing.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mImages, i, i + 1);
            }

        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mImages, i, i - 1);
            }

        }

        // Only the moved row is animated now; the flag defers the full rebind to onRowClear.
        notifyItemMoved(fromPosition, toPosition);
        mIsImageOrderChanged = true;

    }

    @Override
    public void onRowSelected(MyViewHolder myViewHolder) {
        // The dragged row shows at half opacity on a transparent background; onRowClear restores
        // full opacity.
        myViewHolder.rowView.setBackgroundColor(0);
        myViewHolder.rowView.setAlpha(0.5f);
    }

    @Override
    public void onRowClear(MyViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(0);
        myViewHolder.rowView.setAlpha(1.0f);

        // Rebinds every row so captured click positions match the new order. The
        // flag limits this to one rebind per drag, and only when a move happened.
        if (mIsImageOrderChanged) {
            mIsImageOrderChanged = false;
            notifyItemRangeChanged(0, mImages.size());
        }
    }

    /**
     * Keeps the row view for the drag highlight and the image view that Glide fills.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView roundedImageView;

        View rowView;

        MyViewHolder(View itemView) {
            super(itemView);

            rowView = itemView;
            roundedImageView = itemView.findViewById(R.id.imageProduct);

        }
    }

}
