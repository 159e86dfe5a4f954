// Stand-in for Matisse's CaptureStrategy: where a photo taken from the chooser would be stored;
// accepted, as the stand-in chooser takes no photos.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
