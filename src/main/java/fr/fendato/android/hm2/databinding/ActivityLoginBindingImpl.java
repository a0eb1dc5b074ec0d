/*
 * Concrete binding that keeps the login screen and a LoginViewModel in step. Each of the model's
 * five observable fields, the model itself and a full refresh have one bit in mDirtyFlags. A
 * change sets a bit and requests a rebind, and executeBindings then clears the flags, reads only
 * the fields whose bits are set and pushes them to the views. Text typed in the two edit fields
 * flows back to the model through two inverse listeners, and a click on the login button reaches
 * onLoginClick through _internalCallbackOnClick.
 */
package fr.fendato.android.hm2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_login to a LoginViewModel: login and password two-way, their errors, the
 * loading state, and the login button routed back through _internalCallbackOnClick.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements fr.fendato.android.hm2.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no views known only by id, so mapBindings finds every bound view by
     * its tag.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings collects the 8 tagged views into an array whose index order the private
     * constructor relies on: 0 the root LinearLayout, 1 and 3 the two TextInputLayouts, 2 and 4
     * the edit texts, 5 the eye icon, 6 the progress bar and 7 the button.
     */
    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 watched fields match the updateRegistration slots 0 to 4 in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[1]
            , (android.support.design.widget.TextInputLayout) bindings[3]
            );
        // The tags were needed only to find the views, so they are cleared here, and setRootTag
        // then marks the root with this binding.
        this.etLogin.setTag(null);
        this.etPassword.setTag(null);
        this.loginButton.setTag(null);
        this.loginProgress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showPassword.setTag(null);
        this.textInputLogin.setTag(null);
        this.textInputPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new fr.fendato.android.hm2.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created, because the first binding pass hands that listener to
        // the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask that executeBindings tests (0x61, 0x62, 0x64, 0x68,
                // 0x70), so a full invalidation re-reads all five fields and also attaches the
                // listeners, which happens only under 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel variable is known; any other id leaves the binding unchanged and
        // returns false.
        if (fr.fendato.android.hm2.BR.viewmodel == variableId) {
            setViewmodel((fr.fendato.android.hm2.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable fr.fendato.android.hm2.viewmodels.LoginViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x20 appears in all five field masks, so a new model has every field read again from
            // it.
            mDirtyFlags |= 0x20L;
        }
        // Callbacks registered on this binding learn of the new model, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(fr.fendato.android.hm2.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 login, 1 password, 2
        // isLoading, 3 userErrorField, 4 passwordErrorField; the bit used is 1 shifted left by
        // that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel(0x1L, fieldId);
            case 1 :
                return onChangeViewmodel(0x2L, fieldId);
            case 2 :
                return onChangeViewmodel(0x4L, fieldId);
            case 3 :
                return onChangeViewmodel(0x8L, fieldId);
            case 4 :
                return onChangeViewmodel(0x10L, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(long flag, int fieldId) {
        // Only a change reported as BR._all marks the bit; any other field id returns false, and
        // no rebind follows.
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.fendato.android.hm2.viewmodels.LoginViewModel viewmodel = mViewmodel;
        android.databinding.ObservableField<java.lang.String> viewmodelLogin = null;
        java.lang.String viewmodelLoginGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
        java.lang.String viewmodelPasswordGet = null;
        android.databinding.ObservableBoolean viewmodelIsLoading = null;
        int viewmodelIsLoadingViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewmodelUserErrorField = null;
        java.lang.String viewmodelUserErrorFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelPasswordErrorField = null;
        java.lang.String viewmodelPasswordErrorFieldGet = null;

        // Every value is read before any view is touched. For example, if only the password error
        // changed, dirtyFlags is 0x10, only the 0x70 block matches, and just textInputPassword
        // gets a new error.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.login
                        viewmodelLogin = viewmodel.login;
                    }
                    // Moves slot 0 to the current login field so later changes to it set bit 0x1;
                    // with no model the slot is given null and nothing is watched.
                    updateRegistration(0, viewmodelLogin);
                    if (viewmodelLogin != null) {
                        viewmodelLoginGet = viewmodelLogin.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.password
                        viewmodelPassword = viewmodel.password;
                    }
                    updateRegistration(1, viewmodelPassword);
                    if (viewmodelPassword != null) {
                        viewmodelPasswordGet = viewmodelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isLoading
                        viewmodelIsLoading = viewmodel.isLoading;
                    }
                    updateRegistration(2, viewmodelIsLoading);
                    // read viewmodel.isLoading.get() ? View.VISIBLE : View.GONE
                    viewmodelIsLoadingViewVISIBLEViewGONE = (viewmodelIsLoading != null && viewmodelIsLoading.get()) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.userErrorField
                        viewmodelUserErrorField = viewmodel.userErrorField;
                    }
                    updateRegistration(3, viewmodelUserErrorField);
                    if (viewmodelUserErrorField != null) {
                        viewmodelUserErrorFieldGet = viewmodelUserErrorField.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.passwordErrorField
                        viewmodelPasswordErrorField = viewmodel.passwordErrorField;
                    }
                    updateRegistration(4, viewmodelPasswordErrorField);
                    if (viewmodelPasswordErrorField != null) {
                        viewmodelPasswordErrorFieldGet = viewmodelPasswordErrorField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which stops this update and the watcher that writes text back from feeding each
            // other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLogin, viewmodelLoginGet);
        }
        // Listeners are attached only on a full refresh, not on each field change.
        if ((dirtyFlags & 0x40L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLogin, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            this.loginButton.setOnClickListener(mCallback1);
            fr.fendato.android.hm2.ui.BindingUtils.setTouchListener(this.showPassword, this.etPassword);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewmodelPasswordGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.loginProgress.setVisibility(viewmodelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.textInputLogin.setError(viewmodelUserErrorFieldGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.textInputPassword.setError(viewmodelPasswordErrorFieldGet);
        }
    }
    // Listeners, ObservableFields, and methods for etLogin
    private android.databinding.InverseBindingListener etLoginandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.login.get()
            //         is viewmodel.login.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLogin);
            // The model is read when the text changes; with no model or no login field the typed
            // text is not stored anywhere.
            fr.fendato.android.hm2.viewmodels.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null && viewmodel.login != null) {
                viewmodel.login.set(((java.lang.String) (callbackArg0)));
            }
        }
    };
    // Listeners, ObservableFields, and methods for etPassword
    private android.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.get()
            //         is viewmodel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // As for the login field: with no model or no password field the typed text is
            // dropped.
            fr.fendato.android.hm2.viewmodels.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null && viewmodel.password != null) {
                viewmodel.password.set(((java.lang.String) (callbackArg0)));
            }
        }
    };

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel
        fr.fendato.android.hm2.viewmodels.LoginViewModel viewmodel = mViewmodel;
        // sourceId is not checked since only callback id 1 exists; with no model a click does
        // nothing.
        if ((viewmodel) != (null)) {
            viewmodel.onLoginClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.login
        flag 1 (0x2L): viewmodel.password
        flag 2 (0x4L): viewmodel.isLoading
        flag 3 (0x8L): viewmodel.userErrorField
        flag 4 (0x10L): viewmodel.passwordErrorField
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
