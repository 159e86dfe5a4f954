// Stand-in for ImagePicker's ImageItem: one picked image, by its file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /**
     * Only the path here; the library's item also has name, size and type.
     */
    public String path;
}
