/*
 * Subclass of TextSwitcher adding nothing beyond the single context-only constructor.
 */
package com.lorvonix.store.baselib.widget;

import android.content.Context;
import android.widget.TextSwitcher;

/**
 * TextSwitcherView
 */

public class TextSwitcherView extends TextSwitcher {

    public TextSwitcherView(Context context) {
        super(context);
    }
}
