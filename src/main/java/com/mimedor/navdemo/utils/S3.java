package com.mimedor.navdemo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mimedor.navdemo.R;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import mobi.belvolix.lib.utils.debug.CrashLog;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The network check and the file storage that attachments are uploaded to. Files are stored with
 * an HTTP PUT to &lt;api_base_url&gt;storage/&lt;bucket&gt;/&lt;key&gt;.
 */
public class S3 {

    /**
     * One client for every upload, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static boolean isNetworkFound(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can give null. That is reported as no network.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as none.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The name a file is stored and reported under: the prefix, the time and the file's own
     * extension, e.g. ("FormImage0", "/x/IMG_1.jpg", 1500) gives "FormImage0_1500.jpg".
     */
    public static String generateFileName(String prefix, String path, long time) {
        String fileName = new File(path).getName();
        int dot = fileName.lastIndexOf('.');
        // Only the file name is searched, so dots in directory names are ignored. A name without a
        // dot gets no extension: ("V", "/a.b/clip", 7) gives "V_7".
        String extension = dot < 0 ? "" : fileName.substring(dot);
        return prefix + "_" + time + extension;
    }

    /**
     * Blocks until the file is stored, so it must not run on the main thread. Returns false when
     * the file is missing or the storage does not accept it.
     */
    public static boolean uploadFileToBucket(Context context, String path, String key, String bucket) {
        File file = new File(path);
        // Also false for a directory.
        if (!file.isFile()) {
            CrashLog.log("S3 upload: no file at " + path);
            return false;
        }

        // addPathSegment percent-encodes each part, so a slash in key or bucket stays within one
        // segment. A malformed api_base_url makes HttpUrl.get throw.
        HttpUrl url = HttpUrl.get(context.getString(R.string.api_base_url)).newBuilder()
                .addPathSegment("storage")
                .addPathSegment(bucket)
                .addPathSegment(key)
                .build();

        // Guessed from the extension. An unknown one is sent as application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse(contentType != null ? contentType : "application/octet-stream"), file))
                .build();
        // try-with-resources closes the response body, which frees the connection for reuse.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                CrashLog.log("S3 upload of " + key + " to " + bucket + " refused: HTTP " + response.code());
            }
            return response.isSuccessful();
        } catch (IOException e) {
            CrashLog.logException(e);
            return false;
        }
    }
}
