/*
 * Turns a picked media URI into a local file path by its scheme and provider: file URIs give their
 * own path, external storage documents map onto the primary external storage directory, media
 * documents and other content URIs are looked up through the media store's DATA column. getVideoId
 * goes the other way, from a path to a media store URI. Both lookups return null instead of
 * throwing: getPath and getVideoId return null for URIs they cannot map, and both queries return
 * null when they find no row or the query throws.
 */
package com.mimedor.navdemo.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns content and document URIs of picked media into local file paths and back.
 */
public class UriUtils {

    /**
     * @return the local file path of the URI, or null when it has none (e.g. a cloud item)
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id has the form "type:rest", e.g. "image:42" splits into ["image", "42"];
            // an id without a colon gives a single element, which is why both branches check
            // split.length before reading split[1].
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is mapped, e.g. "primary:DCIM/a.jpg" becomes the
                // external storage directory plus "/DCIM/a.jpg"; ids on other volumes fall through
                // to the null below.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // The part after the colon is the row id in the chosen collection, e.g. "video:7"
                // queries the video collection for _ID = 7.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            // Document URIs from any other provider give null here and never reach the plain
            // content query below.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content URI is asked directly for its DATA column, with no selection, and
            // the first row's value is used.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * @return the media store URI of the video file, or null when the media store does not hold it
     */
    public static Uri getVideoId(Context context, String filePath) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID},
                    MediaStore.Video.Media.DATA + "=?", new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is used; its id is appended to the video collection
                // URI, e.g. id 12 gives that URI with "/12" added.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            }
        } catch (Exception e) {
            // No media store entry
        } finally {
            // Closing in finally releases the cursor on the early return and when the query throws
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * True for either of the two photo app authorities; uri must not be null, as getAuthority is
     * called on it.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority())
                || "com.google.android.apps.photos.contentprovider".equals(uri.getAuthority());
    }

    /**
     * Shared by both branches of getPath: returns the DATA value of the first row, or null when
     * the provider returns no cursor, no rows, or throws, e.g. because it has no such column.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // The provider has no file path column
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
