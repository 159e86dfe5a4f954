/*
 * Robolectric shadow for the GIF library's native handle class. It replaces the class's static
 * initializer and its constructor that takes an asset descriptor.
 */
package com.lorvonix.store;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library decodes in native code, which does not load under Robolectric: its native
 * library is not loaded, and a GIF resource reads as undecodable (IOException), which GifImageView
 * and the app's callers already handle. Registered in robolectric.properties, with its package
 * instrumented.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * Left empty, so loading the class does not try to load the native library.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        // Every handle built from an asset descriptor fails at once, so no native decoding is ever
        // attempted.
        throw new IOException("no native GIF decoder under Robolectric");
    }
}
