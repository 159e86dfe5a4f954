/*
 * Shows the details of one order. The order id comes from the launching intent, and the
 * presenter's getOrderInfoV2 loads the data. The presenter answers through the view callbacks
 * below. After each successful load, the screen rebuilds the list, the deposit notice and the
 * bottom buttons. The label and action of each bottom button depend on the order status. The
 * buttons lead to logistics, returning the bag, comments, renewal, buying, paying, cancelling or
 * deleting. Every button handler reads the shared detailResponse when it is clicked, so the
 * buttons are wired only after a response has arrived. Reloads come from onResume, pull-to-refresh
 * and the payment and return-bag EventBus events.
 */
package com.lorvonix.store.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.details.BagCommentActivity;
import com.lorvonix.store.activity.details.ProductContenDialog;
import com.lorvonix.store.activity.index.AdvertActivity;
import com.lorvonix.store.adapter.OrderDetailAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.baselib.enums.ProductSaleTypeEnum;
import com.lorvonix.store.baselib.enums.RelationOrderTypeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.view.TwitterRefreshHeaderView;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dialog.PayOrderDialog;
import com.lorvonix.store.event.PayDimssEvent;
import com.lorvonix.store.event.PaySuccessEvent;
import com.lorvonix.store.event.ReturnBagEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.order.IOrderDetailPresenter;
import com.lorvonix.store.presenter.order.impl.OrderDetailPresenter;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SystemUtils;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.OrderDetailView;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.BuyBtnTextView;
import com.lorvonix.store.widget.LoadingLayout;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ta.utdid2.android.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the presenter's view and as the listener for clicks inside list items, so item
 * clicks and bottom-bar clicks reach the same pay, buy and cancel methods.
 */
