/*
 * show() builds a new dialog each time: a bar of cancel and confirm buttons above a centered row
 * that the subclass fills in createWheels, docked at the bottom of the screen at full width.
 * Subclasses add wheels through newWheel and load them through setValues; itemWidth and canLoop
 * are read only while those run, so they must be set before show(). Cancel only closes the dialog;
 * confirm closes it and then calls onSubmit, which reads the wheels' positions.
 */
package com.lorvonix.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * The bottom dialog the pickers share: a row of platform NumberPicker wheels over cancel and
 * confirm buttons.
 */
abstract class WheelDialog {

    protected final Activity activity;
    /**
     * A positive value is a fixed pixel width per wheel; the default WRAP_CONTENT is negative,
     * which makes newWheel share the row width equally by weight.
     */
    protected int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Passed on to every setValues call from subclasses; true lets a wheel wrap from its last item
     * to its first.
     */
    protected boolean canLoop = true;
    /**
     * Replaced on each show(); dismiss and isShowing act on the latest one and do nothing before
     * the first show.
     */
    private Dialog dialog;

    WheelDialog(Activity activity) {
        this.activity = activity;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    protected NumberPicker newWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(activity);
        // Blocks focus on the wheel's inner text field, so values cannot be typed and no soft
        // keyboard opens.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams lp = itemWidth > 0
                ? new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        row.addView(wheel, lp);
        return wheel;
    }

    /** Shows the values in the wheel, keeping the selection inside the new range. */
    protected static void setValues(NumberPicker wheel, String[] values, boolean loop) {
        // NumberPicker looks up displayed strings by value while its range changes, so an old,
        // shorter array left in place could be indexed past its end when the new range grows.
        wheel.setDisplayedValues(null);
        if (values.length == 0) {
            // An empty list still gets one blank item, because the range 0..length-1 would
            // otherwise be 0..-1; callers treat that slot as having no data.
            values = new String[]{""};
        }
        wheel.setMinValue(0);
        // The range is set before the new strings, so the array length and the range agree when
        // setDisplayedValues runs.
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(loop);
    }

    /** Adds the wheels to the row. */
    protected abstract void createWheels(LinearLayout row);

    /** Called when the user confirms. */
    protected abstract void onSubmit();

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        Button confirm = new Button(activity);
        confirm.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        // The subclass fills the row here, before the Dialog exists, so its wheels are created
        // fresh on every show().
        createWheels(row);
        root.addView(buttons);
        root.addView(row);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then hands control to the subclass, whose wheel fields still hold
                // the chosen positions.
                dismiss();
                onSubmit();
            }
        });
        // getWindow can return null, and the bottom docking and full width are skipped in that
        // case.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        // The checks let dismiss run before any show() or twice in a row without touching a
        // missing or closed dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
