/*
 * Shows product lists through data binding and supports multi-selection with a flip icon on each
 * row. A long press, or a tap in multi-selection mode, reports the row position to
 * ProductsListAdapterListener. toggleSelection and clearSelections update the selected positions
 * and mark rows to animate. onBindViewHolder then sets each icon and starts a FlipAnimator flip
 * where marked. A plain tap opens the products screen for that list.
 */
package fr.fendato.android.hm2.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import fr.fendato.android.hm2.ProductsFrag;
import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.databinding.ItemProductListBinding;
import fr.fendato.android.hm2.entities.ProductListWithProducts;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ProductListsAdapter extends RecyclerView.Adapter<ProductListsAdapter.ProductListViewHolder> {
    private List<ProductListWithProducts> mProductLists;
    @Nullable
    private final ProductListCallback mProductListCallback;
    /**
     * Position whose icon flips on its next bind; -1 means none. It is set by toggleSelection and
     * reset once the flip starts.
     */
    private int currentSelectedIndex = -1;
    /**
     * Once clearSelections sets it, unselected rows still in animationItemsIndex flip back to the
     * front when rebound.
     */
    private boolean reverseAllAnimations = false;
    private boolean isMultiSelectionMode = false;
    private ProductsListAdapterListener listener;

    /**
     * Selected positions; a key is present only while selected, always with value true.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Positions toggled on; clearSelections leaves it intact so the reverse flips can find them.
     */
    private SparseBooleanArray animationItemsIndex;


    public ProductListsAdapter(ProductListCallback productListCallback, ProductsListAdapterListener listener) {
        mProductListCallback = productListCallback;
        this.listener = listener;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    /**
     * The first list is reported as an insertion of all rows, and later lists replace it with a
     * full refresh. A null first list would throw on size().
     */
    void setProductLists(List<ProductListWithProducts> productLists) {
        if (mProductLists == null) {
            mProductLists = productLists;
            notifyItemRangeInserted(0, productLists.size());
        } else {
            mProductLists = productLists;
            notifyDataSetChanged();
        }
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemProductListBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_product_list, parent, false);
        binding.setCallback(mProductListCallback);
        return new ProductListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder holder, int position) {
        holder.binding.setProductList(mProductLists.get(position));
        // Applies the list binding now, before the icon state is set.
        holder.binding.executePendingBindings();
        applyIconAnimation(holder, position);

    }

    @Override
    public int getItemCount() {
        return mProductLists == null ? 0 : mProductLists.size();
    }

    public interface ProductListCallback {
        void onClickShareList(ProductListWithProducts productList);
    }

    public interface ProductsListAdapterListener {
        void onRowLongClicked(int position);
    }

    class ProductListViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        final ItemProductListBinding binding;

        ProductListViewHolder(ItemProductListBinding itemProductListBinding) {
            super(itemProductListBinding.getRoot());
            binding = itemProductListBinding;
            binding.getRoot().setOnLongClickListener(this);
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {

            performeLongClickAction(listener, v);

            // Returning true consumes the long press so onClick does not also fire.
            return true;
        }

        @Override
        public void onClick(View v) {
            // In multi-selection mode, a tap reports the row to the listener with haptic feedback,
            // just as a long press does.
            if (isMultiSelectionMode) {
                performeLongClickAction(listener, v);

            } else {
                Bundle bundle = new Bundle();
                bundle.putString(ProductsFrag.LIST_ID_EXTRA, mProductLists.get(getAdapterPosition()).getListProduct().getId());

                Navigation.findNavController(v).navigate(R.id.productsFrag, bundle);
            }

        }

        private void performeLongClickAction(final ProductListsAdapter.ProductsListAdapterListener listener, View v) {
            listener.onRowLongClicked(getAdapterPosition());
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Selected rows show iconBack and others show iconFront, with rotation and alpha reset because
     * a recycled view can keep the state of an earlier flip. The flip runs only for the marked
     * row. For example, toggleSelection(3) flips row 3 to its back, then currentSelectedIndex
     * returns to -1 so a later rebind does not replay it.
     */
    private void applyIconAnimation(ProductListViewHolder holder, int position) {
        if (selectedItems.get(position, false)) {
            holder.binding.iconFront.setVisibility(View.GONE);
            resetIconYAxis(holder.binding.iconBack);
            holder.binding.iconBack.setVisibility(View.VISIBLE);
            holder.binding.iconBack.setAlpha(1);
            if (currentSelectedIndex == position) {
                FlipAnimator.flipView(holder.binding.getRoot().getContext(), holder.binding.iconBack, holder.binding.iconFront, true);
                resetCurrentIndex();
            }
        } else {
            holder.binding.iconBack.setVisibility(View.GONE);
            resetIconYAxis(holder.binding.iconFront);
            holder.binding.iconFront.setVisibility(View.VISIBLE);
            holder.binding.iconFront.setAlpha(1);
            // An unselected row flips back when it was just toggled off, or after clearSelections
            // when it was selected before.
            if ((reverseAllAnimations && animationItemsIndex.get(position, false)) || currentSelectedIndex == position) {
                FlipAnimator.flipView(holder.binding.getRoot().getContext(), holder.binding.iconBack, holder.binding.iconFront, false);
                resetCurrentIndex();
            }
        }
    }

    private void resetIconYAxis(View view) {
        if (view.getRotationY() != 0) {
            view.setRotationY(0);
        }
    }

    /**
     * Toggles one position, marks it to animate and rebinds just that row so applyIconAnimation
     * runs the flip.
     */
    public void toggleSelection(int pos) {
        currentSelectedIndex = pos;
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
            animationItemsIndex.delete(pos);
        } else {
            selectedItems.put(pos, true);
            animationItemsIndex.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    /**
     * Empties the selection and rebinds every row, so each formerly selected row flips back to the
     * front.
     */
    public void clearSelections() {
        reverseAllAnimations = true;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Positions come out in ascending order, as SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public void setIsMultiSelectionMode(boolean isMultiSelectionMode) {
        this.isMultiSelectionMode = isMultiSelectionMode;
    }

}
