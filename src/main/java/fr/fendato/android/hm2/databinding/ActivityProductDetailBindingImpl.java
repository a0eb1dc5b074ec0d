/*
 * Binds a ProductDetailViewModel to the product detail views in both directions: product label,
 * comment, quantity and external code go into edit fields, article number and code into a label
 * and image, and the FAB open state into the visibility of two buttons. Observers register on the
 * chain viewModel.productWithImagesObservableField, its value, and that value's product, plus
 * viewModel.isFabOpened; each change sets a bit in mDirtyFlags through onFieldChange. The base
 * class then calls executeBindings, which takes and clears the bits under a lock, re-reads only
 * the parts of the chain the bits cover and updates only the matching views. Edits typed into the
 * four fields flow back through inverse listeners that call the product's setters, while the photo
 * chooser button and label edits reach the model through _internalCallbackOnClick and
 * _internalCallbackAfterTextChanged.
 */
package fr.fendato.android.hm2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implementing both callback listener interfaces lets the two listener objects made in the
 * constructor forward to the _internalCallback methods of this binding.
 */
public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding implements fr.fendato.android.hm2.generated.callback.OnClickListener.Listener, fr.fendato.android.hm2.generated.callback.AfterTextChanged.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have an id but no binding expression to their slots 10 to 15 in
        // the bindings array; slots 0 to 9 belong to views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fr.fendato.android.hm2.R.id.TextInputComment, 10);
        sViewsWithIds.put(fr.fendato.android.hm2.R.id.TextInputQuantity, 11);
        sViewsWithIds.put(fr.fendato.android.hm2.R.id.TextInputExternalCode, 12);
        sViewsWithIds.put(fr.fendato.android.hm2.R.id.linearLayout3, 13);
        sViewsWithIds.put(fr.fendato.android.hm2.R.id.BarCodeText, 14);
        sViewsWithIds.put(fr.fendato.android.hm2.R.id.rv_Gallery_TaskImg, 15);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to etLabel only, as its after-text-changed handler.
     */
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback1;

    /**
     * Public entry point used when the layout is inflated or bound; the view lookup happens before
     * the private constructor runs.
     */
    public ActivityProductDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering slots 0 to 15 filled by mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, ids 0 to 3, matching the cases in onFieldChange and
        // the updateRegistration calls in executeBindings; the casts pick each view from its slot
        // in the order the base constructor expects.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[14]
            , (android.support.design.widget.TextInputLayout) bindings[10]
            , (android.support.design.widget.TextInputLayout) bindings[12]
            , (android.support.design.widget.TextInputLayout) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.support.design.widget.FloatingActionButton) bindings[8]
            , (android.support.design.widget.FloatingActionButton) bindings[7]
            , (android.support.design.widget.FloatingActionButton) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        // Views found through binding tags have those tags cleared here, leaving setTag free for
        // other code.
        this.etCommentaire.setTag(null);
        this.etExternalcode.setTag(null);
        this.etLabel.setTag(null);
        this.etQuantite.setTag(null);
        this.fabCam.setTag(null);
        this.fabGallery.setTag(null);
        this.fabPhotoChooser.setTag(null);
        // The ImageView in slot 6 has no id, so it is kept only in this private field and updated
        // in executeBindings.
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.relative.setTag(null);
        this.tvlabel.setTag(null);
        // Links the root view to this binding, which is how DataBindingUtil can later return the
        // binding for that root.
        setRootTag(root);
        // listeners
        mCallback2 = new fr.fendato.android.hm2.generated.callback.OnClickListener(this, 2);
        mCallback1 = new fr.fendato.android.hm2.generated.callback.AfterTextChanged(this, 1);
        // Ensures the first executeBindings fills every view and installs the listeners.
        invalidateAll();
    }

    /**
     * Forces a full refresh; usable at any time, not only from the constructor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because flag 9 alone already selects every update: each
                // mask tested in executeBindings (0x3ff, 0x3f7, 0x297, 0x257, 0x217, 0x317, 0x237,
                // 0x218, 0x200) contains 0x200.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still has to be refreshed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: viewModel
        if (fr.fendato.android.hm2.BR.viewModel == variableId) {
            setViewModel((fr.fendato.android.hm2.viewmodels.ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.fendato.android.hm2.viewmodels.ProductDetailViewModel ViewModel) {
        // Stores the model, then sets flag 4 (0x10), which is in 0x3f7 and 0x218, so both the
        // product chain and the FAB state are read again from the new model and every bound view
        // is updated, but listeners are not reinstalled since flag 9 stays clear.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // The binding is itself observable, so objects listening to it learn that viewModel
        // changed before the rebind happens.
        notifyPropertyChanged(fr.fendato.android.hm2.BR.viewModel);
        // Schedules executeBindings instead of running it at once, so several changes in a row
        // lead to one refresh.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings (0 product, 1
        // ProductWithImages, 2 the ObservableField, 3 isFabOpened); returning true tells the base
        // class a flag was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductWithImagesObservableFieldGetProduct((fr.fendato.android.hm2.entities.Product) object, fieldId);
            case 1 :
                return onChangeViewModelProductWithImagesObservableFieldGet((fr.fendato.android.hm2.entities.ProductWithImages) object, fieldId);
            case 2 :
                return onChangeViewModelProductWithImagesObservableField((android.databinding.ObservableField<fr.fendato.android.hm2.entities.ProductWithImages>) object, fieldId);
            case 3 :
                return onChangeViewModelIsFabOpened((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change sets flag 0 and refreshes everything read from the product, while a
     * single property sets only its own flag. Example: a label change sets 0x20; in
     * executeBindings 0x20 passes 0x3f7 and 0x237 but not 0x297, 0x257 or 0x317, so only etLabel
     * gets new text.
     */
    private boolean onChangeViewModelProductWithImagesObservableFieldGetProduct(fr.fendato.android.hm2.entities.Product ViewModelProductWithImagesObservableFieldGetProduct, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == fr.fendato.android.hm2.BR.label) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == fr.fendato.android.hm2.BR.comment) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == fr.fendato.android.hm2.BR.qtyAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == fr.fendato.android.hm2.BR.externalCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object notifications count for the ProductWithImages; a property id sets nothing
     * and returns false.
     */
    private boolean onChangeViewModelProductWithImagesObservableFieldGet(fr.fendato.android.hm2.entities.ProductWithImages ViewModelProductWithImagesObservableFieldGet, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * An ObservableField reports a new value as a whole-object change, so replacing the
     * ProductWithImages sets flag 2 and re-reads the chain below it.
     */
    private boolean onChangeViewModelProductWithImagesObservableField(android.databinding.ObservableField<fr.fendato.android.hm2.entities.ProductWithImages> ViewModelProductWithImagesObservableField, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Toggling the ObservableBoolean sets flag 3, which only the 0x218 mask tests, so just the FAB
     * visibility is recomputed.
     */
    private boolean onChangeViewModelIsFabOpened(android.databinding.ObservableBoolean ViewModelIsFabOpened, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when any link in the chain is null: null strings, quantity 0, FABs hidden.
        java.lang.String viewModelProductComment = null;
        java.lang.String imageViewAndroidSrcViewModelGenCode = null;
        boolean isFabOpen = false;
        java.lang.String tvlabelMaGaleryAndroidStringViewModelNoAr = null;
        java.lang.String viewModelExternalCodeProduct = null;
        fr.fendato.android.hm2.viewmodels.ProductDetailViewModel viewModel = mViewModel;
        int viewModelProductAndroidIntZero = 0;
        java.lang.String viewModelLabelProduct = null;
        int viewModelProductQtyAvailableAndroidIntZero = 0;
        android.databinding.ObservableBoolean viewModelIsFabOpened = null;
        fr.fendato.android.hm2.entities.ProductWithImages viewModelProductWithImagesObservableFieldGet = null;
        fr.fendato.android.hm2.entities.Product viewModelProduct = null;
        android.databinding.ObservableField<fr.fendato.android.hm2.entities.ProductWithImages> viewModelProductWithImagesObservableField = null;

        // 0x3ff covers flags 0 to 9, every input this binding reads.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x3f7 is every input but flag 3, so a FAB toggle alone skips the product chain.
            if ((dirtyFlags & 0x3f7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productWithImagesObservableField
                        viewModelProductWithImagesObservableField = viewModel.productWithImagesObservableField;
                    }
                    // Registers on the ObservableField in slot 2, replacing the previous
                    // registration; a null field unregisters the slot, so an old model stops
                    // sending updates.
                    updateRegistration(2, viewModelProductWithImagesObservableField);


                    // Each level is read only from the level above it, so a null anywhere leaves
                    // everything below it null.
                    if (viewModelProductWithImagesObservableField != null) {
                        // read viewModel.productWithImagesObservableField.get()
                        viewModelProductWithImagesObservableFieldGet = viewModelProductWithImagesObservableField.get();
                    }
                    // Slot 1 follows whatever ProductWithImages the field now holds.
                    updateRegistration(1, viewModelProductWithImagesObservableFieldGet);


                    if (viewModelProductWithImagesObservableFieldGet != null) {
                        // read viewModel.productWithImagesObservableField.get().product
                        viewModelProduct = viewModelProductWithImagesObservableFieldGet.getProduct();
                    }
                    // Slot 0 follows the current product, which delivers the per-property ids
                    // handled in onChangeViewModelProductWithImagesObservableFieldGetProduct.
                    updateRegistration(0, viewModelProduct);

                    // 0x297 is flags 0, 1, 2, 4, 7 and 9: qtyAvailable itself, any link above it,
                    // or a full rebind.
                    if ((dirtyFlags & 0x297L) != 0 && viewModelProduct != null) {
                        // read viewModel.productWithImagesObservableField.get().product.qtyAvailable
                        viewModelProductQtyAvailableAndroidIntZero = viewModelProduct.getQtyAvailable();
                    }
                    // 0x257 is flags 0, 1, 2, 4, 6 and 9, with flag 6 for comment.
                    if ((dirtyFlags & 0x257L) != 0 && viewModelProduct != null) {
                        // read viewModel.productWithImagesObservableField.get().product.comment
                        viewModelProductComment = viewModelProduct.getComment();
                    }
                    // 0x217 has no per-property flag, because genCode and noArticle are not
                    // observed on their own; they are re-read only when the product or a link
                    // above it changes. Example: noArticle "A12" gives the label text "#A12".
                    if ((dirtyFlags & 0x217L) != 0) {
                        java.lang.String viewModelProductNoArticle = null;
                        if (viewModelProduct != null) {
                            // read viewModel.productWithImagesObservableField.get().product.genCode
                            imageViewAndroidSrcViewModelGenCode = viewModelProduct.getGenCode();
                            // read viewModel.productWithImagesObservableField.get().product.noArticle
                            viewModelProductNoArticle = viewModelProduct.getNoArticle();
                        }
                        // read ("#") + (viewModel.productWithImagesObservableField.get().product.noArticle)
                        tvlabelMaGaleryAndroidStringViewModelNoAr = "#" + viewModelProductNoArticle;
                    }
                    // 0x317 is flags 0, 1, 2, 4, 8 and 9, with flag 8 for externalCode.
                    if ((dirtyFlags & 0x317L) != 0 && viewModelProduct != null) {
                        // read viewModel.productWithImagesObservableField.get().product.externalCode
                        viewModelExternalCodeProduct = viewModelProduct.getExternalCode();
                    }
                    // 0x237 is flags 0, 1, 2, 4, 5 and 9, with flag 5 for label.
                    if ((dirtyFlags & 0x237L) != 0 && viewModelProduct != null) {
                        // read viewModel.productWithImagesObservableField.get().product.label
                        viewModelLabelProduct = viewModelProduct.getLabel();
                    }
            }
            // 0x218 is flags 3, 4 and 9: the boolean changed, the model changed, or a full rebind.
            if ((dirtyFlags & 0x218L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFabOpened
                        viewModelIsFabOpened = viewModel.isFabOpened;
                    }
                    // Slot 3 follows the current isFabOpened; if the model or that field is null,
                    // isFabOpen stays false.
                    updateRegistration(3, viewModelIsFabOpened);


                    if (viewModelIsFabOpened != null) {
                        // read viewModel.isFabOpened.get()
                        isFabOpen = viewModelIsFabOpened.get();
                    }
                if((dirtyFlags & 0x218L) != 0) {
                    if(isFabOpen) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read isFabOpen ? View.VISIBLE : View.GONE
                    viewModelProductAndroidIntZero = (isFabOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }

        // Each view update below uses the same mask as the read above it, so a view is written
        // only when its value was re-read.
        if ((dirtyFlags & 0x257L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCommentaire, viewModelProductComment);
        }
        // Flag 9 is set only by invalidateAll, so the text watchers and the click listener are
        // installed on the full refresh and not again on each data change; etLabel alone gets
        // mCallback1 besides its inverse listener.
        if ((dirtyFlags & 0x200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCommentaire, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCommentaireandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etExternalcode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etExternalcodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLabel, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback1, etLabelandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuantite, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuantiteandroidTextAttrChanged);
            this.fabPhotoChooser.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x317L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etExternalcode, viewModelExternalCodeProduct);
        }
        if ((dirtyFlags & 0x237L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLabel, viewModelLabelProduct);
        }
        if ((dirtyFlags & 0x297L) != 0) {
            // Receives 0 when no product is reachable.
            fr.fendato.android.hm2.ui.BindingUtils.setInt(this.etQuantite, viewModelProductQtyAvailableAndroidIntZero);
        }
        // Both FABs follow the same value: VISIBLE when isFabOpened is true, GONE otherwise,
        // including when the model or field is null.
        if ((dirtyFlags & 0x218L) != 0) {
            this.fabCam.setVisibility(viewModelProductAndroidIntZero);
            this.fabGallery.setVisibility(viewModelProductAndroidIntZero);
        }
        if ((dirtyFlags & 0x217L) != 0) {
            // Image source and article label share mask 0x217, so they always refresh together.
            fr.fendato.android.hm2.ui.BindingUtils.setImageSrc(this.mboundView6, imageViewAndroidSrcViewModelGenCode, this.BarCodeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvlabel, tvlabelMaGaleryAndroidStringViewModelNoAr);
        }
    }
    /**
     * Only fabPhotoChooser uses callback id 2, so sourceId is not checked. Reading mViewModel once
     * into a local keeps a concurrent setViewModel from clearing it between the null check and the
     * call; with no model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        fr.fendato.android.hm2.viewmodels.ProductDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onToggleFabMenu();
        }
    }
    /**
     * Runs after each edit of etLabel and passes whether etLabel has focus to setLabelUpdated,
     * e.g. text set while the field is not focused reports false; with no model nothing happens.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModelSetLabelUpdatedEtLabelIsFocusedViewModel
        boolean viewModelSetLabelUpdatedEtLabelIsFocusedViewModel = false;
        // viewModelSetLabelUpdatedEtLabelIsFocused
        boolean viewModelSetLabelUpdatedEtLabelIsFocused = false;
        // viewModel
        fr.fendato.android.hm2.viewmodels.ProductDetailViewModel viewModel = mViewModel;
        // etLabel != null
        boolean etLabelJavaLangObjectNull = false;
        // etLabel.isFocused()
        boolean etLabelIsFocused = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            etLabelJavaLangObjectNull = (etLabel) != (null);
            if (etLabelJavaLangObjectNull) {


                etLabelIsFocused = etLabel.isFocused();

                viewModelSetLabelUpdatedEtLabelIsFocused = etLabelIsFocused;
                viewModelSetLabelUpdatedEtLabelIsFocusedViewModel = viewModelSetLabelUpdatedEtLabelIsFocused;
                // setLabelUpdated(etLabelIsFocused)
                viewModel.setLabelUpdated(viewModelSetLabelUpdatedEtLabelIsFocusedViewModel);
            }
        }
    }
    // Listeners, ObservableFields, and methods for etCommentaire
    private android.databinding.InverseBindingListener etCommentaireandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the typed comment into product.setComment, walking the same chain as
        // executeBindings; if any link is null the edit is dropped. If setComment reports
        // BR.comment, the resulting rebind calls setText with the same string, which
        // TextViewBindingAdapter skips when the contents are equal, so the cursor is not reset.
        @Override
        public void onChange() {
            // Inverse of viewModel.productWithImagesObservableField.get().product.comment
            //         is viewModel.productWithImagesObservableField.get().product.setComment((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCommentaire);
            // localize variables for thread safety
            // viewModel.productWithImagesObservableField.get()
            fr.fendato.android.hm2.entities.ProductWithImages viewModelProductWithImagesObservableFieldGet = null;
            // viewModel.productWithImagesObservableField
            android.databinding.ObservableField<fr.fendato.android.hm2.entities.ProductWithImages> viewModelProductWithImagesObservableField = null;
            // viewModel.productWithImagesObservableField != null
            boolean viewModelProductWithImagesObservableFieldJavaLangObjectNull = false;
            // viewModel.productWithImagesObservableField.get().product
            fr.fendato.android.hm2.entities.Product viewModelProductWithImagesObservableFieldGetProduct = null;
            // viewModel.productWithImagesObservableField.get() != null
            boolean viewModelProductWithImagesObservableFieldGetJavaLangObjectNull = false;
            // viewModel.productWithImagesObservableField.get().product != null
            boolean viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull = false;
            // viewModel
            fr.fendato.android.hm2.viewmodels.ProductDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                if (viewModel != null) {
                    // read viewModel.productWithImagesObservableField
                    viewModelProductWithImagesObservableField = viewModel.productWithImagesObservableField;
                }

                viewModelProductWithImagesObservableFieldJavaLangObjectNull = (viewModelProductWithImagesObservableField) != (null);
                if (viewModelProductWithImagesObservableFieldJavaLangObjectNull) {




                    viewModelProductWithImagesObservableFieldGet = viewModelProductWithImagesObservableField.get();

                    viewModelProductWithImagesObservableFieldGetJavaLangObjectNull = (viewModelProductWithImagesObservableFieldGet) != (null);
                    if (viewModelProductWithImagesObservableFieldGetJavaLangObjectNull) {




                        viewModelProductWithImagesObservableFieldGetProduct = viewModelProductWithImagesObservableFieldGet.getProduct();

                        viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull = (viewModelProductWithImagesObservableFieldGetProduct) != (null);
                        if (viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull) {




                            // Writes straight into the product currently held by the field, not
                            // into a copy.
                            viewModelProductWithImagesObservableFieldGetProduct.setComment(((java.lang.String) (callbackArg0)));
                        }
                    }
                }
            }
        }
    };
    // Listeners, ObservableFields, and methods for etExternalcode
    private android.databinding.InverseBindingListener etExternalcodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path as the comment listener, ending in setExternalCode; an edit is dropped when
        // the model, the field, its value or the product is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.productWithImagesObservableField.get().product.externalCode
            //         is viewModel.productWithImagesObservableField.get().product.setExternalCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etExternalcode);
            // localize variables for thread safety
            // viewModel.productWithImagesObservableField.get()
            fr.fendato.android.hm2.entities.ProductWithImages viewModelProductWithImagesObservableFieldGet = null;
            // viewModel.productWithImagesObservableField
            android.databinding.ObservableField<fr.fendato.android.hm2.entities.ProductWithImages> viewModelProductWithImagesObservableField = null;
            // viewModel.productWithImagesObservableField != null
            boolean viewModelProductWithImagesObservableFieldJavaLangObjectNull = false;
            // viewModel.productWithImagesObservableField.get().product
            fr.fendato.android.hm2.entities.Product viewModelProductWithImagesObservableFieldGetProduct = null;
            // viewModel.productWithImagesObservableField.get() != null
            boolean viewModelProductWithImagesObservableFieldGetJavaLangObjectNull = false;
            // viewModel.productWithImagesObservableField.get().product != null
            boolean viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull = false;
            // viewModel
            fr.fendato.android.hm2.viewmodels.ProductDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                if (viewModel != null) {
                    // read viewModel.productWithImagesObservableField
                    viewModelProductWithImagesObservableField = viewModel.productWithImagesObservableField;
                }

                viewModelProductWithImagesObservableFieldJavaLangObjectNull = (viewModelProductWithImagesObservableField) != (null);
                if (viewModelProductWithImagesObservableFieldJavaLangObjectNull) {




                    viewModelProductWithImagesObservableFieldGet = viewModelProductWithImagesObservableField.get();

                    viewModelProductWithImagesObservableFieldGetJavaLangObjectNull = (viewModelProductWithImagesObservableFieldGet) != (null);
                    if (viewModelProductWithImagesObservableFieldGetJavaLangObjectNull) {




                        viewModelProductWithImagesObservableFieldGetProduct = viewModelProductWithImagesObservableFieldGet.getProduct();

                        viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull = (viewModelProductWithImagesObservableFieldGetProduct) != (null);
                        if (viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull) {




                            viewModelProductWithImagesObservableFieldGetProduct.setExternalCode(((java.lang.String) (callbackArg0)));
                        }
                    }
                }
            }
        }
    };
    // Listeners, ObservableFields, and methods for etLabel
    private android.databinding.InverseBindingListener etLabelandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path, ending in setLabel; it fires alongside mCallback1, which separately reports
        // the focus state to the model.
        @Override
        public void onChange() {
            // Inverse of viewModel.productWithImagesObservableField.get().product.label
            //         is viewModel.productWithImagesObservableField.get().product.setLabel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLabel);
            // localize variables for thread safety
            // viewModel.productWithImagesObservableField.get()
            fr.fendato.android.hm2.entities.ProductWithImages viewModelProductWithImagesObservableFieldGet = null;
            // viewModel.productWithImagesObservableField
            android.databinding.ObservableField<fr.fendato.android.hm2.entities.ProductWithImages> viewModelProductWithImagesObservableField = null;
            // viewModel.productWithImagesObservableField != null
            boolean viewModelProductWithImagesObservableFieldJavaLangObjectNull = false;
            // viewModel.productWithImagesObservableField.get().product
            fr.fendato.android.hm2.entities.Product viewModelProductWithImagesObservableFieldGetProduct = null;
            // viewModel.productWithImagesObservableField.get() != null
            boolean viewModelProductWithImagesObservableFieldGetJavaLangObjectNull = false;
            // viewModel.productWithImagesObservableField.get().product != null
            boolean viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull = false;
            // viewModel
            fr.fendato.android.hm2.viewmodels.ProductDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                if (viewModel != null) {
                    // read viewModel.productWithImagesObservableField
                    viewModelProductWithImagesObservableField = viewModel.productWithImagesObservableField;
                }

                viewModelProductWithImagesObservableFieldJavaLangObjectNull = (viewModelProductWithImagesObservableField) != (null);
                if (viewModelProductWithImagesObservableFieldJavaLangObjectNull) {




                    viewModelProductWithImagesObservableFieldGet = viewModelProductWithImagesObservableField.get();

                    viewModelProductWithImagesObservableFieldGetJavaLangObjectNull = (viewModelProductWithImagesObservableFieldGet) != (null);
                    if (viewModelProductWithImagesObservableFieldGetJavaLangObjectNull) {




                        viewModelProductWithImagesObservableFieldGetProduct = viewModelProductWithImagesObservableFieldGet.getProduct();

                        viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull = (viewModelProductWithImagesObservableFieldGetProduct) != (null);
                        if (viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull) {




                            viewModelProductWithImagesObservableFieldGetProduct.setLabel(((java.lang.String) (callbackArg0)));
                        }
                    }
                }
            }
        }
    };
    // Listeners, ObservableFields, and methods for etQuantite
    private android.databinding.InverseBindingListener etQuantiteandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Converts the field's text to an int through BindingUtils.getInt, then takes the same
        // null-checked path to setQtyAvailable.
        @Override
        public void onChange() {
            // Inverse of viewModel.productWithImagesObservableField.get().product.qtyAvailable
            //         is viewModel.productWithImagesObservableField.get().product.setQtyAvailable((int) callbackArg_0)
            int callbackArg0 = fr.fendato.android.hm2.ui.BindingUtils.getInt(etQuantite);
            // localize variables for thread safety
            // viewModel.productWithImagesObservableField.get()
            fr.fendato.android.hm2.entities.ProductWithImages viewModelProductWithImagesObservableFieldGet = null;
            // viewModel.productWithImagesObservableField
            android.databinding.ObservableField<fr.fendato.android.hm2.entities.ProductWithImages> viewModelProductWithImagesObservableField = null;
            // viewModel.productWithImagesObservableField != null
            boolean viewModelProductWithImagesObservableFieldJavaLangObjectNull = false;
            // viewModel.productWithImagesObservableField.get().product
            fr.fendato.android.hm2.entities.Product viewModelProductWithImagesObservableFieldGetProduct = null;
            // viewModel.productWithImagesObservableField.get() != null
            boolean viewModelProductWithImagesObservableFieldGetJavaLangObjectNull = false;
            // viewModel.productWithImagesObservableField.get().product != null
            boolean viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull = false;
            // viewModel
            fr.fendato.android.hm2.viewmodels.ProductDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                if (viewModel != null) {
                    // read viewModel.productWithImagesObservableField
                    viewModelProductWithImagesObservableField = viewModel.productWithImagesObservableField;
                }

                viewModelProductWithImagesObservableFieldJavaLangObjectNull = (viewModelProductWithImagesObservableField) != (null);
                if (viewModelProductWithImagesObservableFieldJavaLangObjectNull) {




                    viewModelProductWithImagesObservableFieldGet = viewModelProductWithImagesObservableField.get();

                    viewModelProductWithImagesObservableFieldGetJavaLangObjectNull = (viewModelProductWithImagesObservableFieldGet) != (null);
                    if (viewModelProductWithImagesObservableFieldGetJavaLangObjectNull) {




                        viewModelProductWithImagesObservableFieldGetProduct = viewModelProductWithImagesObservableFieldGet.getProduct();

                        viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull = (viewModelProductWithImagesObservableFieldGetProduct) != (null);
                        if (viewModelProductWithImagesObservableFieldGetProductJavaLangObjectNull) {




                            // Forward direction uses BindingUtils.setInt with mask 0x297; this
                            // write is its reverse.
                            viewModelProductWithImagesObservableFieldGetProduct.setQtyAvailable(((int) (callbackArg0)));
                        }
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.productWithImagesObservableField.get().product
        flag 1 (0x2L): viewModel.productWithImagesObservableField.get()
        flag 2 (0x4L): viewModel.productWithImagesObservableField
        flag 3 (0x8L): viewModel.isFabOpened
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.productWithImagesObservableField.get().product.label
        flag 6 (0x40L): viewModel.productWithImagesObservableField.get().product.comment
        flag 7 (0x80L): viewModel.productWithImagesObservableField.get().product.qtyAvailable
        flag 8 (0x100L): viewModel.productWithImagesObservableField.get().product.externalCode
        flag 9 (0x200L): rebind all
        flag 10 (0x400L): viewModel.isFabOpened.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isFabOpened.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
