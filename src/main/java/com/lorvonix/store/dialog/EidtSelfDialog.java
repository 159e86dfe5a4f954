/*
 * Builds a phone-entry dialog on the shared SelfDialog frame. The constructor adds a centred
 * EditText with the phone keypad to the body and pre-fills it from the signed-in user. The confirm
 * button hands the trimmed text to this class's own listener.
 */
package com.lorvonix.store.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.response.UserResponse;

/**
 * Asks for the phone number a sale reminder SMS goes to, filled with the user's own number.
 */
public class EidtSelfDialog extends SelfDialog {

    private final EditText phoneEt;
    /**
     * Set only through the overload below. A listener passed to the base setYesOnclickListener is
     * never called, because onYesClicked is overridden.
     */
    private onYesOnclickListener yesOnclickListener;

    public EidtSelfDialog(Context context) {
        super(context);
        phoneEt = new EditText(context);
        phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEt.setGravity(Gravity.CENTER);
        phoneEt.setHint("请输入手机号");
        // With no user, or a user without a phone, the field stays empty and shows its hint.
        UserResponse user = UserHelper.getUserResponse();
        if (user != null && user.getPhone() != null) {
            phoneEt.setText(user.getPhone());
        }
        body.addView(phoneEt, matchWrap());
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesOnclickListener = listener;
        showButton(yesBtn, text);
    }

    @Override
    protected void onYesClicked() {
        // The trimmed text is passed even when empty, so the listener must check it; nothing here
        // dismisses the dialog.
        if (yesOnclickListener != null) {
            yesOnclickListener.onYesClick(phoneEt.getText().toString().trim());
        }
    }

    /**
     * Told the number entered.
     */
    public interface onYesOnclickListener {
        void onYesClick(String phone);
    }
}
