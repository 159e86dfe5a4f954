/*
 * Lets the logged-in user replace their phone number. The screen shows the current number, takes a
 * new number and an SMS code, and sends requests through ChangPhonePresenter, which reports back
 * through the ChanegPhoneView methods here. A code is requested only when the new number differs
 * from the current one and passes ValidatorUtil.mobileValidate. A successful send starts a
 * 60-second countdown that locks the send button. The change is submitted from the button, or
 * automatically once the fields hold 11 and 6 characters. Success posts a ChangePhoneEvent, sets
 * RESULT_OK and finishes.
 */
package com.lorvonix.store.activity.mine.personalinfo;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.CountDownTimer;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.utils.ValidatorUtil;
import com.lorvonix.store.event.ChangePhoneEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserModifyPhoneRequest;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IChangPhonePresenter;
import com.lorvonix.store.presenter.user.impl.ChangPhonePresenter;
import com.lorvonix.store.utils.InputUtils;
import com.lorvonix.store.view.ChanegPhoneView;
import com.lorvonix.store.widget.ButtonMain;
import com.lorvonix.store.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseSwipeBackActivity implements ChanegPhoneView {

    @BindView(R.id.user_phone)
    TextView phoneTv;
    @BindView(R.id.user_change_phone)
    ClearEditText newPhoneEd;
    @BindView(R.id.user_change_phone_code)
    Button sendCode;
    @BindView(R.id.user_phone_code)
    ClearEditText codeEt;
    @BindView(R.id.user_phone_change_button)
    ButtonMain phoneChangeBt;
    @BindView(R.id.cl_change_phone)
    ConstraintLayout clChangePhone;

    /**
     * Assigned in createPresenter. sendCode and modifyPhone call it, so they depend on
     * createPresenter having already run.
     */
    IChangPhonePresenter changPhonePresenter;

    @OnClick(R.id.user_phone_change_button)
    void changePhone() {
        modifyPhone(newPhoneEd.getInput(), codeEt.getInput());
    }

    @OnClick(R.id.user_change_phone_code)
    void sendCode() {
        // Comparing against the displayed current number stops a code request for the number
        // already on the account.
        if (phoneTv.getText().toString().equals(newPhoneEd.getInput())) {
            ToastUtil.toast("该用户已注册");
            return;
        }
        if (!ValidatorUtil.mobileValidate(newPhoneEd.getInput())) {
            ToastUtil.toast("请输入有效的手机号码");
            return;
        }
        SmsSendCodeRequest smsSendCodeRequest = new SmsSendCodeRequest();
        smsSendCodeRequest.setPhone(newPhoneEd.getInput());
        changPhonePresenter.sendCode(smsSendCodeRequest);
    }

    @Override
    protected void init() {
        super.init();
        newPhoneEd.setType(ClearEditText.Type.delete);
        newPhoneEd.setMaxLeng(11);
        newPhoneEd.setInputType(InputType.TYPE_CLASS_PHONE);
        newPhoneEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        // When the new number reaches 11 characters, focus moves to the code field. The change
        // button becomes clickable only if the code already has 6 characters, and any other number
        // length makes the button unclickable.
        newPhoneEd.setOnChangeListener(new ClearEditText.OnChangeListener() {
            @Override
            public void onClearEditTextChange(Editable text) {
                if (newPhoneEd.getInput().length() == 11) {
                    codeEt.requestFocus();
                    if (codeEt.getInput().length() == 6) {
                        phoneChangeBt.setClickable(true);
                    }
                } else {
                    phoneChangeBt.setClickable(false);
                }
            }
        });
        codeEt.setType(ClearEditText.Type.delete);
        codeEt.setMaxLeng(6);
        codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typing the sixth code character while the number has 11 characters submits the change at
        // once through modifyPhone, with no button press.
        codeEt.setOnChangeListener(new ClearEditText.OnChangeListener() {
            @Override
            public void onClearEditTextChange(Editable text) {
                if (newPhoneEd.getInput().length() == 11 && codeEt.getInput().length() == 6) {
                    phoneChangeBt.setClickable(true);
                    modifyPhone(newPhoneEd.getInput(), codeEt.getInput());
                } else {
                    phoneChangeBt.setClickable(false);
                }
            }
        });
        initTitle();
        initView();
        InputUtils.setCloseInputListener(clChangePhone, this);
    }

    @Override
    protected void initData() {

    }

    void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText("手机号");
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                ChangePhoneActivity.this.finish();
            }
        });
    }

    void initView() {
        // The number shown here is the reference that both sendCode and modifyPhone compare
        // against.
        UserResponse userResponse = UserHelper.getUserResponse();
        initUserInfoView(userResponse);
    }

    void initUserInfoView(UserResponse userResponse) {
        phoneTv.setText(userResponse.getPhone());
    }

    /**
     * Counts down 60 seconds in 1-second ticks. For example, at 45000 ms left the label shows 45
     * through countdown_time. The button stays grey and unclickable until onFinish restores it.
     * Only codeSendSuccess starts the timer.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setClickable(false);
            sendCode.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray_p22, null));
            sendCode.setText(String.format(
                    String.format(getString(R.string.countdown_time), millisUntilFinished / 1000 + "")));
        }

        @Override
        public void onFinish() {
            sendCode.setClickable(true);
            sendCode.setText(getString(R.string.give_code));
        }
    };

    /**
     * Repeats the same-number check because both the button and the code-field listener reach this
     * path without going through sendCode.
     */
    private void modifyPhone(String phone, String code) {
        if (phoneTv.getText().toString().equals(phone)) {
            ToastUtil.toast("该用户已注册");
            return;
        }
        UserModifyPhoneRequest userModifyPhoneRequest = new UserModifyPhoneRequest();
        userModifyPhoneRequest.setPhone(phone);
        userModifyPhoneRequest.setSmsCode(code);
        changPhonePresenter.changePhone(userModifyPhoneRequest);
    }

    @Override
    protected Presenter createPresenter() {
        // Kept in a typed field as well as returned, so the click handlers can call sendCode and
        // changePhone on it.
        changPhonePresenter = new ChangPhonePresenter(this, this);
        return changPhonePresenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void codeSendSuccess() {
        timer.start();
        ToastUtil.showSendCodeSuccess();
    }

    @Override
    public void changePhoneSuccess() {
        // Posts the number currently in the input field on the default EventBus so subscribers can
        // update, then reports RESULT_OK to the caller.
        ChangePhoneEvent changePhoneEvent = new ChangePhoneEvent();
        changePhoneEvent.setPhone(newPhoneEd.getInput());
        EventBus.getDefault().post(changePhoneEvent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void error(int code, String message) {
        // Shows the message from the presenter as a short toast. The numeric code is not used.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCouponDialog(int moneyType, String tipsContent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from changing the button after the activity is
        // destroyed.
        timer.cancel();
    }
}
