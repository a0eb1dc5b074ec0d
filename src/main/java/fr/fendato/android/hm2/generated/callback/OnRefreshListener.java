/*
 * Turns a SwipeRefreshLayout refresh gesture into a call on one Listener method, passing the
 * source id fixed at construction because the refresh event itself carries no arguments.
 */
package fr.fendato.android.hm2.generated.callback;

import android.support.v4.widget.SwipeRefreshLayout;

public final class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Listener mListener;
    final int mSourceId;

    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }

    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId );
    }
}
