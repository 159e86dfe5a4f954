/*
 * Screen for booking the return of an order's item: it loads the return details through the
 * presenter, shows the pickup address and product, lets the user pick a day and time period, and
 * sends the booking. init() reads orderId and type from the intent and asks the presenter for the
 * details, which arrive in returnInfoSuccess(). A SelectReceiveAddressEvent can later replace the
 * address. setDays() and getTimes() fill the parallel days and times lists, dayItem and hourItem
 * index into them, and showSelectTime() turns the chosen pair into startTime and endTime, which
 * reservationReturn() submits with orderId and addressId. The user can instead choose to return
 * the item personally, which opens ReturnBagActivity and closes this screen.
 */
package com.lorvonix.store.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.picker.listeners.OnMoreItemPickListener;
import com.lorvonix.picker.listeners.OnMoreWheelListener;
import com.lorvonix.picker.picker.LinkagePicker;
import com.lorvonix.picker.util.LogUtils;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.MyAddressActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.SelectAddressEnum;
import com.lorvonix.store.baselib.enums.ToReturnEnum;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dialog.OneBtnDialog;
import com.lorvonix.store.dialog.ReturnBagDialog;
import com.lorvonix.store.dialog.ReturnTimeDialog;
import com.lorvonix.store.event.SelectReceiveAddressEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.entity.ReservationPeriod;
import com.lorvonix.store.networkapi.request.ReservationTimeRequest;
import com.lorvonix.store.networkapi.request.SubscribingRequest;
import com.lorvonix.store.networkapi.response.GiveBackDetailResponse;
import com.lorvonix.store.networkapi.response.UserAddressListResponse;
import com.lorvonix.store.presenter.order.IReturnBagPresenter;
import com.lorvonix.store.presenter.order.impl.ReturnBagPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.view.ReturnBagView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReturnInfoActivity extends BaseSwipeBackActivity implements ReturnBagView {

    private static final String TAG = ReturnInfoActivity.class.getName();
    @BindView(R.id.v_return_info)
    ConstraintLayout vReturnInfoView;
    @BindView(R.id.tv_return_name)
    TextView tvReturnName;
    @BindView(R.id.tv_return_phone)
    TextView tvReturnPhone;
    @BindView(R.id.tv_return_city)
    TextView tvReturnCity;
    @BindView(R.id.tv_return_street)
    TextView tvRetrunStreet;
    @BindView(R.id.tv_personally)
    TextView tvPersonally;
    @BindView(R.id.btn_reservation)
    Button btnReservation;
    @BindView(R.id.tv_return_time)
    TextView tvTop;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_reservation_time)
    TextView tvReservationTime;
    @BindView(R.id.v_reservation)
    ConstraintLayout vReservation;

    private ReturnBagDialog returnBagDialog;
    private ReturnTimeDialog returnTimeDialog;
    private IReturnBagPresenter bagPresenter;
    private GiveBackDetailResponse detailResponse;
    private int item = 0;
    /**
     * Type passed in the intent; forwarded to ReturnBagActivity and used by reservationSuccess()
     * to choose the toast text.
     */
    private int toType = 0;

    private String orderId;
    private String addressId;
    /**
     * Parallel lists: days.get(i) labels the day whose period strings are times.get(i); setDays()
     * then getTimes() rebuild them together.
     */
    private List<String> days = new ArrayList<>();
    private List<ReservationTimeRequest> times = new ArrayList<>();
    /**
     * Current wheel positions, updated while the wheels scroll and read by showSelectTime();
     * rebuilding the lists does not reset them.
     */
    private int dayItem = 0;
    private int hourItem = 0;
    private OneBtnDialog oneBtnDialog;
    /**
     * Epoch milliseconds of the chosen period's start and end, set by showSelectTime() and sent by
     * reservationReturn(); 0 until a period has been parsed.
     */
    private long startTime = 0;
    private long endTime = 0;

    @Override
    protected Presenter createPresenter() {
        // The presenter gets this activity both as its context and as the ReturnBagView that
        // receives its callbacks.
        bagPresenter = new ReturnBagPresenter(this, this);
        return bagPresenter;
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        // parseIntent() may open customer service right away and then remove its extra from the
        // intent.
        parseIntent();
        // Runs before orderId is read; it needs only the clock and the period table.
        showTime();
        Intent intenet = getIntent();
        orderId = intenet.getStringExtra("orderId");
        toType = intenet.getIntExtra("type", 0);
        // The details come back through returnInfoSuccess(), which fills the address and product
        // views and sets addressId.
        bagPresenter.getReturnInfo(orderId);
        initView();
    }

    void initTitle() {
        getTitleBar().setCommonTitle(0, 0, 0);
        getTitleBar().setTitleText("预约归还");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleBar().setTitleRightIco(R.drawable.customer);
        getTitleBar().setTitleRightOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                customerService(ReturnInfoActivity.this, null, "归还包包", null);
            }
        });
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // This extra is present when the screen is opened from a customer-service notification.
        // The extra is removed afterwards, so later getIntent() calls no longer see it.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            customerService(this, null, null, null);
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN");
        }
    }

    /**
     * Sets up the Unicorn customer-service SDK with the app key and a link handler, then opens its
     * service screen. The uri and title go into the ConsultSource that is passed along with the
     * fixed staff name.
     */
    private void customerService(Context context, String uri, String title, ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(uri, title, null);

        new Unicorn();

        YSFOptions ysfOptions = new YSFOptions();
        // Links tapped inside chat messages are opened through WebUrlUtils, with this activity as
        // the context.
        ysfOptions.onMessageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webHost(ReturnInfoActivity.this, url, null, null);
            }
        };
        new YSFUserInfo();
        UserHelper.getUserResponse();
        Unicorn.init(this, Constants.UnicornAppKey, ysfOptions, null);
        Unicorn.openServiceActivity(context, staffName(), source);
    }


    private static String staffName() {
        return "示例客服";
    }

    private void initView() {
        tvPersonally.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                toReturnSelf();
            }
        });
        vReturnInfoView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(ReturnInfoActivity.this, MyAddressActivity.class);
                intent.putExtra("type", SelectAddressEnum.RETURN.type);
                startActivity(intent);
            }
        });

        vReservation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                selectReservationTime();
            }
        });

        btnReservation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                reservationReturn();
            }
        });

        // One-time notice: the flag is stored only in the button's handler, so the notice appears
        // on each visit until that button is tapped.
        boolean flag = SpUtils.getBoolean(getApplicationContext(), "RETRUNBAGINFO", false);
        if (!flag) {
            returnBagDialog = new ReturnBagDialog(this);
            returnBagDialog.setOnYesOnclickListener("知道了", new ReturnBagDialog.OnYesOnclickListener() {
                @Override
                public void onYesClick() {
                    returnBagDialog.dismiss();
                    SpUtils.putBoolean(getApplicationContext(), "RETRUNBAGINFO", true);
                }
            });
            returnBagDialog.show();
        }
    }

    private void toReturnSelf() {
        // A stored flag skips the address warning; without it the dialog is shown first, and
        // initReturnSelf() runs from its button.
        boolean returnFlag = SpUtils.getBoolean(this, "RETURNBAGFRIST", false);
        if (returnFlag) {
            initReturnSelf();
        } else {
            oneBtnDialog = new OneBtnDialog(this);
            oneBtnDialog.setMessage("为确保您能及时收到商品，示例已启用各地分仓。归还商品时，请留意归还地址。");
            oneBtnDialog.setTitle("请留意归还地址");
            oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    oneBtnDialog.dismiss();
                    initReturnSelf();
                }
            });
            oneBtnDialog.show();
        }

    }

    private void initReturnSelf() {
        // Passes the same orderId and type to ReturnBagActivity and finishes, so Back does not
        // return to this screen.
        Intent intent = new Intent(this, ReturnBagActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", toType);
        startActivity(intent);
        finish();
    }

    private void selectReservationTime() {
        // Cleared first because setDays() and getTimes() only append.
        days.clear();
        times.clear();

        setDays();
        getTimes();

        // Runs before the picker opens, so the label and times reflect the current dayItem and
        // hourItem against the rebuilt lists.
        showSelectTime();
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            // Only the day and period wheels are used; the third wheel gets null data.
            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                return days;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                // The second wheel follows the first: index 0 holds today's remaining periods when
                // today is listed, otherwise tomorrow's.
                return times.get(firstIndex).getTimes();
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCanLoop(false);
        // The wheel callbacks only record positions; nothing is recomputed until the pick is
        // confirmed.
        picker.setOnMoreWheelListener(new OnMoreWheelListener() {
            @Override
            public void onFirstWheeled(int index, String item) {
                Log.d("onFirstWheeled", "First :" + index);
                dayItem = index;
            }

            @Override
            public void onSecondWheeled(int index, String item) {
                Log.d("onSecondWheeled", "Second :" + index);
                hourItem = index;
            }

            @Override
            public void onThirdWheeled(int index, String item) {

            }
        });
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener() {
            @Override
            public void onItemPicked(Object first, Object second, Object third) {
                // Confirming recomputes the label and startTime/endTime from the recorded
                // positions.
                showSelectTime();
            }
        });
        picker.show();
    }

    private void setDays() {
        long time = TimeUtil.getNowTime(this);
        Date date = TimeUtil.strToDate(time);
        // Today is offered only while one of its periods starts after the next hour, that is
        // before 19:00 (the last period starts at 19), for example at 18:59 but not at 19:00.
        // After that, index 0 means tomorrow.
        if (date.getHours() < 19) {
            days.add("今天");
        }
        days.add("明天");
    }

    private void getTimes() {
        List<String> todays = new ArrayList<>();
        List<String> tommorws = new ArrayList<>();
        List<ReservationPeriod> periods = TimeUtil.getPeriods();
        ReservationTimeRequest nowDay = new ReservationTimeRequest();
        long time = TimeUtil.getNowTime(this);
        Date date = TimeUtil.strToDate(time);
        // Next whole hour: at 10:25 this gives 11, so today lists only periods starting at 11 or
        // later.
        int hour = date.getHours() + 1;
        // More than one day means setDays() added today, so today's entry goes into times first,
        // keeping indices aligned with days.
        if (days.size() > 1) {
            // Before 7:00 the next hour is under 8; for example, at 6:30 it is 7, and every period
            // is listed for today.
            if (hour < 8) {
                for (ReservationPeriod p : periods) {
                    String start = String.format(getString(R.string.reservation_time), "" + p.getStartHour());
                    String end = String.format(getString(R.string.reservation_time), "" + p.getEndHour());
                    todays.add(start + "-" + end);
                }
            } else {
                for (int i = 0; i < periods.size(); i++) {
                    ReservationPeriod period = periods.get(i);
                    // setDays() offers today only while at least one period starts this late.
                    if (period.getStartHour() >= hour) {
                        String start = String.format(getString(R.string.reservation_time), "" + period.getStartHour());
                        String end = String.format(getString(R.string.reservation_time), "" + period.getEndHour());
                        todays.add(start + "-" + end);
                    }
                }
            }
            nowDay.setTimes(todays);
            times.add(nowDay);
        }

        // Tomorrow always gets the full period list and is always the last entry.
        ReservationTimeRequest tommor = new ReservationTimeRequest();
        for (ReservationPeriod period : periods) {
            String start = String.format(getString(R.string.reservation_time), "" + period.getStartHour());
            String end = String.format(getString(R.string.reservation_time), "" + period.getEndHour());
            tommorws.add(start + "-" + end);
        }
        tommor.setTimes(tommorws);
        times.add(tommor);
    }

    private void showSelectTime() {
        try {
            long now = TimeUtil.getNowTime(this);
            // Indices outside the rebuilt lists throw here; the catch logs the error and leaves
            // the label and times as they were.
            String day = days.get(dayItem);
            String hour = times.get(dayItem).getTimes().get(hourItem);
            tvReservationTime.setText(day + hour);
            // A today label is dated with the current date; any other label is dated through
            // TimeUtil.next0Day().
            if (day.equals("今天")) {
                String d = TimeUtil.formatDate(now, TimeConstant.TimeFormat.yyyy_MM_dd);
                // Period strings are a start and an end joined by '-', as built in getTimes();
                // each side is appended to the date and parsed into milliseconds.
                String[] hs = hour.split("-");
                if (hs.length > 1) {
                    String start = d + " " + hs[0];
                    String end = d + " " + hs[1];
                    Date startDate = TimeUtil.parseDate(start, TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
                    Date endDate = TimeUtil.parseDate(end, TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
                    startTime = startDate.getTime();
                    endTime = endDate.getTime();
                }

            } else {
                String d = TimeUtil.formatDate(TimeUtil.next0Day(), TimeConstant.TimeFormat.yyyy_MM_dd);
                String[] hs = hour.split("-");
                if (hs.length > 1) {
                    String start = d + " " + hs[0];
                    String end = d + " " + hs[1];
                    Date startDate = TimeUtil.parseDate(start, TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
                    Date endDate = TimeUtil.parseDate(end, TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
                    startTime = startDate.getTime();
                    endTime = endDate.getTime();
                }
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    private void reservationReturn() {
        List<ReservationPeriod> periods = TimeUtil.getPeriods();
        ReservationPeriod period = periods.get(item);
        SubscribingRequest subscribingRequest = new SubscribingRequest();

        // Sends the startTime and endTime from the last successful showSelectTime(), or 0 if none
        // succeeded.
        subscribingRequest.setStartTime(startTime);
        subscribingRequest.setEndTime(endTime);
        subscribingRequest.setOrderId(orderId);
        // addressId comes from the loaded details or from the latest address event, whichever came
        // last.
        subscribingRequest.setUserAddressId(addressId);

        bagPresenter.reservationReturn(subscribingRequest);
    }

    @Override
    protected void initData() {

    }

    //展示预约时间
    private void showTime() {
        // Initial fill: dayItem and hourItem are still 0, so the first period of the first offered
        // day is shown.
        setDays();
        getTimes();
        showSelectTime();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_info;
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    public void returnInfoSuccess(GiveBackDetailResponse response) {
        detailResponse = response;
        // Reads the subscribe address and product info without null checks; the address also
        // becomes the default addressId.
        tvReturnName.setText(response.getSubscribeAddress().getContactName());
        tvReturnPhone.setText(response.getSubscribeAddress().getContactPhone());
        tvReturnCity.setText(response.getSubscribeAddress().getProvince() + response.getSubscribeAddress().getCity()
                + response.getSubscribeAddress().getArea());
        tvRetrunStreet.setText(response.getSubscribeAddress().getAddressDetail());
        addressId = response.getSubscribeAddress().getAddressId();
        // Integer division counts started days. For example, 30 remaining hours gives 30/24 + 1 =
        // 2, so the banner shows 2 days; 20 hours gives 1 and hides it.
        int day = response.getRemainingHour() / 24 + 1;
        if (day >= 2) {
            String info = "距到期还有%s天，提前归还租金不支持退回";
            info = String.format(info, "" + day);
            tvTop.setText(info);
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
        }
        String name = detailResponse.getProductInfo().getBrandInfo().getBrandEnglishName() + detailResponse.getProductInfo().getProductName();
        tvProductName.setText(name);
        LoadImageView.loadImageByUrl(getApplicationContext(), imgProduct, detailResponse.getProductInfo().getProductCover());
        // The price row is shown only when the price snapshot string is non-empty.
        if (StringUtils.isEmpty(detailResponse.getPriceSnapshot())) {
            tvProductPrice.setVisibility(View.GONE);
        } else {
            tvProductPrice.setVisibility(View.VISIBLE);
            tvProductPrice.setText(PriceUtils.changePriceReturn(detailResponse.getPriceSnapshot()));
        }
    }

    @Override
    public void returnBackSuccess() {

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Subscribe
    public void changeAddress(SelectReceiveAddressEvent event) {
        UserAddressListResponse response = event.getResponse();
        addressId = response.getAddressId();
        tvReturnName.setText(response.getContactName());
        tvReturnPhone.setText(response.getContactPhone());

        String city = response.getProvince() + response.getCity() + response.getArea();
        tvReturnCity.setText(city);

        String street = response.getAddressDetail();
        tvRetrunStreet.setText(street);
    }

    @Override
    public void reservationSuccess() {
        // Both branches close the screen; only the toast text depends on whether toType equals
        // ToReturnEnum.PRODUCT's value.
        if (toType == ToReturnEnum.PRODUCT.getValue()) {
            ToastUtil.toast("预约成功，可继续下单啦");
            finish();
        } else {
            ToastUtil.toast("预约成功");
            finish();
        }
    }


}
