/*
 * Answers MediaStore image queries from the static IMAGES list, where each path's id is its
 * 1-based position in the list. add() appends a path and returns the content URI for that id.
 * query() returns every row for the collection URI, or only the row whose id matches an item URI.
 * call() sends back a file URI built from its arg, and writes change nothing.
 */
package fr.fendato.android.hm2;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the tests: the images it holds are files added by the test.
 */
public class MediaProvider extends ContentProvider {
    /**
     * Static and shared across tests; allowCamera clears it, which also restarts the ids at 1.
     */
    static final List<String> IMAGES = new ArrayList<>();

    static Uri add(String path) {
        IMAGES.add(path);
        // The id is the new size of the list, so the first path added gets .../images/media/1.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGES.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        // Any URI other than the collection is treated as one item, and parseId reads its last
        // segment.
        boolean one = !uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        for (int i = 0; i < IMAGES.size(); i++) {
            // For .../media/2 only the row at i = 1 (id 2) is added; an id past the end of the
            // list gives an empty cursor.
            if (!one || ContentUris.parseId(uri) == i + 1) {
                cursor.addRow(new Object[]{i + 1, IMAGES.get(i)});
            }
        }
        return cursor;
    }

    /**
     * A scanned file is not indexed: its own address comes back.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // method and extras are ignored, and arg is taken as a file path.
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever it points to.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
