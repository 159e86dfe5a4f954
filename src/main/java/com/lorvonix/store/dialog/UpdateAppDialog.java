/*
 * A dialog shows a title, an optional message and up to three buttons, whose texts and click
 * callbacks the caller stores through the setters before the dialog is first shown. When shown,
 * onCreate inflates the layout and binds the views. It then copies each stored string into its
 * view, hiding the message and any button whose string is null, and attaches click handlers that
 * forward to the stored callbacks. Strings are read only once, in onCreate, so setters called
 * afterwards change nothing on screen. setContent and setTitle instead write to the views
 * directly, so they need onCreate to have run.
 */
package com.lorvonix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvonix.store.R;

import org.apache.commons.lang.StringUtils;

public class UpdateAppDialog extends Dialog {

    private TextView messageTv;
    private TextView titleTv;
    private Button canelBtn;
    private Button timeBtn;
    private Button yesBtn;

    private String titleStr;
    private String messageStr;
    private String canelStr;
    private String timeStr;
    private String yesStr;

    /**
     * Each stays null until its setter runs, and a click on a button whose callback is null does
     * nothing; the click handlers here only forward the click and never dismiss the dialog.
     */
    private onCanelOnclickListener onCanelOnclickListener;
    private onTimeOnclickListener onTimeOnclickListener;
    private onYesOnclickListener onYesOnclickListener;

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }


    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }


    /**
     * A null label keeps any earlier label, and with none the button stays hidden; the listener is
     * always replaced, so passing null clears it. The time and yes setters work the same way.
     */
    public void setOnCanelOnclickListener(String str, UpdateAppDialog.onCanelOnclickListener onCanelOnclickListener) {
        if (str != null) {
            canelStr = str;
        }
        this.onCanelOnclickListener = onCanelOnclickListener;
    }

    public void setOnTimeOnclickListener(String str, UpdateAppDialog.onTimeOnclickListener onTimeOnclickListener) {
        if (str != null) {
            timeStr = str;
        }
        this.onTimeOnclickListener = onTimeOnclickListener;
    }

    public void setOnYesOnclickListener(String str, UpdateAppDialog.onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.onYesOnclickListener = onYesOnclickListener;
    }

    public interface onCanelOnclickListener {
        void onCanelClick();
    }

    public interface onTimeOnclickListener {
        void onTimeClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public UpdateAppDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Views must be bound before initData writes to them and before initEvent attaches handlers to
     * them, so this order cannot change.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_update_app_view);
        initView();
        initData();
        initEvent();

    }


    private void initView() {
        titleTv=findViewById(R.id.update_title);
        messageTv=findViewById(R.id.tv_update_message);
        canelBtn=findViewById(R.id.btn_update_canel);
        timeBtn=findViewById(R.id.btn_update_time);
        yesBtn=findViewById(R.id.btn_update_yes);

    }

    /**
     * Each null string hides its view, except the title, which keeps the layout's text; e.g.
     * calling only setOnYesOnclickListener("OK", l) leaves the message, cancel and time controls
     * gone.
     */
    private void initData() {
        if (titleStr!=null){
            titleTv.setText(titleStr);
        }

        if (messageStr!=null){
            messageTv.setVisibility(View.VISIBLE);
            messageTv.setText(messageStr);
        }else {
            messageTv.setVisibility(View.GONE);
        }

        if (canelStr!=null){
            canelBtn.setVisibility(View.VISIBLE);
            canelBtn.setText(canelStr);
        }else {
            canelBtn.setVisibility(View.GONE);

        }

        if (yesStr!=null){
            yesBtn.setText(yesStr);
        }else {
            yesBtn.setVisibility(View.GONE);
        }

        if (timeStr!=null){
            timeBtn.setVisibility(View.VISIBLE);
            timeBtn.setText(timeStr);
        }else {
            timeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The handlers read the listener fields at click time, so a listener set after the dialog is
     * shown still receives clicks.
     */
    private void initEvent() {
        //点击取消按钮
        canelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCanelOnclickListener != null) {
                    onCanelOnclickListener.onCanelClick();
                }
            }
        });

        timeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimeOnclickListener != null) {
                    onTimeOnclickListener.onTimeClick();
                }
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYesOnclickListener != null){
                    onYesOnclickListener.onYesClick();
                }
            }
        });
    }

    /**
     * Null or empty messages are ignored, and visibility is not changed, so text set here stays
     * hidden if the message view was hidden for a null messageStr.
     */
    public void setContent(String message) {

        if (!StringUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
    }

    /**
     * A String overload beside Dialog's own setTitle; null or empty titles are ignored, and the
     * text goes straight into titleTv.
     */
    public void setTitle(String title) {

        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }
}
