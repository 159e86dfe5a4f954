/*
 * Reads the screen width from the system resources and captures the activity's decor view into a
 * PNG in the cache folder. After a successful capture it records the file path in SpUtils under
 * "sreenImage", where other code can read it back.
 */
package com.lorvonix.store.baselib.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Screen width and a screenshot of the current screen saved for sharing.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        // Resources.getSystem needs no context, so this works before any activity exists.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Draws the activity's window into a PNG in the cache and stores its path under
     * "sreenImage"; false when there is nothing drawn yet or the file cannot be written.
     */
    public static boolean shotBitmap(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Before the first layout the decor view is 0 by 0, and createBitmap would throw, so it
        // returns false early.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The same file name is reused, so each shot overwrites the previous one.
        File file = new File(activity.getCacheDir(), "screen.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            return false;
        } finally {
            // Runs after a failed write as well as a successful one, freeing the pixel memory at
            // once.
            bitmap.recycle();
        }
        // Reached only when the stream closed without an exception, so the stored path names a
        // written file.
        SpUtils.putString(activity, "sreenImage", file.getAbsolutePath());
        return true;
    }
}
