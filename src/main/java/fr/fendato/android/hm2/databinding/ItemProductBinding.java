/*
 * Declares the view handles and bindable variables of the item_product layout's binding, plus the
 * static ways to obtain one. The inflate overloads inflate that layout through DataBindingUtil,
 * and bind attaches to an already inflated view; the overloads without a component pass
 * DataBindingUtil's default component. A concrete subclass supplies setViewModel and setCallback,
 * which fill the two @Bindable fields that the getters return.
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.ui.ProductsAdapter;
import fr.fendato.android.hm2.viewmodels.ProductItemViewModel;

public abstract class ItemProductBinding extends ViewDataBinding {

    /**
     * Views from the layout, fixed at construction and never null.
     */
    @NonNull
    public final RelativeLayout iconBack;
    @NonNull
    public final RelativeLayout iconContainer;
    @NonNull
    public final RelativeLayout iconFront;
    @NonNull
    public final ImageView iconProfile;
    @NonNull
    public final TextView iconText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final View view;


    /**
     * Protected so the subclass setters can store into them; the getters return whatever was last
     * set, or null before any set.
     */
    @Bindable
    protected ProductItemViewModel mViewModel;
    @Bindable
    protected ProductsAdapter.ProductCallback mCallback;

    /**
     * Passes localFieldCount through to ViewDataBinding and stores the views the subclass located.
     */
    protected ItemProductBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RelativeLayout iconBack, RelativeLayout iconContainer, RelativeLayout iconFront,
            ImageView iconProfile, TextView iconText, ImageView imageView, TextView textView2, View view) {
        super(bindingComponent, root, localFieldCount);
        this.iconBack = iconBack;
        this.iconContainer = iconContainer;
        this.iconFront = iconFront;
        this.iconProfile = iconProfile;
        this.iconText = iconText;
        this.imageView = imageView;
        this.textView2 = textView2;
        this.view = view;
    }
    public abstract void setViewModel(@Nullable ProductItemViewModel viewModel);
    @Nullable
    public ProductItemViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setCallback(@Nullable ProductsAdapter.ProductCallback callback);
    @Nullable
    public ProductsAdapter.ProductCallback getCallback() {
        return mCallback;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id passed is item_product.
        return (ItemProductBinding)DataBindingUtil.<ItemProductBinding>inflate(inflater, fr.fendato.android.hm2.R.layout.item_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container itself.
        return (ItemProductBinding)DataBindingUtil.<ItemProductBinding>inflate(inflater, fr.fendato.android.hm2.R.layout.item_product, null, false, bindingComponent);
    }
    public static ItemProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Resolves the binding for the item_product layout id from the given view, using the supplied
     * component.
     */
    public static ItemProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemProductBinding)bind(bindingComponent, view, fr.fendato.android.hm2.R.layout.item_product);
    }
}
