/*
 * Downloads into getDir(). savePicture picks a thread from the caller's looper; download then
 * creates the folder if needed, streams the response into fileName.tmp and renames it to fileName
 * only after the copy loop finishes, so an unfinished download is never written under the final
 * name.
 */
package com.lorvonix.store.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture into the "bagStore" folder on external storage, where the share dialogs
 * and the start advert read it back by name.
 */
public class SDFileHelper {

    private final Context context;

    public SDFileHelper(Context context) {
        this.context = context;
    }

    public static File getDir() {
        return new File(Environment.getExternalStorageDirectory(), "bagStore");
    }

    /** Saves url under fileName; off the main thread it downloads at once, on it in the background. */
    public void savePicture(final String fileName, final String url) {
        if (fileName == null || url == null || url.length() == 0) {
            return;
        }
        // On the main thread the work moves to a new plain thread so network I/O doesn't block it;
        // on any other thread the download runs synchronously and returns when done.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(fileName, url);
                }
            }).start();
        } else {
            download(fileName, url);
        }
    }

    private void download(String fileName, String url) {
        File dir = getDir();
        // Returns without downloading if the folder is missing and can't be created, e.g. when
        // external storage isn't writable.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 10 seconds, so a stalled connect or read ends up in the catch and is
            // logged instead of hanging the thread.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            File tmp = new File(dir, fileName + ".tmp");
            OutputStream out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the copy; each chunk of up to 8192
            // bytes is written as it arrives.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            tmp.renameTo(new File(dir, fileName));
        } catch (Exception e) {
            // Any failure, such as a bad URL, HTTP error or write error, is only logged; the
            // caller gets no signal, and the file under the final name is neither created nor
            // replaced.
            Log.w("SDFileHelper", "savePicture " + url + ": " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
