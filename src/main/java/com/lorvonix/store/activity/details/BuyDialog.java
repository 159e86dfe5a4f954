/*
 * Bottom-anchored purchase dialog for one product detail response. It lets the user pick either
 * the outright sale price or one of the product's rental packages, then asks the presenter to
 * confirm an order. The current choice lives in three fields, saleType, id and isChoose.
 * dealPrice, showRnet, selectBuy and the rental chip listeners rewrite these fields, and the order
 * button reads them. onCreate sizes the window, binds views and prices, then enables ordering only
 * for products that are on shelves. Presenter results come back through the BuyDialogView
 * callbacks, which open the order, credit, order-list or ID-card screens or show an error.
 */
package com.lorvonix.store.activity.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.CreditActivity;
import com.lorvonix.store.activity.mine.IDCardActivity;
import com.lorvonix.store.activity.mine.MyOrderActivity;
import com.lorvonix.store.activity.order.CreateOrderActivity;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.dialog.SelfDialog;
import com.lorvonix.store.event.DialogEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.OrderConfirmRequest;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductTrialPriceBaseInfoDto;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.details.impl.BuyDialogPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.BuyDialogView;
import com.lorvonix.store.widget.PriceTextView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

public class BuyDialog extends Dialog implements BuyDialogView {
    private Context context;
    private ConstraintLayout bootomView;
    private Button btnBottom;
    private ProductDetailResponse response;
    private FlowLayout rentSelectView;
    private SelfDialog selfDialog;
    private Button buyLayout;
    private RecyclerView recyclerView;
    private PriceTextView allTextView;
    private TextView testTitleView;
    private TextView buyTextShow;
    private AutofitTextView allPriceTextView;
    private BuyDialogPresenter presenter;
    /**
     * Becomes true once a purchase or a rental package is selected; while false the order button
     * only shows a toast asking for a package.
     */
    private boolean isChoose = false;
    /**
     * ShopChooseEnum type of the current choice, 0 until dealPrice or a click sets it; the order
     * listener compares it with ProductSaleTypeEnum.RENT.getValue() to decide whether to send a
     * package id.
     */
    private int saleType = 0;
    private RelativeLayout dimssView;
    /**
     * Selected rental package id; empty means no package, which is also what choosing the purchase
     * sets, so the order screen then receives an empty productTrialPriceId.
     */
    private String id = "";
    private Map<String, Boolean> map = new HashMap<>();
    /**
     * Shared with the presenter; shown just before the confirm request and dismissed in
     * confirmOrderV2.
     */
    private ProgressDialogView progressDialogView;

    public interface Callback {
        void callback(Object... params);

    }

