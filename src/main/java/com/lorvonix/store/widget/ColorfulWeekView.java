/*
 * Draws the single-row WeekView the same way as ColorfulMonthView. With only one row, the library
 * passes just x, and the circles are centred at half the item height.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * Week row of the rental calendar, drawn like ColorfulMonthView.
 */
public class ColorfulWeekView extends WeekView {

    public ColorfulWeekView(Context context) {
        super(context);
    }

    private int radius() {
        // Uses the same formula as the month view, so circles keep their size when the calendar
        // switches between month and week.
        return Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, radius(), mSelectedPaint);
        // As in the month view, true lets the library also call onDrawScheme for a selected day
        // that has a scheme.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, radius(), mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float cx = x + mItemWidth / 2f;
        String day = String.valueOf(calendar.getDay());
        if (isSelected) {
            // mTextBaseLine is used as it is, because the single row starts at y 0. The paint
            // order matches the month view.
            canvas.drawText(day, cx, mTextBaseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(day, cx, mTextBaseLine, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(day, cx, mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
