package ru.zalrora.mtsamarket2memory.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/**
 * For tests that stand in for the device's MediaStore: a provider that answers queries only (the
 * app reads media rows; it writes none).
 */
public abstract class MediaStoreRows extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
