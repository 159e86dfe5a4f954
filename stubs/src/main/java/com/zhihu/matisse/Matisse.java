// Stand-in for Matisse's Matisse: starts the image chooser for a result and reads the picked
// uris from that result. The stand-in chooser picks nothing (see ui.MatisseActivity).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    /** The result extra holding the picked uris. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(java.util.Set<MimeType> mimeTypes) {
        return new SelectionCreator(this);
    }

    /** The picked uris, or an empty list when the result holds none. */
    public static List<Uri> obtainResult(Intent data) {
        // Null data or no extra gives an empty list; Matisse reads the extra directly, throwing on
        // null data.
        List<Uri> uris = data == null ? null : data.<Uri>getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<Uri>() : uris;
    }
}
