/*
 * Builds the whole dialog in code: a white, rounded vertical root holding a hidden title, a padded
 * body whose first child is the hidden message, and a row of two hidden buttons. Subclasses add
 * their own views to body and use the protected views. setTitle and setMessage reveal their view
 * only for non-empty text, and the listener setters reveal buttons. Clicks route through the
 * overridable onYesClicked and onNoClicked.
 */
package com.lorvonix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.lorvonix.store.R;
import com.lorvonix.store.utils.TextUtils;

/**
 * Centred confirm dialog: a title, a message (HTML when it holds tags) and up to two buttons;
 * each button shows only once its text and listener are set.
 */
public class SelfDialog extends Dialog {

    protected final Context context;
    /**
     * Subclasses add views here with matchWrap. The message is already its first child, so
     * inserting at index 0 puts a view above it.
     */
    protected final LinearLayout body;
    protected final TextView titleTv;
    protected final TextView messageTv;
    protected final Button yesBtn;
    protected final Button noBtn;
    /**
     * Both stay null until set. A click then does nothing on confirm, and on cancel dismisses the
     * dialog.
     */
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    /**
     * Uses the Theme_Dialog2 style and lets a touch outside cancel the dialog.
     */
    public SelfDialog(Context context) {
        this(context, R.style.Theme_Dialog2, true);
    }

    public SelfDialog(Context context, int themeResId, boolean canceledOnTouchOutside) {
        super(context, themeResId);
        this.context = context;
        // Must run before setContentView, which comes later in this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes are dp times density: at density 3, pad is 60 px and the body's vertical padding
        // is 30 px.
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * d);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);
        titleTv = new TextView(context);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(pad, pad, pad, 0);
        titleTv.setVisibility(View.GONE);
        root.addView(titleTv, matchWrap());
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(body, matchWrap());
        messageTv = new TextView(context);
        messageTv.setTextSize(14);
        messageTv.setTextColor(0xFF666666);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setVisibility(View.GONE);
        body.addView(messageTv, matchWrap());
        LinearLayout buttons = new LinearLayout(context);
        // noBtn is added first, so cancel sits left of confirm. Each has weight 1, so two visible
        // buttons split the row and a single one fills it.
        noBtn = newButton(context, buttons, 0xFF666666);
        yesBtn = newButton(context, buttons, ContextCompat.getColor(context, R.color.UIColor));
        root.addView(buttons, matchWrap());
        // Clicks go through the hook methods, so subclasses change button behaviour by overriding
        // those hooks instead of replacing these listeners.
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoClicked();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYesClicked();
            }
        });
        setContentView(root);
        // Subclasses may change this after super; OneBtnDialog and ReturnBagDialog turn it off.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            // Width is 80% of the screen width in pixels, e.g. 1080 gives 864. Height wraps the
            // content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Returns a fresh full-width, wrap-height params object for each view that is added.
     */
    protected static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static Button newButton(Context context, LinearLayout row, int color) {
        // The borderless style is passed as the default style attribute. With width 0 and weight
        // 1, the button takes an equal share of the row, and it starts hidden.
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setTextColor(color);
        button.setVisibility(View.GONE);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Overrides Dialog.setTitle because the window title feature is removed. The text goes to
     * titleTv, which is hidden for null or empty text.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
        titleTv.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        // Any '<' routes the text through TextUtils.getHtml, so a message like a<b is treated as
        // markup.
        if (message != null && message.contains("<")) {
            messageTv.setText(TextUtils.getHtml(message));
        } else {
            messageTv.setText(message);
        }
        // Visibility follows TextUtils.isEmpty on the raw message, not on the rendered text.
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces any previous listener and reveals the confirm button.
     */
    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesOnclickListener = listener;
        showButton(yesBtn, text);
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        noOnclickListener = listener;
        showButton(noBtn, text);
    }

    /**
     * A null text keeps the button's current label, which is empty unless set earlier. The button
     * becomes visible either way.
     */
    protected static void showButton(Button button, String text) {
        if (text != null) {
            button.setText(text);
        }
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Never dismisses; the listener decides whether to close the dialog.
     */
    protected void onYesClicked() {
        if (yesOnclickListener != null) {
            yesOnclickListener.onYesClick();
        }
    }

    /**
     * Without a listener, cancel just closes the dialog; with one, the listener must dismiss it
     * itself.
     */
    protected void onNoClicked() {
        if (noOnclickListener != null) {
            noOnclickListener.onNoClick();
        } else {
            dismiss();
        }
    }

    /**
     * The confirm button's listener.
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * The cancel button's listener.
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }
}
