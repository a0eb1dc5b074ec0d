/*
 * Keeps the main_cloud_menu views in step with a MainViewModel. The cloud icon follows
 * isNetworkAvailable, and a counter text follows numberOfProductUpadating and is hidden when that
 * count is 0. Setting the view model sets bit 0x4, changes of the two observable fields reach
 * onFieldChange and set 0x1 or 0x2, and invalidateAll sets 0x8. executeBindings takes those bits,
 * subscribes to whichever observable fields the current view model holds, and updates only the
 * icon (mask 0xd), only the counter (mask 0xe), or both.
 */
package fr.fendato.android.hm2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.viewmodels.MainViewModel;

public class MainCloudMenuBindingImpl extends MainCloudMenuBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Text view in slot 2 that receives the numberOfProductUpadating value.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public MainCloudMenuBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root RelativeLayout, 1 is hotlistCloud and 2 is the counter text.
        // sViewsWithIds is null because every view here is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainCloudMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields: slot 0 is isNetworkAvailable and slot 1 is
        // numberOfProductUpadating, the same slot ids that updateRegistration and onFieldChange
        // use.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            );
        this.hotlistCloud.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe, so a full refresh redraws both the icon and
                // the counter.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewmodel.
        boolean variableSet = true;
        // 2: viewmodel
        if (fr.fendato.android.hm2.BR.viewmodel == variableId) {
            setViewmodel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable MainViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model, even null, rereads both
            // observables and moves both subscriptions to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(fr.fendato.android.hm2.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsNetworkAvailable((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelNumberOfProductUpadating((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsNetworkAvailable(android.databinding.ObservableBoolean ViewmodelIsNetworkAvailable, int fieldId) {
        // 0: any property changed
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNumberOfProductUpadating(android.databinding.ObservableInt ViewmodelNumberOfProductUpadating, int fieldId) {
        // 0: any property changed
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock keeps any bit set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewmodelIsNetworkAvailableGet = false;
        fr.fendato.android.hm2.viewmodels.MainViewModel viewmodel = mViewmodel;
        android.databinding.ObservableBoolean viewmodelIsNetworkAvailable = null;
        boolean ViewmodelNumberOfProductUpadatingGetIsZero = false;
        int ViewmodelNumberOfProductUpadatingGet = 0;
        android.graphics.drawable.Drawable hotlistCloudAndroidDrawableIcCloudEnabledHotlistCloudAndroidDrawableIcCloudDesibled = null;
        android.databinding.ObservableInt viewmodelNumberOfProductUpadating = null;
        int mboundView2AndroidVisibilityViewmodelNumberOfProductUpadatingGetIsZeroViewGONEViewVISIBLE = 0;

        // True for any of the four change bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the network flag changed, the view model changed, or a full
            // refresh was asked for.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isNetworkAvailable
                        viewmodelIsNetworkAvailable = viewmodel.isNetworkAvailable;
                    }
                    // Subscribes slot 0 to the current ObservableBoolean, passing null when there
                    // is no view model.
                    updateRegistration(0, viewmodelIsNetworkAvailable);


                    // Without a view model or field the value stays false, so the
                    // ic_cloud_desibled drawable is chosen.
                    if (viewmodelIsNetworkAvailable != null) {
                        // read viewmodel.isNetworkAvailable.get()
                        ViewmodelIsNetworkAvailableGet = viewmodelIsNetworkAvailable.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(ViewmodelIsNetworkAvailableGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewmodel.isNetworkAvailable.get() ? @drawable/ic_cloud_enabled : @drawable/ic_cloud_desibled
                    hotlistCloudAndroidDrawableIcCloudEnabledHotlistCloudAndroidDrawableIcCloudDesibled = ViewmodelIsNetworkAvailableGet ? getDrawableFromResource(hotlistCloud, R.drawable.ic_cloud_enabled) : getDrawableFromResource(hotlistCloud, R.drawable.ic_cloud_desibled);
            }
            // 0xe is 0x2 | 0x4 | 0x8: the count changed, the view model changed, or a full refresh
            // was asked for.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.numberOfProductUpadating
                        viewmodelNumberOfProductUpadating = viewmodel.numberOfProductUpadating;
                    }
                    updateRegistration(1, viewmodelNumberOfProductUpadating);


                    // A missing field leaves the count at 0, which hides the counter.
                    if (viewmodelNumberOfProductUpadating != null) {
                        // read viewmodel.numberOfProductUpadating.get()
                        ViewmodelNumberOfProductUpadatingGet = viewmodelNumberOfProductUpadating.get();
                    }


                    // read viewmodel.numberOfProductUpadating.get() == 0
                    ViewmodelNumberOfProductUpadatingGetIsZero = (ViewmodelNumberOfProductUpadatingGet) == (0);
                if((dirtyFlags & 0xeL) != 0) {
                    if(ViewmodelNumberOfProductUpadatingGetIsZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewmodel.numberOfProductUpadating.get() == 0 ? View.GONE : View.VISIBLE
                    mboundView2AndroidVisibilityViewmodelNumberOfProductUpadatingGetIsZeroViewGONEViewVISIBLE = ((ViewmodelNumberOfProductUpadatingGetIsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Example: isNetworkAvailable becomes true, so onFieldChange sets 0x1. Then 0x1 & 0xd is
        // nonzero and 0x1 & 0xe is zero, so only the icon changes, to ic_cloud_enabled.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.hotlistCloud, hotlistCloudAndroidDrawableIcCloudEnabledHotlistCloudAndroidDrawableIcCloudDesibled);
        }
        // Example: the count goes from 0 to 3, so 0x2 is set and only this block runs.
        // BindingUtils.setInt gets 3 and the text becomes VISIBLE; a later 0 makes it GONE.
        if ((dirtyFlags & 0xeL) != 0) {

            fr.fendato.android.hm2.ui.BindingUtils.setInt(this.mboundView2, ViewmodelNumberOfProductUpadatingGet);
            this.mboundView2.setVisibility(mboundView2AndroidVisibilityViewmodelNumberOfProductUpadatingGetIsZeroViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isNetworkAvailable
        flag 1 (0x2L): viewmodel.numberOfProductUpadating
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewmodel.isNetworkAvailable.get() ? @drawable/ic_cloud_enabled : @drawable/ic_cloud_desibled
        flag 5 (0x20L): viewmodel.isNetworkAvailable.get() ? @drawable/ic_cloud_enabled : @drawable/ic_cloud_desibled
        flag 6 (0x40L): viewmodel.numberOfProductUpadating.get() == 0 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewmodel.numberOfProductUpadating.get() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
