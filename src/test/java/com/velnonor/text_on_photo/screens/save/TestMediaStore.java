/*
 * Keeps inserted image rows in a list and maps each row's id to a file in the cache folder. An
 * insert followed by openFile on the returned Uri therefore writes where tests can read it back
 * with file(id). Queries return the matching rows, newest first, as a MatrixCursor limited to the
 * requested columns. install must run before the code under test resolves the media authority.
 */
package com.velnonor.text_on_photo.screens.save;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Stands in for the device's media store, which Robolectric lacks: the "media" authority's image rows
 * kept in memory and their files in a temp folder; answers the app's queries on the images collection
 * (a relative_path prefix, newest date_added first) and opens an item's file.
 */
public class TestMediaStore extends ContentProvider {
    public final List<ContentValues> rows = new ArrayList<>();

    public static TestMediaStore install() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    public File file(long id) {
        return new File(getContext().getCacheDir(), "media-" + id + ".png");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Ids start at 1 and follow insertion order, so the Uri built below from rows.size() after
        // the add carries the same id; the third insert gets 3.
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1L);
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            // date_added is in seconds, hence milliseconds divided by 1000. The query sorts on
            // this column.
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Any other Uri gets an empty cursor that still has the requested columns.
        if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return cursor; // e.g. Glide's thumbnail look-up
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            // The app's selection argument is a LIKE pattern. Dropping the % signs turns it into a
            // plain prefix, and with no arguments every row matches.
            if (args == null || row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith(args[0].replace("%", ""))) {
                found.add(row);
            }
        }
        found.sort((a, b) -> Long.compare(b.getAsLong(MediaStore.MediaColumns.DATE_ADDED), a.getAsLong(MediaStore.MediaColumns.DATE_ADDED)));
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            // Columns the row lacks come out as null.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // The mode string is turned into open flags. "w" includes create and truncate, so a write
        // opens a fresh file for a new id.
        return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Only the row is removed; its file stays in the cache folder.
        return rows.removeIf(row -> row.getAsLong(MediaStore.MediaColumns._ID) == ContentUris.parseId(uri)) ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every item is reported as PNG.
        return "image/png";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates are accepted but change nothing.
        return 0;
    }
}
