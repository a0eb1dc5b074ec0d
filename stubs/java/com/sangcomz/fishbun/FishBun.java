// Stand-in for FishBun (com.sangcomz:fishbun), the photo picker, which no registry here serves:
// an album of the device's images from which the user picks up to a given count; the picked
// Uris come back to the caller under "intent_path", with request code 27.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.support.v4.app.Fragment;

public final class FishBun {
    final Activity activity;
    final Fragment fragment;

    private FishBun(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity, null);
    }

    public static FishBun with(Fragment fragment) {
        return new FishBun(null, fragment);
    }

    public FishBunCreator setImageAdapter(com.sangcomz.fishbun.adapter.image.impl.GlideAdapter imageAdapter) {
        return new FishBunCreator(this, imageAdapter);
    }
}
