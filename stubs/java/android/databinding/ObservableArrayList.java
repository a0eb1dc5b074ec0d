// Stand-in for the data binding runtime (com.android.databinding:library), which no registry
// here serves: only the members the app's generated bindings call.
package android.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private final List<OnListChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyInserted(size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyInserted(index, 1);
    }

    /**
     * Only this addAll notifies; addAll(int, Collection) and removeRange come from ArrayList
     * unchanged and reach no callback, whereas the library's ObservableArrayList overrides both to
     * notify.
     */
    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int oldSize = size();
        boolean added = super.addAll(collection);
        if (added) {
            notifyInserted(oldSize, size() - oldSize);
        }
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            for (OnListChangedCallback callback : new ArrayList<>(callbacks)) {
                callback.onItemRangeRemoved(this, 0, oldSize);
            }
        }
    }

    @Override
    public T remove(int index) {
        T val = super.remove(index);
        for (OnListChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onItemRangeRemoved(this, index, 1);
        }
        return val;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index >= 0) {
            remove(index);
            return true;
        }
        return false;
    }

    @Override
    public T set(int index, T object) {
        T val = super.set(index, object);
        for (OnListChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onItemRangeChanged(this, index, 1);
        }
        return val;
    }

    private void notifyInserted(int start, int count) {
        for (OnListChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onItemRangeInserted(this, start, count);
        }
    }
}
