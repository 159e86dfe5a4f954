// Stand-in for CalendarView's CalendarView: a week bar over pages of months (from 1971 to 2055,
// opening on today's month) drawn by the MonthView class given; reports the day tapped and marks
// the days of setSchemeDate.
package com.haibin.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls this method, because it has no range check beyond its fixed pages;
         * the library calls it when a day outside the set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * This stub fixes the range; the library lets it be set from XML attributes or with setRange.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String WEEK_DAYS = "日一二三四五六";

    private final ViewPager pager;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private Class<?> monthViewClass;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private int shownYear;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Only the standard view attributes in attrs reach the parent. The library's own XML
     * attributes, such as the month view class, are not read here, so no month pages appear until
     * setMonthView is called.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        shownYear = today.getYear();

        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout weekBar = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setText(WEEK_DAYS.substring(i, i + 1));
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, (int) (40 * density), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * 56 * density)));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar first = new Calendar();
                first.setYear(MIN_YEAR + position / 12);
                first.setMonth(position % 12 + 1);
                first.setDay(1);
                if (first.getYear() != shownYear) {
                    shownYear = first.getYear();
                    if (yearListener != null) {
                        yearListener.onYearChange(shownYear);
                    }
                }
                if (selectListener != null) {
                    selectListener.onCalendarSelect(
                            first.getYear() == today.getYear() && first.getMonth() == today.getMonth() ? today : first,
                            false);
                }
            }
        });
    }

    public void setMonthView(Class<?> cls) {
        monthViewClass = cls;
        pager.setAdapter(new Months());
        pager.setCurrentItem((today.getYear() - MIN_YEAR) * 12 + today.getMonth() - 1, false);
    }

    /** Accepted; this stand-in shows months only. */
    public void setWeekView(Class<?> cls) {
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** Marks the days keyed by Calendar.toString() with their scheme text and colour. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) {
            schemes.putAll(map);
        }
        redraw();
    }

    public void clearSchemeDate() {
        schemes.clear();
        redraw();
    }

    Calendar today() {
        return today;
    }

    Calendar selected() {
        return selected;
    }

    Calendar schemeOf(Calendar day) {
        return schemes.get(day.toString());
    }

    void onDayClicked(Calendar day) {
        selected = day;
        redraw();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }

    private void redraw() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).invalidate();
        }
    }

    private class Months extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view;
            try {
                view = (MonthView) monthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("month view needs a (Context) constructor: " + monthViewClass, e);
            }
            view.setup(CalendarView.this, MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
