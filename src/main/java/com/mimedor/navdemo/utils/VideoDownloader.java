package com.mimedor.navdemo.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Copies a video that has no local file (e.g. one in a cloud gallery) through the content
 * resolver into the temporary video directory, and hands the copy's path (null on failure) to the
 * callback on the main thread.
 */
public class VideoDownloader extends AsyncTask<Void, Void, String> {

    public interface AsyncResponse {
        void processFinish(String movieFilePath);
    }

    private final Context context;
    private final Uri videoUri;
    private final AsyncResponse delegate;

    public VideoDownloader(Context context, Uri videoUri, AsyncResponse delegate) {
        // The application context keeps a running task from holding on to an Activity.
        this.context = context.getApplicationContext();
        this.videoUri = videoUri;
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Named by the current time in milliseconds, e.g. VID_1500.mp4.
        File outputFile = new File(FileUtils.getTempVideoDirectory(context), "VID_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(videoUri)) {
            // Nothing has been written yet, so there is no file to remove.
            if (in == null) {
                return null;
            }
            copy(in, outputFile);
            return outputFile.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            CrashLog.logException(e);
            // Removes a partial copy so the temporary directory keeps no half-written videos.
            outputFile.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String movieFilePath) {
        // Runs on the main thread. The delegate must accept null.
        delegate.processFinish(movieFilePath);
    }

    /**
     * Shared with VideoUtils.compress. Closes only the output; the caller owns and closes the
     * input.
     */
    static void copy(InputStream in, File outputFile) throws IOException {
        try (OutputStream out = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
