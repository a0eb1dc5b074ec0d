/*
 * Binds one product-list row: it shows a ProductListWithProducts' id, name, creation and
 * modification dates, toggles the web-shop icon and the modification-date row, and forwards
 * share-icon taps to a ProductListsAdapter.ProductListCallback. setProductList and setCallback
 * store the value, set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object lock and rewrites only the views the bits cover. Bit 0x1
 * marks a new callback, 0x2 a new product list and 0x4 a full refresh. The share listener reads
 * mCallback and mProductList when the tap happens, so it uses the latest values without needing a
 * rebind.
 */
package fr.fendato.android.hm2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.ui.ProductListsAdapter;

/**
 * Implements the callback Listener so the share icon's OnClickListener can call back into
 * _internalCallbackOnClick with its source id.
 */
public class ItemProductListBindingImpl extends ItemProductListBinding implements fr.fendato.android.hm2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageload, 8);
        sViewsWithIds.put(R.id.tv_NOperationOrigine, 9);
        sViewsWithIds.put(R.id.tv_dateCreation, 10);
        sViewsWithIds.put(R.id.tv_dateModifcation, 11);
        sViewsWithIds.put(R.id.icon_back, 12);
        sViewsWithIds.put(R.id.icon_front, 13);
        sViewsWithIds.put(R.id.icon_profile, 14);
        sViewsWithIds.put(R.id.icon_text, 15);
        sViewsWithIds.put(R.id.guideline, 16);
        sViewsWithIds.put(R.id.group, 17);
        sViewsWithIds.put(R.id.group2, 18);
        sViewsWithIds.put(R.id.group3, 19);
        sViewsWithIds.put(R.id.barrier2, 20);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemProductListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated layout into a 21-slot array, indices 0–20, where 20 is the highest
        // slot above, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemProductListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: nothing in this layout is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.support.constraint.Barrier) bindings[20]
            , (android.support.constraint.Group) bindings[17]
            , (android.support.constraint.Group) bindings[18]
            , (android.support.constraint.Group) bindings[19]
            , (android.support.constraint.Guideline) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags the bound views carried while mapBindings placed them in the array.
        this.imageShare.setTag(null);
        this.imageViewWebShop.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new fr.fendato.android.hm2.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings fills every view and attaches the
        // share listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already makes every block in
                // executeBindings run: both masks it tests, 0x4 and 0x6, contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not applied.
        boolean variableSet = true;
        // 6: callback, 11: productList
        if (fr.fendato.android.hm2.BR.callback == variableId) {
            setCallback((ProductListsAdapter.ProductListCallback) variable);
        }
        else if (fr.fendato.android.hm2.BR.productList == variableId) {
            setProductList((ProductListWithProducts) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable ProductListsAdapter.ProductListCallback Callback) {
        // Sets only bit 0x1, and executeBindings tests no mask containing 0x1, so no view is
        // rewritten. The new callback takes effect on the next tap because
        // _internalCallbackOnClick reads mCallback directly.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(fr.fendato.android.hm2.BR.callback);
        super.requestRebind();
    }
    @Override
    public void setProductList(@Nullable ProductListWithProducts ProductList) {
        // Bit 0x2 falls in the 0x6 mask, so the next executeBindings rereads every product field
        // and rewrites all texts and both visibilities.
        this.mProductList = ProductList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(fr.fendato.android.hm2.BR.productList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit in the freshly cleared mDirtyFlags and gets its own later pass, so the
            // change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date productListDateCreation = null;
        java.lang.String textViewAndroidStringDateformatDdMmYyyyProductListDateCreation = null;
        java.util.Date productListDateModification = null;
        boolean productDateModificationNull = false;
        fr.fendato.android.hm2.ui.ProductListsAdapter.ProductListCallback callback = mCallback;
        int imageViewWebShopVisibilityProductListOn_webshopViewVISIBLEViewGONE = 0;
        java.lang.String textViewAndroidStringDateformatDdMmYyyyProductListDateModification = null;
        java.lang.String productListId = null;
        fr.fendato.android.hm2.entities.ProductListWithProducts productList = mProductList;
        java.lang.String productListName = null;
        int mboundView4AndroidVisibilityProductListDateModificationNullViewGONEViewVISIBLE = 0;
        boolean productListOn_webshop = false;
        fr.fendato.android.hm2.entities.ProductList productListProductList = null;

        // Runs for a new product list or a full refresh. A null productList or a null inner list
        // leaves every local at its default: id and name null, on_webshop false, both dates null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (productList != null) {
                    // read productList.productList
                    productListProductList = productList.getListProduct();
                }


                if (productListProductList != null) {
                    // read productList.productList.dateCreation
                    productListDateCreation = productListProductList.getDateCreation();
                    // read productList.productList.dateModification
                    productListDateModification = productListProductList.getDateModification();
                    // read productList.productList.id
                    productListId = productListProductList.getId();
                    // read productList.productList.name
                    productListName = productListProductList.getName();
                    // read productList.productList.on_webshop
                    productListOn_webshop = productListProductList.getOnWebshop();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(productListOn_webshop) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read @string/dateformat_dd_mm_yyyy
                textViewAndroidStringDateformatDdMmYyyyProductListDateCreation = textView3.getResources().getString(R.string.dateformat_dd_mm_yyyy, productListDateCreation);
                // read @string/dateformat_dd_mm_yyyy
                textViewAndroidStringDateformatDdMmYyyyProductListDateModification = textView4.getResources().getString(R.string.dateformat_dd_mm_yyyy, productListDateModification);

                // read productList.productList.dateModification == null
                productDateModificationNull = (productListDateModification) == (null);
            // read productList.productList.on_webshop ? View.VISIBLE : View.GONE
            imageViewWebShopVisibilityProductListOn_webshopViewVISIBLEViewGONE = ((productListOn_webshop) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x6L) != 0) {
                if(productDateModificationNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read productList.productList.dateModification == null ? View.GONE : View.VISIBLE
                mboundView4AndroidVisibilityProductListDateModificationNullViewGONEViewVISIBLE = ((productDateModificationNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs only on a full refresh. The listener object never changes, so a product-list change
        // does not need to attach it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageShare.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // If on_webshop is true the web-shop icon is VISIBLE; if false it is GONE and takes no
            // space. It is also GONE when no product list is set.
            this.imageViewWebShop.setVisibility(imageViewWebShopVisibilityProductListOn_webshopViewVISIBLEViewGONE);
            // The modification-date row is GONE when dateModification is null and VISIBLE
            // otherwise. For example, a list with no modification date hides the whole row.
            this.mboundView4.setVisibility(mboundView4AndroidVisibilityProductListDateModificationNullViewGONEViewVISIBLE);
            // Id and name are written as read, so both are null when there is no product list.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, productListId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, productListName);
            // Both date texts come from the dateformat_dd_mm_yyyy string resource, read through
            // the view's Resources, with the Date passed as the format argument.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, textViewAndroidStringDateformatDdMmYyyyProductListDateCreation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, textViewAndroidStringDateformatDdMmYyyyProductListDateModification);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // productList
        fr.fendato.android.hm2.entities.ProductListWithProducts productList = mProductList;
        // callback
        fr.fendato.android.hm2.ui.ProductListsAdapter.ProductListCallback callback = mCallback;


        // With no callback set the tap is ignored. productList is passed on even when it is null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            // onClickShareList receives the list bound at tap time, not the one bound when the
            // listener was attached.
            callback.onClickShareList(productList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
