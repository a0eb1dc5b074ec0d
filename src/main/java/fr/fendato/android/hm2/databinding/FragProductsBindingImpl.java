/*
 * Binds the products screen layout to a ProductsViewModel. setViewmodel, or a whole-value change
 * in one of the model's observables, sets bits in mDirtyFlags and requests a rebind;
 * executeBindings later takes and clears those bits and recomputes only the view properties they
 * touch. Each observable is registered in executeBindings under a local id, and onFieldChange uses
 * that id to pick the handler that sets its bit. While evaluating, executeBindings sets higher
 * bits recording which side of each conditional was taken, so only the observables that side needs
 * are read and registered. Clicks on fabSend reach _internalCallbackOnClick through mCallback4.
 */
package fr.fendato.android.hm2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fr.fendato.android.hm2.R;

/**
 * Implements the click Listener so the OnClickListener built in the constructor with source id 1
 * forwards clicks to _internalCallbackOnClick; the id-based views it binds are the
 * FragProductsBinding fields filled by the private constructor.
 */
public class FragProductsBindingImpl extends FragProductsBinding implements fr.fendato.android.hm2.generated.callback.OnClickListener.Listener {

    /**
     * Left null, so mapBindings gets no included layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array: linearLayout ends up in bindings[10],
        // which the private constructor passes up as the LinearLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 10);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    /**
     * Shows viewmodel.sendingProgressMessage.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Progress bar set from the unboxed sendingProgressValue, which is 0 when the value is null.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Shows sendingProgressValue followed by " %", so a value of 42 becomes "42 %".
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Click listener for fabSend, built once in the constructor and attached in executeBindings
     * only on a full rebind (bit 0x1000), not on every pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks root and fills an 11-slot array of views, which the
     * private constructor unpacks.
     */
    public FragProductsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and hands seven of them (slots 8, 7, 9, 10, 2, 6, 0) to the
     * parent; slots 1, 3, 4 and 5 stay in this class's mboundView fields.
     */
    private FragProductsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.support.design.widget.FloatingActionButton) bindings[8]
            , (android.support.design.widget.FloatingActionButton) bindings[7]
            , (android.support.design.widget.FloatingActionButton) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            );
        // Clears the tag on each bound view once it has been collected; the root instead gets
        // setRootTag, which records this binding on the root view.
        this.fabCam.setTag(null);
        this.fabGallery.setTag(null);
        this.fabSend.setTag(null);
        this.linearLayout5.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.productsList.setTag(null);
        this.rootElement.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new fr.fendato.android.hm2.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback4 is assigned: it resets mDirtyFlags to the full-rebind bit and
        // requests the first binding pass, and that pass attaches mCallback4 to fabSend.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags with 0x1000; every block in executeBindings that sets a
     * view tests a mask containing 0x1000, so the next pass recomputes every binding and
     * reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        // Locking on this guards mDirtyFlags, which the observable handlers, setViewmodel and
        // executeBindings all change under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; the field starts with every bit on, and the constructor's
     * invalidateAll leaves 0x1000 set, so a fresh binding always reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter by variable id. Any id other than BR.viewmodel returns false so the caller
     * can tell the variable does not belong to this layout; a value of the wrong type for
     * viewmodel throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewmodel variable
        if (fr.fendato.android.hm2.BR.viewmodel == variableId) {
            setViewmodel((fr.fendato.android.hm2.viewmodels.ProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x800 is part of every view-setting mask, so swapping the view model re-reads all of its
     * observables; executeBindings then calls updateRegistration with the new model's observables
     * under the same local ids, replacing the old ones.
     */
    @Override
    public void setViewmodel(@Nullable fr.fendato.android.hm2.viewmodels.ProductsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(fr.fendato.android.hm2.BR.viewmodel);
        // Schedules executeBindings instead of running it now, so several changes made before the
        // next pass share one evaluation.
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the index given to
     * updateRegistration in executeBindings, from 0 for sendingProgressValue up to 10 for the list
     * picked by isSorted. The return value tells whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSendingProgressValue((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelIsNetworkAvailable((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelIsSending((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelSortedItemViewModels((android.databinding.ObservableList<fr.fendato.android.hm2.viewmodels.ProductItemViewModel>) object, fieldId);
            case 4 :
                return onChangeViewmodelIsSelectionModeObservable((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelIsListEdited((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewmodelSendingProgressMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelItemViewModels((android.databinding.ObservableList<fr.fendato.android.hm2.viewmodels.ProductItemViewModel>) object, fieldId);
            case 8 :
                return onChangeViewmodelIsSorted((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewmodelIsFabOpened((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewmodelIsSortedViewmodelSortedItemViewModelsViewmodelItemViewModels((android.databinding.ObservableList<fr.fendato.android.hm2.viewmodels.ProductItemViewModel>) object, fieldId);
        }
        // Any local id outside 0..10 is not one this binding registered, so no rebind is
        // requested.
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewmodelSendingProgressValue(android.databinding.ObservableField<java.lang.Integer> ViewmodelSendingProgressValue, int fieldId) {
        // Only BR._all counts; any other fieldId returns false and leaves the flags alone. Bit 0x1
        // feeds the progress bar and the percent text through mask 0x1801.
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies only in mask 0x1836, so a network change re-evaluates fabSend visibility and
     * nothing else.
     */
    private boolean onChangeViewmodelIsNetworkAvailable(android.databinding.ObservableBoolean ViewmodelIsNetworkAvailable, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies in masks 0x1804 and 0x1836: the progress views' visibility and fabSend
     * visibility.
     */
    private boolean onChangeViewmodelIsSending(android.databinding.ObservableBoolean ViewmodelIsSending, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies in mask 0x1d88, so a change to the sorted list passes the chosen list to
     * productsList again.
     */
    private boolean onChangeViewmodelSortedItemViewModels(android.databinding.ObservableList<fr.fendato.android.hm2.viewmodels.ProductItemViewModel> ViewmodelSortedItemViewModels, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 lies in masks 0x1810, 0x1836 and 0x1a10: the fabSend icon, fabSend visibility, and
     * fabCam and fabGallery visibility.
     */
    private boolean onChangeViewmodelIsSelectionModeObservable(android.databinding.ObservableBoolean ViewmodelIsSelectionModeObservable, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches only fabSend visibility, through mask 0x1836.
     */
    private boolean onChangeViewmodelIsListEdited(android.databinding.ObservableBoolean ViewmodelIsListEdited, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only the message text, through mask 0x1840.
     */
    private boolean onChangeViewmodelSendingProgressMessage(android.databinding.ObservableField<java.lang.String> ViewmodelSendingProgressMessage, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 shares mask 0x1d88 with the sorted list, so a change to either list rebinds
     * productsList.
     */
    private boolean onChangeViewmodelItemViewModels(android.databinding.ObservableList<fr.fendato.android.hm2.viewmodels.ProductItemViewModel> ViewmodelItemViewModels, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 decides which of the two lists productsList receives.
     */
    private boolean onChangeViewmodelIsSorted(android.databinding.ObservableBoolean ViewmodelIsSorted, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 affects only fabCam and fabGallery visibility, through mask 0x1a10.
     */
    private boolean onChangeViewmodelIsFabOpened(android.databinding.ObservableBoolean ViewmodelIsFabOpened, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 tracks whichever list isSorted currently selects, registered under id 10 in
     * addition to that list's own id 3 or 7.
     */
    private boolean onChangeViewmodelIsSortedViewmodelSortedItemViewModelsViewmodelItemViewModels(android.databinding.ObservableList<fr.fendato.android.hm2.viewmodels.ProductItemViewModel> ViewmodelIsSortedViewmodelSortedItemViewModelsViewmodelItemViewModels, int fieldId) {
        if (fieldId == fr.fendato.android.hm2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending rebind as a chain of guarded blocks: each reads a view-model observable
     * only when one of its bits is dirty, then ORs into the local dirtyFlags a branch bit
     * recording the result, so later blocks read only the operands a conditional needs. The last
     * blocks apply values to views where their mask is dirty. Example: not sending, network
     * available and list edited sets 0x40000000, 0x4000 and 0x1000000, the block reading selection
     * mode for the || is skipped, and fabSend ends VISIBLE.
     */
    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or an observable is null: false, 0 or null,
        // which makes every visibility computed below GONE.
        java.lang.String viewmodelSendingProgressValueText = null;
        java.lang.Integer viewmodelSendingProgressValue = null;
        int viewmodelSendingProgressValueInt = 0;
        boolean viewmodelIsNetworkAvailable = false;
        boolean viewmodelIsNetworkAvailableAndViewmodelIsListEdited = false;
        boolean viewmodelIsListEditedOrSelectionMode = false;
        boolean viewmodelIsSending = false;
        boolean viewmodelIsSendingNot = false;
        int viewmodelIsSendingViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewmodelIsSelectionModeObservableFabSendDrawable = null;
        java.lang.String viewmodelSendingProgressMessage = null;
        boolean viewmodelIsSorted = false;
        boolean viewmodelIsListEdited = false;
        boolean viewmodelFabSendVisible = false;
        int viewmodelFabSendViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Integer> viewmodelSendingProgressValue1 = null;
        android.databinding.ObservableBoolean viewmodelIsNetworkAvailable1 = null;
        android.databinding.ObservableBoolean viewmodelIsSending1 = null;
        android.databinding.ObservableList<fr.fendato.android.hm2.viewmodels.ProductItemViewModel> viewmodelSortedItemViewModels = null;
        android.databinding.ObservableBoolean viewmodelIsSelectionModeObservable1 = null;
        android.databinding.ObservableBoolean viewmodelIsListEdited1 = null;
        android.databinding.ObservableField<java.lang.String> viewmodelSendingProgressMessage1 = null;
        boolean viewmodelIsSelectionModeObservableGetBoolean1 = false;
        android.databinding.ObservableList<fr.fendato.android.hm2.viewmodels.ProductItemViewModel> viewmodelItemViewModels = null;
        android.databinding.ObservableList<fr.fendato.android.hm2.viewmodels.ProductItemViewModel> viewmodelItemViewModels1 = null;
        android.databinding.ObservableBoolean viewmodelIsSorted1 = null;
        int viewmodelIsFabOpenedViewVISIBLEViewGONE = 0;
        boolean viewmodelIsFabOpened = false;
        boolean viewmodelIsFabOpenedAndSelectionMode = false;
        android.databinding.ObservableBoolean viewmodelIsFabOpened1 = null;

        // Read once into a local so the whole pass works against a single view model even if
        // setViewmodel runs meanwhile.
        fr.fendato.android.hm2.viewmodels.ProductsViewModel viewmodel = mViewmodel;

        // 0x1fff covers the 13 low bits: the 11 observables, the view model itself and the
        // full-rebind bit.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Mask 0x1801: progress value changed, view model replaced, or full rebind.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.sendingProgressValue
                        viewmodelSendingProgressValue1 = viewmodel.sendingProgressValue;
                    }
                    // Registers under local id 0, so a later change reaches
                    // onChangeViewmodelSendingProgressValue through onFieldChange.
                    updateRegistration(0, viewmodelSendingProgressValue1);


                    // The bar gets safeUnbox of this value, 0 when null; the text appends " %" to
                    // the boxed value.
                    if (viewmodelSendingProgressValue1 != null) {
                        // read viewmodel.sendingProgressValue.get()
                        viewmodelSendingProgressValue = viewmodelSendingProgressValue1.get();
                    }


                    // read safeUnbox(viewmodel.sendingProgressValue.get())
                    viewmodelSendingProgressValueInt = safeUnbox(viewmodelSendingProgressValue);
                    // read viewmodel.sendingProgressValue.get() + " %"
                    viewmodelSendingProgressValueText = viewmodelSendingProgressValue + " %";
            }
            // Mask 0x1836 gathers everything fabSend visibility depends on; isSending is read
            // first because its negation gates the rest of that && chain.
            if ((dirtyFlags & 0x1836L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isSending
                        viewmodelIsSending1 = viewmodel.isSending;
                    }
                    // Local id 2 routes later changes to onChangeViewmodelIsSending.
                    updateRegistration(2, viewmodelIsSending1);


                    if (viewmodelIsSending1 != null) {
                        // read viewmodel.isSending.get()
                        viewmodelIsSending = viewmodelIsSending1.get();
                    }
                // Records which side the isSending ternary takes, 0x100000 for true and 0x80000
                // for false; the progress views' visibility is computed just below.
                if((dirtyFlags & 0x1804L) != 0) {
                    if(viewmodelIsSending) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read !viewmodel.isSending.get()
                    viewmodelIsSendingNot = !viewmodelIsSending;
                // Bit 0x40000000 (not sending) is what lets the block reading isNetworkAvailable
                // run; while sending, 0x20000000 is set instead and fabSend stays GONE without the
                // network state being read.
                if((dirtyFlags & 0x1836L) != 0) {
                    if(viewmodelIsSendingNot) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x1804L) != 0) {
                    // read viewmodel.isSending ? View.VISIBLE : View.GONE
                    viewmodelIsSendingViewVISIBLEViewGONE = viewmodelIsSending ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
            // Selection mode picks the fabSend drawable: ic_add_image when on, ic_send_white_24dp
            // when off.
            if ((dirtyFlags & 0x1810L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isSelectionModeObservable
                        viewmodelIsSelectionModeObservable1 = viewmodel.isSelectionModeObservable;
                    }
                    // Local id 4; this observable is registered under the same id from several
                    // blocks, so each registration replaces the previous one rather than adding
                    // another.
                    updateRegistration(4, viewmodelIsSelectionModeObservable1);


                    if (viewmodelIsSelectionModeObservable1 != null) {
                        // read viewmodel.isSelectionModeObservable.get()
                        viewmodelIsSelectionModeObservableGetBoolean1 = viewmodelIsSelectionModeObservable1.get();
                    }
                if((dirtyFlags & 0x1810L) != 0) {
                    if(viewmodelIsSelectionModeObservableGetBoolean1) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read viewmodel.isSelectionModeObservable.get() ? @drawable/ic_add_image : @drawable/ic_send_white_24dp
                    viewmodelIsSelectionModeObservableFabSendDrawable = viewmodelIsSelectionModeObservableGetBoolean1 ? getDrawableFromResource(fabSend, R.drawable.ic_add_image) : getDrawableFromResource(fabSend, R.drawable.ic_send_white_24dp);
            }
            // Mask 0x1840: message changed, view model replaced, or full rebind.
            if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.sendingProgressMessage
                        viewmodelSendingProgressMessage1 = viewmodel.sendingProgressMessage;
                    }
                    // Local id 6 routes later changes to onChangeViewmodelSendingProgressMessage.
                    updateRegistration(6, viewmodelSendingProgressMessage1);


                    if (viewmodelSendingProgressMessage1 != null) {
                        // read viewmodel.sendingProgressMessage.get()
                        viewmodelSendingProgressMessage = viewmodelSendingProgressMessage1.get();
                    }
            }
            // Mask 0x1d88: reads isSorted first, then sets 0x4000000 (sorted) or 0x2000000
            // (unsorted) so that only the list it selects is read and registered further down.
            if ((dirtyFlags & 0x1d88L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isSorted
                        viewmodelIsSorted1 = viewmodel.isSorted;
                    }
                    // Local id 8 routes later changes to onChangeViewmodelIsSorted.
                    updateRegistration(8, viewmodelIsSorted1);


                    if (viewmodelIsSorted1 != null) {
                        // read viewmodel.isSorted.get()
                        viewmodelIsSorted = viewmodelIsSorted1.get();
                    }
                if((dirtyFlags & 0x1d88L) != 0) {
                    if(viewmodelIsSorted) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            // isFabOpened is the left side of an && with selection mode; 0x40000 (opened) makes a
            // later block read selection mode, 0x20000 leaves it unread there.
            if ((dirtyFlags & 0x1a10L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isFabOpened
                        viewmodelIsFabOpened1 = viewmodel.isFabOpened;
                    }
                    // Local id 9 routes later changes to onChangeViewmodelIsFabOpened.
                    updateRegistration(9, viewmodelIsFabOpened1);


                    if (viewmodelIsFabOpened1 != null) {
                        // read viewmodel.isFabOpened.get()
                        viewmodelIsFabOpened = viewmodelIsFabOpened1.get();
                    }
                if((dirtyFlags & 0x1a10L) != 0) {
                    if(viewmodelIsFabOpened) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
        }
        // 0x46040000 collects the branch bits that call for a deferred read: not sending, sorted,
        // unsorted and fab opened.
        if ((dirtyFlags & 0x46040000L) != 0) {

                // Reached only when not sending; the result sets 0x4000 (available), which pulls
                // in isListEdited, or 0x2000 (unavailable).
                if ((dirtyFlags & 0x40000000L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isNetworkAvailable
                        viewmodelIsNetworkAvailable1 = viewmodel.isNetworkAvailable;
                    }
                    // Local id 1 routes later changes to onChangeViewmodelIsNetworkAvailable.
                    updateRegistration(1, viewmodelIsNetworkAvailable1);


                    if (viewmodelIsNetworkAvailable1 != null) {
                        // read viewmodel.isNetworkAvailable.get()
                        viewmodelIsNetworkAvailable = viewmodelIsNetworkAvailable1.get();
                    }
                if((dirtyFlags & 0x40000000L) != 0) {
                    if(viewmodelIsNetworkAvailable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                }
                // Sorted branch: only here is sortedItemViewModels read.
                if ((dirtyFlags & 0x4000000L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.sortedItemViewModels
                        viewmodelSortedItemViewModels = viewmodel.sortedItemViewModels;
                    }
                    // Local id 3 routes later changes to onChangeViewmodelSortedItemViewModels.
                    updateRegistration(3, viewmodelSortedItemViewModels);
                }
                // Fab opened: reads selection mode as the right side of the && behind fabCam and
                // fabGallery visibility.
                if ((dirtyFlags & 0x40000L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isSelectionModeObservable
                        viewmodelIsSelectionModeObservable1 = viewmodel.isSelectionModeObservable;
                    }
                    updateRegistration(4, viewmodelIsSelectionModeObservable1);


                    if (viewmodelIsSelectionModeObservable1 != null) {
                        // read viewmodel.isSelectionModeObservable.get()
                        viewmodelIsSelectionModeObservableGetBoolean1 = viewmodelIsSelectionModeObservable1.get();
                    }
                if((dirtyFlags & 0x1810L) != 0) {
                    if(viewmodelIsSelectionModeObservableGetBoolean1) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                }
                // Unsorted branch: only here is itemViewModels read.
                if ((dirtyFlags & 0x2000000L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.itemViewModels
                        viewmodelItemViewModels1 = viewmodel.itemViewModels;
                    }
                    // Local id 7 routes later changes to onChangeViewmodelItemViewModels.
                    updateRegistration(7, viewmodelItemViewModels1);
                }
        }
        // fabCam and fabGallery show only when the fab menu is open and selection mode is on;
        // opened but not in selection mode gives GONE.
        if ((dirtyFlags & 0x1a10L) != 0) {
                // read viewmodel.isFabOpened.get() && viewmodel.isSelectionModeObservable.get()
                viewmodelIsFabOpenedAndSelectionMode = viewmodelIsFabOpened ? viewmodelIsSelectionModeObservableGetBoolean1 : false;
            if((dirtyFlags & 0x1a10L) != 0) {
                if(viewmodelIsFabOpenedAndSelectionMode) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read viewmodel.isFabOpened.get() && viewmodel.isSelectionModeObservable.get() ? View.VISIBLE : View.GONE
                viewmodelIsFabOpenedViewVISIBLEViewGONE = viewmodelIsFabOpenedAndSelectionMode ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Picks the list by isSorted and registers the pick under id 10, so changes reported for
        // it go to the 0x400 handler.
        if ((dirtyFlags & 0x1d88L) != 0) {
                // read viewmodel.isSorted ? viewmodel.sortedItemViewModels : viewmodel.itemViewModels
                viewmodelItemViewModels = viewmodelIsSorted ? viewmodelSortedItemViewModels : viewmodelItemViewModels1;
                updateRegistration(10, viewmodelItemViewModels);
        }
        // Network available (0x4000): only then is isListEdited read, as the right side of the &&.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.isListEdited
                    viewmodelIsListEdited1 = viewmodel.isListEdited;
                }
                // Local id 5 routes later changes to onChangeViewmodelIsListEdited.
                updateRegistration(5, viewmodelIsListEdited1);


                if (viewmodelIsListEdited1 != null) {
                    // read viewmodel.isListEdited.get()
                    viewmodelIsListEdited = viewmodelIsListEdited1.get();
                }
        }
        // Not sending: combines network and edit state; 0x800000 (false) brings in selection mode
        // for the ||, while 0x1000000 (true) skips it.
        if ((dirtyFlags & 0x40000000L) != 0) {
                // read viewmodel.isNetworkAvailable.get() && viewmodel.isListEdited.get()
                viewmodelIsNetworkAvailableAndViewmodelIsListEdited = viewmodelIsNetworkAvailable ? viewmodelIsListEdited : false;
            if((dirtyFlags & 0x40000000L) != 0) {
                if(viewmodelIsNetworkAvailableAndViewmodelIsListEdited) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // Left side of the || was false, so selection mode decides the result.
        if ((dirtyFlags & 0x800000L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.isSelectionModeObservable
                    viewmodelIsSelectionModeObservable1 = viewmodel.isSelectionModeObservable;
                }
                updateRegistration(4, viewmodelIsSelectionModeObservable1);


                if (viewmodelIsSelectionModeObservable1 != null) {
                    // read viewmodel.isSelectionModeObservable.get()
                    viewmodelIsSelectionModeObservableGetBoolean1 = viewmodelIsSelectionModeObservable1.get();
                }
            if((dirtyFlags & 0x1810L) != 0) {
                if(viewmodelIsSelectionModeObservableGetBoolean1) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // Edit state alone is enough when true; otherwise the selection-mode value read above
        // decides.
        if ((dirtyFlags & 0x40000000L) != 0) {
                // read viewmodel.isNetworkAvailable.get() && viewmodel.isListEdited.get() || viewmodel.isSelectionModeObservable.get()
                viewmodelIsListEditedOrSelectionMode = viewmodelIsNetworkAvailableAndViewmodelIsListEdited ? true : viewmodelIsSelectionModeObservableGetBoolean1;
        }
        // Final fabSend visibility. Not sending, network off and selection mode on gives true
        // through the ||, so VISIBLE; while sending it is false regardless of the rest.
        if ((dirtyFlags & 0x1836L) != 0) {
                // read !viewmodel.isSending.get() && (viewmodel.isNetworkAvailable.get() && viewmodel.isListEdited.get() || viewmodel.isSelectionModeObservable.get())
                viewmodelFabSendVisible = viewmodelIsSendingNot ? viewmodelIsListEditedOrSelectionMode : false;
            if((dirtyFlags & 0x1836L) != 0) {
                if(viewmodelFabSendVisible) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read viewmodelFabSendVisible ? View.VISIBLE : View.GONE
                viewmodelFabSendViewVISIBLEViewGONE = viewmodelFabSendVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }



        // The view-setting blocks below run after every value is computed; each tests the same
        // mask as the block that produced its value.
        if ((dirtyFlags & 0x1a10L) != 0) {

            // fabCam and fabGallery always share one visibility value.
            this.fabCam.setVisibility(viewmodelIsFabOpenedViewVISIBLEViewGONE);
            this.fabGallery.setVisibility(viewmodelIsFabOpenedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1836L) != 0) {

            this.fabSend.setVisibility(viewmodelFabSendViewVISIBLEViewGONE);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.fabSend.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fabSend, viewmodelIsSelectionModeObservableFabSendDrawable);
        }
        // linearLayout5 and the progress container mboundView1 share the isSending visibility:
        // VISIBLE while sending, otherwise GONE.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.linearLayout5.setVisibility(viewmodelIsSendingViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewmodelIsSendingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // Null view model or null message leaves the text set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelSendingProgressMessage);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // Bar and percent text update together from the same progress value.
            this.mboundView4.setProgress(viewmodelSendingProgressValueInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewmodelSendingProgressValueText);
        }
        if ((dirtyFlags & 0x1d88L) != 0) {

            // Hands productsList whichever list isSorted chose, or null when the view model is
            // null, because isSorted then defaults to false and itemViewModels is never read.
            fr.fendato.android.hm2.ui.BindingUtils.setProducts(this.productsList, viewmodelItemViewModels);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        fr.fendato.android.hm2.viewmodels.ProductsViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel.isSelectionModeObservable.get()
        boolean viewmodelIsSelectionModeObservableGet = false;
        // viewmodel.isSelectionModeObservable
        android.databinding.ObservableBoolean viewmodelIsSelectionModeObservable = null;
        // viewmodel.isSelectionModeObservable != null
        boolean viewmodelIsSelectionModeObservableJavaLangObjectNull = false;

        // A click does nothing when the view model or its isSelectionModeObservable is null.
        // sourceId is not consulted; fabSend is the only view given this callback.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodelIsSelectionModeObservable = viewmodel.isSelectionModeObservable;
            viewmodelIsSelectionModeObservableJavaLangObjectNull = (viewmodelIsSelectionModeObservable) != (null);
            if (viewmodelIsSelectionModeObservableJavaLangObjectNull) {




                viewmodelIsSelectionModeObservableGet = viewmodelIsSelectionModeObservable.get();
                // In selection mode the click calls onToggleFabMenu, matching the ic_add_image
                // icon shown then; otherwise it calls sendListHortiBox, matching the send icon.
                if (viewmodelIsSelectionModeObservableGet) {
                    viewmodel.onToggleFabMenu();
                } else {
                    viewmodel.sendListHortiBox();
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.sendingProgressValue
        flag 1 (0x2L): viewmodel.isNetworkAvailable
        flag 2 (0x4L): viewmodel.isSending
        flag 3 (0x8L): viewmodel.sortedItemViewModels
        flag 4 (0x10L): viewmodel.isSelectionModeObservable
        flag 5 (0x20L): viewmodel.isListEdited
        flag 6 (0x40L): viewmodel.sendingProgressMessage
        flag 7 (0x80L): viewmodel.itemViewModels
        flag 8 (0x100L): viewmodel.isSorted
        flag 9 (0x200L): viewmodel.isFabOpened
        flag 10 (0x400L): viewmodel.isSorted ? viewmodel.sortedItemViewModels : viewmodel.itemViewModels
        flag 11 (0x800L): viewmodel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): viewmodel.isNetworkAvailable is false
        flag 14 (0x4000L): viewmodel.isNetworkAvailable is true
        flag 15 (0x8000L): fabSend hidden
        flag 16 (0x10000L): fabSend shown
        flag 17 (0x20000L): viewmodel.isFabOpened is false
        flag 18 (0x40000L): viewmodel.isFabOpened is true
        flag 19 (0x80000L): viewmodel.isSending is false
        flag 20 (0x100000L): viewmodel.isSending is true
        flag 21 (0x200000L): fabCam and fabGallery hidden
        flag 22 (0x400000L): fabCam and fabGallery shown
        flag 23 (0x800000L): viewmodel.isNetworkAvailable && viewmodel.isListEdited is false
        flag 24 (0x1000000L): viewmodel.isNetworkAvailable && viewmodel.isListEdited is true
        flag 25 (0x2000000L): viewmodel.isSorted is false
        flag 26 (0x4000000L): viewmodel.isSorted is true
        flag 27 (0x8000000L): viewmodel.isSelectionModeObservable is false
        flag 28 (0x10000000L): viewmodel.isSelectionModeObservable is true
        flag 29 (0x20000000L): viewmodel.isSending is true (negated)
        flag 30 (0x40000000L): viewmodel.isSending is false (negated)
    flag mapping end*/
}
