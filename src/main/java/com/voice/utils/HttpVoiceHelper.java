/*
 * Moves voice files over HTTP on a new thread per call. doPutVoice streams a local file up with
 * PUT, and doGetVoice copies a GET response body into a local path. Both methods return at once.
 * Each reports its outcome afterwards, on its worker thread, with the file id derived by fileID.
 * Any IOException is logged and reported as a failure, and the connection is always disconnected
 * first.
 */
package com.voice.utils;

import android.util.Log;

import com.privoria.IPrivoRiaCallback;
import com.privoria.PrivoRiaManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads (PUT) and downloads (GET) voice files on a new thread, reporting the outcome to
 * PrivoRiaManager's callback if one is set. The file id is the file name without ".amr".
 */
public class HttpVoiceHelper {

    private static final String TAG = "HttpVoiceHelper";

    public static void doPutVoice(final String url, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                // File.length gives 0 for a missing file. The FileInputStream then throws
                // FileNotFoundException, which is caught, so the callback gets success false with
                // 0/0.
                int total = (int) file.length();
                int curr = 0;
                boolean success = false;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("PUT");
                    conn.setDoOutput(true);
                    // Fixed-length mode sends a body of exactly total bytes, so the file must not
                    // change size while it is read.
                    conn.setFixedLengthStreamingMode(total);
                    try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                        byte[] buf = new byte[4096];
                        // curr counts the bytes written so far. If a write fails part-way, the
                        // callback reports how far the upload got, for example 4096 of 6000.
                        for (int n; (n = in.read(buf)) != -1; curr += n) {
                            out.write(buf, 0, n);
                        }
                    }
                    // Any 2xx status counts as success: 201 / 100 is 2, while 302 / 100 is 3.
                    success = conn.getResponseCode() / 100 == 2;
                } catch (IOException e) {
                    Log.e(TAG, "doPutVoice " + url, e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
                // The callback is fetched only after the transfer, so whichever callback is set at
                // that moment receives the result.
                IPrivoRiaCallback callback = PrivoRiaManager.getInstance().getCallback();
                if (callback != null)
                    callback.onUploadVoiceFile(fileID(path), success, curr, total, url);
            }
        }).start();
    }

    public static void doGetVoice(final String url, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // On a non-2xx status nothing is written to the path and success stays false.
                    if (conn.getResponseCode() / 100 == 2) {
                        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                            byte[] buf = new byte[4096];
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                            }
                        }
                        success = true;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "doGetVoice " + url, e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
                IPrivoRiaCallback callback = PrivoRiaManager.getInstance().getCallback();
                if (callback != null)
                    callback.onDownloadVoiceFile(fileID(path), success);
            }
        }).start();
    }

    /**
     * Uses only the last path segment and strips a trailing ".amr": "/a/b/v1.amr" gives "v1",
     * while "v1.mp3" is kept whole.
     */
    private static String fileID(String path) {
        String name = new File(path).getName();
        return name.endsWith(".amr") ? name.substring(0, name.length() - 4) : name;
    }
}
