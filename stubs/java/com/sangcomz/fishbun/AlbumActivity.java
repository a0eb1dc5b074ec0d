// Stand-in for FishBun (com.sangcomz:fishbun), the photo picker, which no registry here serves:
// an album of the device's images from which the user picks up to a given count; the picked
// Uris come back to the caller under "intent_path", with request code 27.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Shows the device's images; a tap picks or unpicks one, the ok button sends the picked ones back.
 */
public class AlbumActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String INTENT_PATH = "intent_path";

    private final ArrayList<Uri> images = new ArrayList<>();
    private final ArrayList<Uri> picked = new ArrayList<>();
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageButton okButton = new ImageButton(this);
        okButton.setImageDrawable(FishBunCreator.okButtonDrawable);
        okButton.setBackgroundColor(Color.DKGRAY);
        okButton.setOnClickListener(v -> finishWithPicked());
        root.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new AlbumAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Uri uri = images.get(position);
            if (picked.contains(uri)) {
                picked.remove(uri);
            } else if (picked.size() < maxCount) {
                picked.add(uri);
            } else if (FishBunCreator.limitReachedMessage != null) {
                Toast.makeText(this, FishBunCreator.limitReachedMessage, Toast.LENGTH_SHORT).show();
            }
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * Every image in external storage goes into one flat grid, newest first. The library's album
     * screen instead lists albums, opens a separate picker for the chosen one, and asks for
     * storage permission before reading.
     */
    private void loadImages() {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = getContentResolver().query(collection, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
            }
        }
    }

    private void finishWithPicked() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(INTENT_PATH, picked);
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumActivity.this);
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Uri uri = images.get(position);
            view.setPadding(8, 8, 8, 8);
            view.setBackgroundColor(picked.contains(uri) ? Color.rgb(255, 143, 0) : Color.TRANSPARENT);
            if (FishBunCreator.imageAdapter != null) {
                FishBunCreator.imageAdapter.loadImage(view, uri);
            }
            return view;
        }
    }
}
