/*
 * Holds typed references to the views of the product detail layout and to its bindable
 * ProductDetailViewModel, and offers static factories that inflate or bind that layout through
 * DataBindingUtil. The protected constructor takes each view already located by a concrete
 * subclass and keeps it in a final field, so callers reach the views without looking them up by
 * id. Setting the model is left abstract so the subclass can store it and schedule a rebind;
 * getViewModel only returns the stored field. Factory overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.viewmodels.ProductDetailViewModel;

/**
 * Base type callers work with; the instance actually returned by inflate or bind is the concrete
 * subclass chosen for R.layout.activity_product_detail.
 */
public abstract class ActivityProductDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView BarCodeText;
    @NonNull
    public final TextInputLayout TextInputComment;
    @NonNull
    public final TextInputLayout TextInputExternalCode;
    @NonNull
    public final TextInputLayout TextInputQuantity;
    @NonNull
    public final EditText etCommentaire;
    @NonNull
    public final EditText etExternalcode;
    @NonNull
    public final EditText etLabel;
    @NonNull
    public final EditText etQuantite;
    @NonNull
    public final FloatingActionButton fabCam;
    @NonNull
    public final FloatingActionButton fabGallery;
    @NonNull
    public final FloatingActionButton fabPhotoChooser;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final ConstraintLayout relative;
    @NonNull
    public final RecyclerView rvGalleryTaskImg;
    @NonNull
    public final TextView tvlabel;
    /**
     * Current model, null until setViewModel runs; the concrete setter writes this field before
     * requesting a rebind, and getViewModel reads it.
     */
    @Bindable
    protected ProductDetailViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the base class keeps change listeners
     * for; each view argument is stored unchanged, so the subclass must pass them in this exact
     * order.
     */
    protected ActivityProductDetailBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, TextView BarCodeText, TextInputLayout TextInputComment,
            TextInputLayout TextInputExternalCode, TextInputLayout TextInputQuantity,
            EditText etCommentaire, EditText etExternalcode, EditText etLabel,
            EditText etQuantite, FloatingActionButton fabCam,
            FloatingActionButton fabGallery, FloatingActionButton fabPhotoChooser,
            LinearLayout linearLayout3, ConstraintLayout relative,
            RecyclerView rvGalleryTaskImg, TextView tvlabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BarCodeText = BarCodeText;
        this.TextInputComment = TextInputComment;
        this.TextInputExternalCode = TextInputExternalCode;
        this.TextInputQuantity = TextInputQuantity;
        this.etCommentaire = etCommentaire;
        this.etExternalcode = etExternalcode;
        this.etLabel = etLabel;
        this.etQuantite = etQuantite;
        this.fabCam = fabCam;
        this.fabGallery = fabGallery;
        this.fabPhotoChooser = fabPhotoChooser;
        this.linearLayout3 = linearLayout3;
        this.relative = relative;
        this.rvGalleryTaskImg = rvGalleryTaskImg;
        this.tvlabel = tvlabel;
    }

    /**
     * Implemented by the subclass, which also marks the binding dirty so the views are refreshed
     * with the new model's values.
     */
    public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

    @Nullable
    public ProductDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_product_detail and builds the binding over the new view tree
        // in one step.
        return DataBindingUtil.<ActivityProductDetailBinding>inflate(inflater, R.layout.activity_product_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the returned root view has no parent and the caller
        // must add binding.getRoot() to a container itself.
        return DataBindingUtil.<ActivityProductDetailBinding>inflate(inflater, R.layout.activity_product_detail, null, false, bindingComponent);
    }

    public static ActivityProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductDetailBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // For a view tree that already exists; the view passed in must be the root of an
        // activity_product_detail layout for the cast to hold.
        return (ActivityProductDetailBinding)bind(bindingComponent, view, R.layout.activity_product_detail);
    }
}
