/*
 * Holds typed references to the views of the frag_lists layout and to the bindable ListsViewModel,
 * with static factories that inflate or bind that layout through DataBindingUtil. The constructor
 * receives views already located by a concrete subclass and keeps each in a final field; setting
 * the model is left to that subclass, and the getter just returns the stored field. Overloads
 * without a DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.viewmodels.ListsViewModel;

public abstract class FragListsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentFrame;
    @NonNull
    public final FloatingActionButton fabShare;
    @NonNull
    public final RecyclerView listProductsList;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvLastsync;
    /**
     * Current model, null until setViewmodel is called; note the lowercase m in the accessor
     * names, which callers must match.
     */
    @Bindable
    protected ListsViewModel mViewmodel;

    /**
     * The view arguments are stored in the order given, so a subclass must pass them in exactly
     * this order.
     */
    protected FragListsBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout contentFrame, FloatingActionButton fabShare,
            RecyclerView listProductsList, LinearLayout llTitle, TextView textView,
            TextView tvLastsync) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.fabShare = fabShare;
        this.listProductsList = listProductsList;
        this.llTitle = llTitle;
        this.textView = textView;
        this.tvLastsync = tvLastsync;
    }

    /**
     * Implemented by the subclass, which stores the model and arranges for the views to be
     * refreshed.
     */
    public abstract void setViewmodel(@Nullable ListsViewModel viewmodel);

    @Nullable
    public ListsViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragListsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragListsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return DataBindingUtil.<FragListsBinding>inflate(inflater, R.layout.frag_lists, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragListsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragListsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the returned root view is detached until the caller places it.
        return DataBindingUtil.<FragListsBinding>inflate(inflater, R.layout.frag_lists, null, false, bindingComponent);
    }

    public static FragListsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragListsBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // For an existing view tree; the view must be the root of a frag_lists layout for the cast
        // to hold.
        return (FragListsBinding)bind(bindingComponent, view, R.layout.frag_lists);
    }
}
