/*
 * Drives the "mine" tab: it shows the signed-in user's header, membership tier and balance, a grid
 * of menu entries and a horizontal strip of recent orders, and it routes taps to other screens.
 * Two presenters share the work. MinePresenter loads user info, the trial order and the recent
 * order list, while OrderPresenter runs order actions such as buy, ship, cancel and delete, and
 * their results return through the MineView and MyOrderView callbacks. Data is reloaded in
 * onResume, when the tab becomes visible, and on a PayDimssEvent, while LoginEvent and
 * LoginOutEvent redraw the header. The mineClass field holds a destination across the login flow,
 * so a tap made while signed out can open its screen once login completes.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.itembean.MineItem;
import com.lorvonix.store.activity.mine.personalinfo.PersonalInfoActivity;
import com.lorvonix.store.activity.order.CreateOrderActivity;
import com.lorvonix.store.activity.order.OrderCancelDialog;
import com.lorvonix.store.activity.order.OrderLogisticsActivity;
import com.lorvonix.store.activity.order.OrderRenewActivity;
import com.lorvonix.store.activity.order.OrderRenewDetailActivity;
import com.lorvonix.store.activity.order.PayOrderActivity;
import com.lorvonix.store.activity.order.ReturnInfoActivity;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.adapter.MineItemAdapter;
import com.lorvonix.store.adapter.MyOrderAdapter;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.MineMuneEnum;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.baselib.enums.RelationOrderTypeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.DensityUtil;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.event.LoginEvent;
import com.lorvonix.store.event.LoginOutEvent;
import com.lorvonix.store.event.PayDimssEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.networkapi.response.TrialOrderDto;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.order.impl.OrderPresenter;
import com.lorvonix.store.presenter.user.IMinePresenter;
import com.lorvonix.store.presenter.user.impl.MinePresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.view.MineView;
import com.lorvonix.store.view.MyOrderView;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.DepositView;
import com.lorvonix.store.widget.DespitUserView;
import com.lorvonix.store.widget.SnowView;
import com.bumptech.glide.Glide;
import com.ta.utdid2.android.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment implements every order-card listener and the menu click interface, so it is the
 * single handler for all buttons on both lists.
 */
public class MineFragment extends BaseFragment implements MineView, MyOrderView, MyOrderAdapter.OnClicekByBt1Listener, MyOrderAdapter.OnClicekByBt2Listener, MyOrderAdapter.OnClickByBuyListener, MyOrderAdapter.OnClickPayListener, MyOrderAdapter.OnClickShipment, MyOrderAdapter.RenewListener, MyOrderAdapter.RenewDetailListener, MyOrderAdapter.DeleteListener, MineItemAdapter.OnItemClick, MyOrderAdapter.ReturnInfoListener {

    @BindView(R.id.head_icon)
    CircleImageView headIcon;
    @BindView(R.id.tv_nickname)
    TextView nicknameTv;
    @BindView(R.id.tv_tag)
    TextView tag;
    @BindView(R.id.user_use_deposit)
    DepositView useDepositView;
    @BindView(R.id.user_unuse_deposit)
    DepositView unuserDepositView;
    @BindView(R.id.duv_info)
    DespitUserView despitUserView;
    @BindView(R.id.rv_order_item)
    RecyclerView rvOrderItem;
    @BindView(R.id.ll_my_order)
    LinearLayout allOrder;
    @BindView(R.id.img_setting)
    ImageView settingImg;
    @BindView(R.id.rv_me_item)
    RecyclerView rvMeItem;
    @BindView(R.id.tv_see_all)
    TextView tvSeeAll;
    //  订单数据适配器
    private MyOrderAdapter orderListAdapter;
    /**
     * Also handed back to the base fragment by createPresenter.
     */
    private IMinePresenter minePresenter;
    /**
     * Created together with minePresenter but never returned to the base class, and used here only
     * for order actions.
     */
    private OrderPresenter orderPresenter;
    @BindView(R.id.ll_go_shopping)
    LinearLayout llGoShopping;
    @BindView(R.id.bt_go_shopping)
    Button btGoShopping;
    /**
     * Cached copy of the stored user id, rewritten by initView, toDeposit and itemClick. Several
     * handlers read the id fresh from PreferenceModel instead.
     */
    private String userId;

