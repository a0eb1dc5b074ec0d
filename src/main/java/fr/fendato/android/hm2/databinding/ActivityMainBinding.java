/*
 * Abstract binding for activity_main that exposes the FrameLayout holding the navigation host; the
 * layout has no variables, so callers only inflate or bind it and then use navHostFragment.
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base type for the activity_main layout. It exposes the navHostFragment container; the layout
 * declares no variable.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout navHostFragment;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the main subclass
     * passes 0.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout navHostFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostFragment = navHostFragment;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_main and returns the binding registered for that
        // layout id.
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, fr.fendato.android.hm2.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For a view already inflated from activity_main; the cast matches the layout id passed to
        // the base bind.
        return (ActivityMainBinding)bind(bindingComponent, view, fr.fendato.android.hm2.R.layout.activity_main);
    }
}
