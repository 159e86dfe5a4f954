/*
 * Builds and shows SelfDialog confirmation dialogs and forwards button taps to a
 * DialogEventListener. Each tap dismisses the dialog first and then calls the listener. The
 * listener must therefore be non-null by the time a button is pressed.
 */
package com.lorvonix.store.utils;

import android.content.Context;

import com.lorvonix.store.dialog.SelfDialog;
import com.lorvonix.store.listener.DialogEventListener;

public class DialogUtils {

    /**
     * Shows a dialog with the fixed notice title and buttons labelled with fixed confirm and
     * cancel text; confirm calls setPositiveEvent and cancel calls setNegativeEvent.
     */
    public static void showCommonDialog(Context mContext, String message,
                                        String positiveName, final String negativeName, final DialogEventListener listener) {
        final SelfDialog selfDialog = new SelfDialog(mContext);
        selfDialog.setTitle("提示");
        selfDialog.setMessage(message);
        selfDialog.setYesOnclickListener("确定",
                new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        listener.setPositiveEvent();
                    }
                });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
                listener.setNegativeEvent();
            }
        });
        selfDialog.show();
    }

    /**
     * Uses the same fixed title as showCommonDialog, but only the cancel button gets a listener,
     * so setNegativeEvent is the only callback this dialog can raise.
     */
    public static void showCommonDialogOne(Context mContext, String message,
                                           String positiveName, final String negativeName, final DialogEventListener listener) {
        final SelfDialog selfDialog = new SelfDialog(mContext);
        selfDialog.setTitle("提示");
        selfDialog.setMessage(message);
       selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
                listener.setNegativeEvent();
            }
        });
        selfDialog.show();
    }
    /**
     * Takes the title and both button labels from the caller, with the same dismiss-then-notify
     * order on each button.
     */
    public static void showCommonDialog(Context mContext, String title, String message,
                                        String positiveName, final String negativeName, final DialogEventListener listener) {
        final SelfDialog selfDialog = new SelfDialog(mContext);
        selfDialog.setTitle(title);
        selfDialog.setMessage(message);
        selfDialog.setYesOnclickListener(positiveName,
                new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        listener.setPositiveEvent();
                    }
                });
        selfDialog.setNoOnclickListener(negativeName, new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
                listener.setNegativeEvent();
            }
        });
        selfDialog.show();
    }
}
