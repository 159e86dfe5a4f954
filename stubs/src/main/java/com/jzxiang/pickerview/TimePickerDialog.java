// Stand-in for TimePickerDialog's TimePickerDialog: a dialog fragment with a year-month-day picker
// between the min and max moments; the sure button reports the day picked (at 00:00) to the callback.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener callBack;
    /**
     * Empty by default, so a button shows no text unless set; the library has its own default
     * cancel and sure texts.
     */
    private String cancelString = "";
    private String sureString = "";
    private long minMillseconds = Long.MIN_VALUE;
    private long maxMillseconds = Long.MAX_VALUE;
    private long currentMillseconds;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A platform DatePicker stands in for the library's wheels, so only a day can be picked
        // and the time reported is midnight; the library can also pick hours and minutes.
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCalendarViewShown(false);
        if (minMillseconds != Long.MIN_VALUE) {
            picker.setMinDate(minMillseconds);
        }
        if (maxMillseconds != Long.MAX_VALUE) {
            picker.setMaxDate(maxMillseconds);
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(Math.max(minMillseconds, Math.min(maxMillseconds,
                currentMillseconds != 0 ? currentMillseconds : System.currentTimeMillis())));
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setNegativeButton(cancelString, null)
                .setPositiveButton(sureString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (callBack != null) {
                            callBack.onDateSet(TimePickerDialog.this, picked.getTimeInMillis());
                        }
                    }
                })
                .create();
    }

    /** Builds the dialog. Only the texts of the two buttons, the range, the start and the callback
     *  matter here; the wheel's look (texts, colours, size, cycling) is accepted and not used. */
    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            dialog.cancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sureString = text;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        /**
         * Ignored here, so year, month and day are always offered; in the library the type chooses
         * the fields shown.
         */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setYearText(String text) {
            return this;
        }

        public Builder setMonthText(String text) {
            return this;
        }

        public Builder setDayText(String text) {
            return this;
        }

        public Builder setHourText(String text) {
            return this;
        }

        public Builder setMinuteText(String text) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            return this;
        }

        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
