/*
 * Shows every integer from min to max as a string in one wheel, wheel index i standing for min +
 * i, and on confirm turns the index back into a number for onNumberPickListener. setRange and
 * setSelectedItem must come before show(), because the values are built only in createWheels.
 */
package com.lorvonix.picker.picker;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Picks a whole number in a range, such as the rental days, from one wheel.
 */
public class NumberPicker extends WheelDialog {

    private int min = 0;
    private int max = 0;
    private int selected = 0;
    private android.widget.NumberPicker wheel;
    private OnNumberPickListener onNumberPickListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    /** Both ends included. */
    public void setRange(int min, int max) {
        // Swapped ends are put in order, e.g. setRange(10, 3) stores min 3 and max 10.
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
    }

    public void setSelectedItem(int number) {
        this.selected = number;
    }

    public void setOnNumberPickListener(OnNumberPickListener onNumberPickListener) {
        this.onNumberPickListener = onNumberPickListener;
    }

    @Override
    protected void createWheels(LinearLayout row) {
        wheel = newWheel(row);
        // Size max - min + 1; with both left at 0 the wheel shows the single item "0".
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(min + i);
        }
        setValues(wheel, values, canLoop);
        // Clamps the wanted number into the range and converts it to an index, e.g. min 3, max 10,
        // selected 15 gives 10 - 3 = 7.
        wheel.setValue(Math.max(min, Math.min(max, selected)) - min);
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getValue();
        // Remembered, so a later show() starts on the last confirmed number.
        selected = min + index;
        if (onNumberPickListener != null) {
            onNumberPickListener.onNumberPicked(index, selected);
        }
    }

    /**
     * Told the picked number and its index in the range.
     */
    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
