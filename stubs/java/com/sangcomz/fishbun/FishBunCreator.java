// Stand-in for FishBun (com.sangcomz:fishbun), the photo picker, which no registry here serves:
// an album of the device's images from which the user picks up to a given count; the picked
// Uris come back to the caller under "intent_path", with request code 27.
package com.sangcomz.fishbun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

public final class FishBunCreator {
    /** The request code of the album's result. */
    public static final int ALBUM_REQUEST_CODE = 27;

    static GlideAdapter imageAdapter;
    static Drawable okButtonDrawable;
    static String limitReachedMessage;

    private final FishBun fishBun;
    private int maxCount = 10;

    FishBunCreator(FishBun fishBun, GlideAdapter adapter) {
        this.fishBun = fishBun;
        imageAdapter = adapter;
    }

    public FishBunCreator setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public FishBunCreator setOkButtonDrawable(Drawable drawable) {
        okButtonDrawable = drawable;
        return this;
    }

    public FishBunCreator textOnImagesSelectionLimitReached(String message) {
        limitReachedMessage = message;
        return this;
    }

    public void startAlbum() {
        Context context = fishBun.activity != null ? fishBun.activity : fishBun.fragment.getActivity();
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(AlbumActivity.EXTRA_MAX_COUNT, maxCount);
        if (fishBun.activity != null) {
            fishBun.activity.startActivityForResult(intent, ALBUM_REQUEST_CODE);
        } else {
            fishBun.fragment.startActivityForResult(intent, ALBUM_REQUEST_CODE);
        }
    }
}
