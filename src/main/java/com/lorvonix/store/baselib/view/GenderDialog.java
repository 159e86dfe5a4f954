/*
 * Builds a title-less bottom sheet in code, with one row per GenderEnum description and a cancel
 * row, each made by addOption. Tapping a gender dismisses the sheet before calling back with that
 * description, while cancel or a touch outside only dismisses. addOption is package-visible, so
 * ServerDialog builds its rows with the same style.
 */
package com.lorvonix.store.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.store.baselib.Callback;
import com.lorvonix.store.networkapi.enums.GenderEnum;

/**
 * Bottom sheet to choose the user's gender; the chosen label (a GenderEnum description) is passed
 * to the callback as its first argument.
 */
public class GenderDialog extends Dialog {

    public GenderDialog(Context context, final Callback callback) {
        super(context);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The loop variable is final, so each anonymous listener captures its own description.
        for (final String sex : new String[]{GenderEnum.MEN.getDesc(), GenderEnum.WOMEN.getDesc()}) {
            addOption(root, sex, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The callback receives the description string, not the GenderEnum value.
                    callback.callback(sex);
                }
            });
        }
        addOption(root, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        // Touching outside dismisses the sheet without calling back, the same as cancel.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Together with bottom gravity, this makes the sheet span the screen width along the
            // bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    static void addOption(LinearLayout root, String text, View.OnClickListener listener) {
        TextView option = new TextView(root.getContext());
        // 14dp of padding on every side: at density 3 that is 42px.
        int pad = (int) (14 * root.getResources().getDisplayMetrics().density);
        option.setPadding(pad, pad, pad, pad);
        option.setGravity(Gravity.CENTER);
        option.setTextSize(16);
        option.setText(text);
        option.setOnClickListener(listener);
        root.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
