/*
 * Collects a phone number and SMS code to finish a third-party sign-in by binding a phone to the
 * account whose openId, nickname, portrait and loginType arrive in the starting Intent. Requests
 * go through the presenter: sendCode asks for an SMS, and a successful send starts a 60-second
 * countdown that locks the send button. Binding goes through phoneResgiter in two ways: the login
 * button after validation, or automatically once the phone has 11 digits and the code 6. On
 * bindSuccess the phone, user id, token and response are stored, a LoginEvent is posted, and this
 * screen and any open LoginActivity close.
 */
package com.lorvonix.store.activity.login;

import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.CountDownTimer;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.utils.ValidatorUtil;
import com.lorvonix.store.event.LoginEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartRegisterRequest;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IPhoneBindPresenter;
import com.lorvonix.store.presenter.user.impl.PhoneBindPresenter;
import com.lorvonix.store.utils.InputUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.view.PhoneBindView;
import com.lorvonix.store.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class PhoneBindingActivity extends BaseSwipeBackActivity implements PhoneBindView {
    @BindView(R.id.user_change_phone)
    ClearEditText phoneEt;
    @BindView(R.id.user_phone_code)
    ClearEditText codeEt;
    @BindView(R.id.user_change_phone_code)
    TextView sendCodeBt;
    @BindView(R.id.login_button)
    TextView registerBt;
    @BindView(R.id.ll_phone_bind)
    LinearLayout llPhoneBind;
    @BindView(R.id.cancel_img)
    public ImageView cancelImg;
    /**
     * Assigned in createPresenter, which returns the same object to the base class; used for both
     * the send-code and bind calls.
     */
    private IPhoneBindPresenter phoneBindPresenter;

    /**
     * Third-party account data read from the Intent in init and copied unchanged into every bind
     * request; loginType falls back to 0 when the extra is missing.
     */
    private String openId;
    private int loginType;
    private String nickname, portrait;
    /**
     * Sends whatever the phone field holds without validating it here; the countdown only starts
     * once the presenter reports success through sendCodeSuccess.
     */
    @OnClick(R.id.user_change_phone_code)
    void sendCode() {
        SmsSendCodeRequest request = new SmsSendCodeRequest();
        request.setPhone(phoneEt.getInput());
        phoneBindPresenter.sendCode(request);
    }

    @OnClick(R.id.login_button)
    void register() {
        // Checks run in order and stop at the first failure: phone format, then a non-empty code,
        // then a code of at least 6 characters. The code field is capped at 6, so only an exact
        // 6-digit code reaches the bind call.
        if (!ValidatorUtil.mobileValidate(phoneEt.getInput())) {
            ToastUtil.showInvidePhone();
        } else if (TextUtils.isEmpty(codeEt.getInput())) {
            ToastUtil.showEmptyCode();
        } else if (codeEt.getInput().length() < 6) {
            ToastUtil.toast("验证码长度有误");
        } else {
            phoneResgiter(phoneEt.getInput(), codeEt.getInput());
        }
    }

    @OnClick(R.id.cancel_img)
    void cancel() {
        finish();
    }



    @Override
    protected boolean hasTitleBar() {
        return true;

    }

    @Override
    protected Presenter createPresenter() {
        phoneBindPresenter = new PhoneBindPresenter(this, this);
        return phoneBindPresenter;
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");
        nickname = intent.getStringExtra("nickname");
        portrait = intent.getStringExtra("portrait");
        loginType = intent.getIntExtra("loginType", 0);
        phoneEt.setType(ClearEditText.Type.delete);
        // The field accepts up to 13 characters, while both listeners below only react when it
        // holds exactly 11.
        phoneEt.setMaxLeng(13);
        phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEt.setOnChangeListener(new ClearEditText.OnChangeListener() {
            @Override
            public void onClearEditTextChange(Editable s) {
                // Once the phone reaches 11 characters, focus jumps to the code field so the user
                // can type the code without tapping it.
                if (phoneEt.getInput().length() == 11) {
                    codeEt.setFocus();
                    if (codeEt.getInput().length() == 6) {
                        phoneEt.setClickable(true);
                    }
                } else {
                    phoneEt.setClickable(false);
                }
            }
        });
        // Prefills the last phone number that bindSuccess saved under PHONE_KEY.
        phoneEt.setText(SpUtils.getString(PhoneBindingActivity.this, "PHONE_KEY"));
        codeEt.setType(ClearEditText.Type.delete);
        // Six is both the cap here and the length the listener below waits for.
        codeEt.setMaxLeng(6);
        codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEt.setOnChangeListener(new ClearEditText.OnChangeListener() {
            @Override
            public void onClearEditTextChange(Editable s) {
                // Binding fires as soon as both fields are complete, for example when the 6th code
                // digit is typed after an 11-digit phone, without pressing the login button.
                if (phoneEt.getInput().length() == 11 && codeEt.getInput().length() == 6) {
                    phoneEt.setClickable(true);
                    phoneResgiter(phoneEt.getInput(), codeEt.getInput());
                } else {
                    phoneEt.setClickable(false);
                }
            }
        });
        initTitle();
        InputUtils.setCloseInputListener(llPhoneBind, this);
    }

    void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        getTitleBar().setTitleText(getString(R.string.bind_phone));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the bind request from the Intent data plus the two typed values; the result comes
     * back through bindSuccess.
     */
    private void phoneResgiter(String phone, String smsCode) {
        UserThirdPartRegisterRequest registerRequest = new UserThirdPartRegisterRequest();
        registerRequest.setLoginType(loginType);
        registerRequest.setOpenId(openId);
        registerRequest.setNickname(nickname);
        registerRequest.setPhone(phone);
        registerRequest.setSmsCode(smsCode);
        registerRequest.setPortrait(portrait);
        phoneBindPresenter.phoneBind(registerRequest);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_binding;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void sendCodeSuccess() {
        // The countdown starts only after the send succeeded, so a failed send leaves the button
        // usable.
        timer.start();
        ToastUtil.showSendCodeSuccess();

    }

    @Override
    public void bindSuccess(UserResponse response) {
        UmengEventUtils.userRegisterClick(this);

        // Saving the phone here is what lets init prefill it the next time this screen opens.
        SpUtils.putString(this, "PHONE_KEY", response.getPhone());
        PreferenceModel.instance().saveUserId(response.getUserId());
        PreferenceModel.instance().saveUserToken(response.getToken());
        UserHelper.saveUserResponse(response);
        // finish() only schedules the close, so the steps below still run: the timer stops, the
        // exit animation is set, the LoginEvent is posted and the static LoginActivity reference
        // is closed and cleared.
        finish();
        if (timer != null)
            timer.cancel();
        overridePendingTransition(0, R.anim.out_from_bottom);
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setResponse(response);
        EventBus.getDefault().post(loginEvent);
        if (LoginActivity.loginActivity != null) {
            LoginActivity.loginActivity.finish();
            LoginActivity.loginActivity = null;
        }
        SelectLike.clickLike(this);
    }

    /**
     * Counts down 60 seconds in 1-second ticks, disabling the send button and showing the seconds
     * left; for example, 59,000 ms remaining shows 59. onFinish re-enables the button and restores
     * its color and text. It is created with the activity and is cancelled in onDestroy so ticks
     * stop touching the views of a destroyed screen.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeBt.setClickable(false);
            sendCodeBt.setTextColor(ResourcesCompat.getColor(PhoneBindingActivity.this.getResources(),R.color.font_gray,null));
            sendCodeBt.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            sendCodeBt.setClickable(true);
            sendCodeBt.setTextColor(ResourcesCompat.getColor(PhoneBindingActivity.this.getResources(),R.color.UIColor,null));
            sendCodeBt.setText(getString(R.string.give_code));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void showCouponDialog(int amount, String couponId) {

    }
}
