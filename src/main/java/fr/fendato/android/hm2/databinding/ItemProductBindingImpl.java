/*
 * Keeps the views of the product item layout in step with a ProductItemViewModel, redrawing only
 * the parts touched by each change. Setting the view model or a change in one of its observables
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits, re-reads only the values whose masks match, and writes them to the views. While reading,
 * it registers listeners in local slots 0–5 through updateRegistration. onFieldChange maps later
 * notifications from those slots back to dirty bits. Every bit set from the constructor,
 * invalidateAll, setViewModel or the change handlers lies within 0x7bf, the mask that gates all
 * reads.
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fr.fendato.android.hm2.R;

public class ItemProductBindingImpl extends ItemProductBinding  {

    /**
     * Left null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 8–11 of the 12-slot array
        // filled by mapBindings; the bound views occupy slots 0–7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_container, 8);
        sViewsWithIds.put(R.id.icon_back, 9);
        sViewsWithIds.put(R.id.icon_front, 10);
        sViewsWithIds.put(R.id.view, 11);
    }
    /**
     * Bound views with no id in the layout, so they are reachable only through these private
     * fields.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns 12 views indexed as described
        // above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0–5 handled in
        // onFieldChange and passed to updateRegistration.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            );
        // Each bound view's tag was used by mapBindings to find its slot; clearing it afterwards
        // frees the tag once lookup is done.
        this.iconProfile.setTag(null);
        this.iconText.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textView2.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind; until then the views show whatever the layout inflated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 falls inside every mask tested in executeBindings, so the next pass
                // re-reads all values and updates every bound view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including branch bits never cleared outside executeBindings,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied here.
        boolean variableSet = true;
        // 6: callback, 5: viewModel
        if (fr.fendato.android.hm2.BR.callback == variableId) {
            setCallback((fr.fendato.android.hm2.ui.ProductsAdapter.ProductCallback) variable);
        }
        else if (fr.fendato.android.hm2.BR.viewModel == variableId) {
            setViewModel((fr.fendato.android.hm2.viewmodels.ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable fr.fendato.android.hm2.ui.ProductsAdapter.ProductCallback Callback) {
        // Only stores the callback; it sets no dirty bit and requests no rebind, and
        // executeBindings does not read mCallback.
        this.mCallback = Callback;
    }
    public void setViewModel(@Nullable fr.fendato.android.hm2.viewmodels.ProductItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 falls in every view mask, so a new view model (or null) causes all views to be
            // recomputed on the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(fr.fendato.android.hm2.BR.viewModel);
        // notifyPropertyChanged lets outer listeners of this binding see the viewModel change;
        // requestRebind schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration in executeBindings: 0 images
        // list, 1 logo type, 2 ProductWithImages, 3 image, 4 Product, 5 the ProductWithImages
        // field. Returning true tells the base class a rebind is needed; false ignores the
        // notification.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductWithImageObserbableImages((ObservableList<fr.fendato.android.hm2.entities.Image>) object, fieldId);
            case 1 :
                return onChangeViewModelLogoTypeObservable((ObservableField<fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType>) object, fieldId);
            case 2 :
                return onChangeViewModelProductWithImageObserbableGet((fr.fendato.android.hm2.entities.ProductWithImages) object, fieldId);
            case 3 :
                return onChangeViewModelImageObservable((ObservableField<fr.fendato.android.hm2.entities.Image>) object, fieldId);
            case 4 :
                return onChangeViewModelProductWithImageObserbableProduct((fr.fendato.android.hm2.entities.Product) object, fieldId);
            case 5 :
                return onChangeViewModelProductWithImageObserbable((ObservableField<fr.fendato.android.hm2.entities.ProductWithImages>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProductWithImageObserbableImages(ObservableList<fr.fendato.android.hm2.entities.Image> ViewModelProductWithImageObserbableImages, int fieldId) {
        // Any change to the images list sets 0x1, which only the images-size masks (0x4a5 and the
        // wider 0x7b5) include.
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogoTypeObservable(ObservableField<fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType> ViewModelLogoTypeObservable, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on ProductWithImages marks 0x4, re-reading both images and product; a
     * change limited to its images property sets only 0x1.
     */
    private boolean onChangeViewModelProductWithImageObserbableGet(fr.fendato.android.hm2.entities.ProductWithImages ViewModelProductWithImageObserbableGet, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == fr.fendato.android.hm2.BR.images) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageObservable(ObservableField<fr.fendato.android.hm2.entities.Image> ViewModelImageObservable, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductWithImageObserbableProduct(fr.fendato.android.hm2.entities.Product ViewModelProductWithImageObserbableProduct, int fieldId) {
        // A whole-object change on Product sets 0x10, which reaches the noArticle, label and state
        // reads. A label-only change sets 0x100 and a state-only change sets 0x200, so only the
        // views fed by that property are redrawn.
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == fr.fendato.android.hm2.BR.label) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == fr.fendato.android.hm2.BR.state) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductWithImageObserbable(ObservableField<fr.fendato.android.hm2.entities.ProductWithImages> ViewModelProductWithImageObserbable, int fieldId) {
        // Replacing the value held by the ProductWithImages field sets 0x20, rereading everything
        // beneath it; an images notification on the field narrows to 0x1.
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == fr.fendato.android.hm2.BR.images) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProductWithImageObserbableProductNoArticle = null;
        int viewModelLogoTypeObservableFirstLetterViewVISIBLEViewGONE = 0;
        java.lang.String viewModelProductWithImageObserbableProductLabel = null;
        fr.fendato.android.hm2.viewmodels.ProductItemViewModel viewModel = mViewModel;
        int viewModelImagesSize0Viewmboundview5AndroidVISIBLEViewmboundview5AndroidGONE = 0;
        int viewModelLogoTypeObservableSELECTEDViewVISIBLEViewGONE = 0;
        int viewModelLogoTypeObservableFirstPictureViewVISIBLEViewGONE = 0;
        fr.fendato.android.hm2.entities.ProductWithImages viewModelProductWithImageObserbableGet = null;
        fr.fendato.android.hm2.entities.Image viewModelImageObservableGet = null;
        fr.fendato.android.hm2.entities.Product viewModelProductWithImageObserbableProduct = null;
        int viewModelLogoTypeObservableNotFirstPictureViewVISIBLEViewGONE = 0;
        ObservableList<fr.fendato.android.hm2.entities.Image> viewModelImages = null;
        ObservableField<fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType> viewModelLogoTypeObservable = null;
        fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType viewModelLogoTypeObservableGet = null;
        ObservableField<fr.fendato.android.hm2.entities.Image> viewModelImageObservable = null;
        int viewModelImagesSize = 0;
        fr.fendato.android.hm2.entities.Product.StateEnum viewModelProductWithImageObserbableProductState = null;
        ObservableField<fr.fendato.android.hm2.entities.ProductWithImages> viewModelProductWithImageObserbable = null;
        boolean viewModelLogoTypeObservableFirstLetterViewVISIBLEViewGone = false;
        boolean viewModelLogoTypeObservableFirstPictureViewVISIBLEViewGone = false;
        boolean viewModelLogoTypeObservableSELECTEDViewVISIBLEViewGone = false;
        boolean viewModelLogoTypeObservableNotFirstPictureViewVISIBLEViewGone = false;
        boolean viewModelImagesSize0 = false;

        // 0x7bf is the union of all input bits; if none are set, no value is read and no view is
        // touched.
        if ((dirtyFlags & 0x7bfL) != 0) {


            // Logo type visibilities depend on invalidation (0x400), a new view model (0x80) or a
            // logo type change (0x2).
            if ((dirtyFlags & 0x482L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoTypeObservable
                        viewModelLogoTypeObservable = viewModel.logoTypeObservable;
                    }
                    // Moves listener slot 1 to the current observable, so replacing the view model
                    // stops updates from the old one; a null value leaves the slot without a
                    // listener.
                    updateRegistration(1, viewModelLogoTypeObservable);


                    if (viewModelLogoTypeObservable != null) {
                        // read viewModel.logoTypeObservable.get()
                        viewModelLogoTypeObservableGet = viewModelLogoTypeObservable.get();
                    }


                    // read viewModel.logoTypeObservable.get() == fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.FIRST_LETTER
                    viewModelLogoTypeObservableFirstLetterViewVISIBLEViewGone = (viewModelLogoTypeObservableGet) == (fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.FIRST_LETTER);
                    // read viewModel.logoTypeObservable.get() == fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.FIRST_PICTURE
                    viewModelLogoTypeObservableFirstPictureViewVISIBLEViewGone = (viewModelLogoTypeObservableGet) == (fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.FIRST_PICTURE);
                    // read viewModel.logoTypeObservable.get() == fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.SELECTED
                    viewModelLogoTypeObservableSELECTEDViewVISIBLEViewGone = (viewModelLogoTypeObservableGet) == (fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.SELECTED);
                    // read viewModel.logoTypeObservable.get() == fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.FIRST_PICTURE ? false : true
                    viewModelLogoTypeObservableNotFirstPictureViewVISIBLEViewGone = ((viewModelLogoTypeObservableGet) == (fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.FIRST_PICTURE)) ? false : true;
                // These bits record which branch of each comparison was taken on the local copy
                // only; every mask tested later is at most 0x7bf, so they do not change which
                // views are updated. Example: with a null view model the logo type reads as null,
                // all three equality tests fail, and only the not-FIRST_PICTURE result is true, so
                // mboundView1 becomes VISIBLE and the other three icons GONE.
                if((dirtyFlags & 0x482L) != 0) {
                    if(viewModelLogoTypeObservableFirstLetterViewVISIBLEViewGone) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x482L) != 0) {
                    if(viewModelLogoTypeObservableFirstPictureViewVISIBLEViewGone) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x482L) != 0) {
                    if(viewModelLogoTypeObservableSELECTEDViewVISIBLEViewGone) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x482L) != 0) {
                    if(viewModelLogoTypeObservableNotFirstPictureViewVISIBLEViewGone) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.logoTypeObservable.get() == fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.FIRST_LETTER ? View.VISIBLE : View.GONE
                    viewModelLogoTypeObservableFirstLetterViewVISIBLEViewGONE = ((viewModelLogoTypeObservableFirstLetterViewVISIBLEViewGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.logoTypeObservable.get() == fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.FIRST_PICTURE ? View.VISIBLE : View.GONE
                    viewModelLogoTypeObservableFirstPictureViewVISIBLEViewGONE = ((viewModelLogoTypeObservableFirstPictureViewVISIBLEViewGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.logoTypeObservable.get() == fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.SELECTED ? View.VISIBLE : View.GONE
                    viewModelLogoTypeObservableSELECTEDViewVISIBLEViewGONE = ((viewModelLogoTypeObservableSELECTEDViewVISIBLEViewGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.logoTypeObservable.get() == fr.fendato.android.hm2.viewmodels.ProductItemViewModel.LogoType.FIRST_PICTURE ? false : true ? View.VISIBLE : View.GONE
                    viewModelLogoTypeObservableNotFirstPictureViewVISIBLEViewGONE = ((viewModelLogoTypeObservableNotFirstPictureViewVISIBLEViewGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The image shown in iconProfile depends on 0x400, 0x80 or 0x8 only, so product or
            // logo changes leave it alone.
            if ((dirtyFlags & 0x488L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageObservable
                        viewModelImageObservable = viewModel.imageObservable;
                    }
                    // Slot 3 follows the current image observable so a later set() on it reaches
                    // onFieldChange case 3.
                    updateRegistration(3, viewModelImageObservable);


                    if (viewModelImageObservable != null) {
                        // read viewModel.imageObservable.get()
                        viewModelImageObservableGet = viewModelImageObservable.get();
                    }
            }

            // Entered for any bit that affects the product or its images; the ProductWithImages
            // object is re-read and both slots 5 and 2 are re-registered before the narrower
            // checks below.
            if ((dirtyFlags & 0x7b5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productWithImageObserbable
                        viewModelProductWithImageObserbable = viewModel.productWithImageObserbable;
                    }
                    updateRegistration(5, viewModelProductWithImageObserbable);


                    if (viewModelProductWithImageObserbable != null) {
                        // read viewModel.productWithImageObserbable.get()
                        viewModelProductWithImageObserbableGet = viewModelProductWithImageObserbable.get();
                    }
                    // Registering the object held by the field means property changes inside it
                    // (case 2) are heard, not only replacement of the field value.
                    updateRegistration(2, viewModelProductWithImageObserbableGet);

                // 0x4a5 covers the images path: invalidation, new view model, new field value,
                // whole-object change, or an images change (0x1).
                if((dirtyFlags & 0x4a5L) != 0) {

                        if (viewModelProductWithImageObserbableGet != null) {
                            // read viewModel.productWithImageObserbable.get().images
                            viewModelImages = viewModelProductWithImageObserbableGet.getImages();
                        }
                        // A missing ProductWithImages or images list gives a null registration and
                        // a size of 0. For example, 0 images hides mboundView5 (GONE), while 3
                        // images shows it with the count.
                        updateRegistration(0, viewModelImages);


                        // read viewModel.productWithImageObserbable.get().images.size()
                        viewModelImagesSize = viewModelImages != null ? viewModelImages.size() : 0;

                        // read viewModel.productWithImageObserbable.get().images.size() == 0
                        viewModelImagesSize0 = (viewModelImagesSize) == (0);
                    // Like the logo branch bits, 0x4000 and 0x2000 only record the outcome locally
                    // and are not tested afterwards.
                    if((dirtyFlags & 0x4a5L) != 0) {
                        if(viewModelImagesSize0) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                        // read viewModel.productWithImageObserbable.get().images.size() == 0 ? View.GONE : View.VISIBLE
                        viewModelImagesSize0Viewmboundview5AndroidVISIBLEViewmboundview5AndroidGONE = ((viewModelImagesSize0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x7b4 excludes 0x1, so a change limited to images skips the Product reads
                // entirely.
                if ((dirtyFlags & 0x7b4L) != 0) {

                        if (viewModelProductWithImageObserbableGet != null) {
                            // read viewModel.productWithImageObserbable.get().product
                            viewModelProductWithImageObserbableProduct = viewModelProductWithImageObserbableGet.getProduct();
                        }
                        // Slot 4 listens to the Product itself, which is how label-only (0x100)
                        // and state-only (0x200) notifications arrive.
                        updateRegistration(4, viewModelProductWithImageObserbableProduct);

                    // noArticle has no property bit of its own and is re-read only on
                    // invalidation, a new view model, or a whole field/object/Product change.
                    if ((dirtyFlags & 0x4b4L) != 0) {
                        if (viewModelProductWithImageObserbableProduct != null) {
                            // read viewModel.productWithImageObserbable.get().product.noArticle
                            viewModelProductWithImageObserbableProductNoArticle = viewModelProductWithImageObserbableProduct.getNoArticle();
                        }
                    }
                    // Example: a label change sets 0x100; 0x7b5, 0x7b4 and 0x5b4 match, but 0x482,
                    // 0x488, 0x4a5, 0x4b4 and 0x6b4 do not, so only iconText and textView2 are
                    // updated.
                    if ((dirtyFlags & 0x5b4L) != 0) {
                        if (viewModelProductWithImageObserbableProduct != null) {
                            // read viewModel.productWithImageObserbable.get().product.label
                            viewModelProductWithImageObserbableProductLabel = viewModelProductWithImageObserbableProduct.getLabel();
                        }
                    }
                    if ((dirtyFlags & 0x6b4L) != 0) {
                        if (viewModelProductWithImageObserbableProduct != null) {
                            // read viewModel.productWithImageObserbable.get().product.state
                            viewModelProductWithImageObserbableProductState = viewModelProductWithImageObserbableProduct.getState();
                        }
                    }
                }
            }
        }
        // The write phase uses the same masks as the read phase, so each view is set only from
        // values computed in this pass.
        if ((dirtyFlags & 0x482L) != 0) {

                this.iconProfile.setVisibility(viewModelLogoTypeObservableFirstPictureViewVISIBLEViewGONE);
                this.iconText.setVisibility(viewModelLogoTypeObservableFirstLetterViewVISIBLEViewGONE);
                this.mboundView1.setVisibility(viewModelLogoTypeObservableNotFirstPictureViewVISIBLEViewGONE);
                this.mboundView2.setVisibility(viewModelLogoTypeObservableSELECTEDViewVISIBLEViewGONE);
        }
        // A null view model or image passes null to setImageUrl, which decides what iconProfile
        // shows then.
        if ((dirtyFlags & 0x488L) != 0) {

                fr.fendato.android.hm2.ui.BindingUtils.setImageUrl(this.iconProfile, viewModelImageObservableGet);
        }
        // The same label feeds both the first-letter icon and textView2, so both are refreshed
        // together.
        if ((dirtyFlags & 0x5b4L) != 0) {

                fr.fendato.android.hm2.ui.BindingUtils.setFirstLetter(this.iconText, viewModelProductWithImageObserbableProductLabel);
                TextViewBindingAdapter.setText(this.textView2, viewModelProductWithImageObserbableProductLabel);
        }
        // state is passed as null when the view model, ProductWithImages or Product is absent.
        if ((dirtyFlags & 0x6b4L) != 0) {

                fr.fendato.android.hm2.ui.BindingUtils.showHide(this.imageView, viewModelProductWithImageObserbableProductState);
        }
        // iconBack's color in mboundView1 is driven by noArticle rather than by the label.
        if ((dirtyFlags & 0x4b4L) != 0) {

                fr.fendato.android.hm2.ui.BindingUtils.setColorLetter(this.mboundView1, viewModelProductWithImageObserbableProductNoArticle);
        }
        if ((dirtyFlags & 0x4a5L) != 0) {

                // The count is written and the visibility set in the same step, so a count of 0 is
                // written but hidden.
                fr.fendato.android.hm2.ui.BindingUtils.setInt(this.mboundView5, viewModelImagesSize);
                this.mboundView5.setVisibility(viewModelImagesSize0Viewmboundview5AndroidVISIBLEViewmboundview5AndroidGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