    @OnClick(R.id.bt_go_shopping)
    void setBtGoShopping() {
        // The cast requires the host activity to be NewMainActivity. Moving the pager and
        // selecting the tab both use index 1 so the two stay in step.
        NewMainActivity activity = (NewMainActivity) context;
        if (activity != null) {
            activity.viewPager.setCurrentItem(1);
            activity.tabLayout.getTabAt(1).select();
        }
    }

    /**
     * Pending destination for after login. Tap handlers set it before checking login,
     * enterActivity clears it once a screen is started, and login() restores it so it survives
     * until the LoginEvent arrives.
     */
    private Class mineClass;
    /**
     * Fraction of the screen width given to each order card. For example, a 1080 px wide screen
     * gives 1080 × 0.88 = 950.4, truncated to 950 px per card.
     */
    private float percent = 0.88f;
    @BindView(R.id.mine_member_part)
    View memberPartView;

    @Override
    protected Presenter createPresenter() {
        // Both presenters receive this fragment for both constructor arguments.
        minePresenter = new MinePresenter(this, this);
        orderPresenter = new OrderPresenter(this, this);
        return minePresenter;
    }

    private long minTime = 0;
    private long maxTime = 0;
    @BindView(R.id.new_year_show)
    SnowView snowView;
    @BindView(R.id.top_imag)
    ImageView topInfoImg;
    @BindView(R.id.mine_info_bag)
    View mineInfoBgView;
    @BindView(R.id.top_view)
    View mineTopView;
    @BindView(R.id.img_user_tag)
    ImageView userTagImg;
    @BindView(R.id.mine_member_tag)
    ImageView idcardImg;

    @Override
    protected void init() {
        // The banner is set before initView, which then reads the user state and attaches the
        // listeners.
        super.init();
        changeMineInfoBg();
        initView();
    }

