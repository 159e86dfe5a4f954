/*
 * Shows a full-width sheet pinned to the bottom of the screen, with up to four option rows and a
 * cancel row. Callers store click listeners and row labels through setters. onCreate inflates the
 * layout, sizes the window, looks up the rows and wraps each row's click in a forwarding handler.
 * Label setters work only after onCreate has run, because the row views are looked up there. The
 * cancel listener is read once, in onCreate.
 */
package com.lorvonix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvonix.store.R;

public class ChooseDialog extends Dialog {
    private TextView firstTv;
    private TextView secondTv;
    private TextView thirdTv;
    private TextView fouthTv;
    private TextView cancelTv;

    private View.OnClickListener firstListener;
    private View.OnClickListener secondListener;
    private View.OnClickListener thirdListener;
    private View.OnClickListener fouthListener;
    private View.OnClickListener cancelListener;

    private Context context;

    /**
     * The caller supplies the theme. The context is kept so initValues can read the screen width.
     */
    public ChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Tapping outside the dialog or pressing back closes it, whether or not a cancel listener is
     * set.
     */
    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * The order matters. setContentView must come first so the window and views exist, and the
     * views must be looked up before initListener attaches handlers to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);
        initValues();
        initView();
        initListener();
    }

    /**
     * Stretches the window to the full screen width in pixels, for example 1080 on a 1080-wide
     * display, and anchors it to the bottom edge.
     */
    private void initValues() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void initView() {
        firstTv = findViewById(R.id.first);
        secondTv = findViewById(R.id.second);
        thirdTv = findViewById(R.id.third);
        fouthTv = findViewById(R.id.fouth);
        cancelTv = findViewById(R.id.cancel);
    }

    /**
     * The four option handlers read their listener field when the row is clicked, not when it is
     * attached. A listener set after the dialog is shown still takes effect for those rows.
     */
    private void initListener() {
        firstTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first row does nothing when no listener has been stored.
                        if (firstListener != null) {
                            firstListener.onClick(v);
                        }
                    }
                }
        );

        secondTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        secondListener.onClick(v);
                    }
                }
        );

        thirdTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        thirdListener.onClick(v);
                    }
                }
        );

        fouthTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fouthListener.onClick(v);
                    }
                }
        );

        // The cancel choice is made once, here, when onCreate runs. A cancel listener set after
        // the dialog is first shown is ignored, and the row keeps dismissing. A custom cancel
        // listener replaces dismissal, so it must close the dialog itself if that is wanted.
        if (cancelListener != null) {
            cancelTv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelListener.onClick(v);
                        }
                    }
            );
        } else {
            cancelTv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    }
            );
        }
    }

    public void setFirstListener(View.OnClickListener firstListener) {
        this.firstListener = firstListener;
    }

    public void setSecondListener(View.OnClickListener secondListener) {
        this.secondListener = secondListener;
    }

    public void setThirdListener(View.OnClickListener thirdListener) {
        this.thirdListener = thirdListener;
    }

    public void setFouthListener(View.OnClickListener fouthListener) {
        this.fouthListener = fouthListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Makes the row visible and sets its text. firstTv is assigned only in onCreate, so this must
     * run after the dialog has been created.
     */
    public void setFirstTv(String firstStr) {
        firstTv.setVisibility(View.VISIBLE);
        firstTv.setText(firstStr);
    }

    public void setSecondTv(String secondStr) {
        secondTv.setVisibility(View.VISIBLE);
        secondTv.setText(secondStr);
    }

    public void setThirdTv(String thirdStr) {
        thirdTv.setVisibility(View.VISIBLE);
        thirdTv.setText(thirdStr);
    }

    public void setFouthTv(String fouthStr) {
        fouthTv.setVisibility(View.VISIBLE);
        fouthTv.setText(fouthStr);
    }

    /**
     * Returns the row view itself, which stays null until onCreate has looked it up.
     */
    public TextView getFirstTv() {
        return firstTv;
    }

    public TextView getSecondTv() {
        return secondTv;
    }

    public TextView getThirdTv() {
        return thirdTv;
    }

    public TextView getFouthTv() {
        return fouthTv;
    }
}
