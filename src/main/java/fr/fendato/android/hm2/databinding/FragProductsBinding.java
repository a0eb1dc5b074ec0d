/*
 * Base type for the products screen binding. It holds direct references to the screen's views and
 * the current ProductsViewModel. Its static inflate and bind methods all go through
 * DataBindingUtil with R.layout.frag_products. The inflate overloads without a component fall back
 * to the default component. Writing the view model is left to the subclass through setViewmodel,
 * while reading it is handled here.
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.viewmodels.ProductsViewModel;

public abstract class FragProductsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final FloatingActionButton fabCam;
    @NonNull
    public final FloatingActionButton fabGallery;
    @NonNull
    public final FloatingActionButton fabSend;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final RecyclerView productsList;
    @NonNull
    public final ConstraintLayout rootElement;
    /**
     * Read by getViewmodel and written by the subclass's setViewmodel, which also schedules the
     * rebind.
     */
    @Bindable
    protected ProductsViewModel mViewmodel;

    /**
     * localFieldCount tells the base binding how many observable slots the subclass will register.
     * The view arguments come from the subclass's bindings array.
     */
    protected FragProductsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FloatingActionButton fabCam, FloatingActionButton fabGallery, FloatingActionButton fabSend,
            LinearLayout linearLayout, LinearLayout linearLayout5, RecyclerView productsList,
            ConstraintLayout rootElement) {
        super(bindingComponent, root, localFieldCount);
        this.fabCam = fabCam;
        this.fabGallery = fabGallery;
        this.fabSend = fabSend;
        this.linearLayout = linearLayout;
        this.linearLayout5 = linearLayout5;
        this.productsList = productsList;
        this.rootElement = rootElement;
    }
    public abstract void setViewmodel(@Nullable ProductsViewModel viewmodel);
    @Nullable
    public ProductsViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the layout passed in is always frag_products, whose binding type
        // is this class.
        return (FragProductsBinding)DataBindingUtil.<FragProductsBinding>inflate(inflater, R.layout.frag_products, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add the root
        // view itself.
        return (FragProductsBinding)DataBindingUtil.<FragProductsBinding>inflate(inflater, R.layout.frag_products, null, false, bindingComponent);
    }
    public static FragProductsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragProductsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that has already been inflated, and that view must be the root of
        // frag_products.
        return (FragProductsBinding)bind(bindingComponent, view, R.layout.frag_products);
    }
}
