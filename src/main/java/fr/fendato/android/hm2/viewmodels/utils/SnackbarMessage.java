/*
 * SingleLiveEvent of String whose observe overload passes each delivered non-null message to a
 * SnackbarObserver.
 */
package fr.fendato.android.hm2.viewmodels.utils;

import android.arch.lifecycle.LifecycleOwner;

/**
 * A message shown once in a Snackbar.
 */
public class SnackbarMessage extends SingleLiveEvent<String> {

    public void observe(LifecycleOwner owner, final SnackbarObserver observer) {
        super.observe(owner, message -> {
            // call() in the base class sends null, which is dropped here, so an event with no text
            // never reaches the observer.
            if (message != null) {
                observer.onNewMessage(message);
            }
        });
    }

    public interface SnackbarObserver {
        void onNewMessage(String message);
    }
}
