/*
 * Serves the device's picture library to tests as a content provider whose state is the static
 * PICTURES list of files. insert records a new path under external Pictures and returns an id one
 * above its list index; openFile and query resolve that id back to the same file. The list
 * outlives any single provider instance, so a test that counts entries must clear it first. update
 * always reports one row changed, delete none, and every type is JPEG.
 */
package com.ixvafen.muliao.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The device's picture library for tests: each inserted picture is a file in external Pictures. */
public class FakeMediaStore extends ContentProvider {
    static final List<File> PICTURES = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file is only named here, not created; it comes into being when openFile opens it
        // with a write mode that includes create.
        PICTURES.add(new File(dir, "album" + PICTURES.size() + ".jpg"));
        // Ids start at 1: the first insert adds album0.jpg and returns id 1, which file() maps
        // back to index 0.
        return ContentUris.withAppendedId(uri, PICTURES.size());
    }

    private File file(Uri uri) {
        return PICTURES.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DATE_ADDED});
        // Always one row, holding the file's path and a DATE_ADDED of 0, whatever projection or
        // selection is asked for.
        c.addRow(new Object[]{file(uri).getPath(), 0});
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
