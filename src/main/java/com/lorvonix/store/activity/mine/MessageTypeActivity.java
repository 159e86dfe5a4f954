package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.MessageTypeEnum;
import com.lorvonix.store.networkapi.response.MessageResponse;
import com.lorvonix.store.networkapi.response.NewestMessageResponse;
import com.lorvonix.store.presenter.user.IUserMessagePresenter;
import com.lorvonix.store.presenter.user.impl.UserMessagePresenter;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.UserMessageView;
import com.lorvonix.store.widget.MessageTypeItemLayout;

/**
 * 描述：消息类型
 */

public class MessageTypeActivity extends BaseSwipeBackActivity implements UserMessageView {
    @BindView(R.id.coupon_message)
    MessageTypeItemLayout couponLayout;
    @BindView(R.id.logistics_message)
    MessageTypeItemLayout logisticsLayout;
    @BindView(R.id.info_message)
    MessageTypeItemLayout infoLayout;
    @BindView(R.id.deposit_message)
    MessageTypeItemLayout depositLayout;
    @BindView(R.id.v_marquee)
    ConstraintLayout vMarquee;
    @BindView(R.id.tv_msg_marquee)
    TextView tvMarquee;
    @BindView(R.id.tv_msg_marquee_more)
    TextView tvMarqueeMore;

    private IUserMessagePresenter userMessagePresenter;


    /**
     * Keeps the presenter in a field as well as returning it, so initData and the click handlers
     * can call it directly.
     */
    @Override
    protected Presenter createPresenter() {

        userMessagePresenter = new UserMessagePresenter(this, this);
        return userMessagePresenter;
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        initView();
    }


    /**
     * @return true-已开启
     */
    private boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    private void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.back);
        getTitleBar().setTitleText("ALL消息");
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    /**
     * Every item starts with the "no new message" placeholder so rows stay filled until newMessage
     * arrives or when the server leaves one out.
     */
    private void initView() {
        couponLayout.setImage(R.drawable.message_order);
        couponLayout.setInfo("暂无新消息");
        logisticsLayout.setImage(R.drawable.message_logistics);
        logisticsLayout.setInfo("暂无新消息");
        infoLayout.setImage(R.drawable.message_info);
        infoLayout.setInfo("暂无新消息");
        depositLayout.setImage(R.drawable.icon_price);
        depositLayout.setInfo("暂无新消息");
        couponLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                onClickMess(MessageTypeEnum.COUPON.getValue());
            }
        });
        logisticsLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                onClickMess(MessageTypeEnum.EXPRESS.getValue());
            }
        });
        infoLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                onClickMess(MessageTypeEnum.NOTIFY.getValue());
            }
        });
        depositLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                onClickMess(MessageTypeEnum.BALANCE.getValue());
            }
        });

        tvMarquee.setText("打开推送，心愿单商品返架，押金退款第一时间知道");
        tvMarqueeMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                goToNotificationSetting();
            }
        });
        // The banner is checked only once, in init, so turning notifications on in settings does
        // not hide it until the activity is created again.
        if (isNotificationEnabled()) {
            vMarquee.setVisibility(View.GONE);
        } else {
            vMarquee.setVisibility(View.VISIBLE);
        }

    }

    private void goToNotificationSetting() {
        Intent intent = new Intent();
        // On 8.0 and later the settings screen reads the package from the platform extra key;
        // older releases ignore it, so each branch sets the keys its release expects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());

        } else {
            // From 5.0 to 7.1 the notification screen takes the package name and uid under the
            // plain "app_package" and "app_uid" keys instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                // Below 5.0 there is no per-app notification screen, so this opens the app's
                // details page, addressed by a package: URI.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
        }
        // NEW_TASK starts the system settings in its own task instead of stacking it on this
        // activity's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void initData() {
        userMessagePresenter.newest();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_type;
    }


    @Override
    public void changScuccess() {

    }

    @Override
    public void newMessage(NewestMessageResponse response) {
        MessageResponse coupun = response.getCouponMessage();
        MessageResponse logistics = response.getExpressMessage();
        MessageResponse account = response.getAccountMessage();
        MessageResponse info = response.getNotifyMessage();
        // Each item is updated only when its message is present; a missing one keeps the icon and
        // "no new message" text set in initView. The tag is true when the message is unread.
        if (coupun != null) {
            if (coupun.isRead()) {
                couponLayout.setTag(false);
            } else {
                couponLayout.setTag(true);
            }
            couponLayout.setInfo(coupun.getContent());
            String time = TimeUtil.formatDate(coupun.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
            couponLayout.setTime(time);
        }
        if (logistics != null) {
            if (logistics.isRead()) {
                logisticsLayout.setTag(false);
            } else {
                logisticsLayout.setTag(true);
            }
            logisticsLayout.setInfo(logistics.getContent());
            String time = TimeUtil.formatDate(logistics.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
            logisticsLayout.setTime(time);
        }
        if (info != null) {
            if (info.isRead()) {
                infoLayout.setTag(false);
            } else {
                infoLayout.setTag(true);
            }
            infoLayout.setInfo(info.getContent());
            String time = TimeUtil.formatDate(info.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
            infoLayout.setTime(time);
        }

        if (account != null) {
            if (account.isRead()) {
                depositLayout.setTag(false);
            } else {
                depositLayout.setTag(true);
            }
            // Deposit content is flattened to one line before display; the other three item types
            // show their content unchanged.
            String content = account.getContent().replace("\n","");
            depositLayout.setInfo(content);
            String time = TimeUtil.formatDate(account.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
            depositLayout.setTime(time);
        }
    }

    @Override
    public void showCouponDialog(int type,String data) {

    }
    /**
     * Tells the presenter about this type, then opens the list for the same type; the "type" extra
     * carries the MessageTypeEnum value.
     */
    private void onClickMess(int type) {
        userMessagePresenter.changeMessage(type);
        Intent intent = new Intent(this, MessageActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Reloads the newest messages every time the screen comes back, so read state changed in
     * MessageActivity shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