    private void changeMineInfoBg() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always shows the ordinary banner with the info background visible and the snow view
        // hidden.
        topInfoImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ordinary_mine_banner));
        mineInfoBgView.setVisibility(View.VISIBLE);
        snowView.setVisibility(View.GONE);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    // 初始化UI
    protected void initView() {
        UserResponse userResponse = UserHelper.getUserResponse();
        // The header is filled from the cached response only. A fresh copy arrives later through
        // getUserInfoSuccess.
        if (!CheckUtil.isEmpty(userResponse)) {
            initUserInfoView(userResponse);
        }
        userId = PreferenceModel.instance().getUserId();
        // With no user id, the tag is switched to white logged-out text.
        if (TextUtils.isEmpty(userId)) {
            tag.setTextColor(getContext().getResources().getColor(R.color.white));
            tag.setText(R.string.login_out_tag);
        }
        //全部订单
        allOrder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Set before the login check so the order list opens automatically after a
                // successful login.
                mineClass = MyOrderActivity.class;
                String userId = PreferenceModel.instance().getUserId();
                if (StringUtils.isEmpty(userId)) {
                    login();
                } else {
                    enterActivity(MyOrderActivity.class);
                }
            }
        });
        //  获取存金额
        useDepositView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                String userId = PreferenceModel.instance().getUserId();
                // Unlike the order rows, this handler does not set mineClass, so after logging in
                // the user stays on this tab unless an earlier destination is still pending.
                if (StringUtils.isEmpty(userId)) {
                    login();
                } else {

                    Intent intent = new Intent(getContext(), DepositAmountActivity.class);
                    startActivity(intent);
                }
            }
        });
        //  获取可用余额
        unuserDepositView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                String userId = PreferenceModel.instance().getUserId();
                if (StringUtils.isEmpty(userId)) {
                    login();
                } else {
                    Intent intent = new Intent(getContext(), MyDepositAmountActivity.class);
                    startActivity(intent);
                }
            }
        });
        // A view holds only one click listener, so whichever is attached last, this one or the
        // @OnClick binding on the same id, is the one that runs. Both open SettingActivity.
        settingImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
            }
        });
        // The membership section is drawn first, then the menu grid, then the order strip.
        toDeposit();
        initMineItemView();
        initOrderView();
    }


    /**
     * 订单列表
     */
    private void initOrderView() {
        // Anonymous subclass that resizes each card as it is laid out: the start margin is set to
        // zero and the width to percent of the screen. In the horizontal list this leaves 12% of
        // the width for the edge of the next card.
        orderListAdapter = new MyOrderAdapter(context, new BubblePopupWindow(context)) {
            @Override
            protected void normalItemView(View itemView) {
                super.normalItemView(itemView);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                layoutParams.setMarginStart(DensityUtil.dp2px(context, 0f));
                layoutParams.width = (int) (DensityUtil.getScreenWidth(context) * percent);
                itemView.setLayoutParams(layoutParams);
            }
        };
        rvOrderItem.setAdapter(orderListAdapter);
        rvOrderItem.setNestedScrollingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOrderItem.setLayoutManager(layoutManager);
        // The fragment registers itself for every card action, so each button callback below is
        // reached from this adapter.
        orderListAdapter.setOnClicekByBt1Listener(this);
        orderListAdapter.setOnClicekByBt2Listener(this);
        orderListAdapter.setOnClickByBuyListener(this);
        orderListAdapter.setOnClickPayListener(this);
        orderListAdapter.setOnClickShipment(this);
        orderListAdapter.setRenewListener(this);
        orderListAdapter.setRenewDetailListener(this);
        orderListAdapter.setDeleteListener(this);
        orderListAdapter.setReturnInfoListener(this);
    }

    private void initMineItemView() {
        // Each entry carries a MineMuneEnum type, and itemClick uses that type to decide what a
        // tap does.
        MineItemAdapter mineItemAdapter = new MineItemAdapter(context);
        List<MineItem> itemList = new ArrayList<>();
        itemList.add(new MineItem(getResources().getString(R.string.invite_friend), R.drawable.icon_invite, initItemClickListener(HelpWebActivity.class), MineMuneEnum.INVITE.type));
        itemList.add(new MineItem(getResources().getString(R.string.my_coupon), R.drawable.icon_coupon, initItemClickListener(MyCouponActivity.class), MineMuneEnum.COUPON.type));
        itemList.add(new MineItem(getResources().getString(R.string.get_help), R.drawable.icon_qa, initItemClickListener(GetHelpActivity.class), MineMuneEnum.HELP.type));
        itemList.add(new MineItem(getResources().getString(R.string.my_address), R.drawable.icon_address, initItemClickListener(MyAddressActivity.class), MineMuneEnum.ADDRESS.type));
        mineItemAdapter.appendData(itemList);
        StaggeredGridLayoutManager mLayoutManger = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        // Four columns, so all four entries sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvMeItem.setLayoutManager(gridLayoutManager);
        rvMeItem.setAdapter(mineItemAdapter);
        mineItemAdapter.setOnItemClick(this);
    }


    /**
     * 根据用户ID 切换是否跳转提示认证按钮
     * 用户认证后
     */
    private void toDeposit() {
        // Redraws the membership section for one of three states. Signed out gives the
        // ordinary-member label, a balance of "0" and hidden member badges. Signed in and verified
        // gives the star-member label and hides the identity prompt. Signed in but unverified
        // makes the tag and the prompt view open IDCardActivity. When a user id exists, UserHelper
        // must already hold a UserResponse, because it is read without a null check.
        UserResponse userResponse = UserHelper.getUserResponse();
        userId = PreferenceModel.instance().getUserId();
        // Reset on every call, so the tag accepts taps only while the unverified branch is the one
        // that last ran.
        tag.setClickable(false);
        if (StringUtils.isEmpty(userId)) {
            idcardImg.setVisibility(View.GONE);
            useDepositView.setPrice("普通会员");
            unuserDepositView.setPrice("0");
            tag.setVisibility(View.VISIBLE);
            memberPartView.setVisibility(View.GONE);
            userTagImg.setVisibility(View.GONE);
        } else {
            if (userResponse.getUserIDAuthenticationed()) {
                memberPartView.setVisibility(View.GONE);
            } else {
                idcardImg.setVisibility(View.GONE);
                tag.setText(getString(R.string.user_unverification));
                tag.setVisibility(View.VISIBLE);
                memberPartView.setVisibility(View.GONE);
                tag.setClickable(true);
                tag.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(getContext(), IDCardActivity.class);
                        startActivity(intent);
                    }
                });
            }
            if (userResponse.getUserIDAuthenticationed()) {
                useDepositView.setPrice("星级会员");
                despitUserView.setVisibility(View.GONE);
            } else {
                useDepositView.setPrice("普通会员");
                despitUserView.setVisibility(View.VISIBLE);
                despitUserView.setInfo(getString(R.string.order_name_creait));
                despitUserView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(getContext(), IDCardActivity.class);
                        startActivity(intent);
                    }
                });
            }
            // The usable balance is formatted by PriceUtils.showPrice before display.
            unuserDepositView.setPrice(PriceUtils.showPrice(userResponse.getUsableAccountBalance()));
        }
    }


    private NoDoubleClickListener initItemClickListener(final Class className) {
        return new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
            }
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @OnClick(R.id.tv_see_all)
    void enterMyOderActivity() {
        // Same flow as the all-orders row: remember the order list as the pending destination,
        // then log in or open it.
        mineClass = MyOrderActivity.class;
        String userId = PreferenceModel.instance().getUserId();
        if (StringUtils.isEmpty(userId)) {
            login();
        } else {
            enterActivity(MyOrderActivity.class);
        }
    }

    @OnClick(R.id.ll_user_info)
    void enterPersonalInfoActivity() {
        String userId = PreferenceModel.instance().getUserId();
        if (StringUtils.isEmpty(userId)) {
            login();
        } else {
            // enterActivity has already cleared mineClass, so the later getUserInfoSuccess call
            // finds nothing pending and only refreshes the cached user.
            enterActivity(PersonalInfoActivity.class);
            getUserInfo(userId);
        }
    }

    private void getUserInfo(String userId) {
        // Shows the loading dialog before the request. Its result arrives in getUserInfoSuccess.
        showDialog();
        minePresenter.getUserInfo(userId);
    }

    /**
     * A null class is ignored. Otherwise the screen slides in from the right and mineClass is
     * cleared, so a pending destination opens at most once per setting.
     */
    void enterActivity(Class<?> cls) {
        if (cls != null) {
            Intent intent = new Intent(getActivity(), cls);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right, 0);
            mineClass = null;
        }
    }

    void login() {
        // enterActivity would clear the pending destination, so it is saved and restored around
        // the call. The second overridePendingTransition replaces the slide-from-right animation
        // with the bottom slide for the login screen.
        Class pending = mineClass;
        enterActivity(LoginActivity.class);
        mineClass = pending;
        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Subscribe
    public void refreshUserInfoView(LoginEvent event) {
        initUserInfoView(event.getResponse());
        if (mineClass != null) {
            enterActivity(mineClass);
        }
        minePresenter.getTrialOrder();
    }

    @Subscribe
    public void loginOut(LoginOutEvent event) {
        // Resets the nickname, tag and avatar to their logged-out look, then toDeposit redraws the
        // membership section for whatever user id is now stored.
        nicknameTv.setText(R.string.no_login);
        tag.setText(R.string.login_out_tag);
        Glide.with(getContext()).load(R.drawable.head_icon_default).into(headIcon);
        toDeposit();
    }

    private void initUserInfoView(UserResponse response) {
        // toDeposit runs first, so the change-info tag text set after it always wins over the
        // unverified text that toDeposit may set.
        toDeposit();
        nicknameTv.setText(response.getNickname());
        tag.setText(R.string.change_info);
        // With no portrait, the previously shown avatar stays in place.
        if (!CheckUtil.isEmpty(response.getPortrait())) {
            Glide.with(getContext()).load(response.getPortrait()).into(headIcon);
        }
    }

    /**
     * Held in a field so its own button listeners can dismiss it. A new dialog is built for each
     * cancel request.
     */
    private OrderCancelDialog orderCancelDialog;

    @Override
    public boolean supportEventBus() {
        return true;
    }

    @Override
    public void getUserInfoSuccess(UserResponse response) {
        // Caches the fresh response, redraws the membership section and opens any pending
        // destination. This callback also fires after the refreshes in onResume and
        // setUserVisibleHint.
        UserHelper.saveUserResponse(response);
        toDeposit();
        enterActivity(mineClass);
    }


    @Override
    public void getHelpInfo(APPConfigResponse appConfigResponse) {
        Intent intent = new Intent(getContext(), HelpWebActivity.class);
        intent.putExtra("url", appConfigResponse.getInviteFriendPageUrl());
        intent.putExtra("title", "");
        startActivity(intent);
        dismissDialog();
    }

    @Override
    public void getTrialOrder(TrialOrderDto trialOrderDto) {
    }

    @Override
    public void getTrialOrderEroor() {
    }

    @Override
    public void getFailHelpInfo() {
        // Failure path of the same request: only the loading dialog is dismissed.
        dismissDialog();
    }

    @Override
    public void refreshMyOrderList(List<OrderListResponse> list) {
        if (CheckUtil.isEmpty(list)) {
            rvOrderItem.setVisibility(View.GONE);
            llGoShopping.setVisibility(View.VISIBLE);
        } else {
            rvOrderItem.setVisibility(View.VISIBLE);
            llGoShopping.setVisibility(View.GONE);
            orderList.clear();
            orderList.addAll(list);
            orderListAdapter.initData(false);
            orderListAdapter.appendData(orderList);
            orderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int code, String errorMsg) {
        String userId = PreferenceModel.instance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            rvOrderItem.setVisibility(View.GONE);
            llGoShopping.setVisibility(View.VISIBLE);
        } else if (CheckUtil.isEmpty(orderList)) {
            rvOrderItem.setVisibility(View.GONE);
            llGoShopping.setVisibility(View.VISIBLE);
        } else {
            rvOrderItem.setVisibility(View.VISIBLE);
            llGoShopping.setVisibility(View.GONE);
        }
    }

    @Override
    public void buySuccess(OrderConfirmResponse confirmResponse, String relationOrderCode) {
    }

    @Override
    public void buySuccessV2(OrderConfirmV2Response data, String relationOrderCode) {
        if (data != null) {
            Intent intent = new Intent(context, CreateOrderActivity.class);
            intent.putExtra("saleType", ShopChooseEnum.BUY.type);
            intent.putExtra("confirmResponse", data);
            intent.putExtra("relationOrderCode", relationOrderCode);
            startActivity(intent);
        }
    }

    @Override
    public void renewSuccess(OrderConfirmV2Response confirmV2Response, String relationOrderCode) {
        Intent intent = new Intent(context, OrderRenewActivity.class);
        intent.putExtra("response", confirmV2Response);
        intent.putExtra("relationOrderCode", relationOrderCode);
        startActivity(intent);
    }


    @Override
    public void getPayOrderInfo(OrderBaseInfoDto infoDto) {
    }

    @Override
    public void cancelSuccess() {
        // Reloads the order strip so the cancelled order's new state is shown.
        dismissDialog();
        minePresenter.getLatelyOrderList();
    }

    @Override
    public void remindOrder() {
        // The toast tells the user the message was received and the bag will be shipped as soon as
        // possible.
        ToastUtil.toast("消息已收到，包包将尽快发出");
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = PreferenceModel.instance().getUserId();
        if (!StringUtils.isEmpty(userId)) {
            minePresenter.getUserInfo(userId);
            minePresenter.getTrialOrder();
            minePresenter.getLatelyOrderList();
        } else {
            rvOrderItem.setVisibility(View.GONE);
            llGoShopping.setVisibility(View.VISIBLE);
        }
        // Runs before the network replies come back, so the header first shows cached data and is
        // redrawn later by getUserInfoSuccess.
        UserResponse userResponse = UserHelper.getUserResponse();
        if (!CheckUtil.isEmpty(userResponse)) {
            initUserInfoView(userResponse);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String userId = PreferenceModel.instance().getUserId();
            if (!StringUtils.isEmpty(userId)) {
                minePresenter.getUserInfo(userId);
                minePresenter.getTrialOrder();
                minePresenter.getLatelyOrderList();
            } else {
                rvOrderItem.setVisibility(View.GONE);
                llGoShopping.setVisibility(View.VISIBLE);
            }
        }
    }

    //订单数据
    private ArrayList<OrderListResponse> orderList = new ArrayList<>();
    /**
     * Last order handed to payOrder.
     */
    private OrderListResponse orderListResponse;


    @Override
    public void onClickByBt1(OrderListResponse response) {
        showOrderInfoByBt1(response);
    }


    @Override
    public void onClickBybt2(int orderStatus, String orderId) {
        showOrderInfoByBt2(orderStatus, orderId);
    }

    @Override
    public void OnClikBuy(OrderListResponse response) {
        // Turns a rental order into a purchase. The rental order's code is passed with
        // RelationOrderTypeEnum.RENT so the new order is linked to it, and the result arrives in
        // buySuccessV2. A cached UserResponse is required for the user id.
        if (response != null) {
            orderPresenter.orderToBuy(response.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(), false, null, null, ShopChooseEnum.BUY.type, null, response.getOrderCode(), RelationOrderTypeEnum.RENT.getValue(), "default", 1);

        }

    }

    @Override
    public void OnClickPay(OrderListResponse response) {
        payOrder(response);
    }

    @Override
    public void OnClickShip(OrderListResponse respons) {
        // Sends only the order id to the presenter.
        orderPresenter.shipOrder(respons.getOrderId());
    }

    @Override
    public void OnClickRenew(final OrderListResponse response) {
        // Unlike the other actions, renewal calls OrderModel directly rather than through a
        // presenter. It uses the RENT sale type and the RELET relation type, and on success opens
        // OrderRenewActivity with the original order code.
        if (response != null) {
            try {
                OrderModel.getConfirmOrderInfoV2Rent(
                        response.getProductInfo().getProductId(),
                        UserHelper.getUserResponse().getUserId(), false, "", "", ShopChooseEnum.RENT.type, "", response.getOrderCode(), RelationOrderTypeEnum.RELET.getValue(), "default", 1).subscribe(new WrapSubscriber<OrderConfirmV2Response>(new SuccessAction<OrderConfirmV2Response>() {
                    @Override
                    public void onSuccess(OrderConfirmV2Response data) {
                        if (data != null) {
                            Intent intent = new Intent(getContext(), OrderRenewActivity.class);
                            intent.putExtra("response", data);
                            intent.putExtra("relationOrderCode", response.getOrderCode());
                            startActivity(intent);
                        }
                    }
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showOrderInfoByBt1(OrderListResponse r) {
        // Dispatches on the order status. TRIALING opens the return info screen. BACKING, SUCCESS,
        // CLOSE and RECEIVE open the logistics screen with the id, buy type and status. NOTPAY
        // asks for confirmation of a cancel. Any other status does nothing.
        int orderStatus = r.getOrderStatus();
        String orderId = r.getOrderId();
        if (orderStatus == OrderStatusEnum.TRIALING.getValue()) {//试用
            showOrder(ReturnInfoActivity.class, orderId);
        } else if (orderStatus == OrderStatusEnum.BACKING.getValue()) {//退货
            Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("buyType", r.getBuyType());
            intent.putExtra("state", orderStatus);
            startActivity(intent);
        } else if (orderStatus == OrderStatusEnum.NOTPAY.getValue()) {//未支付状态
            orderCancelDialog = new OrderCancelDialog(getContext());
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
                    // The reason type chosen in the dialog goes into the request, and
                    // cancelSuccess reloads the list afterwards.
                    OrderCancelRequest orderCancelRequest = new OrderCancelRequest();
                    orderCancelRequest.setCancelReasonType(type);
                    orderPresenter.cancelOrder(orderId, orderCancelRequest);
                    orderCancelDialog.dismiss();
                }
            });
            orderCancelDialog.show();
        } else if (orderStatus == OrderStatusEnum.SUCCESS.getValue() || orderStatus == OrderStatusEnum.CLOSE.getValue()) {//成功或关闭状态
            Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("buyType", r.getBuyType());
            intent.putExtra("state", orderStatus);
            startActivity(intent);
        } else if (orderStatus == OrderStatusEnum.RECEIVE.getValue()) {
            Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("buyType", r.getBuyType());
            intent.putExtra("state", orderStatus);
            startActivity(intent);
        }
    }

    /**
     * Passes the order id as the only extra.
     */
    private void showOrder(Class<?> cls, String orderId) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * Of the statuses checked here, only TRIALING starts a screen, and it opens
     * CreateOrderActivity with the order id.
     */
    private void showOrderInfoByBt2(int orderStatus, String orderId) {
        if (orderStatus == OrderStatusEnum.TRIALING.getValue()) {
            showOrder(CreateOrderActivity.class, orderId);
        } else if (orderStatus == OrderStatusEnum.BACKING.getValue()) {
        } else if (orderStatus == OrderStatusEnum.NOTPAY.getValue()) {
        } else if (orderStatus == OrderStatusEnum.SUCCESS.getValue()) {
        } else if (orderStatus == OrderStatusEnum.RECEIVE.getValue()) {
        }
    }

    private void payOrder(OrderListResponse response) {
        // For rental orders, the price snapshot is written into the product info's trial price
        // before it is copied. This changes the response object itself, not a copy.
        orderListResponse = response;
        Intent intent = new Intent(getContext(), PayOrderActivity.class);
        OrderBaseInfoDto orderBaseInfoDto = new OrderBaseInfoDto();
        orderBaseInfoDto.setBuyType(response.getBuyType());
        orderBaseInfoDto.setOrderId(response.getOrderId());
        orderBaseInfoDto.setOrderCode(response.getOrderCode());
        if (response.getBuyType() == ShopChooseEnum.RENT.type) {
            response.getProductInfo().setTrialPrice(response.getPriceSnapshot());
        }
        orderBaseInfoDto.setProductInfo(response.getProductInfo());
        orderBaseInfoDto.setBrandEnglishName(response.getBrandEnglishName());
        orderBaseInfoDto.setOrderMoney(response.getOrderMoney());
        // 下单后 10 分钟内需完成支付
        long time = System.currentTimeMillis() - response.getOrderTime();
        time = (10 * 60 * 1000 - time);
        orderBaseInfoDto.setRemainingTimeToPay(time);
        orderBaseInfoDto.setCreateTime(response.getOrderTime());
        intent.putExtra("orderBaseInfoDto", orderBaseInfoDto);
        intent.putExtra("saleType", response.getBuyType());
        startActivity(intent);
    }

    @Override
    public void orderReturn(OrderListResponse response) {
        Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
        intent.putExtra("orderId", response.getOrderId());
        intent.putExtra("buyType", response.getBuyType());
        intent.putExtra("state", response.getOrderStatus());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void renewDetail(OrderListResponse response) {
        Intent intent = new Intent(getContext(), OrderRenewDetailActivity.class);
        intent.putExtra("orderId", response.getReletOrderId());
        startActivity(intent);
    }

    @Override
    public void deleteOrder(final OrderListResponse response) {
        // The delete request is sent only after the user confirms in the dialog, and choosing "no"
        // does nothing. The confirmed result arrives in delete.
        DialogUtils.showCommonDialog(
                getActivity(),
                "删除订单后无法恢复，确定删除订单吗？",
                "是",
                "否",
                new DialogEventListener() {
                    @Override
                    public void setPositiveEvent() {
                        orderPresenter.deleteOrder(response.getOrderId());
                    }

                    @Override
                    public void setNegativeEvent() {

                    }
                }
        );
    }

    @Override
    public void delete(String orderId) {
        ToastUtil.toast("删除成功");
        minePresenter.getLatelyOrderList();
    }


    @Subscribe
    public void closeOrder(PayDimssEvent event) {
        String userId = PreferenceModel.instance().getUserId();
        if (!StringUtils.isEmpty(userId)) {
            minePresenter.getUserInfo(userId);
            minePresenter.getTrialOrder();
            minePresenter.getLatelyOrderList();
        } else {
            rvOrderItem.setVisibility(View.GONE);
            llGoShopping.setVisibility(View.VISIBLE);
        }
        UserResponse userResponse = UserHelper.getUserResponse();
        if (!CheckUtil.isEmpty(userResponse)) {
            initUserInfoView(userResponse);
        }
    }

    @Override
    public void itemClick(int type) {
        if (type == MineMuneEnum.HELP.type) {
            enterActivity(GetHelpActivity.class);
        } else {
            userId = PreferenceModel.instance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                login();
            } else {
                if (type == MineMuneEnum.INVITE.type) {
                    UmengEventUtils.inviteClick(getContext());
                    minePresenter.helpInfo();
                    showDialog();
                } else if (type == MineMuneEnum.COUPON.type) {
                    enterActivity(MyCouponActivity.class);
                } else if (type == MineMuneEnum.ADDRESS.type) {
                    enterActivity(MyAddressActivity.class);
                }
            }
        }
    }

    @OnClick(R.id.img_setting)
    void setting() {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
    }
}
