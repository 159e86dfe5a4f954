package com.lorvonix.picker.common;

/**
 * Build-time switches. DEBUG_ENABLE is a constant false, so code guarded by it is compiled out.
 */
public class AppConfig {

    /** App debug tag */
    public static final String DEBUG_TAG = "AndroidPicker";

    /** App debug switch */
    public static final boolean DEBUG_ENABLE = false;
}
