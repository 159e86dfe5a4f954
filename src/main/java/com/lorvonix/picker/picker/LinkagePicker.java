/*
 * Builds two or three platform NumberPicker wheels in the dialog row and keeps them chained.
 * createWheels fills the first column, fillSecond refills the second from the first index, and
 * fillThird refills the third from both indices. Each turn of a wheel reports to
 * onMoreWheelListener and cascades downward, so a new first choice resets both lower columns to
 * their top item. The three data lists mirror what each wheel shows, and onSubmit reads the wheel
 * positions back through them. An onMoreWheelListener set after show() misses the starting calls
 * but still hears later turns.
 */
package com.lorvonix.picker.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lorvonix.picker.listeners.OnMoreItemPickListener;
import com.lorvonix.picker.listeners.OnMoreWheelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two or three linked wheels: the second column's items follow the first's choice and the third's
 * the first two, all given by a DataProvider.
 */
public class LinkagePicker extends WheelDialog {

    /**
     * Asked afresh on every cascade step; every list it returns passes through nonNull, so a null
     * answer shows as an empty column.
     */
    private final DataProvider provider;
    private OnMoreWheelListener onMoreWheelListener;
    private OnMoreItemPickListener<String> onMoreItemPickListener;
    /**
     * third stays null when the provider says two columns; fillThird, the third listener and
     * onSubmit all test that null.
     */
    private NumberPicker first;
    private NumberPicker second;
    private NumberPicker third;
    /**
     * Each list is the exact item list behind its wheel, indexed by wheel value; refills replace
     * the list rather than change it.
     */
    private List<String> firstData = new ArrayList<>();
    private List<String> secondData = new ArrayList<>();
    private List<String> thirdData = new ArrayList<>();

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setOnMoreWheelListener(OnMoreWheelListener onMoreWheelListener) {
        this.onMoreWheelListener = onMoreWheelListener;
    }

    @SuppressWarnings("unchecked")
    public void setOnMoreItemPickListener(OnMoreItemPickListener onMoreItemPickListener) {
        this.onMoreItemPickListener = onMoreItemPickListener;
    }

    @Override
    protected void createWheels(LinearLayout row) {
        first = newWheel(row);
        second = newWheel(row);
        firstData = nonNull(provider.provideFirstData());
        // The change listeners are attached only after the initial fill below, so the starting
        // state is reported by explicit calls instead.
        setValues(first, firstData.toArray(new String[0]), canLoop);
        if (!provider.isOnlyTwo()) {
            // third must exist before fillSecond(0) runs, because fillSecond calls fillThird,
            // which does nothing while third is still null.
            third = newWheel(row);
        }
        // The listener hears the starting choice too, so what it holds matches the wheels.
        if (onMoreWheelListener != null && !firstData.isEmpty()) {
            onMoreWheelListener.onFirstWheeled(0, firstData.get(0));
        }
        // Fills column two for first index 0 and, through fillThird(0, 0), column three, matching
        // the first wheel's starting value of 0.
        fillSecond(0);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onMoreWheelListener != null) {
                    // item() guards the index: with an empty first column the wheel shows one
                    // blank slot, so newVal 0 reports null.
                    onMoreWheelListener.onFirstWheeled(newVal, item(firstData, newVal));
                }
                fillSecond(newVal);
            }
        });
        second.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onMoreWheelListener != null) {
                    onMoreWheelListener.onSecondWheeled(newVal, item(secondData, newVal));
                }
                // Only column three reloads here; first.getValue() supplies the unchanged first
                // index, e.g. first at 2 and second moved to 1 asks provideThirdData(2, 1).
                fillThird(first.getValue(), newVal);
            }
        });
        if (third != null) {
            third.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (onMoreWheelListener != null) {
                        onMoreWheelListener.onThirdWheeled(newVal, item(thirdData, newVal));
                    }
                }
            });
        }
    }

    /** A new first choice restarts the second column at its top item. */
    private void fillSecond(int firstIndex) {
        // An empty first column skips the provider and leaves this column empty too, so
        // provideSecondData is never asked for an index with no item behind it.
        secondData = firstData.isEmpty() ? new ArrayList<String>() : nonNull(provider.provideSecondData(firstIndex));
        setValues(second, secondData.toArray(new String[0]), canLoop);
        // setValues keeps the old position when it still fits the new range, so this reset is what
        // moves a new first choice's column back to the top, e.g. from index 3 to 0.
        second.setValue(0);
        if (onMoreWheelListener != null && !secondData.isEmpty()) {
            onMoreWheelListener.onSecondWheeled(0, secondData.get(0));
        }
        // Cascades into column three with the reset second index 0.
        fillThird(firstIndex, 0);
    }

    private void fillThird(int firstIndex, int secondIndex) {
        if (third == null) {
            return;
        }
        // Same empty-parent rule as column two; unlike fillSecond, no onThirdWheeled call is made
        // for the new top item.
        thirdData = secondData.isEmpty() ? new ArrayList<String>() : nonNull(provider.provideThirdData(firstIndex, secondIndex));
        setValues(third, thirdData.toArray(new String[0]), canLoop);
        third.setValue(0);
    }

    @Override
    protected void onSubmit() {
        if (onMoreItemPickListener != null) {
            // Reads each wheel's position back into its list; an empty column's blank slot has no
            // data at index 0 and reports null, and a two-column picker always passes null as the
            // third item.
            onMoreItemPickListener.onItemPicked(item(firstData, first.getValue()),
                    item(secondData, second.getValue()),
                    third == null ? null : item(thirdData, third.getValue()));
        }
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing, e.g. index 0 on an empty list
     * or a negative index.
     */
    private static String item(List<String> data, int index) {
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    /**
     * Turns a null provider answer into a fresh empty list so callers can call size() and toArray
     * without checks.
     */
    private static List<String> nonNull(List<String> data) {
        return data == null ? new ArrayList<String>() : data;
    }

    /**
     * Supplies the columns' items.
     */
    public interface DataProvider {

        /** True for two columns, false for three. */
        boolean isOnlyTwo();

        /**
         * Asked once per createWheels; null counts as empty.
         */
        List<String> provideFirstData();

        /**
         * Called only when the first column has items.
         */
        List<String> provideSecondData(int firstIndex);

        /**
         * Called only when a third column exists and column two has items.
         */
        List<String> provideThirdData(int firstIndex, int secondIndex);
    }
}
