// Stand-in for ImagePicker's ImagePicker: the shared picker settings and the names of its result.
// The stand-in picker screen (ui.ImageGridActivity) picks nothing.
package com.lzy.imagepicker;

public class ImagePicker {

    /** Result code of a grid that returns picked items (never RESULT_OK or RESULT_CANCELED). */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** The result extra holding an ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** Accepted; the stand-in grid picks nothing, so no limit applies. */
    public void setSelectLimit(int limit) {
    }
}
