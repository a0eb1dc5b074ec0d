/*
 * Declares the binding for the main_cloud_menu layout. It exposes the hotlistCloud image and a
 * MainViewModel variable, and leaves setViewmodel to a subclass. Every static inflate and bind
 * method goes through DataBindingUtil with main_cloud_menu, uses the default DataBindingComponent
 * when none is given, and returns the result as this type.
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fr.fendato.android.hm2.viewmodels.MainViewModel;

public abstract class MainCloudMenuBinding extends ViewDataBinding {

    @NonNull
    public final ImageView hotlistCloud;

    @Bindable
    protected MainViewModel mViewmodel;

    protected MainCloudMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView hotlistCloud) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotlistCloud = hotlistCloud;
    }
    public abstract void setViewmodel(@Nullable MainViewModel viewmodel);

    @Nullable
    public MainViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static MainCloudMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainCloudMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainCloudMenuBinding>inflate(inflater, fr.fendato.android.hm2.R.layout.main_cloud_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainCloudMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainCloudMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainCloudMenuBinding>inflate(inflater, fr.fendato.android.hm2.R.layout.main_cloud_menu, null, false, bindingComponent);
    }
    /**
     * Wraps a main_cloud_menu view that is already inflated instead of inflating a new one.
     */
    public static MainCloudMenuBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainCloudMenuBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MainCloudMenuBinding)bind(bindingComponent, view, fr.fendato.android.hm2.R.layout.main_cloud_menu);
    }
}
