package fr.fendato.android.hm2.ui;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.databinding.ItemProductBinding;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.ProductWithImages;
import fr.fendato.android.hm2.viewmodels.ProductItemViewModel;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state lives in each view model's isSelectedObservable rather than in the adapter, so
 * selection survives row recycling and is rebuilt by scanning the list.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {

    @Nullable
    private final ProductCallback mProductCallback;
    private List<ProductItemViewModel> productsViewModels;
    private boolean isMultiSelectionMode = false;
    private ProductsAdapterListener  listener;

    public interface ProductCallback {
        void onClickProduct(ProductItemViewModel productItemViewModel);
    }


    /**
     * Interface through which the view informs activity about the long click
     */
    public interface ProductsAdapterListener {
        void onRowLongClicked(int position);
    }

    public ProductsAdapter(@Nullable final ProductCallback productCallback, ProductsAdapterListener listener) {
        mProductCallback = productCallback;
        this.listener=listener;
    }


    /**
     * A null or empty id list does nothing. Rows without an image are skipped, and every row whose
     * image id is in the list reloads from the database. Requires setProducts to have been called
     * first.
     */
    public void refreshImagesById(List<Integer> idList) {
        if (idList==null || idList.isEmpty()) return;
        Image image;
        for (ProductItemViewModel ivm : productsViewModels) {
            image=ivm.imageObservable.get();
            if (image != null && idList.contains(image.getIdImage())) {
                ivm.refreshFromDb();
            }

        }
    }

    /**
     * Only the first row with this product id is refreshed; the loop then stops, so later rows
     * with the same id are left unchanged.
     */
    public  void refreshByProductId(int idProduct){
        ProductWithImages pwi;
        for (ProductItemViewModel ivm : productsViewModels) {
            pwi=ivm.productWithImageObserbable.get();
            if (pwi != null && pwi.getProduct().getId() == idProduct) {
                ivm.refreshFromDb();
                return;
            }

        }
    }

    /**
     * A non-null list is kept by reference, not copied. A null list installs a new empty list.
     */
    void setProducts(List<ProductItemViewModel> products) {
        productsViewModels = products == null ? new ArrayList<>() : products;
        notifyDataSetChanged();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches row views itself.
        final ItemProductBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_product, parent,
                        false);
        // While at least one row is selected, a tap toggles that row instead of reaching the outer
        // callback. Selection can therefore continue with plain taps once it has started.
        binding.setCallback(new ProductCallback() {
            @Override
            public void onClickProduct(ProductItemViewModel productItemViewModel) {
                if (getSelectedItems().isEmpty()) {
                    // pas de selection multiple, on lui delègue l'évenement onClick
                    mProductCallback.onClickProduct(productItemViewModel);
                    return;
                }
                toggle(getIndexProduct(productItemViewModel));
            }
        });
        binding.notifyChange();
        return new ProductViewHolder(binding);
    }

    /**
     * Matches by equals and gives -1 when the view model is no longer in the list.
     */
    private int getIndexProduct(ProductItemViewModel productItemViewModel) {
        return productsViewModels.indexOf(productItemViewModel);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // Zero rows until setProducts has supplied a list.
        return productsViewModels == null ? 0 : productsViewModels.size();
    }

    /**
     * liste des produits selectionnés
     *
     * @return liste des produits selectionnés
     */
    private List<ProductItemViewModel> getSelectedItems() {
        List<ProductItemViewModel> selectedItems = new ArrayList<>();
        for (ProductItemViewModel productItemViewModel : productsViewModels) {
            if (productItemViewModel.isSelectedObservable.get()) {
                selectedItems.add(productItemViewModel);
            }
        }
        return selectedItems;
    }

    /**
     * selectionne / deselection l'élement position
     *
     * @param position la position de l'élément dans la liste des produits
     */
    public void toggle(int position) {
        ProductItemViewModel productItemViewModel = productsViewModels.get(position);
        // Only this row is redrawn. The flag lives in the view model, so it is shown again on
        // every rebind.
        productItemViewModel.isSelectedObservable.set(!productItemViewModel.isSelectedObservable.get());

        notifyItemChanged(position);
    }

    /**
     * Selectionne / deselection tous les éléments
     */
    private void toggle(boolean select) {
        // A full rebind happens only when at least one flag actually flips, so selecting an
        // already fully selected list costs nothing.
        boolean oneHasChanged = false;
        for (ProductItemViewModel productItemViewModel : productsViewModels) {
            if (select != productItemViewModel.isSelectedObservable.get()) {
                productItemViewModel.isSelectedObservable.set(select);
                oneHasChanged = true;
            }
        }
        if (oneHasChanged) notifyDataSetChanged();
    }

    /**
     * Selectionne TOUS les produits
     */
    public void selectAll() {
        toggle(true);
    }

    /**
     * Déselectionne TOUS les produits
     */
    public void unSelectAll() {
        toggle(false);
    }

    /**
     * Ramène la liste des produits selectionnés
     *
     * @return liste des produits selectionnés
     */
    public List<ProductWithImages> getSelectedProducts() {
        List<ProductWithImages> list = new ArrayList<>();
        for (ProductItemViewModel ivm : getSelectedItems()) {
            list.add(ivm.productWithImageObserbable.get());
        }
        return list;
    }

    /**
     * determine si l'on est en mode multi selection ou non
     */
    public void setMultiSelectionMode(boolean multiSelectionMode) {
        isMultiSelectionMode = multiSelectionMode;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder
            implements View.OnLongClickListener, View.OnClickListener {

        final ItemProductBinding binding;

        ProductViewHolder(ItemProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // on ajoute les listener long click et click simple
            binding.getRoot().setOnLongClickListener(this);
            binding.getRoot().setOnClickListener(this);
        }

        void onBind(int position) {
            final ProductItemViewModel viewModel = productsViewModels.get(position);
            binding.setViewModel(viewModel);
            // Applies the new view model now rather than on the next frame, so a recycled row
            // never briefly shows the previous product.
            binding.executePendingBindings();

        }

        @Override
        public boolean onLongClick(View v) {

            performeLongClickAction(listener, v);
            // Returning true consumes the long press so no ordinary click follows it.
            return true;
        }


        /**
         * if Multiselection mode : execute the longclick action to toggle selection.
         * else deleguate onclick to calling activity
         */
        @Override
        public void onClick(View v) {
            // In multi-selection mode a plain tap is reported like a long press, so the host
            // toggles that row. A row without an adapter position, while the list updates,
            // ignores the tap.
            if (isMultiSelectionMode)
                performeLongClickAction(listener, v);
            else if (getAdapterPosition() != RecyclerView.NO_POSITION)
                mProductCallback.onClickProduct(productsViewModels.get(getAdapterPosition()));
        }

        /**
         * appele le listener long click et fais vibrer l'appareil pour donner un feed back
         */
        private void performeLongClickAction(ProductsAdapterListener listener, View v) {
            // Reports the holder's current adapter position, which can differ from the position it
            // was bound at after list changes.
            listener.onRowLongClicked(getAdapterPosition());
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }
}
