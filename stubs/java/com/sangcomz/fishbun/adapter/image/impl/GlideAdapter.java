// Stand-in for FishBun (com.sangcomz:fishbun), the photo picker, which no registry here serves:
// an album of the device's images from which the user picks up to a given count; the picked
// Uris come back to the caller under "intent_path", with request code 27.
package com.sangcomz.fishbun.adapter.image.impl;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the album's thumbnails with Glide.
 */
public class GlideAdapter {
    public void loadImage(ImageView target, Uri uri) {
        Glide.with(target.getContext()).load(uri).into(target);
    }
}
