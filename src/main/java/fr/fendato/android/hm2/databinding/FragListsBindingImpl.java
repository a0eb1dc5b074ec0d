/*
 * Connects a ListsViewModel to the lists screen, which is made of a SwipeRefreshLayout root, a
 * RecyclerView of product lists and two text views. Replacing the view model, or any change to one
 * of its five observable fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock. It re-reads only the fields whose bits are set,
 * moves the observers onto the current observables and pushes the values into the views. A
 * pull-to-refresh gesture comes back through _internalCallbackOnRefresh, which asks the view model
 * to sync when one is set.
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fr.fendato.android.hm2.R;

public class FragListsBindingImpl extends FragListsBinding implements fr.fendato.android.hm2.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag, so they get fixed slots 4 to 6
        // in the bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 4);
        sViewsWithIds.put(R.id.ll_Title, 5);
        sViewsWithIds.put(R.id.fabShare, 6);
    }
    // views
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout mboundView0;
    @Nullable
    private final android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener mCallback3;

    public FragListsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 7 views: slot 0 is the root, slots 1 to 3 are the tagged views used by
        // expressions, and slots 4 to 6 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragListsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots (ids 0 to 4) that updateRegistration and
        // onFieldChange use for the view model's fields.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[4]
            , (android.support.design.widget.FloatingActionButton) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that were used to locate the views, so the views keep no leftover tag
        // values.
        this.listProductsList.setTag(null);
        this.mboundView0 = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.tvLastsync.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new fr.fendato.android.hm2.generated.callback.OnRefreshListener(this, 1);
        // Marks everything dirty so that the first executeBindings fills every view and attaches
        // the refresh listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 appears in every mask that executeBindings tests (0x61, 0x62, 0x64,
                // 0x68, 0x70 and 0x40). Setting it alone therefore forces every field to be
                // re-read, every view to be refreshed and the listener to be set again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a field change that has not yet been applied, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewmodel id is accepted, and the return value tells the caller whether the id
        // was recognised.
        boolean variableSet = true;
        // 2 is the id of the "viewmodel" variable
        if (fr.fendato.android.hm2.BR.viewmodel == variableId) {
            setViewmodel((fr.fendato.android.hm2.viewmodels.ListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable fr.fendato.android.hm2.viewmodels.ListsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 is part of the five field masks but not of the 0x40 listener mask. A new
            // view model therefore re-reads all fields without re-attaching the refresh listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(fr.fendato.android.hm2.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration in executeBindings, so 0
        // is isNetworkAvailable, 1 is lastSynchroDate and so on up to 4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsNetworkAvailable((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelLastSynchroDate((android.databinding.ObservableField<java.util.Date>) object, fieldId);
            case 2 :
                return onChangeViewmodelListProductList((android.databinding.ObservableField<java.util.List<fr.fendato.android.hm2.entities.ProductListWithProducts>>) object, fieldId);
            case 3 :
                return onChangeViewmodelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewmodelAppVersionName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsNetworkAvailable(android.databinding.ObservableBoolean ViewmodelIsNetworkAvailable, int fieldId) {
        // Only a whole-object change notification marks the field dirty. Any other fieldId is
        // ignored and reported as unhandled.
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLastSynchroDate(android.databinding.ObservableField<java.util.Date> ViewmodelLastSynchroDate, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelListProductList(android.databinding.ObservableField<java.util.List<fr.fendato.android.hm2.entities.ProductListWithProducts>> ViewmodelListProductList, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsLoading(android.databinding.ObservableBoolean ViewmodelIsLoading, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAppVersionName(android.databinding.ObservableField<java.lang.String> ViewmodelAppVersionName, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelLastSynchroDateGetValueAndroidStringLabLastSyncroDateViewmodelLastSynchroDateGetValue = null;
        boolean viewmodelIsNetworkAvailableGet = false;
        fr.fendato.android.hm2.viewmodels.ListsViewModel viewmodel = mViewmodel;
        java.util.List<fr.fendato.android.hm2.entities.ProductListWithProducts> viewmodelListProductListGet = null;
        android.databinding.ObservableField<java.util.Date> viewmodelLastSynchroDate = null;
        java.lang.String viewmodelAppVersionNameGet = null;
        android.databinding.ObservableBoolean viewmodelIsNetworkAvailable = null;
        android.databinding.ObservableField<java.util.List<fr.fendato.android.hm2.entities.ProductListWithProducts>> viewmodelListProductList = null;
        java.util.Date viewmodelLastSynchroDateGetValue = null;
        android.databinding.ObservableBoolean viewmodelIsLoading = null;
        boolean viewmodelIsLoadingGet = false;
        android.databinding.ObservableField<java.lang.String> viewmodelAppVersionName = null;

        // 0x7f covers all seven bits, so values are read only when something is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is bit 0 (the field changed), bit 5 (the view model changed) or bit 6 (a full
            // invalidation).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isNetworkAvailable
                        viewmodelIsNetworkAvailable = viewmodel.isNetworkAvailable;
                    }
                    // Moves the observer to the current observable, or drops it when the view
                    // model or the field is null, so later changes come back through onFieldChange
                    // with id 0.
                    updateRegistration(0, viewmodelIsNetworkAvailable);

                    // If the view model or the field is missing, the value stays false and
                    // swipe-to-refresh is disabled.
                    if (viewmodelIsNetworkAvailable != null) {
                        // read viewmodel.isNetworkAvailable.get()
                        viewmodelIsNetworkAvailableGet = viewmodelIsNetworkAvailable.get();
                    }
            }
            // 0x62 covers bits 1, 5 and 6. The label string is formatted even when the date is
            // null, in which case the format receives a null argument.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.lastSynchroDate
                        viewmodelLastSynchroDate = viewmodel.lastSynchroDate;
                    }
                    updateRegistration(1, viewmodelLastSynchroDate);

                    if (viewmodelLastSynchroDate != null) {
                        // read viewmodel.lastSynchroDate.get()
                        viewmodelLastSynchroDateGetValue = viewmodelLastSynchroDate.get();
                    }


                    // read @string/lab_last_syncro_date
                    viewmodelLastSynchroDateGetValueAndroidStringLabLastSyncroDateViewmodelLastSynchroDateGetValue = tvLastsync.getResources().getString(R.string.lab_last_syncro_date, viewmodelLastSynchroDateGetValue);
            }
            // 0x64 covers bits 2, 5 and 6. When there is no view model, a null list is passed on
            // to BindingUtils.setProductLists.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.listProductList
                        viewmodelListProductList = viewmodel.listProductList;
                    }
                    updateRegistration(2, viewmodelListProductList);

                    if (viewmodelListProductList != null) {
                        // read viewmodel.listProductList.get()
                        viewmodelListProductListGet = viewmodelListProductList.get();
                    }
            }
            // 0x68 covers bits 3, 5 and 6. The refreshing state defaults to false, which hides the
            // spinner when there is no view model.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isLoading
                        viewmodelIsLoading = viewmodel.isLoading;
                    }
                    updateRegistration(3, viewmodelIsLoading);

                    if (viewmodelIsLoading != null) {
                        // read viewmodel.isLoading.get()
                        viewmodelIsLoadingGet = viewmodelIsLoading.get();
                    }
            }
            // 0x70 covers bits 4, 5 and 6, and the version text becomes null when there is no view
            // model.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.appVersionName
                        viewmodelAppVersionName = viewmodel.appVersionName;
                    }
                    updateRegistration(4, viewmodelAppVersionName);

                    if (viewmodelAppVersionName != null) {
                        // read viewmodel.appVersionName.get()
                        viewmodelAppVersionNameGet = viewmodelAppVersionName.get();
                    }
            }
        }
        // Each view is written under the same mask as the read that produced its value, so a view
        // is touched only when its value was just recomputed.
        if ((dirtyFlags & 0x64L) != 0) {

            fr.fendato.android.hm2.ui.BindingUtils.setProductLists(this.listProductsList, viewmodelListProductListGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView0.setEnabled(viewmodelIsNetworkAvailableGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView0.setRefreshing(viewmodelIsLoadingGet);
        }
        // Only invalidateAll sets 0x40, so the listener is attached on a full invalidation and not
        // each time the view model is replaced.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnRefreshListener(mCallback3);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewmodelAppVersionNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastsync, viewmodelLastSynchroDateGetValueAndroidStringLabLastSyncroDateViewmodelLastSynchroDateGetValue);
        }
    }
    // callback impl #1
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // The view model is read once into a local, so the null check and the call act on the same
        // object.
        fr.fendato.android.hm2.viewmodels.ListsViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // When no view model is set, a refresh gesture does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            viewmodel.syncData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isNetworkAvailable
        flag 1 (0x2L): viewmodel.lastSynchroDate
        flag 2 (0x4L): viewmodel.listProductList
        flag 3 (0x8L): viewmodel.isLoading
        flag 4 (0x10L): viewmodel.appVersionName
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
