/*
 * A bottom sheet of three server rows plus a cancel row, built with GenderDialog.addOption.
 * Tapping a server row dismisses the sheet and passes that row's 1-based position to the listener,
 * if one is set. Cancel only dismisses.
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

/**
 * The shake-opened developer sheet to switch the API server: 1 production, 2 test, 3 local
 * (the codes of HttpUrlEnum that NewMainActivity saves and MyApplication reads).
 */
public class ServerDialog extends Dialog {

    private OnServerListener onServerListener;

    public ServerDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Array order decides the numbers: the label at index i is reported as i+1, so reordering
        // changes which number each label sends.
        String[] servers = {"正式服务器", "测试服务器", "本地服务器"};
        for (int i = 0; i < servers.length; i++) {
            // A final per-iteration copy, because the anonymous class cannot capture the changing
            // i.
            final int num = i + 1;
            GenderDialog.addOption(root, servers[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Without a listener, the choice is dropped after the sheet is dismissed.
                    if (onServerListener != null) {
                        onServerListener.onClick(num);
                    }
                }
            });
        }
        GenderDialog.addOption(root, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnServerListener(OnServerListener onServerListener) {
        // A new listener replaces the old one, and null stops the reports.
        this.onServerListener = onServerListener;
    }

    /**
     * Told the number of the chosen server.
     */
    public interface OnServerListener {
        void onClick(int num);
    }
}
