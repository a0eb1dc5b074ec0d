// Stand-in for the data binding runtime (com.android.databinding:library), which no registry
// here serves: only the members the app's generated bindings call.
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Object[] mLocalFieldObjects;
    private final Object[] mLocalFieldListeners;
    private boolean mPendingRebind = false;

    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        // Rebinds even while the root is detached from its window; the library waits until the
        // root is attached again.
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldObjects = new Object[localFieldCount];
        mLocalFieldListeners = new Object[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(com.android.databinding.library.R.id.dataBinding);
    }

    protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    /**
     * Runs the bindings that are due now, on the calling thread.
     */
    public void executePendingBindings() {
        // No guard against a nested call while bindings execute; the library turns such a call
        // into a new rebind request.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Asks for one rebind on the main thread; requests made before it runs share it.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        UI_HANDLER.post(mRebindRunnable);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (!unregisterIfChanged(localFieldId, observable)) {
            return false;
        }
        // The callback holds the binding strongly, so an observable that outlives the binding
        // keeps it alive; the library registers through weak references.
        Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handleFieldChange(localFieldId, sender, propertyId);
            }
        };
        mLocalFieldObjects[localFieldId] = observable;
        mLocalFieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    @SuppressWarnings("unchecked")
    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        if (!unregisterIfChanged(localFieldId, observable)) {
            return false;
        }
        ObservableList.OnListChangedCallback listener = new ObservableList.OnListChangedCallback<ObservableList>() {
            @Override
            public void onChanged(ObservableList sender) {
                handleFieldChange(localFieldId, sender, 0);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                onChanged(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                onChanged(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                onChanged(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                onChanged(sender);
            }
        };
        mLocalFieldObjects[localFieldId] = observable;
        mLocalFieldListeners[localFieldId] = listener;
        observable.addOnListChangedCallback(listener);
        return true;
    }

    /**
     * Drops the listener of the slot unless it already watches this object; false when it does,
     * or when the new object is null.
     */
    @SuppressWarnings("unchecked")
    private boolean unregisterIfChanged(int localFieldId, Object observable) {
        Object old = mLocalFieldObjects[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) mLocalFieldListeners[localFieldId]);
        } else if (old instanceof ObservableList) {
            ((ObservableList) old).removeOnListChangedCallback((ObservableList.OnListChangedCallback) mLocalFieldListeners[localFieldId]);
        }
        mLocalFieldObjects[localFieldId] = null;
        mLocalFieldListeners[localFieldId] = null;
        // A null object gives false even when a listener was just dropped; the library's
        // updateRegistration returns true then.
        return observable != null;
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        // Uses only Context.getDrawable, added in API 21; the library falls back to
        // Resources.getDrawable on older releases.
        return view.getContext().getDrawable(resourceId);
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /**
     * Fills the views of a layout by their tags: the root's "layout/<name>_0" at 0, "binding_N" at
     * N, and the views of viewsWithIds at their index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // includes and bindingComponent go unused, so included layouts are mapped as plain views
        // with no nested binding, unlike the library.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /**
     * The layouts included in a binding layout; the app's layouts include none.
     */
    protected static class IncludedLayouts {
        public IncludedLayouts(int bindingCount) {
        }
    }
}
