/*
 * A MonthView for the CalendarView library. The library calls onDrawSelected, onDrawScheme and
 * onDrawText for each day cell and passes the cell's top-left x and y. This view fills the circles
 * and picks a text paint from the day's state. The paints, cell sizes and baseline all come from
 * the MonthView base class.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month page of the rental calendar: a filled circle behind the selected day and a circle in the
 * day's scheme color behind marked days.
 */
public class ColorfulMonthView extends MonthView {

    public ColorfulMonthView(Context context) {
        super(context);
    }

    private int radius() {
        // Integer maths, with the division done first: a 100×80 cell gives 80/5*2 = 32, a circle
        // 64 across inside the shorter side.
        return Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius(), mSelectedPaint);
        // Returning true lets the library go on to call onDrawScheme for a selected day that also
        // has a scheme.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius(), mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is measured within a cell, so the row's y is added.
        float baseline = mTextBaseLine + y;
        float cx = x + mItemWidth / 2f;
        String day = String.valueOf(calendar.getDay());
        // Selected text comes first, then scheme text, then today or current-month text. Days
        // outside the current month get the other-month paint in both the scheme case and the
        // plain case.
        if (isSelected) {
            canvas.drawText(day, cx, baseline, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(day, cx, baseline, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(day, cx, baseline, calendar.isCurrentDay() ? mCurDayTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
