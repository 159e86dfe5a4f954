/*
 * Bottom-anchored calendar dialog that marks a rental period starting today. The day count useTime
 * comes from the constructor and changes when a date is tapped. setSelectDate measures the tapped
 * date's distance from today and clamps it between minTime and maxTime. setList then builds one
 * start-of-day Calendar per day from today to the end, updates the label and saves the count under
 * "SELECTDATE". getMapDate turns that list into scheme markers that the CalendarView draws, and a
 * preference flag hides the hint image once a valid date has been picked.
 */
package com.lorvonix.store.activity.details;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductTrialPriceBaseInfoDto;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.widget.ColorfulMonthView;
import com.lorvonix.store.widget.ColorfulWeekView;
import com.blankj.utilcode.util.SPUtils;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarDialog extends AlertDialog implements CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener {

    private Context context;
    private CalendarView mCalendarView;
    private TextView tvSelectDay;
    private TextView tvTime;
    private TextView tvSelectTime;
    private RelativeLayout dimss;
    private ImageView imgSelectDayInfo;
    private ProductTrialPriceBaseInfoDto priceBaseInfoDto;
    /**
     * Current period length in days; every setList call overwrites it.
     */
    private int useTime = 1;
    private boolean isOrderTime = false;
    /**
     * A tapped distance is accepted only when it is greater than minTime and at most maxTime;
     * anything outside is clamped to the nearer bound.
     */
    private int minTime = 0;
    private int maxTime = 0;


    public CalendarDialog(@NonNull Context context, int useTime, boolean isOrderTime, int minTime, int maxTime) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.useTime = useTime;
        this.isOrderTime = isOrderTime;
        this.minTime = minTime;
        this.maxTime = maxTime;
    }

    public CalendarDialog(@NonNull Context context, ProductTrialPriceBaseInfoDto priceBaseInfoDto) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.priceBaseInfoDto = priceBaseInfoDto;
        // The package constructor starts the period at the package's full length and caps it
        // there, leaving minTime at 0, so distances 1 through the package's days are accepted.
        this.useTime = priceBaseInfoDto.getDays();
        this.maxTime = priceBaseInfoDto.getDays();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_product_calendar);
        initValues();
        // initView must run before initData, since showDate writes the day label through setList.
        initView();
        initData();
    }


    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
    }

    private void initView() {
        mCalendarView = findViewById(R.id.select_date);
        tvSelectDay = findViewById(R.id.tv_select_day);
        tvTime = findViewById(R.id.tv_calendar_day);
        tvSelectTime = findViewById(R.id.tv_select_time);
        imgSelectDayInfo = findViewById(R.id.img_select_day_info);
        long time = System.currentTimeMillis();
        // The header shows the current month until a date selection replaces it in setTopDate.
        tvTime.setText(TimeUtil.formatDate(time, TimeConstant.TimeFormat.TextYYYYMM));
        dimss = findViewById(R.id.calendar_dimess);
        dimss.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        // Confirming only closes the dialog; the chosen count was already saved by setList.
        tvSelectTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

    }

    private void initData() {
        //设置自定义标记布局
        mCalendarView.setMonthView(ColorfulMonthView.class);
        //设置自定义周历标记布局
        mCalendarView.setWeekView(ColorfulWeekView.class);
        //设置日期选择事件
        mCalendarView.setOnCalendarSelectListener(this);
        //设置年份改变事件
        mCalendarView.setOnYearChangeListener(this);

        // The hint image stays visible until a valid pick sets this flag.
        boolean flag = SPUtils.getInstance().getBoolean("SELECTDAYINFO", false);
        if (flag) {
            imgSelectDayInfo.setVisibility(View.GONE);
        } else {
            imgSelectDayInfo.setVisibility(View.VISIBLE);
        }
        showDate();

    }

    /**
     * The first marking uses the constructor's useTime, so with the package constructor the whole
     * package length is highlighted on open.
     */
    private void showDate() {
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        int day = mCalendarView.getCurDay();
        long now = System.currentTimeMillis();
        List<Calendar> calendars = setList(useTime);

        Map<String, com.haibin.calendarview.Calendar> map = getMapDate(calendars);
        mCalendarView.setSchemeDate(map);
    }

    /**
     * Builds one library marker; getMapDate keys the scheme map by this marker's toString().
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(ContextCompat.getColor(context, color));//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.setSolarTerm(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Computes the distance from the tapped date to today, clamps it and redraws the range. For
     * example, with minTime 0 and maxTime 7, a tap five days ahead gives 5 and marks 6 days. A tap
     * ten days ahead toasts and marks 8 days. A tap on today gives 0, which is not above minTime,
     * so it toasts and marks only today.
     */
    private void setSelectDate(com.haibin.calendarview.Calendar calendar) {
        // Old markers are cleared first so the new range replaces the previous one instead of
        // merging with it.
        mCalendarView.clearSchemeDate();
        com.haibin.calendarview.Calendar cal = new com.haibin.calendarview.Calendar();
        long now = System.currentTimeMillis();
        Calendar c = TimeUtil.getOneDayStartTime(now);
        cal.setDay(c.get(Calendar.DAY_OF_MONTH));
        // java.util.Calendar months start at 0 while the library's start at 1, hence the +1;
        // getMapDate does the same.
        cal.setMonth(c.get(Calendar.MONTH) + 1);
        cal.setYear(c.get(Calendar.YEAR));
        int day = calendar.differ(cal);
        if (day > minTime) {
            if (day > maxTime) {
                ToastUtil.toast("选择正确时间");
                day = maxTime;
                List<Calendar> calendars = setList(day);
                Map<String, com.haibin.calendarview.Calendar> map = getMapDate(calendars);
                mCalendarView.setSchemeDate(map);
            } else {
                imgSelectDayInfo.setVisibility(View.GONE);
                // The flag is saved only for an in-range pick, so clamped taps leave the hint
                // visible.
                SPUtils.getInstance().put("SELECTDAYINFO", true);
                List<Calendar> calendars = setList(day);
                Map<String, com.haibin.calendarview.Calendar> map = getMapDate(calendars);
                mCalendarView.setSchemeDate(map);
            }
        } else {
            ToastUtil.toast("选择正确时间");
            day = minTime;
            List<Calendar> calendars = setList(day);
            Map<String, com.haibin.calendarview.Calendar> map = getMapDate(calendars);
            mCalendarView.setSchemeDate(map);

        }

    }

    @NonNull
    private Map<String, com.haibin.calendarview.Calendar> getMapDate(List<Calendar> calendars) {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i = 0; i < calendars.size(); i++) {
            Calendar ca = calendars.get(i);
            int year = ca.get(Calendar.YEAR);
            int month = ca.get(Calendar.MONTH) + 1;
            int selectDay = ca.get(Calendar.DAY_OF_MONTH);
            // The first day gets "A", the last "C", and the rest "事"; for four days, indices 1 and
            // 2 get "事". A single-day list hits only the i == 0 branch and gets just "A".
            if (i == 0) {
                map.put(getSchemeCalendar(year, month, selectDay, R.color.btn_end_red, "A").toString(),
                        getSchemeCalendar(year, month, selectDay, R.color.btn_end_red, "A"));
            } else if (i == calendars.size() - 1) {
                map.put(getSchemeCalendar(year, month, selectDay, R.color.btn_end_red, "C").toString(),
                        getSchemeCalendar(year, month, selectDay, R.color.btn_end_red, "C"));
            } else {
                map.put(getSchemeCalendar(year, month, selectDay, R.color.black_three, "事").toString(),
                        getSchemeCalendar(year, month, selectDay, R.color.black_three, "事"));
            }
        }
        return map;
    }

    /**
     * Besides building the list, this overwrites useTime, updates the label and saves the count.
     * The loop is inclusive, so addDay produces addDay + 1 entries. Each entry starts from today's
     * start of day and is shifted with Calendar.add, which rolls over month and year ends.
     */
    private List<Calendar> setList(int addDay) {
        useTime=addDay;
        String time = "已选择" + useTime + "天";
        tvSelectDay.setText(time);
        SpUtils.putInt(context, "SELECTDATE", useTime);
        List<Calendar> calendars = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i <= addDay; i++) {
            Calendar c = TimeUtil.getOneDayStartTime(now);
            c.add(Calendar.DAY_OF_MONTH, i);
            calendars.add(c);
        }
        return calendars;
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        setTopDate(calendar);
        if (isClick) {
            setSelectDate(calendar);
        }
    }

    private void setTopDate(com.haibin.calendarview.Calendar calendar) {
        String date = calendar.getYear() + "年" + calendar.getMonth() + "月";
        tvTime.setText(date);
    }

    @Override
    public void onYearChange(int year) {

    }


}
