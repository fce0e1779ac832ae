package com.mimedor.navdemo.utils;

import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Files for captured media, in the app's own external files directory (shared through the app's
 * FileProvider).
 */
public class FileUtils {

    /**
     * Subdirectory of the app's movies directory.
     */
    private static final String TEMP_VIDEO_DIR = "temp";

    public static File createPhotoFile(Context context) throws IOException {
        return createMediaFile(context, Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
    }

    public static File createVideoFile(Context context) throws IOException {
        return createMediaFile(context, Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
    }

    /**
     * Directory for videos downloaded or compressed before they are attached.
     */
    public static File getTempVideoDirectory(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), TEMP_VIDEO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes the file and its media store entry, if it has one.
     */
    public static void deleteMediaFile(Context context, File file) {
        // A missing file is not an error. A failed delete is logged, but the media store entry is
        // still removed.
        if (file.exists() && !file.delete()) {
            CrashLog.log("Cannot delete " + file.getAbsolutePath());
        }
        try {
            // Matched by absolute path. Any failure of the provider is swallowed.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (Exception e) {
            // Not in the media store
        }
    }

    private static File createMediaFile(Context context, String type, String prefix, String suffix) throws IOException {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            throw new IOException("External storage is not available");
        }
        // exists() is checked first because mkdirs() returns false for a directory that is already
        // there.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir.getAbsolutePath());
        }
        // Locale.US keeps the digits ASCII whatever the device language is.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile adds random digits before the suffix, so two captures in the same second
        // get different names, e.g. IMG_<stamp>_<digits>.jpg.
        return File.createTempFile(prefix + timeStamp + "_", suffix, dir);
    }
}
