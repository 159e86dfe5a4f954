/*
 * Robolectric tests that show the wheel picker dialogs and find their NumberPicker wheels and
 * confirm button by walking the dialog's view tree. They turn wheels as a user would and check
 * what the wheel and pick listeners report. show() must come before turn() or a confirm click,
 * because it refills wheels and confirm from the latest dialog.
 */
package com.lorvonix.picker.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorvonix.picker.listeners.OnMoreWheelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wheel pickers as the return-reservation and order screens use them (a bare application: no app start-up). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerTest {

    /**
     * A single activity, built through setup(), hosts every dialog shown in a test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<android.widget.NumberPicker> wheels = new ArrayList<>();
    /**
     * Set by collect() to the button whose text is the confirm label in the most recently
     * collected dialog.
     */
    private Button confirm;

    /**
     * A depth-first walk in child order, so index 0 is the first wheel in the dialog's tree. A
     * wheel or the confirm button is taken as found and not searched further.
     */
    private void collect(View v) {
        if (v instanceof android.widget.NumberPicker) {
            wheels.add((android.widget.NumberPicker) v);
        } else if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
            confirm = (Button) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private void show(WheelDialog picker) {
        picker.show();
        // Cleared so that indices refer only to this dialog's wheels; confirm is simply
        // overwritten.
        wheels.clear();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private void turn(int wheel, int to) {
        android.widget.NumberPicker w = wheels.get(wheel);
        int from = w.getValue();
        w.setValue(to);
        // NumberPicker.setValue does not notify the change listener, so the test calls the
        // registered listener itself with the old and new values, as a finger's turn would.
        shadowOf(w).getOnValueChangeListener().onValueChange(w, from, to);
    }

    @Test
    public void dayAndTimeWheelsReportTheSlotOfTheChosenDay() {
        final List<String> days = Arrays.asList("今天", "明天");
        final List<List<String>> times = Arrays.asList(Arrays.asList("11:00-13:00", "13:00-15:00"),
                Arrays.asList("09:00-11:00", "11:00-13:00", "13:00-15:00"));
        // -1 marks an index never reported, so the first assertion proves that show() itself
        // reports the initial choice.
        final int[] index = {-1, -1};
        // There are three slots for the first, second and third picks. The third stays null
        // because isOnlyTwo gives only two wheels.
        final Object[] picked = new Object[3];
        LinkagePicker picker = new LinkagePicker(activity, new LinkagePicker.DataProvider() {
            public boolean isOnlyTwo() { return true; }
            public List<String> provideFirstData() { return days; }
            public List<String> provideSecondData(int firstIndex) { return times.get(firstIndex); }
            public List<String> provideThirdData(int firstIndex, int secondIndex) { return null; }
        });
        picker.setCanLoop(false);
        picker.setOnMoreWheelListener(new OnMoreWheelListener() {
            public void onFirstWheeled(int i, String item) { index[0] = i; }
            public void onSecondWheeled(int i, String item) { index[1] = i; }
            public void onThirdWheeled(int i, String item) { }
        });
        picker.setOnMoreItemPickListener((first, second, third) -> {
            picked[0] = first;
            picked[1] = second;
            picked[2] = third;
        });
        show(picker);
        // ReturnInfoActivity keeps only the indices it hears, starting with the shown choice.
        assertArrayEquals(new int[]{0, 0}, index);
        // The second wheel shows the first day's two slots.
        assertArrayEquals(times.get(0).toArray(), wheels.get(1).getDisplayedValues());
        turn(1, 1);
        assertEquals(1, index[1]);
        // Another day refills the times and restarts them at the top, index included.
        turn(0, 1);
        assertArrayEquals(new int[]{1, 0}, index);
        // The second day has three slots, so the wheel's highest index becomes 2.
        assertEquals(2, wheels.get(1).getMaxValue());
        assertEquals(0, wheels.get(1).getValue());
        turn(1, 2);
        confirm.performClick();
        // After day 1 and slot 2, the confirm reports that day's text and slot text, with null for
        // the missing third wheel.
        assertArrayEquals(new Object[]{"明天", "13:00-15:00", null}, picked);
        assertEquals(times.get(index[0]).get(index[1]), picked[1]);
        // The confirm click also dismisses the dialog.
        assertFalse(picker.isShowing());
    }

    @Test
    public void numberPickerReportsTheChosenDaysWithinTheRange() {
        final int[] picked = {-1, -1};
        NumberPicker picker = null;
        // There are two rounds: a stored 7, which lies inside 3..30, and a stored 0, which lies
        // below it.
        for (int selected : new int[]{7, 0}) {
            picker = new NumberPicker(activity);
            picker.setRange(3, 30);
            picker.setSelectedItem(selected);
            // The listener gets the wheel index and the number: with a minimum of 3, the number 7
            // sits at index 4.
            picker.setOnNumberPickListener((index, item) -> {
                picked[0] = index;
                picked[1] = item.intValue();
            });
            show(picker);
            // The range 3..30 shows 28 values, so index 27 is 30.
            assertEquals("30", wheels.get(0).getDisplayedValues()[27]);
            confirm.performClick();
            // A stored count below the range starts at its lower end.
            assertArrayEquals(selected == 7 ? new int[]{4, 7} : new int[]{0, 3}, picked);
        }
        // Turning the wheel picks min + index.
        show(picker);
        // Unlike turn(), this only sets the value; the confirm click reads the wheel's current
        // value, so 10 maps to 3 + 10 = 13.
        wheels.get(0).setValue(10);
        confirm.performClick();
        assertArrayEquals(new int[]{10, 13}, picked);
    }
}
