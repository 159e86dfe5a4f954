/*
 * Shows the result screen after a payment. initData reads an order id and an isCan flag from the
 * launching intent, asks the presenter for the order's details, and immediately posts a
 * PaySuccessEvent on the default EventBus. When the presenter calls back through orderInfo,
 * initView fills in the contact name, the address, the formatted amount and an optional advert
 * image, and wires the buttons. The isCan flag chooses which detail screen the detail button
 * opens. That button, the home button and a tap on the advert all finish this screen after
 * starting their target.
 */
package com.lorvonix.store.activity.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.event.PaySuccessEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;
import com.lorvonix.store.presenter.order.IOrderPaySuccessPresenter;
import com.lorvonix.store.presenter.order.impl.OrderPaySuccessPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.view.OrderPaySuccessView;
import com.ta.utdid2.android.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseSwipeBackActivity implements OrderPaySuccessView{

    /**
     * The fields below are assigned by PaySuccessActivity_ViewBinding and are nulled when it
     * unbinds.
     */
    @BindView(R.id.order_detail)
    Button detailBt;
    @BindView(R.id.order_user_name)
    TextView nameTv;
    @BindView(R.id.order_user_address)
    TextView addressTv;
    @BindView(R.id.order_user_price)
    TextView priceTv;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.img_adv)
    ImageView imgAdvert;
    private String orderId;
    private IOrderPaySuccessPresenter paySuccessPresenter;
    /**
     * Defaults to false and is overwritten from the "isCan" intent extra. It decides both the
     * presenter query and the target screen of the detail button.
     */
    private boolean isCan = false;
    @Override
    protected Presenter createPresenter() {
        // initData calls the presenter through this field, so the field has to be assigned before
        // initData runs.
        paySuccessPresenter = new OrderPaySuccessPresenter(this);
        return paySuccessPresenter;
    }

    @Override
    protected void initData() {
        initTitle();
        UmengEventUtils.paySuccessClick(this);
        Intent intent = getIntent();
        // If the extra is absent, orderId is null and is passed to the presenter unchanged.
        orderId = intent.getStringExtra("orderId");
        isCan = intent.getBooleanExtra("isCan",false);
        paySuccessPresenter.getOrderInfo(orderId, isCan);
        PaySuccessEvent event = new PaySuccessEvent();
        // The event is posted before the order details arrive, and whether or not they can be
        // loaded at all.
        EventBus.getDefault().post(event);
    }
    void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.GONE, View.GONE);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void orderInfo(final OrderDetailResponse response) {
        // Presenter callback carrying the loaded order. The screen is filled in only from here.
        initView(response);
    }

    private void initView(final OrderDetailResponse response) {
        nameTv.setText(response.getAddressBaseInfo().getContactName());
        // The four address parts are joined with no separator. For example, the parts "A", "B",
        // "C" and "12 Road" give "ABC12 Road".
        addressTv.setText(response.getAddressBaseInfo().getProvince() + response.getAddressBaseInfo().getCity() +
                response.getAddressBaseInfo().getArea() +
                response.getAddressBaseInfo().getAddressDetail());
        // The order money is turned into a Double before PriceUtils.showPrice formats it for
        // display.
        priceTv.setText(PriceUtils.showPrice(Double.valueOf(response.getOrderMoney())));
        Log.d(PaySuccessActivity.class.getName(), "initView: "+response.getReletOrderId());
        // When isCan is true, the renew detail screen opens with the order id taken from the
        // response. Otherwise the regular detail screen opens with the id from the intent. Both
        // paths then close this screen.
        if (isCan) {
            detailBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(PaySuccessActivity.this, OrderRenewDetailActivity.class);
                    i.putExtra("orderId",response.getOrderId());
                    startActivity(i);
                    finish();
                }
            });
        } else {
            detailBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
                    i.putExtra("orderId",orderId);
                    startActivity(i);
                    finish();
                }
            });
        }

        btnHome.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, NewMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The advert is shown only when the response carries an advert with a non-empty picture
        // URL. Otherwise the image is set to GONE so it takes no space in the layout.
        if (response.getUserAdvertResponse() != null && !StringUtils.isEmpty(response.getUserAdvertResponse().getPicUrl())) {

            imgAdvert.setVisibility(View.VISIBLE);
            LoadImageView.loadImageByUrl(this,imgAdvert, response.getUserAdvertResponse().getPicUrl());
            imgAdvert.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    // Opens the advert's link with its title, then finishes this screen.
                    webUrlUtils.webUrl(PaySuccessActivity.this, response.getUserAdvertResponse().getHrefUrl(),
                            response.getUserAdvertResponse().getTitle(), "", false);
                    finish();
                }
            });

        } else {
            imgAdvert.setVisibility(View.GONE);
        }

    }

    /**
     * Required by OrderPaySuccessView; this screen shows no coupon dialog.
     */
    @Override
    public void showCouponDialog(int type, String data) {

    }
}
