/*
 * Abstract binding for the activity_login layout: it holds the seven named views and the
 * LoginViewModel they show. Callers get an instance through inflate or bind, both of which go
 * through DataBindingUtil with the activity_login layout id, and then pass a model to
 * setViewmodel. The concrete subclass decides how model changes reach the views.
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import fr.fendato.android.hm2.viewmodels.LoginViewModel;

/**
 * Base type for the activity_login layout, bound to a LoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final EditText etLogin;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final ProgressBar loginProgress;

    @NonNull
    public final ImageView showPassword;

    @NonNull
    public final TextInputLayout textInputLogin;

    @NonNull
    public final TextInputLayout textInputPassword;

    @Bindable
    protected LoginViewModel mViewmodel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the login subclass
     * passes 5.
     */
    protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText etLogin
        , EditText etPassword
        , Button loginButton
        , ProgressBar loginProgress
        , ImageView showPassword
        , TextInputLayout textInputLogin
        , TextInputLayout textInputPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLogin = etLogin;
        this.etPassword = etPassword;
        this.loginButton = loginButton;
        this.loginProgress = loginProgress;
        this.showPassword = showPassword;
        this.textInputLogin = textInputLogin;
        this.textInputPassword = textInputPassword;
    }

    /**
     * Left to the subclass, whose version also marks the bindings dirty and schedules a rebind, so
     * setting the field directly would not refresh the views.
     */
    public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

    @Nullable
    public LoginViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without an explicit component, the default component held by DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_login and returns the binding registered for that
        // layout id, which is why the result has this type.
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, fr.fendato.android.hm2.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For a view already inflated from activity_login; the base bind looks up the binding for
        // that layout id.
        return (ActivityLoginBinding)bind(bindingComponent, view, fr.fendato.android.hm2.R.layout.activity_login);
    }
}