public class OrderDetailActivity extends BaseSwipeBackActivity implements OrderDetailView, OrderDetailAdapter.OnClicekByBt1Listener,
        OrderDetailAdapter.OnClicekByBt2Listener, OrderDetailAdapter.OnClickByBuyListener,
        OrderDetailAdapter.OnClickPayListener, OrderDetailAdapter.OnClickCancelListener {
    @BindView(R.id.swipe_refresh_header)
    public TwitterRefreshHeaderView refreshHeader;
    @BindView(R.id.swipe_target)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    /**
     * Bottom bar container; showOrderButton makes it visible on every load and hides it only for
     * statuses it has no buttons for.
     */
    @BindView(R.id.order_detail_bottom)
    ConstraintLayout bottomView;
    /**
     * Primary action button; its text, colours and click listener are replaced on every load
     * according to the order status.
     */
    @BindView(R.id.bot_button_1)
    TextView btn1;
    @BindView(R.id.bot_button_2)
    TextView btn2;
    @BindView(R.id.bot_button_3)
    TextView btn3;
    @BindView(R.id.deposit_view)
    public ConstraintLayout depositView;
    @BindView(R.id.quest_text)
    TextView depositTv;
    /**
     * Opens the buy bubble; it is reset to GONE on each load and shown again only for trialing
     * orders that can be bought.
     */
    @BindView(R.id.tv_more_btn)
    TextView tvMoreBtn;
    /**
     * Overlay shown while the pay dialog is open and hidden again by the dialog's dismiss
     * listener.
     */
    @BindView(R.id.v_mongolian)
    View vMongoLian;

    /**
     * Snapshot that orderPay passes to the pay dialog; it stays null until the user first taps pay
     * on this screen.
     */
    private OrderBaseInfoDto orderBaseInfoDto = null;
    private BubblePopupWindow bubblePopupWindow;
    private PayOrderDialog payOrderDialog;

    private IOrderDetailPresenter orderDetailPresenter;
    private OrderDetailAdapter adapter;

    /**
     * Never reassigned in this class, so every detail request sends false.
     */
    private boolean isReletOrder = false;
    private String orderId;
    /**
     * Latest loaded order; null before the first successful load, and replaced on each reload, so
     * button handlers always act on the newest data.
     */
    private OrderDetailResponse detailResponse;
    private OrderCancelDialog orderCancelDialog;
    /**
     * Read from the intent extra "type" (default 0); a value of 1 makes a successful cancel close
     * the screen instead of reloading it.
     */
    private int type = 0;

    private ProductContenDialog productContenDialog;

    /**
     * Both flags are set in getOrderInfoSuccess and cleared in setAdapterData, which pushes data
     * to the adapter only while both are true.
     */
    private boolean isDetailsDataOk = false;
    private boolean isRuleDataOk = false;

    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
        }
    };



    @Override
    protected Presenter createPresenter() {
        // The presenter is also kept in a field so that initData and the click handlers can call
        // it through its IOrderDetailPresenter type.
        return orderDetailPresenter = new OrderDetailPresenter(this, this);

    }


    /**
     * Runs on setup and again from onResume and the payment event handlers. Each call reparses the
     * intent, rebuilds the title bar listeners, creates a new bubble window and starts a fresh
     * detail request.
     */
    @Override
    protected void init() {
        super.init();
        // This runs before anything else so that a launch from a chat notification opens the
        // customer service session straight away.
        parseIntent();
        initTitle();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        type = intent.getIntExtra("type", 0);
         // The bubble window has to exist before initView, which hands it to the adapter, and
         // before the trial-state buy bubble is shown.
         bubblePopupWindow = new BubblePopupWindow(this);
        initData();
    }



    /**
     * The static payment flags that other code sets are reset to 0 here. The detail reload at the
     * end runs on every resume, whatever their values were.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(Constants.wxpayTag == 1){
            init();
            Constants.wxpayTag = 0;
        }
        if(Constants.alipay == 1){
            init();
            Constants.alipay = 0;
        }
        init();
    }
    /**
     * A successful payment closes the pay dialog if one was opened and reloads the order, so the
     * buttons follow the new status.
     */
    @Subscribe
    public void paySuccess(PaySuccessEvent paySuccessEvent){
        if(payOrderDialog!=null){
            payOrderDialog.dismiss();
        }
        init();

    }

    /**
     * Closes the pay dialog and reloads the order. It then opens PaySuccessActivity for the order
     * in the last pay snapshot, with "isCan" set to false.
     */
    @Subscribe
    public void closeOrder(PayDimssEvent event) {
        if(payOrderDialog!=null){
            payOrderDialog.dismiss();
        }
        init();
        if (orderBaseInfoDto == null) {
            return;
        }
        Intent intent = new Intent(this, PaySuccessActivity.class);
        // orderBaseInfoDto is only assigned in orderPay(); if this event arrives before any pay
        // attempt on this screen, the handler returns after the reload above.
        intent.putExtra("orderId", orderBaseInfoDto.getOrderId());
        intent.putExtra("isCan",false);
        startActivity(intent);
    }


    /**
     * Starts the asynchronous load. The presenter reports back through getOrderInfoSuccess on
     * success or showError on failure.
     */
    @Override
    protected void initData() {
        orderDetailPresenter.getOrderInfoV2(orderId, isReletOrder);

    }

    /**
     * The left icon runs the same back() logic as the system back key. The right icon opens
     * customer service with a source title and no URL or product.
     */
    void initTitle() {
        getTitleBar().setCommonTitle(0, 0, 0);
        getTitleBar().setTitleText(getResources().getString(R.string.order_detail));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        getTitleBar().setTitleRightIco(R.drawable.customer);
        getTitleBar().setTitleRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerService(OrderDetailActivity.this, null, "订单详情", null);
            }
        });

    }


    private void parseIntent() {
        // 点击宿主app的通知后，下述Intent会传入其Activity，此时调用 SDK 接口让 SDK 展示客服会话界面
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            customerService(this, null, null, null);
            // Removing the extra means the notification extra is acted on only once.
            getIntent().removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN");
        }
    }


    /**
     * Builds the consult source from the given URL, title and product. It routes links tapped in
     * the chat to WebUrlUtils in this activity, attaches the current user id when one exists, and
     * then initialises the SDK before opening the session.
     */
    private void customerService(Context context, String url, String sourceTitle, ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(url, sourceTitle, null);
        source.productDetail = productDetail;

        Unicorn unicorn = new Unicorn();
        YSFOptions options = new YSFOptions();
        OnMessageItemClickListener listener = new OnMessageItemClickListener() {
            // The callback's own context argument is not used; links always open with this
            // activity as the host.
            @Override
            public void onURLClicked(Context context, String url) {
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webHost(OrderDetailActivity.this, url, null, null);
            }
        };

        options.onMessageItemClickListener = listener;

        //设置用户信息
        YSFUserInfo userInfo = new YSFUserInfo();
        UserResponse userResponse = UserHelper.getUserResponse();
        // With no stored user response, setUserInfo is skipped, so the SDK gets no user id from
        // this screen.
        if (null != userResponse) {
            userInfo.userId = userResponse.getUserId();
            Unicorn.setUserInfo(userInfo);
        }

        // Initialisation runs on every call with the app key from Constants, and it must come
        // before openServiceActivity.
        Unicorn.init(this, Constants.UnicornAppKey, options, null);

        Unicorn.openServiceActivity(context, staffName(), source); // 打开客服会话窗口

    }


    /**
     * Fixed name passed as the second argument of openServiceActivity.
     */
    private static String staffName() {
        return "示例客服";
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Called on every successful load, so each reload creates a new layout manager and adapter and
     * registers this activity again as every adapter listener. The adapter must exist before
     * setAdapterData uses it.
     */
    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        // Load more is turned on here, but setAdapterData turns it off again right after the first
        // data arrives.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        adapter = new OrderDetailAdapter(this,bubblePopupWindow);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickPayListener(this);
        adapter.setOnClickByBuyListener(this);
        adapter.setOnClicekByBt1Listener(this);
        adapter.setOnClicekByBt2Listener(this);
        adapter.setOnClickCancelListener(this);

        // Pull-to-refresh repeats the detail request; setAdapterData stops the spinner once the
        // response is applied.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("OrderDetailActivit", "onRefresh: ");
                initData();
            }
        });


    }

    @Override
    public void getOrderInfoSuccess(OrderDetailResponse detailResponse) {
        this.detailResponse = detailResponse;
        isDetailsDataOk = true;
        isRuleDataOk = true;
        initView();
        setAdapterData();
        showDeposit();
        showOrderButton();


    }

    /**
     * All four buttons are first hidden and given black text on a white-corner background, then
     * the branch for the current status turns some of them on. After the status chain, two
     * overrides run. A purchase order in SUCCESS gets logistics on btn1 and a comment button on
     * btn3. Any non-empty relet order id forces btn2 to "renewal info". For example, a completed
     * order with relet id "R1" ends with renewal info on btn2 instead of delete.
     */
    private void showOrderButton() {
        bottomView.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        tvMoreBtn.setVisibility(View.GONE);

        // The reset is needed because the same views are reused across reloads. Without it, styles
        // or visibility from the previous status would survive a status change.
        btn1.setTextColor(ContextCompat.getColor(this,R.color.btn_end_black));
        btn1.setBackground(ContextCompat.getDrawable(this,R.drawable.order_white_corner));

        btn2.setTextColor(ContextCompat.getColor(this,R.color.btn_end_black));
        btn2.setBackground(ContextCompat.getDrawable(this,R.drawable.order_white_corner));

        btn3.setTextColor(ContextCompat.getColor(this,R.color.btn_end_black));
        btn3.setBackground(ContextCompat.getDrawable(this,R.drawable.order_white_corner));




        //配送中
        if (detailResponse.getOrderStatus() == OrderStatusEnum.RECEIVE.getValue()) {

            //查看物流
            btn1.setTextColor(ContextCompat.getColor(this,R.color.white));
            btn1.setBackground(ContextCompat.getDrawable(this,R.drawable.order_green_corner));
            btn1.setVisibility(View.VISIBLE);
            btn1.setText(R.string.order_logistics);
            // For RECEIVE, onClickByBt1 opens OrderLogisticsActivity with this status as "state".
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickByBt1(detailResponse);
                }
            });
            //试用中
        } else if (detailResponse.getOrderStatus() == OrderStatusEnum.TRIALING.getValue()) {

            // For TRIALING, onClickByBt1 sends the user to ReturnInfoActivity to return the bag.
            btn1.setVisibility(View.VISIBLE);
            btn1.setText(R.string.give_back_bag);
            btn1.setTextColor(ContextCompat.getColor(this,R.color.white));
            btn1.setBackground(ContextCompat.getDrawable(this,R.drawable.order_green_corner));
            //归还包裹
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickByBt1(detailResponse);
                }
            });

            // The more button appears only when the product's sale type equals ShopChooseEnum.All
            // and its buy price is above zero. A buy price of 0 leaves it hidden.
            if (detailResponse.getProductInfo().getSaleType() == ShopChooseEnum.All.type&&detailResponse.getProductInfo().getBuyPrice()>0) {
                tvMoreBtn.setVisibility(View.VISIBLE);
                tvMoreBtn.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {


                        // The bubble is built on each tap. Its label joins the order_to_buy string
                        // with the formatted sale price, it is anchored above tvMoreBtn with
                        // offset 100, and tapping it starts orderToBuy.
                        BuyBtnTextView textView = new BuyBtnTextView(OrderDetailActivity.this);
                        String price = getString(R.string.order_to_buy)+ PriceUtils.showPrice(detailResponse.getProductInfo().getSalePrice());
                        textView.setInfo(price);
                        bubblePopupWindow.setBubbleView(textView);
                        bubblePopupWindow.show(tvMoreBtn, Gravity.TOP,100);
                        textView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                orderToBuy();
                            }
                        });

                    }
                });
            }


            //评论
            btn3.setVisibility(View.VISIBLE);
            btn3.setText(R.string.order_comment);
            btn3.setTextColor(ContextCompat.getColor(this,R.color.white));
            // An empty shareOrderProductId means no comment has been posted yet, so the button
            // shows the orange "comment" style. Otherwise it shows "user comment" on a dark
            // background. Both cases open the same screen.
            if (StringUtils.isEmpty(detailResponse.getShareOrderProductId())) {
                btn3.setText(R.string.order_comment);
                btn3.setBackground(ContextCompat.getDrawable(this,R.drawable.orange__corner));
            } else {
                btn3.setText(R.string.order_user_comment);
                btn3.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_end_black));
            }
            btn3.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The comment screen opens only when product info exists and has a non-empty
                    // product id; otherwise a toast is shown and nothing opens.
                    if(detailResponse.getProductInfo()!=null&&!org.apache.commons.lang.StringUtils.isEmpty(detailResponse.getProductInfo().getProductId())){
                        Intent intent = new Intent(OrderDetailActivity.this, BagCommentActivity.class);
                        intent.putExtra("product",detailResponse.getProductInfo());
                        intent.putExtra("orderId",detailResponse.getOrderId());
                        intent.putExtra("shareOrderProductId",detailResponse.getShareOrderProductId());
                        startActivity(intent);
                    }else {
                        ToastUtil.toast("商品不存在");
                    }
                }
            });

            // When renewal is allowed, the renew action takes precedence over showing an existing
            // renewal. If neither applies, btn2 stays hidden.
            if (detailResponse.getCanRelet()) {
                btn2.setVisibility(View.VISIBLE);
                btn2.setText(getString(R.string.order_detail_renew));
                btn2.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        orderRenew();
                    }
                });
            } else if (!StringUtils.isEmpty(detailResponse.getReletOrderId())) {
                btn2.setVisibility(View.VISIBLE);
                btn2.setText(getString(R.string.order_detail_renew_info));
                btn2.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        showRenewDetail();
                    }
                });
            }

            //退货中
        } else if (detailResponse.getOrderStatus() == OrderStatusEnum.BACKING.getValue()) {
            //查看归还信息
            btn1.setTextColor(ContextCompat.getColor(this,R.color.white));
            btn1.setBackground(ContextCompat.getDrawable(this,R.drawable.order_green_corner));
            // For BACKING, onClickByBt1 opens OrderLogisticsActivity with state BACKING, not the
            // return-info screen.
            btn1.setVisibility(View.VISIBLE);
            btn1.setText(R.string.return_info);
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickByBt1(detailResponse);
                }
            });


            //评论
            btn3.setVisibility(View.VISIBLE);
            btn3.setText(R.string.order_comment);
            btn3.setTextColor(ContextCompat.getColor(this,R.color.white));
            if (StringUtils.isEmpty(detailResponse.getShareOrderProductId())) {
                btn3.setText(R.string.order_comment);
                btn3.setBackground(ContextCompat.getDrawable(this,R.drawable.orange__corner));
            } else {
                btn3.setText(R.string.order_user_comment);
                btn3.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_end_black));
            }
            btn3.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if(detailResponse.getProductInfo()!=null&&!org.apache.commons.lang.StringUtils.isEmpty(detailResponse.getProductInfo().getProductId())){
                        Intent intent = new Intent(OrderDetailActivity.this, BagCommentActivity.class);
                        intent.putExtra("product",detailResponse.getProductInfo());
                        intent.putExtra("orderId",detailResponse.getOrderId());
                        intent.putExtra("shareOrderProductId",detailResponse.getShareOrderProductId());
                        startActivity(intent);
                    }else {
                        ToastUtil.toast("商品不存在");
                    }
                }
            });

            //提醒发货
        } else if (detailResponse.getOrderStatus() == OrderStatusEnum.PAY.getValue()) {
            // Paid but not yet shipped: the only action asks the presenter to remind the seller to
            // ship, and the result arrives in shipOrder.
            btn1.setVisibility(View.VISIBLE);
            btn1.setText(R.string.temind_the_shipment);
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    orderDetailPresenter.shipOrder(detailResponse.getOrderId());
                }
            });

            //未支付
        } else if (detailResponse.getOrderStatus() == OrderStatusEnum.NOTPAY.getValue()) {
            //取消订单
            btn2.setVisibility(View.VISIBLE);
            // Unpaid orders get cancel on btn2, which goes through a reason dialog, and pay on
            // btn1, which opens the pay dialog.
            btn2.setText(R.string.cancel_order);
            btn2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    cancelOrder();
                }
            });
            //支付
            btn1.setVisibility(View.VISIBLE);
            btn1.setText(R.string.order_to_pay);
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    orderPay();
                }
            });
            //已完成,已关闭，显示删除订单
        } else if (detailResponse.getOrderStatus() == OrderStatusEnum.SUCCESS.getValue() || detailResponse.getOrderStatus() == OrderStatusEnum.CLOSE.getValue()) {
            //删除订单相关
            btn2.setVisibility(View.VISIBLE);
            // Completed and closed orders both get delete, guarded by a confirmation dialog in
            // deleteOrder.
            btn2.setText(R.string.order_delete);
            btn2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    deleteOrder();
                }
            });
            //已完成，显示评论
            if (detailResponse.getOrderStatus() == OrderStatusEnum.SUCCESS.getValue()) {
                // Only completed orders, not closed ones, get the comment button.
                btn3.setVisibility(View.VISIBLE);
                btn3.setText(R.string.order_comment);
                btn3.setTextColor(ContextCompat.getColor(this,R.color.white));
                if (StringUtils.isEmpty(detailResponse.getShareOrderProductId())) {
                    btn3.setText(R.string.order_comment);
                    btn3.setBackground(ContextCompat.getDrawable(this,R.drawable.orange__corner));
                } else {
                    btn3.setText(R.string.order_user_comment);
                    btn3.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_end_black));
                }
                btn3.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if(detailResponse.getProductInfo()!=null&&!org.apache.commons.lang.StringUtils.isEmpty(detailResponse.getProductInfo().getProductId())){
                            Intent intent = new Intent(OrderDetailActivity.this, BagCommentActivity.class);
                            intent.putExtra("product",detailResponse.getProductInfo());
                            intent.putExtra("orderId",detailResponse.getOrderId());
                            intent.putExtra("shareOrderProductId",detailResponse.getShareOrderProductId());
                            startActivity(intent);
                        }else {
                            ToastUtil.toast("商品不存在");
                        }
                    }
                });
            }
        } else {
            // Any other status hides the bar; btn3 and the more button are already hidden by the
            // reset above.
            bottomView.setVisibility(View.GONE);
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }

        //购买特殊处理
        if (detailResponse.getBuyType() == ProductSaleTypeEnum.BUY.getValue() && detailResponse.getOrderStatus() == OrderStatusEnum.SUCCESS.getValue()) {
            //查看物流
            btn1.setTextColor(ContextCompat.getColor(this,R.color.white));
            // This runs after the status chain. For a purchase order in SUCCESS it replaces the
            // btn1 and btn3 set by that branch, while btn2 keeps the delete action.
            btn1.setBackground(ContextCompat.getDrawable(this,R.drawable.order_green_corner));
            bottomView.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText(R.string.order_logistics);
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickByBt1(detailResponse);
                }
            });
            //评论
            btn3.setVisibility(View.VISIBLE);
            btn3.setTextColor(ContextCompat.getColor(this,R.color.white));
            if (StringUtils.isEmpty(detailResponse.getShareOrderProductId())) {
                btn3.setText(R.string.order_comment);
                btn3.setBackground(ContextCompat.getDrawable(this,R.drawable.orange__corner));
            } else {
                btn3.setText(R.string.order_user_comment);
                btn3.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_end_black));
            }
            btn3.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if(detailResponse.getProductInfo()!=null&&!org.apache.commons.lang.StringUtils.isEmpty(detailResponse.getProductInfo().getProductId())){
                        Intent intent = new Intent(OrderDetailActivity.this, BagCommentActivity.class);
                        intent.putExtra("product",detailResponse.getProductInfo());
                        intent.putExtra("orderId",detailResponse.getOrderId());
                        intent.putExtra("shareOrderProductId",detailResponse.getShareOrderProductId());
                        startActivity(intent);
                    }else {
                        ToastUtil.toast("商品不存在");
                    }
                }
            });
        }

        if (!StringUtils.isEmpty(detailResponse.getReletOrderId())) {
            // This runs last, so a non-empty relet id overrides whatever btn2 got from the status
            // branches, including delete or renew.
            btn2.setVisibility(View.VISIBLE);
            btn2.setText(getString(R.string.order_detail_renew_info));
            btn2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showRenewDetail();
                }
            });
        }
    }

    private void showSupplementInfo() {
        ProductContentVo productContentVo = new ProductContentVo();
        productContentVo.setImgUrl("http://img.shop.example/product/product_give_back.jpg");
        productContentVo.setProductContentType(3);
        productContenDialog = new ProductContenDialog(this,productContentVo,"错误信息");
        productContenDialog.show();
    }

    private void showRenewDetail() {
        // The renewal detail screen gets the relet order's id, not the id of the order shown here.
        Intent intent = new Intent(this, OrderRenewDetailActivity.class);
        intent.putExtra("orderId", detailResponse.getReletOrderId());
        startActivity(intent);
    }

    /**
     * The notice shows only for a BUY order linked to a relation buy order whose refund amount
     * string is not "0.00", "0.0" or "0". For example, "12.50" shows the notice. The amount is
     * compared with equals, so it must be non-null on this path.
     */
    private void showDeposit() {

        //购买显示退款金额
        if (detailResponse.getBuyType() == ShopChooseEnum.BUY.type && (detailResponse.isRelationBuyOrder())&&!detailResponse.getReturnDepositMoney().equals("0.00")&&
                !detailResponse.getReturnDepositMoney().equals("0.0")&&
                !detailResponse.getReturnDepositMoney().equals("0")) {

            if (detailResponse.isRelationBuyOrder()) {
                depositView.setVisibility(View.VISIBLE);

                // The text is HTML, with the refund amount and currency sign in a coloured font
                // tag, and TextUtils.getHtml turns it into styled text.
                String str = "您的租金和押金将用于抵扣商品购买价，剩余押金<font color=\"#d59d48\">" + "\u00a5" + detailResponse.getReturnDepositMoney() + "元" + "</font>" +
                        "将在3-7个工作日内原路返还";
                depositTv.setText(TextUtils.getHtml(str));

                // The notice is hidden again when the product's own sale type is BUY, so it stays
                // visible only when the order is a purchase but the product's sale type differs.
                if(detailResponse.getProductInfo().getSaleType() == ShopChooseEnum.BUY.type){
                    depositView.setVisibility(View.GONE);
                }
            }
        } else {
            depositView.setVisibility(View.GONE);
        }
    }


    /**
     * Applies the response only when both flags are set. It stops the refresh and load-more
     * indicators, keeps refresh on, turns load more off, then clears the flags so the next load
     * has to set them again.
     */
    private void setAdapterData() {
        if (isDetailsDataOk && isRuleDataOk) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            adapter.initData(true, detailResponse);
            isDetailsDataOk = false;
            isRuleDataOk = false;
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Passes only the error code to the base class, which shows the error state on the loading
        // layout.
        showError(loadingLayout, errorCode);
    }

    @Override
    public void getPayOrderInfo(OrderBaseInfoDto orderBaseInfoDto) {

    }

    /**
     * Clicks from the adapter's bt1 and bt2 do nothing here; bottom-bar clicks use the private
     * onClickByBt1(OrderDetailResponse) overload instead.
     */
    @Override
    public void onClickByBt1() {

    }

    @Override
    public void onClickBybt2() {

    }

    /**
     * A buy tap in a list item takes the same path as the buy bubble.
     */
    @Override
    public void OnClikBuy() {
        orderToBuy();
    }

    /**
     * Chooses the destination by status. TRIALING opens ReturnInfoActivity with the response's
     * order id. BACKING, SUCCESS and RECEIVE open OrderLogisticsActivity with the intent's
     * orderId, the buy type and the status. NOTPAY and any other status do nothing.
     */
    private void onClickByBt1(OrderDetailResponse detailResponse) {
        int orderStatus = detailResponse.getOrderStatus();
        //试用中，归还包裹
        if (orderStatus == OrderStatusEnum.TRIALING.getValue()) {
            showOrder(ReturnInfoActivity.class, detailResponse.getOrderId());
            //退货中,归还信息
        } else if (orderStatus == OrderStatusEnum.BACKING.getValue()) {
            Intent intent = new Intent(this, OrderLogisticsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("buyType", detailResponse.getBuyType());
            intent.putExtra("state", orderStatus);
            startActivity(intent);
        } else if (orderStatus != OrderStatusEnum.NOTPAY.getValue()) {

            //已完成,查看物流
            if (orderStatus == OrderStatusEnum.SUCCESS.getValue()) {
                Intent intent = new Intent(this, OrderLogisticsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("buyType", detailResponse.getBuyType());
                intent.putExtra("state", orderStatus);
                startActivity(intent);
            } else if (orderStatus == OrderStatusEnum.RECEIVE.getValue()) {
                Intent intent = new Intent(this, OrderLogisticsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("buyType", detailResponse.getBuyType());
                intent.putExtra("state", orderStatus);
                startActivity(intent);
            }
        }
    }

    /**
     * Starts the given screen with the order id, adding FLAG_ACTIVITY_NEW_TASK.
     */
    private void showOrder(Class<?> cls, String orderId) {

        Intent intent = new Intent(this, cls);
        intent.putExtra("orderId", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private void orderToBuy() {
        // Asks for a purchase confirmation that uses this rental order as the relation. It needs a
        // logged-in user, product info and a trial package, because all three are dereferenced.
        // The result arrives in buySuccessV2.
        orderDetailPresenter.orderToBuy(detailResponse.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
           false, null, null,ShopChooseEnum.BUY.type,detailResponse.getTrialPackage().getId(),detailResponse.getOrderCode(), RelationOrderTypeEnum.RENT.getValue());
    }

    @Override
    public void buySuccessV2(OrderConfirmV2Response confirmV2Response) {
        // Opens checkout as a BUY with the confirmation and this order's code as the relation
        // code.
        Intent intent = new Intent(this, CreateOrderActivity.class);
        intent.putExtra("saleType", ShopChooseEnum.BUY.type);
        intent.putExtra("confirmResponse", confirmV2Response);
        intent.putExtra("relationOrderCode",detailResponse.getOrderCode());
        startActivity(intent);
    }

    private void orderRenew() {
        // Like orderToBuy, but it asks for a RENT sale type with no trial package and marks the
        // relation as a RELET. The result arrives in renewSuccess.
        orderDetailPresenter.orderToRenew(detailResponse.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
            false, null, null,ShopChooseEnum.RENT.type,null,detailResponse.getOrderCode(), RelationOrderTypeEnum.RELET.getValue());
    }

    @Override
    public void renewSuccess(OrderConfirmV2Response confirmResponse) {
        // Opens the renewal screen with the confirmation and this order's code as the relation
        // code.
        Intent intent = new Intent(this, OrderRenewActivity.class);
        intent.putExtra("response", confirmResponse);
        intent.putExtra("relationOrderCode",detailResponse.getOrderCode());
        startActivity(intent);
    }

    @Override
    public void buySuccess(OrderConfirmResponse confirmResponse) {

    }


    @Override
    public void OnClickPay() {
        orderPay();
    }

    private void cancelOrder() {
        // A new dialog is created on each tap. The presenter's answer arrives in cancelSuccess.
        orderCancelDialog = new OrderCancelDialog(this);
        orderCancelDialog.setTitle("取消订单");
        orderCancelDialog.setNoOnclickListener("再看看", new OrderCancelDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                orderCancelDialog.dismiss();
            }
        });
        orderCancelDialog.setYesOnclickListener("确认取消", new OrderCancelDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int type) {

                OrderCancelRequest orderCancelRequest = new OrderCancelRequest();
                orderCancelRequest.setCancelReasonType(type);
                // The cancel uses the order id from the intent. The dialog closes as soon as the
                // request is sent, without waiting for the result.
                orderDetailPresenter.cancelOrder(orderId, orderCancelRequest);
                orderCancelDialog.dismiss();
            }
        });
        orderCancelDialog.show();


    }

    private void orderPay() {
        // The snapshot is also stored in the field so that closeOrder can read the order id later.
        orderBaseInfoDto = new OrderBaseInfoDto();
        orderBaseInfoDto.setBuyType(detailResponse.getBuyType());
        orderBaseInfoDto.setOrderId(detailResponse.getOrderId());
        orderBaseInfoDto.setOrderCode(detailResponse.getOrderCode());
        orderBaseInfoDto.setProductInfo(detailResponse.getProductInfo());
        orderBaseInfoDto.setOrderMoney(detailResponse.getOrderMoney());
        orderBaseInfoDto.setBrandEnglishName(detailResponse.getBrandEnglishName());
        long time = System.currentTimeMillis() - detailResponse.getOrderTime();
        // Remaining time is 600000 ms minus the time since the order was placed. An order placed
        // 240000 ms ago leaves 360000 ms, and one placed more than 600000 ms ago gives a negative
        // value.
        time = 600000l - time;
        orderBaseInfoDto.setRemainingTimeToPay(time);
        orderBaseInfoDto.setCreateTime(detailResponse.getOrderTime());
        showPayOrderDialog(orderBaseInfoDto);

    }

    private void showPayOrderDialog(OrderBaseInfoDto orderBaseInfoDto) {

        // A new pay dialog is created for each payment attempt. It is later closed by the payment
        // success and close events.
        payOrderDialog = new PayOrderDialog(this, this, false, orderBaseInfoDto, 0,false);
        payOrderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back key events with no repeat are consumed, so the back key does not close the
                // pay dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        payOrderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vMongoLian.setVisibility(View.GONE);
            }
        });
        payOrderDialog.show();
        // The overlay becomes visible after the dialog is shown, and the dismiss listener above
        // hides it.
        vMongoLian.setVisibility(View.VISIBLE);
    }


    @Override
    public void OnClickCancel() {
        cancelOrder();
    }

    @Override
    public void cancelSuccess() {
        // A type of 1 from the intent closes this screen after a cancel; any other value reloads
        // it to show the new status.
        if (type == 1) {
            finish();
        } else {
            initData();
        }
    }


    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Subscribe
    public void retrunBagSuccess(ReturnBagEvent event) {
        initData();
    }



    @Override
    public void shipOrder() {
        ToastUtil.toast("消息已收到，包包将尽快发出");
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }


    /**
     * Asks for confirmation first. Only the positive choice sends the delete for the loaded
     * order's id, and the result arrives in delete().
     */
    private void deleteOrder() {
        DialogUtils.showCommonDialog(OrderDetailActivity.this, "删除订单后无法恢复，确定删除订单吗？", "是", "否",
                new DialogEventListener() {
                    @Override
                    public void setPositiveEvent() {
                        orderDetailPresenter.delete(detailResponse.getOrderId());

                    }

                    @Override
                    public void setNegativeEvent() {
                    }
                });
    }

    @Override
    public void delete() {
        ToastUtil.toast("删除成功");
        finish();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu,v,menuInfo);

    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }


    /**
     * When SystemUtils reports that NewMainActivity exists, this screen only finishes. Otherwise
     * AdvertActivity is started and this screen is not finished here.
     */
    private void back() {
        boolean isLive = SystemUtils.isExsitMianActivity(this, NewMainActivity.class);
        if (isLive) {
            finish();
        } else {
            Intent intent = new Intent(OrderDetailActivity.this, AdvertActivity.class);
            startActivity(intent);
        }
    }

}
