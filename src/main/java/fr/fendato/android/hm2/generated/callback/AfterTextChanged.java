/*
 * Adapts the data-binding after-text-changed callback to a single Listener method. Each call
 * carries the source id fixed at construction, so one listener can tell several bound text views
 * apart.
 */
package fr.fendato.android.hm2.generated.callback;

import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final Listener mListener;
    final int mSourceId;

    public AfterTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        mListener._internalCallbackAfterTextChanged(mSourceId, arg0);
    }

    public interface Listener {
        void _internalCallbackAfterTextChanged(int sourceId , Editable callbackArg_0);
    }
}
