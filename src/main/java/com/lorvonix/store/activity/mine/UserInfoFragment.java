/*
 * Renders the user's profile page: the header with name, avatar, membership label and balance, the
 * member card block, a menu of server-supplied tiles, and a horizontal strip of recent orders
 * whose buttons act on the order's status. UserInfoPresenter loads user info, menu adverts and
 * recent orders and answers through the UserInfoView callbacks. OrderPresenter runs order actions
 * such as cancel, buy, ship and delete through the MyOrderView callbacks. onResume, page
 * visibility, pull-to-refresh and pay-dialog dismissal all go through updateInfo. judgeUserInfo
 * redraws the header from the cached UserResponse and rebinds every click target, so it must run
 * again whenever the login state or the cached user changes.
 */
package com.lorvonix.store.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.personalinfo.PersonalInfoActivity;
import com.lorvonix.store.activity.order.CreateOrderActivity;
import com.lorvonix.store.activity.order.OrderCancelDialog;
import com.lorvonix.store.activity.order.OrderLogisticsActivity;
import com.lorvonix.store.activity.order.OrderRenewActivity;
import com.lorvonix.store.activity.order.OrderRenewDetailActivity;
import com.lorvonix.store.activity.order.PaySuccessActivity;
import com.lorvonix.store.activity.order.ReturnInfoActivity;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.adapter.MyOrderAdapter;
import com.lorvonix.store.adapter.user.MenuItemAdapter;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.CardRemarkEnum;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.baselib.enums.RelationOrderTypeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.dialog.PayOrderDialog;
import com.lorvonix.store.event.LoginOutEvent;
import com.lorvonix.store.event.PayDimssEvent;
import com.lorvonix.store.event.PushTagEvent;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.networkapi.response.TrialOrderDto;
import com.lorvonix.store.networkapi.response.UserAdvertResponse;
import com.lorvonix.store.networkapi.response.UserPushResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.order.impl.OrderPresenter;
import com.lorvonix.store.presenter.user.impl.UserInfoPresenter;
import com.lorvonix.store.utils.CardSloganUtil;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.view.MyOrderView;
import com.lorvonix.store.view.UserInfoView;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.UserMenuItemView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的界面
 */