    public BuyDialog(Context context, Callback callback) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
    }

    public BuyDialog(Context context, String rentPrice, String buyPrice, ProductDetailResponse response,ProgressDialogView progressDialogView) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.response = response;
        this.progressDialogView = progressDialogView;
        // Only this constructor stores the product response and builds the presenter, both of
        // which the price views, order button and callbacks read.
        presenter = new BuyDialogPresenter(this, progressDialogView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_buy_dialog);
        // Order matters: initView binds the views that dealPrice draws into, and initState reads
        // the bound buttons, so swapping these calls would reach unbound views.
        initValues();
        initView();
        initState();
    }


    private void initView() {
        allTextView = findViewById(R.id.text_buy_dialog_all);
        allPriceTextView = findViewById(R.id.text_buy_dialog_all_price);
        buyLayout = findViewById(R.id.layout_buy_dialog_buy);
        recyclerView = findViewById(R.id.recycler_buy_dialog);
        testTitleView = findViewById(R.id.text_layout_buy_dialog_title1);
        buyTextShow = findViewById(R.id.text_layout_buy_dialog_title2);

        rentSelectView = findViewById(R.id.rnet_select_view);
        bootomView = findViewById(R.id.bottom_view);
        btnBottom = findViewById(R.id.btn_bottom);
        dimssView = findViewById(R.id.dismss);
        // Tapping the area outside the panel closes the dialog.
        dimssView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dealPrice();

    }


    private void initState() {
        // Any status other than ON_SHELVES shows a grey, unclickable button labelled with the
        // state's name and hides the order bar; initListener is then never attached, so no order
        // can be started.
        ShopStateEnum state = ShopStateEnum.parse(response.getStatus());
        btnBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.base));
        if (state != ShopStateEnum.ON_SHELVES) {
            btnBottom.setText(state.name);
            btnBottom.setVisibility(View.VISIBLE);
            bootomView.setVisibility(View.GONE);
            btnBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.divide_line));
            btnBottom.setClickable(false);
        } else {
            buyLayout.setText("去下单");
            buyLayout.setClickable(true);
            btnBottom.setVisibility(View.GONE);
            bootomView.setVisibility(View.VISIBLE);
            // The order click handler is attached only on this on-shelf path.
            initListener();

        }
    }

    /**
     * Chooses the layout by sale type and seeds the default choice. BUY shows only the sale price
     * chip and preselects it; RENT shows only rental chips and auto-selects a single package, or
     * otherwise the default one; any other type shows both and preselects the default rental
     * package. It then wires the buy chip and rebuilds the rental chips so the highlight matches
     * id. Each rental chip click calls this again to redraw everything.
     */
    private void dealPrice() {
        //先计算buy
        allTextView.showPrice(context, PriceUtils.showPrice(response.getSalePrice()), R.color.font_gray_102, R.drawable.gary_edge_line_corner);
        if (response.getSaleType() == ShopChooseEnum.BUY.type) {
            rentSelectView.setVisibility(View.GONE);
            testTitleView.setVisibility(View.GONE);
            allTextView.setVisibility(View.VISIBLE);
            buyTextShow.setVisibility(View.VISIBLE);
            allTextView.showPrice(context, PriceUtils.showPrice(response.getSalePrice()), R.color.UIColor, R.drawable.weixin_weibo_btn_corner);
            saleType = ShopChooseEnum.BUY.type;
            id = "";
            isChoose = true;
        } else if (response.getSaleType() == ShopChooseEnum.RENT.type) {
            rentSelectView.setVisibility(View.VISIBLE);
            testTitleView.setVisibility(View.VISIBLE);
            allTextView.setVisibility(View.GONE);
            buyTextShow.setVisibility(View.GONE);
            //先看是否只有一条数据
            if (response.getTrialPriceInfos().size() == 1) {
                id = response.getTrialPriceInfos().get(0).getId();
                saleType = ShopChooseEnum.RENT.type;
                isChoose = true;
                allPriceTextView.setText(PriceUtils.showPrice(response.getTrialPriceInfos().get(0).getPrice()));
            } else {
                // With several packages, nothing is chosen unless one is flagged default, so
                // isChoose can stay false until the user taps a chip.
                showRnet();
            }

        } else {
            rentSelectView.setVisibility(View.VISIBLE);
            testTitleView.setVisibility(View.VISIBLE);
            allTextView.setVisibility(View.VISIBLE);
            buyTextShow.setVisibility(View.VISIBLE);
            // In mixed mode the sale price is not preselected; only a default rental package can
            // be.
            showRnet();

        }
        selectBuy();
        selectRent();

    }


    /**
     * Takes the first package flagged default, because once id is set the isEmpty check fails for
     * later ones. When dealPrice is re-run after a chip click, id is already filled, so the user's
     * pick is kept rather than reset to the default.
     */
    private void showRnet() {
        for (int i = 0; i < response.getTrialPriceInfos().size(); i++) {
            if (response.getTrialPriceInfos().get(i).getDefaultPackage() && StringUtils.isEmpty(id)) {
                id = response.getTrialPriceInfos().get(i).getId();
                saleType = ShopChooseEnum.RENT.type;
                isChoose = true;
                allPriceTextView.setText(PriceUtils.showPrice(response.getTrialPriceInfos().get(i).getPrice()));

            }

        }
    }

    /**
     * Tapping the buy chip switches to a purchase: it highlights the chip, clears id, shows the
     * sale price as the total, and rebuilds the rental chips so none stays highlighted.
     */
    private void selectBuy() {
        allTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allTextView.showPrice(context, PriceUtils.showPrice(response.getSalePrice()), R.color.UIColor, R.drawable.weixin_weibo_btn_corner);
                saleType = ShopChooseEnum.BUY.type;
                id = "";
                allPriceTextView.setText(PriceUtils.showPrice(response.getSalePrice()));
                isChoose = true;
                selectRent();
            }
        });
    }

    /**
     * Rebuilds every rental chip on each call; removeAllViews first keeps repeated calls from
     * stacking duplicate chips. A chip is highlighted only when its package id equals id.
     */
    private void selectRent() {
        rentSelectView.removeAllViews();
        for (int i = 0; i < response.getTrialPriceInfos().size(); i++) {
            ProductTrialPriceBaseInfoDto dto = response.getTrialPriceInfos().get(i);
            String price;
            if (StringUtils.isEmpty(dto.getTrialName())) {
                // Without a trial name the label falls back to price and day count, e.g. a 7-day
                // package reads as its formatted price, a slash, then 7 followed by the day
                // character.
                price = PriceUtils.showPrice(dto.getPrice()) + "/" + dto.getDays() + "天";
            } else {
                price = dto.getTrialName();
            }
            PriceTextView priceTextView = new PriceTextView(context);
            //如果已经选中
            if (id.equals(dto.getId())) {
                priceTextView.showPrice(context, price, R.color.UIColor, R.drawable.weixin_weibo_btn_corner);
            } else {
                priceTextView.showPrice(context, price, R.color.font_gray_102, R.drawable.gary_edge_line_corner);

            }
            priceTextView.setTag(dto.getDefaultPackage());
            rentSelectView.addView(priceTextView);

            priceTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A rental tap un-highlights the buy chip and records this package before
                    // dealPrice redraws. Because id is now non-empty, showRnet keeps this package
                    // instead of the default.
                    allTextView.showPrice(context, PriceUtils.showPrice(response.getSalePrice()), R.color.font_gray_102, R.drawable.gary_edge_line_corner);
                    id = dto.getId();
                    isChoose = true;
                    saleType = ShopChooseEnum.RENT.type;
                    allPriceTextView.setText(PriceUtils.showPrice(dto.getPrice()));
                    dealPrice();
                }
            });

        }

    }


    private void showPrice() {
    }

    /**
     * Logged-out users are sent to the login screen. Otherwise, when a choice exists, the handler
     * posts a DialogEvent on EventBus, builds an OrderConfirmRequest from the user, product and
     * choice, and shows progress before calling confirmOrderV2.
     */
    private void initListener() {
        buyLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                UserResponse userResponse = UserHelper.getUserResponse();
                if (userResponse == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (isChoose) {
                        EventBus.getDefault().post(new DialogEvent());
                        OrderConfirmRequest orderConfirmRequest = new OrderConfirmRequest();
                        orderConfirmRequest.setUserId(presenter.getUserId());
                        orderConfirmRequest.setProductId(response.getProductId());
                        orderConfirmRequest.setGiveUpUseCoupon(false);
                        orderConfirmRequest.setSaleType(saleType);
                        // Only rental orders carry the package id; purchase requests leave it
                        // unset.
                        if (saleType == ProductSaleTypeEnum.RENT.getValue()) {
                            orderConfirmRequest.setProductTrialPriceId(id);
                        }
                        progressDialogView.showDialog();
                        presenter.confirmOrderV2(orderConfirmRequest);
                    } else {
                        Toast.makeText(context, "请选择套餐", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    /**
     * Stretches the dialog to the full screen width and anchors it to the bottom edge.
     */
    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
    }


    @Override
    public void confirmOrder(OrderConfirmResponse orderConfirmResponse) {
    }

    /**
     * On a successful confirmation, hides progress and hands the sale type, the server response
     * and the package id to the order creation screen.
     */
    @Override
    public void confirmOrderV2(OrderConfirmV2Response orderConfirmResponse) {
        progressDialogView.dismissDialog();
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra("saleType", saleType);
        intent.putExtra("confirmResponse", orderConfirmResponse);
        intent.putExtra("productTrialPriceId", id);
        context.startActivity(intent);
    }

    /**
     * Fetches fresh user info for the stored user id; the credit screen is opened from
     * getUserInfoSuccess once that arrives.
     */
    @Override
    public void certificationFail() {
        UserResponse userResponse = UserHelper.getUserResponse();
        presenter.getUserInfo(userResponse.getUserId());
    }

    /**
     * Stores the refreshed user first, then opens the credit screen.
     */
    @Override
    public void getUserInfoSuccess(UserResponse response) {
        UserHelper.saveUserResponse(response);
        Intent intent = new Intent(context, CreditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Maps presenter error codes to reactions. The rental-in-progress and unpaid-order codes each
     * show a two-button SelfDialog whose confirm opens the order list. The ID-card code opens the
     * ID-card screen directly. Any other code toasts the message. The selfDialog field is replaced
     * on every call.
     */
    @Override
    public void showError(int code, String msg) {
        selfDialog = new SelfDialog(context);
        selfDialog.setTitle("消息提示");
        if (code == ErrorCodeEnum.isRent.code) {
            selfDialog.setMessage(context.getString(R.string.isrend));
            selfDialog.setYesOnclickListener("去还包",
                    new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(context, MyOrderActivity.class);
                            context.startActivity(intent);
                            selfDialog.dismiss();
                        }
                    });
            selfDialog.setNoOnclickListener("我再逛逛",
                    new SelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog.dismiss();
                        }
                    });
            selfDialog.show();

        } else if (code == ErrorCodeEnum.toPay.code) {
            selfDialog.setMessage(context.getString(R.string.ispay));
            selfDialog.setYesOnclickListener("去处理",
                    new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(context, MyOrderActivity.class);
                            context.startActivity(intent);
                            selfDialog.dismiss();
                        }
                    });
            selfDialog.setNoOnclickListener("我再逛逛",
                    new SelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog.dismiss();
                        }
                    });
            selfDialog.show();

        } else if (code == ErrorCodeEnum.IDCARD.code) {
            Intent intent = new Intent(context, IDCardActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtil.toast(msg);
        }
    }
}
