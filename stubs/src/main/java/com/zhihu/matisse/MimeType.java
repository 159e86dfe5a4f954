// Stand-in for Matisse's MimeType: the kinds of media a chooser may offer.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Matisse's enum also has BMP, WEBP and video kinds, so allOf here yields only these three.
     */
    JPEG, PNG, GIF;

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }
}
