/*
 * A PopupWindow subtype that declares no members of its own.
 */
package com.lorvonix.store.widget;

import android.widget.PopupWindow;

public class BagFilterPopupWindow extends PopupWindow {
}
