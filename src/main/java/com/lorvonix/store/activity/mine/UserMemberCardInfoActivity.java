/*
 * Shows the signed-in user's member card: remaining days, expiry date, name and avatar, the card's
 * rights in a grid, and its rules, with links to the protocol and usage-guide pages. Data arrives
 * through a chain of presenter calls. getUserInfo answers in userInfo, which saves the user and
 * then requests getMemberInfo. That answer arrives in memberInfo, which stores the card and fills
 * the views through initInfo. The chain starts from init, again on every onResume, and after a
 * MemberCardPayEvent, so the screen refreshes once a card payment succeeds.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.order.PayOrderActivity;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.adapter.user.MemberCardAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.event.MemberCardPayEvent;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.MemberCardOrderRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.PlaceUserCardOrderResponse;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IUserMemberInfoPeresenter;
import com.lorvonix.store.presenter.user.impl.UserMemberInfoPeresenter;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.view.UserMemberInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

public class UserMemberCardInfoActivity extends BaseSwipeBackActivity implements UserMemberInfoView {
    /**
     * Assigned in createPresenter and used in init, so createPresenter must have run before init,
     * or the first getUserInfo call hits null.
     */
    private IUserMemberInfoPeresenter userMemberInfoPeresenter;

    @BindView(R.id.rcy_member_info)
    RecyclerView recyclerView;

    @BindView(R.id.btn_member_card)
    Button btnCard;

    @BindView(R.id.tv_member_time)
    TextView tvMemberTime;

    @BindView(R.id.tv_card_instructions_info)
    TextView tvInstructionInfo;

    @BindView(R.id.tv_member_date)
    TextView tvMemberCardDate;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.head_icon)
    CircleImageView headIcon;

    @BindView(R.id.v_card_title)
    ConstraintLayout vCardTitle;

    @BindView(R.id.tv_member_card_use)
    TextView tvUseCard;

    @BindView(R.id.tv_card_protocol)
    TextView tvCardProtocol;

    /**
     * Set only by memberInfo; initInfo and continedCard read it, so both need memberInfo to have
     * run first.
     */
    private UserCardResponse userCardResponse;
    private UserResponse userResponse;


    @Override
    protected boolean supportEventBus() {
        // Registers the activity on the event bus so that payOrderSuccess receives
        // MemberCardPayEvent.
        return true;
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        initView();
        // Starts the user-then-card request chain; the card section stays empty until both answers
        // have arrived.
        userMemberInfoPeresenter.getUserInfo();
    }

    private void initTitle() {
        getTitleBar().setTitleText("百格会员卡");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    private void initView() {

        // Both click listeners below use the config object fetched here during init rather than
        // fetching it again on each click.
        final APPConfigResponse appConfigResponse = ConfigHelper.getAppConfigResponse();

        tvCardProtocol.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(UserMemberCardInfoActivity.this, HelpWebActivity.class);
                intent.putExtra("url", appConfigResponse.getUserCardAgreementPageUrl());
                intent.putExtra("title", "会员卡协议");
                startActivity(intent);
            }
        });

        tvUseCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(UserMemberCardInfoActivity.this, HelpWebActivity.class);
                intent.putExtra("url", appConfigResponse.getUserCardUseGuidePageUrl());
                intent.putExtra("title", "用卡指南");
                startActivity(intent);
            }
        });
    }

    private void initInfo() {

        // The expiry date is formatted with the TextYYYY pattern and then inserted into the
        // user_member_time string resource.
        String time = TimeUtil.formatDate(userCardResponse.getExpireDate(), TimeConstant.TimeFormat.TextYYYY);
        tvMemberCardDate.setText(String.format(getString(R.string.user_member_time), time));

        //渲染用户信息
        UserResponse userResponse = UserHelper.getUserResponse();
        // This local variable shadows the userResponse field and reads the user back from
        // UserHelper; userInfo saved its response there just before requesting the card.
        tvUserName.setText(userResponse.getNickname());
        LoadImageView.loadImageByUrl(UserMemberCardInfoActivity.this, headIcon, userResponse.getPortrait(), R.drawable.head_icon_default);


        // Three columns, so five card rights, for example, lay out as a row of three and a row of
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The rights header shows only when the list is non-null and non-empty; the adapter below
        // is created either way, with the same list, even if it is empty or null.
        if (userCardResponse.getCardRights() != null && userCardResponse.getCardRights().size() != 0) {
            vCardTitle.setVisibility(View.VISIBLE);
        } else {
            vCardTitle.setVisibility(View.GONE);
        }
        MemberCardAdapter memberCardAdapter = new MemberCardAdapter(userCardResponse.getCardRights());
        recyclerView.setAdapter(memberCardAdapter);

        // Set again on every initInfo run, which replaces the previous listener rather than adding
        // another.
        btnCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(UserMemberCardInfoActivity.this, UserMemberCardActivity.class);
                startActivity(intent);
            }
        });

        tvInstructionInfo.setText(userCardResponse.getRules());
    }

    /**
     * Builds a renewal order from the current card id and the cached user's id; userCardResponse
     * must already have been set by memberInfo.
     */
    private void continedCard() {
        MemberCardOrderRequest request;
        request = new MemberCardOrderRequest();
        request.setCardId(userCardResponse.getCardId());
        UserResponse userResponse = UserHelper.getUserResponse();
        request.setUserId(userResponse.getUserId());
        userMemberInfoPeresenter.cardCreateOrder(request);
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    protected Presenter createPresenter() {
        userMemberInfoPeresenter = new UserMemberInfoPeresenter(this);
        return userMemberInfoPeresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_card_info;
    }

    @Override
    public void userInfo(UserResponse userResponse) {
        this.userResponse = userResponse;
        UserHelper.saveUserResponse(userResponse);
        // residueDays is turned into a string before formatting (for example, 30 becomes "30" in
        // the member_time resource); the user's card info must be non-null here.
        String time = String.format(getString(R.string.member_time), userResponse.getUserCardInfo().getResidueDays() + "");
        tvMemberTime.setText(time);
        // The card is requested only after the user has been saved, which is what lets initInfo
        // read the new user from UserHelper.
        userMemberInfoPeresenter.getMemberInfo();
    }

    @Override
    public void memberInfo(UserCardResponse userCardResponse) {
        this.userCardResponse = userCardResponse;
        initInfo();
    }

    @Override
    public void errorInfo(int code, String msg) {

    }

    @Override
    public void userCardCreateOrder(PlaceUserCardOrderResponse placeUserCardOrderResponse) {
        // Only the order id and order money are carried to the payment screen, together with
        // isMember set to true for this flow.
        OrderBaseInfoDto orderBaseInfoDto = new OrderBaseInfoDto();
        orderBaseInfoDto.setOrderId(placeUserCardOrderResponse.getOrderId());
        orderBaseInfoDto.setOrderMoney(placeUserCardOrderResponse.getOrderMoney());

        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderBaseInfoDto", orderBaseInfoDto);
        intent.putExtra("isMember", true);
        startActivity(intent);
    }

    @Subscribe
    public void payOrderSuccess(MemberCardPayEvent event) {
        // Fetches the user again after payment so that remaining days, expiry and rights match the
        // renewed card.
        userMemberInfoPeresenter.getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also refreshes on every return to this screen, for example after the card page opened
        // from btnCard.
        userMemberInfoPeresenter.getUserInfo();
    }
}
