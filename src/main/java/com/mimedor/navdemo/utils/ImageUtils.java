/*
 * Finds how many degrees an image must be turned to stand upright and can rewrite a JPEG file
 * turned and recompressed. getImageRotation tries a path resolved from the URI, then the URI's own
 * path, then a media-store query; file attempts go through getImageRotationFromFile, and the query
 * goes through queryMedia. rotateAndCompressImage reads the EXIF rotation of the file itself and
 * then overwrites that same file, reporting failures as ImageException.
 */
package com.mimedor.navdemo.utils;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.mimedor.navdemo.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class ImageUtils {
    /**
     * A JPEG quality on the 0 to 100 scale, meant for the compressionQuality argument of
     * rotateAndCompressImage.
     */
    public static final int COMPRESSION_QUALITY_20 = 20;

    @SuppressWarnings("WeakerAccess")
    public static class ImageException extends Exception{
        public ImageException(String message){
            super(message);
        }

        public ImageException(String message, Throwable err){
            super(message, err);
        }
    }

    /**
     * getImageRotationFromFile catches IOException itself and returns 0. So once a readable path
     * is found, its answer ends the chain, even when that file has no orientation tag. Only other
     * exceptions fall through to the next source.
     */
    public static int getImageRotation(@NonNull final Uri imageUri) {

        // The best guess path
        String path = UriUtils.getPath(App.getInstance().getApplicationContext(), imageUri);
        // An unreadable file would give 0 here, so it is passed over for the next source.
        if (path != null && new File(path).canRead()) {
            try {
                return getImageRotationFromFile(path);
            } catch (Exception e) {
                CrashLog.log("Rotation from best guess path failed.");
                CrashLog.logException(e);
            }
        }

        // The brute force path
        path = imageUri.getPath();
        if (path != null && new File(path).canRead()) {
            try {
                return getImageRotationFromFile(path);
            } catch (Exception e) {
                CrashLog.log("Rotation from brute force path failed.");
                CrashLog.logException(e);
            }
        }
        // and now for the long shot
        return getImageRotationFromUri(imageUri);
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A missing tag, the normal value and the
     * mirrored orientations all give 0.
     */
    public static int getImageRotationFromFile(@NonNull String path){
        int rotate = 0;
        try {

            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotate = 0;
                    break;
            }

        } catch (IOException e) {
            // Unreadable file, assume no rotation
        }
        return rotate;
    }

    /**
     * Reads the orientation column from the first row that the content resolver returns. Any
     * failure leaves the result at 0.
     */
    private static int getImageRotationFromUri(@NonNull final Uri uri) {
        Cursor cursor = null;
        int rotate = 0;

        try {
            final String[] columns = {MediaStore.Images.Media.ORIENTATION};
            cursor = queryMedia(uri, columns, null, null, null);
            if (cursor != null) {
                final int orientationColumnIndex
                        = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
                // The return value is not checked, so an empty result makes getInt throw. The
                // catch below turns that into 0.
                cursor.moveToFirst();
                rotate = cursor.getInt(orientationColumnIndex);
            }
        } catch (Exception e) {
            // Unable to read orientation from content resolver.
            // We can't do anything about that.
        } finally {
            // Runs on every path so the cursor is released even when the query or read throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return rotate;
    }

    public static void rotateAndCompressImage(String imagePath, int compressionQuality) throws ImageException {
        // Uses only the EXIF of this file; no URI or media-store fallback applies here.
        int rotation = getImageRotationFromFile(imagePath);

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) throw new ImageException("Image could not be decoded");

        // Rotate the image
        Matrix matrix = new Matrix();
        // With a rotation of 0 the matrix stays identity, and the bitmap is copied unturned.
        matrix.postRotate(rotation);
        // The last argument enables filtering. For 90 or 270 the width and height swap, so a
        // 4000x3000 source becomes 3000x4000.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // Compress the images
        FileOutputStream outputStream;
        try {
            // Opening the stream truncates the source file. This is only possible because the
            // pixels were already decoded into memory above.
            outputStream = new FileOutputStream(imagePath);
            // Bitmap.compress writes no EXIF orientation, so a later call reads 0 and does not
            // turn the image again.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, outputStream);
            outputStream.flush();
            outputStream.close();

        } catch (FileNotFoundException e) {
            CrashLog.logException(e);
            e.printStackTrace();
            // This catch must come before the IOException catch because FileNotFoundException is
            // its subclass.
            throw new ImageException("Image could not be found", e);
        } catch (IOException e) {
            CrashLog.logException(e);
            e.printStackTrace();
            throw new ImageException("Image could not be compressed", e);
        }
    }

    /**
     * Passes the arguments straight to the app's content resolver. The result can be null, which
     * is why the caller checks the cursor.
     */
    private static Cursor queryMedia(@NonNull final Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return App.getInstance().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