public class UserInfoFragment extends BaseFragment implements UserInfoView, MyOrderView,
        MyOrderAdapter.OnClicekByBt1Listener, MyOrderAdapter.OnClicekByBt2Listener, MyOrderAdapter.OnClickByBuyListener
        , MyOrderAdapter.OnClickPayListener, MyOrderAdapter.OnClickShipment, MyOrderAdapter.RenewListener, MyOrderAdapter.RenewDetailListener,
        MyOrderAdapter.DeleteListener, MyOrderAdapter.ReturnInfoListener
        , MenuItemAdapter.OnClickMenuItem {

    /**
     * Tag passed to LogUtils so this class's log lines can be filtered.
     */
    private static final String TAG = UserInfoFragment.class.getName();
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAva;
    @BindView(R.id.img_setting)
    ImageView imgSet;
    @BindView(R.id.img_user_new_give)
    ImageView imgUserGive;
    @BindView(R.id.tv_user_set_info)
    TextView tvUserSet;
    @BindView(R.id.tv_user_account)
    TextView tvUserAccount;
    @BindView(R.id.tv_user_certified)
    TextView tvUserCaert;
    @BindView(R.id.v_my_accont)
    ConstraintLayout vUserAccount;
    @BindView(R.id.v_user_certified)
    ConstraintLayout vUserCerTified;
    @BindView(R.id.tv_member_card_buy)
    TextView tvMemberBuy;
    @BindView(R.id.tv_member_card_exchange)
    TextView tvMemberExchange;
    @BindView(R.id.tv_member_info)
    TextView tvMemberInfo;
    @BindView(R.id.tv_member_show)
    TextView tvMemberTime;
    @BindView(R.id.img_meber_card)
    ImageView imgMemberInfo;
    @BindView(R.id.v_member_info)
    ConstraintLayout vMemberInfo;
    @BindView(R.id.img_to_member)
    ImageView imgCardRight;
    @BindView(R.id.v_mongolian)
    View vMongoLian;
    @BindView(R.id.bt_go_shopping)
    Button btnShopping;
    @BindView(R.id.rcy_order)
    MultiSnapRecyclerView rvyOrder;
    @BindView(R.id.v_new_order)
    ConstraintLayout vMoreNewOrder;
    @BindView(R.id.img_none)
    ImageView imgNoOrder;
    @BindView(R.id.lv_none_order)
    ConstraintLayout lvNoneOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_member_title)
    TextView tvMemberTitle;
    @BindView(R.id.rcy_menu)
    RecyclerView rcyMenu;
    @BindView(R.id.v_user_menu)
    LinearLayout vUserMenus;
    @BindView(R.id.um_address)
    UserMenuItemView umAddress;
    @BindView(R.id.um_coupon)
    UserMenuItemView umCoupon;
    @BindView(R.id.um_help)
    UserMenuItemView umHelp;
    @BindView(R.id.um_inivite)
    UserMenuItemView umInivite;
    /**
     * Created in initOrderView, which registers this fragment as every button listener, so all
     * order-card actions come back into the callback methods further down.
     */
    private MyOrderAdapter orderListAdapter;
    /**
     * Holds the last non-empty list received in refreshMyOrderList and is emptied in
     * loginoutorder; the adapter is refilled from it.
     */
    private ArrayList<OrderListResponse> orderList = new ArrayList<>();
    /**
     * Overwritten from PreferenceModel by judgeUserInfo and showMemberCard; an empty value is what
     * both treat as logged out.
     */
    String userId;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Must exist before initView runs, because initOrderView hands it to the MyOrderAdapter
     * constructor.
     */
    private BubblePopupWindow bubblePopupWindow;
    private OrderPresenter orderPresenter;
    /**
     * Kept in a field so the anonymous yes and no listeners can dismiss the dialog instance that
     * is currently shown.
     */
    private OrderCancelDialog orderCancelDialog;
    /**
     * Stays null until the first payOrder call; closeOrder dismisses it when a PayDimssEvent
     * arrives.
     */
    private PayOrderDialog payOrderDialog;
    /**
     * Rebuilt on every payOrder call, and read again later by closeOrder for the
     * PaySuccessActivity extra.
     */
    private OrderBaseInfoDto orderBaseInfoDto;
    private UserPushResponse userPushResponse;

    /**
     * Moves the host to tab index 1, setting both viewPager and tabLayout so the pager and the tab
     * strip stay in step. The host must be a NewMainActivity; the null check only covers a
     * fragment that is not attached.
     */
    @OnClick(R.id.bt_go_shopping)
    void setBtGoShopping() {
        NewMainActivity activity = (NewMainActivity) getActivity();
        if (activity != null) {
            activity.viewPager.setCurrentItem(1);
            activity.tabLayout.getTabAt(1).select();
        }
    }

    /**
     * Both presenters are built here and kept in fields, but only userInfoPresenter is returned to
     * the base class.
     */
    @Override
    protected Presenter createPresenter() {
        orderPresenter = new OrderPresenter(this, this);
        userInfoPresenter = new UserInfoPresenter(this, this);
        return userInfoPresenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Left empty; the setup runs in init.
     */
    @Override
    protected void initData() {

    }

    /**
     * The popup window is created before initView because the order adapter needs it. The advert
     * request then fills the menu through showUserAdvert or showUserAdvertError.
     */
    @Override
    protected void init() {
        super.init();
        bubblePopupWindow = new BubblePopupWindow(getContext());
        initView();
        userInfoPresenter.getUserAdvert();
    }

    /**
     * On pull-to-refresh the adverts are requested again and updateInfo runs. updateInfo ends the
     * refresh animation before it issues its own requests.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                userInfoPresenter.getUserAdvert();
                updateInfo();
            }
        });
        // Draws the header from cached data right away, before any network reply arrives.
        judgeUserInfo();
        imgSet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                ActivityUtils.startActivity(intent);
            }
        });
        // The help tile is bound once here in either login state, unlike the address, coupon and
        // invite tiles, which judgeUserInfo rebinds on each pass.
        umHelp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(getContext(), GetHelpActivity.class);
                // The transition override is applied before startActivity; the other launches in
                // this class do the same.
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                startActivity(intent);
            }
        });
        initOrderView();
        // Loads the card_right drawable as an animated GIF into the arrow next to the member card.
        LoadImageView.loadImageViewGif(getContext(), imgCardRight, R.drawable.card_right);
    }

    /**
     * Treats the user as logged out when the stored user id is empty or no UserResponse is cached.
     * In that case it shows placeholder text and sends every tappable area to login(). Otherwise
     * it fills in the real values and real destinations. Both branches end in showMemberCard. Any
     * exception thrown while binding, including one from showMemberCard, is logged and swallowed,
     * so the screen can be left partly updated.
     */
    private void judgeUserInfo() {
        try {
            UserResponse userResponse = UserHelper.getUserResponse();
            userId = PreferenceModel.instance().getUserId();
            // A stored id without a cached UserResponse also takes the logged-out branch, because
            // the other branch reads fields from the response.
            if (StringUtils.isEmpty(userId) || userResponse == null) {
                tvMemberTime.setText("查看详情");
                imgUserAva.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_head));
                tvUserCaert.setText("普通会员");
                tvUserAccount.setText("0");
                tvUserName.setText("未登录");
                tvUserName.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
                tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvUserSet.setText("轻触去登录,享受专属优惠");
                tvUserSet.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
                imgUserAva.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
                vUserCerTified.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
                vUserAccount.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
                umAddress.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
                umCoupon.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
                umInivite.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
                vMoreNewOrder.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
                imgUserGive.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        login();
                    }
                });
            } else {
                // An empty nickname leaves tvUserName's current text as it is.
                if (userResponse == null || StringUtils.isEmpty(userResponse.getNickname())) {
                } else {
                    tvUserName.setText(userResponse.getNickname());

                }
                // In the logged-in state, the new-user image goes to tab 1 in the same way as
                // setBtGoShopping.
                imgUserGive.setImageResource(R.drawable.new_user_give_mmember);
                imgUserGive.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        NewMainActivity activity = (NewMainActivity) getActivity();
                        if (activity != null) {
                            activity.viewPager.setCurrentItem(1);
                            activity.tabLayout.getTabAt(1).select();
                        }
                    }
                });
                // USERPUSH is the flag that getUserPush stores in SpUtils.
                boolean push = SpUtils.getBoolean(getContext(), "USERPUSH", false);
                if (push) {
                    vMemberInfo.setVisibility(View.VISIBLE);
                } else {
                    vMemberInfo.setVisibility(View.VISIBLE);
                }
                tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvUserSet.setText("编辑个人资料");
                // Loads the avatar image from the portrait field of the cached response.
                LoadImageView.loadImageByAvatar(getContext(), imgUserAva, userResponse.getPortrait());
                imgUserAva.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        toUserInfo();
                    }
                });
                vUserCerTified.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(getContext(), DepositAmountActivity.class);
                        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                        startActivity(intent);
                    }
                });
                vUserAccount.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(getContext(), MyDepositAmountActivity.class);
                        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                        startActivity(intent);
                    }
                });
                // The ID-authentication flag picks between the "星级会员" and "普通会员" labels.
                if (userResponse.getUserIDAuthenticationed()) {
                    tvUserCaert.setText("星级会员");
                } else {
                    tvUserCaert.setText("普通会员");
                }
                // The usable balance is formatted by PriceUtils; the logged-out branch shows a
                // literal "0" instead.
                tvUserAccount.setText(PriceUtils.showPrice(userResponse.getUsableAccountBalance()));
                umAddress.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(getContext(), MyAddressActivity.class);
                        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                        startActivity(intent);
                    }
                });
                umCoupon.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(getContext(), MyCouponActivity.class);
                        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                        startActivity(intent);
                    }
                });
                umInivite.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        UmengEventUtils.inviteClick(getContext());
                        Intent intent = new Intent(getContext(), HelpWebActivity.class);
                        // The invite page URL comes from the cached app config, and the title
                        // extra is left blank.
                        intent.putExtra("url", ConfigHelper.getAppConfigResponse().getInviteFriendPageUrl());
                        intent.putExtra("title", "");
                        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                        startActivity(intent);
                    }
                });
                vMoreNewOrder.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(getContext(), MyOrderActivity.class);
                        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                        // Opens MyOrderActivity with currentItem set to 0.
                        intent.putExtra("currentItem", 0);
                        startActivity(intent);
                    }
                });
                // The name, the subtitle and the avatar all lead to toUserInfo, which asks the
                // presenter for user info instead of opening the page directly.
                tvUserName.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        toUserInfo();
                    }
                });
                tvUserSet.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        toUserInfo();
                    }
                });
            }
            // showMemberCard works out the login state again on its own, from the user id alone.
            showMemberCard();
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        }
    }

    /**
     * A non-empty advert list replaces the static menu with a four-column grid. A null or empty
     * list shows the static tiles instead. Exactly one of rcyMenu and vUserMenus is visible
     * afterwards.
     */
    @Override
    public void showUserAdvert(List<UserAdvertResponse> advertResponses) {
        if (advertResponses != null && advertResponses.size() > 0) {
            rcyMenu.setVisibility(View.VISIBLE);
            vUserMenus.setVisibility(View.GONE);
            initMenu(advertResponses);
        } else {
            vUserMenus.setVisibility(View.VISIBLE);
            rcyMenu.setVisibility(View.GONE);
        }
    }

    /**
     * If the advert request fails, the static tiles are shown so the menu area is never left
     * blank.
     */
    @Override
    public void showUserAdvertError(int code, String msg) {
        rcyMenu.setVisibility(View.GONE);
        vUserMenus.setVisibility(View.VISIBLE);
    }

    /**
     * A new adapter is built on each call, so every refresh replaces the grid contents completely
     * rather than adding to them.
     */
    private void initMenu(List<UserAdvertResponse> advertResponses) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rcyMenu.setLayoutManager(layoutManager);
        MenuItemAdapter adapter = new MenuItemAdapter(advertResponses);
        adapter.setOnClickMenuItem(this);
        rcyMenu.setAdapter(adapter);
    }

    /**
     * Passes the tapped advert's link and title to WebUrlUtils, along with an empty string and
     * true.
     */
    @Override
    public void menuClick(UserAdvertResponse advertResponse) {
        WebUrlUtils webUrlUtils = new WebUrlUtils();
        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
        webUrlUtils.webUrl(getContext(), advertResponse.getHrefUrl(), advertResponse.getTitle(), "", true);
    }

    //显示会员卡
    private void showMemberCard() {
        boolean islogin;
        UserResponse userResponse = UserHelper.getUserResponse();
        userId = PreferenceModel.instance().getUserId();
        if (StringUtils.isEmpty(userId)) {
            islogin = false;
        } else {
            islogin = true;
        }
        if (islogin) {

            tvMemberTime.setText("查看详情");
            ConfigHelper.getAppConfigResponse();
            // A user with no card info gets the same "开卡" offer as a logged-out user; otherwise
            // showMemberInfo chooses from the remaining days.
            if (userResponse.getUserCardInfo() == null) {
                tvMemberExchange.setVisibility(View.VISIBLE);
                tvMemberBuy.setText("开卡");
                tvMemberInfo.setText(CardSloganUtil.showSlogan(false, CardRemarkEnum.USE_UNBUY.type));
            } else {
                showMemberInfo();
            }
        } else {
            tvMemberExchange.setVisibility(View.VISIBLE);
            tvMemberBuy.setText("开卡");
            tvMemberInfo.setText(CardSloganUtil.showSlogan(false, CardRemarkEnum.USE_UNBUY.type));
        }
        // The listeners are bound in a separate pass after the texts, so every call replaces the
        // handlers left by the previous login state.
        if (islogin) {
            tvMemberBuy.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    setMemberListener();

                }
            });
            tvMemberExchange.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(getContext(), ExchangeCouponsActivity.class);
                    startActivity(intent);
                }
            });
            vMemberInfo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    setMemberImg();
                }
            });
        } else {
            vMemberInfo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    login();
                }
            });
            tvMemberBuy.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    login();
                }
            });
            tvMemberExchange.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    login();
                }
            });
        }
    }

    //显示会员时间
    private void showMemberInfo() {
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse.getUserCardInfo().getResidueDays() > 0) {
            tvMemberTime.setVisibility(View.GONE);
            String memberTime = String.format(getString(R.string.member_time), userResponse.getUserCardInfo().getResidueDays() + "");
            tvMemberExchange.setVisibility(View.GONE);
            tvMemberBuy.setText("续卡");
            tvMemberInfo.setText(memberTime);
        } else {
            tvMemberTime.setVisibility(View.GONE);
            tvMemberExchange.setVisibility(View.VISIBLE);
            tvMemberBuy.setText("开卡");
            tvMemberInfo.setText(CardSloganUtil.showSlogan(false, CardRemarkEnum.USE_UNBUY.type));
        }
    }

    /*
     * 设置会员卡
     * */
    private void setMemberListener() {
        UserResponse userResponse = UserHelper.getUserResponse();
        Intent intent = new Intent(getContext(), UserMemberCardAllInfoActivity.class);
        startActivity(intent);
    }

    /*
     * 点击img触发事件
     * */

    private void setMemberImg() {
        UserResponse userResponse = UserHelper.getUserResponse();
        Intent intent = new Intent(getContext(), UserMemberCardAllInfoActivity.class);
        startActivity(intent);
    }

    /**
     * The orders scroll horizontally, and this fragment is registered for every adapter callback,
     * so each order button leads to one of the override methods below.
     */
    private void initOrderView() {
        orderListAdapter = new MyOrderAdapter(getContext(), bubblePopupWindow);
        rvyOrder.setAdapter(orderListAdapter);
        rvyOrder.setNestedScrollingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvyOrder.setLayoutManager(layoutManager);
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

    private void showOrderInfo() {
    }

    /**
     * The loading dialog is shown before the user-info request is sent.
     */
    private void toUserInfo() {
        showDialog();
        userInfoPresenter.showUserInfo();
    }

    /**
     * Opens LoginActivity; on returning, onResume calls updateInfo, which picks up the new login
     * state.
     */
    private void login() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
        startActivity(intent);
    }

    private void showUserInfo() {
        Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
        startActivity(intent);
    }

    /**
     * With a stored id, it ends the refresh animation and requests user info and the latest
     * orders; the results come back through the view callbacks. Without an id, it only redraws the
     * logged-out header locally and sends no request. The order strip is not cleared in that
     * branch; loginoutorder clears it.
     */
    private void updateInfo() {
        String userId = PreferenceModel.instance().getUserId();
        if (!StringUtils.isEmpty(userId)) {
            refreshLayout.finishRefresh();
            userInfoPresenter.getUserInfo();
            userInfoPresenter.getLatelyOrderList();
        } else {
            refreshLayout.finishRefresh();
            judgeUserInfo();
        }
    }

    /**
     * The response is saved before judgeUserInfo runs, because judgeUserInfo reads the UserHelper
     * cache and not this argument. The adverts are requested again as well.
     */
    @Override
    public void getUserInfoSuccess(UserResponse response) {
        LogUtils.dTag(TAG, response.toString());
        UserHelper.saveUserResponse(response);
        userInfoPresenter.getUserAdvert();
        judgeUserInfo();
    }

    /**
     * Saves the fresh user, opens PersonalInfoActivity and redraws the header from the new cache.
     */
    @Override
    public void toWriteInfo(UserResponse response) {
        UserHelper.saveUserResponse(response);
        showUserInfo();
        judgeUserInfo();
    }

    @Override
    public void getTrialOrder(TrialOrderDto trialOrderDto) {
    }

    /**
     * An empty list shows the placeholder but leaves orderList and the adapter as they were. A
     * non-empty list replaces the contents of orderList in place, and the adapter is reset with
     * initData(false) before the list is appended.
     */
    @Override
    public void refreshMyOrderList(List<OrderListResponse> list) {
        if (CheckUtil.isEmpty(list)) {
            rvyOrder.setVisibility(View.GONE);
            lvNoneOrder.setVisibility(View.VISIBLE);
        } else {
            rvyOrder.setVisibility(View.VISIBLE);
            lvNoneOrder.setVisibility(View.GONE);
            orderList.clear();
            orderList.addAll(list);
            orderListAdapter.initData(false);
            orderListAdapter.appendData(orderList);
            orderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int code, String errorMsg) {

    }

    @Override
    public void buySuccess(OrderConfirmResponse confirmResponse, String relationOrderCode) {
    }

    /**
     * A null confirmation is ignored. Otherwise the checkout page opens as a BUY sale with the
     * confirmation and the related order code.
     */
    @Override
    public void buySuccessV2(OrderConfirmV2Response confirmV2Response, String relationOrderCode) {
        if (confirmV2Response != null) {
            Intent intent = new Intent(getContext(), CreateOrderActivity.class);
            intent.putExtra("saleType", ShopChooseEnum.BUY.type);
            intent.putExtra("confirmResponse", confirmV2Response);
            intent.putExtra("relationOrderCode", relationOrderCode);
            startActivity(intent);
        }
    }

    /**
     * Opens the renewal page with the confirmation and the related order code, without checking
     * for null.
     */
    @Override
    public void renewSuccess(OrderConfirmV2Response confirmV2Response, String relationOrderCode) {
        Intent intent = new Intent(getContext(), OrderRenewActivity.class);
        intent.putExtra("response", confirmV2Response);
        intent.putExtra("relationOrderCode", relationOrderCode);
        startActivity(intent);
    }

    @Override
    public void getPayOrderInfo(OrderBaseInfoDto response) {
    }

    /**
     * Closes the loading dialog and reloads the recent orders so the cancelled order shows its new
     * state.
     */
    @Override
    public void cancelSuccess() {
        dismissDialog();
        userInfoPresenter.getLatelyOrderList();
    }

    @Override
    public void remindOrder() {
        ToastUtil.toast("消息已收到，包包将尽快发出");
    }

    /**
     * Shows a confirmation toast and reloads the recent orders.
     */
    @Override
    public void delete(String orderId) {
        ToastUtil.toast("删除成功");
        userInfoPresenter.getLatelyOrderList();
    }

    @Override
    public void onClickByBt1(OrderListResponse response) {
        showOrderInfoByBt1(response);
    }

    /**
     * Acts on the order status. TRIALING opens the return-info form. BACKING, SUCCESS, CLOSE and
     * RECEIVE open the logistics page with orderId, buyType and state. NOTPAY asks for
     * confirmation and then cancels. Any other status does nothing.
     */
    private void showOrderInfoByBt1(OrderListResponse r) {
        //试用中点击退回填写物流页面
        int orderStatus = r.getOrderStatus();
        String orderId = r.getOrderId();
        if (orderStatus == OrderStatusEnum.TRIALING.getValue()) {
            Intent intent = new Intent(getContext(), ReturnInfoActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else if (orderStatus == OrderStatusEnum.BACKING.getValue()) {
            //退回中点击查看物流页面
            Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("buyType", r.getBuyType());
            intent.putExtra("state", orderStatus);
            startActivity(intent);
        } else if (orderStatus == OrderStatusEnum.NOTPAY.getValue()) {
            //点开后显示弹窗点击后取消订单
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
                    // The cancel reason type is the value the dialog passes to onYesClick; the
                    // dialog is dismissed right after the request is sent.
                    OrderCancelRequest orderCancelRequest = new OrderCancelRequest();
                    orderCancelRequest.setCancelReasonType(type);
                    orderPresenter.cancelOrder(orderId, orderCancelRequest);
                    orderCancelDialog.dismiss();
                }
            });
            orderCancelDialog.show();

        } else if (orderStatus == OrderStatusEnum.SUCCESS.getValue() || orderStatus == OrderStatusEnum.CLOSE.getValue()) {
            //跳转到查看物流页面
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

    @Override
    public void onClickBybt2(int orderStatus, String orderId) {
        showOrderInfoByBt2(orderStatus, orderId);
    }

    /**
     * Only TRIALING leads anywhere: it opens CreateOrderActivity with just the orderId. The other
     * listed statuses do nothing.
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

    //购买
    @Override
    public void OnClikBuy(OrderListResponse response) {
        // A null response is ignored. Otherwise the call reads productInfo and the cached user's
        // id, so both must be present. It asks for a BUY confirmation tied to this order code with
        // relation type RENT.
        if (response != null)
            orderPresenter.orderToBuy(response.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
                    false, null, null, ShopChooseEnum.BUY.type, null, response.getOrderCode(), RelationOrderTypeEnum.RENT.getValue(), "default", 1);
    }

    //支付
    @Override
    public void OnClickPay(OrderListResponse response) {
        payOrder(response);
    }

    /**
     * Builds the pay dialog's input from the list item. The time left to pay is ten minutes minus
     * the time since the order was placed. For example, an order placed four minutes ago has
     * 240000 ms elapsed, giving 600000 − 240000 = 360000 ms. Once more than ten minutes have
     * passed, the value is negative and is passed on as it is.
     */
    private void payOrder(OrderListResponse response) {
        orderBaseInfoDto = new OrderBaseInfoDto();
        orderBaseInfoDto.setBuyType(response.getBuyType());
        orderBaseInfoDto.setOrderId(response.getOrderId());
        orderBaseInfoDto.setOrderCode(response.getOrderCode());
        if(response.getBuyType() == ShopChooseEnum.RENT.type) {
            response.getProductInfo().setTrialDailyPrice(response.getProductInfo().getTrialDailyPrice());
        }
        orderBaseInfoDto.setProductInfo(response.getProductInfo());
        orderBaseInfoDto.setBrandEnglishName(response.getBrandEnglishName());
        orderBaseInfoDto.setOrderMoney(response.getOrderMoney());
        long time = System.currentTimeMillis() - response.getOrderTime();
        //10分钟 毫秒数
        time = 600 * 1000 - time;
        orderBaseInfoDto.setRemainingTimeToPay(time);
        orderBaseInfoDto.setCreateTime(response.getOrderTime());
        showPayOrderDialog(orderBaseInfoDto);
    }

    /**
     * The back key is consumed on its first press (repeat count 0), so back does not close the
     * dialog; repeated key events return false. Dismissing the dialog hides the dimming overlay
     * and refreshes the page. The overlay is made visible only after show().
     */
    private void showPayOrderDialog(OrderBaseInfoDto infoDto) {
        payOrderDialog = new PayOrderDialog(getContext(), getActivity(), false, infoDto, 0, false);
        payOrderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
                    updateInfo();
                }
            });
        payOrderDialog.show();
        vMongoLian.setVisibility(View.VISIBLE);
    }

    //订单发货
    @Override
    public void OnClickShip(OrderListResponse respons) {
        // Sends only the order id to the presenter's ship request.
        orderPresenter.shipOrder(respons.getOrderId());
    }

    //续约
    @Override
    public void OnClickRenew(OrderListResponse respons) {
        // Unlike the buy action, this calls OrderModel directly and bypasses the presenter. It
        // asks for a RENT confirmation with relation type RELET, and a non-null result opens the
        // renewal page. An exception thrown while building or subscribing is printed and then
        // ignored.
        if (respons != null)
            try {
                OrderModel.getConfirmOrderInfoV2Rent(respons.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
                        false, "", "", ShopChooseEnum.RENT.type, "", respons.getOrderCode(), RelationOrderTypeEnum.RELET.getValue(), "default", 1)
                        .subscribe(new WrapSubscriber<>(new SuccessAction<OrderConfirmV2Response>() {
                            @Override
                            public void onSuccess(OrderConfirmV2Response data) {
                                if (data != null) {
                                    Intent intent = new Intent(getContext(), OrderRenewActivity.class);
                                    intent.putExtra("response", data);
                                    intent.putExtra("relationOrderCode", respons.getOrderCode());
                                    startActivity(intent);
                                }
                            }
                        }));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    //续约详情
    @Override
    public void renewDetail(OrderListResponse response) {
        // The renewal detail page receives the relet order id, not the order's own id.
        Intent intent = new Intent(getContext(), OrderRenewDetailActivity.class);
        intent.putExtra("orderId", response.getReletOrderId());
        startActivity(intent);
    }

    //    删除
    @Override
    public void deleteOrder(OrderListResponse response) {
        // Deletion runs only after the user confirms; choosing the negative option does nothing.
        DialogUtils.showCommonDialog(getActivity(), "删除订单后无法恢复，确定删除订单吗？", "是", "否", new DialogEventListener() {
            @Override
            public void setPositiveEvent() {
                orderPresenter.deleteOrder(response.getOrderId());
            }

            @Override
            public void setNegativeEvent() {

            }
        });

    }

    //退货
    @Override
    public void orderReturn(OrderListResponse response) {
        // Opens the logistics page like the status branches do, but adds FLAG_ACTIVITY_NEW_TASK to
        // the intent.
        Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
        intent.putExtra("orderId", response.getOrderId());
        intent.putExtra("buyType", response.getBuyType());
        intent.putExtra("state", response.getOrderStatus());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Starts the given activity with only an orderId extra.
     */
    private void showOrder(Class<?> cls, String orderId) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * Returns true to opt into EventBus; loginOut and closeOrder depend on it.
     */
    @Override
    public boolean supportEventBus() {
        return true;
    }

    /**
     * After logout, this redraws the header in the logged-out state, empties the order strip and
     * requests the adverts again.
     */
    @Subscribe
    public void loginOut(LoginOutEvent event) {
        judgeUserInfo();
        loginoutorder();
        userInfoPresenter.getUserAdvert();
    }

    /**
     * Hides the strip, shows the placeholder and leaves orderList empty, then resets the adapter
     * with initData(false) and appends that empty list.
     */
    private void loginoutorder() {
        rvyOrder.setVisibility(View.GONE);
        lvNoneOrder.setVisibility(View.VISIBLE);
        orderList.clear();
        orderList.addAll(orderList);
        orderListAdapter.initData(false);
        orderListAdapter.appendData(orderList);
        orderListAdapter.notifyDataSetChanged();
    }

    /**
     * Dismissing the pay dialog, if it is showing, also runs its dismiss listener, which calls
     * updateInfo, so the page can be refreshed twice. PaySuccessActivity is then opened with isCan
     * set to false.
     */
    @Subscribe
    public void closeOrder(PayDimssEvent event) {
        String userId = PreferenceModel.instance().getUserId();
        if(payOrderDialog != null) {
            payOrderDialog.dismiss();
        }
        updateInfo();
        if (orderBaseInfoDto == null) {
            return;
        }
        Intent intent = new Intent(getContext(), PaySuccessActivity.class);
        // orderBaseInfoDto is only assigned in payOrder; nothing is opened when no payment was
        // started from this fragment.
        intent.putExtra("orderId", orderBaseInfoDto.getOrderId());
        intent.putExtra("isCan", false);
        startActivity(intent);
    }
    /**
     * Refreshes each time the page resumes, so a login or logout done in another activity shows up
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateInfo();
    }

    /**
     * When the page is swapped in from a pager, becoming visible triggers the same refresh as
     * onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //界面可见的时候将会刷新数据
        if (isVisibleToUser) {
            updateInfo();
        }
    }

    /**
     * Stores the unPush flag under USERPUSH and forces it to false when no user is cached. It then
     * posts a PushTagEvent for other subscribers.
     */
    @Override
    public void getUserPush(UserPushResponse userPush) {
        userPushResponse = userPush;
        SpUtils.putBoolean(getContext(), "USERPUSH", userPush.isUnPush());
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse == null) {
            SpUtils.putBoolean(getContext(), "USERPUSH", false);
        }
        if (userPush.isUnPush()) {
            vMemberInfo.setVisibility(View.VISIBLE);
        } else {
            vMemberInfo.setVisibility(View.VISIBLE);
        }
        PushTagEvent event = new PushTagEvent();
        EventBus.getDefault().post(event);
    }
}
