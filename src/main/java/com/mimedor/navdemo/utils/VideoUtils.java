package com.mimedor.navdemo.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Video length and the copy of a video that is attached.
 */
public class VideoUtils {

    /**
     * @return the length of the video in whole seconds, 0 when it cannot be read
     */
    public static long getVideoDuration(Context context, Uri videoUri, File videoFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The URI wins when both are given. videoFile must not be null when videoUri is.
            if (videoUri != null) {
                retriever.setDataSource(context, videoUri);
            } else {
                retriever.setDataSource(videoFile.getAbsolutePath());
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata gives milliseconds. Integer division truncates, so 59999 gives 59.
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            CrashLog.logException(e);
            return 0;
        } finally {
            try {
                // A failure while releasing must not replace the length already returned.
                retriever.release();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Writes the video to be attached into the output directory, off the main thread, and hands
     * its path (null on failure) to the callback on the main thread. The video keeps the quality
     * it was recorded in: re-encoding needs the device's codecs, and the camera is asked for at
     * most a minute of video.
     */
    public static void compress(Context context, final String inputSourcePath, final File outputDirectory,
                                final VideoDownloader.AsyncResponse response) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // Named by the current time in milliseconds, like the downloader's copies.
                File outputFile = new File(outputDirectory, "VID_" + System.currentTimeMillis() + ".mp4");
                try (InputStream in = new FileInputStream(inputSourcePath)) {
                    VideoDownloader.copy(in, outputFile);
                    return outputFile.getAbsolutePath();
                } catch (IOException e) {
                    CrashLog.logException(e);
                    // A partial copy is removed so no broken video is left to attach.
                    outputFile.delete();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String outputPath) {
                // Runs on the main thread. The callback must accept null.
                response.processFinish(outputPath);
            }
        }.execute();
    }
}
