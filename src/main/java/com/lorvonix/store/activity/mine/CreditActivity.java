/*
 * Shows the user's credit score and, when the user response reports no authorization, runs an
 * authorization through the CreditApp SDK. showInfo asks the presenter for authorization data,
 * which comes back in zhimaAuth. authorizationZmxy passes the app id, params and sign to
 * CreditApp. The listener collects the result into backMap, and zmxyBack posts it back through the
 * presenter. zhimaCreditCallBack then either reloads the user, which re-enters showInfo, or shows
 * the error view, while flag tells onRestart whether an authorization is still outstanding.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.UserZhimaParseRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.networkapi.response.UserZhimaAuthResponse;
import com.lorvonix.store.presenter.user.impl.UserCreditPresenter;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.view.UserCreditView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CreditActivity extends BaseSwipeBackActivity implements UserCreditView, View.OnClickListener {
    private UserCreditPresenter creditPresenter;

    @BindView(R.id.zima_verification_view)
    ConstraintLayout verificationView;
    @BindView(R.id.alipay_button)
    ImageButton zmxyCreditBt;
    @BindView(R.id.cer_number)
    TextView cerNumber;

    @BindView(R.id.alipay_statement)
    TextView stateTv;

    @OnClick(R.id.alipay_statement)
    void show() {
        creditPresenter.helpInfo();
    }

    @OnClick(R.id.regulation)
    void clickRegula() {
        creditPresenter.helpInfo();
    }

    @BindView(R.id.zima_true_view)
    ConstraintLayout passView;
    @BindView(R.id.true_score)
    TextView trueScore;

    @BindView(R.id.zima_false_view)
    ConstraintLayout failView;
    @BindView(R.id.zima_error_view)
    ConstraintLayout errorView;
    @BindView(R.id.cer_error_btn)
    ImageButton errorBtn;
    @BindView(R.id.false_score)
    TextView falseScore;

    @BindView(R.id.regulation)
    TextView regulationTv;

    private CreditApp creditApp;

    private String TAG = CreditActivity.class.getName();
    /**
     * False from the moment an authorization request is sent until zhimaCreditCallBack runs;
     * onRestart reads it.
     */
    private boolean flag = true;

    @Override
    protected Presenter createPresenter() {
        // Keeps the presenter in a field because the click handlers and callbacks below call it
        // directly, so they depend on this having run first.
        creditPresenter = new UserCreditPresenter(this,this);
        return creditPresenter;
    }


    @Override
    protected void init() {
        super.init();
        initTitle();
        // Renders from the cached user response first; if that response is not authorized,
        // showInfo immediately starts an authorization.
        showInfo(UserHelper.getUserResponse());
        zmxyCreditBt.setOnClickListener(this);
        errorBtn.setOnClickListener(this);
        // The same HTML snippet, with its link text coloured, goes into both clickable labels, and
        // each label opens the privacy policy through helpInfo.
        String s = "点击按钮即表示同意示例<font color=\"#6495ED\" >隐私政策</font>";
        regulationTv.setText(TextUtils.getHtml(s));
        stateTv.setText(TextUtils.getHtml(s));
    }

    @Override
    protected void initData() {

    }

    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        getTitleBar().setTitleText("芝麻信用认证");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }


    /**
     * Fetches the user again by the stored id; the answer arrives in getUserInfoSuccess.
     */
    void initInfo() {
        String uerId = PreferenceModel.instance().getUserId();
        creditPresenter.getUserInfo(uerId);

    }


    ICreditListener iCreditListener = new ICreditListener() {
        @Override
        public void onComplete(Bundle result) {
            Log.d(TAG, "onComplete: " + result);
            if (result != null) {
                Set<String> keys = result.keySet();
                // Copies every key of the result Bundle as a string, and a non-string value
                // becomes null. backMap is never cleared, so a key from a later run overwrites the
                // earlier value while other keys remain.
                for (String s : keys) {
                    Log.d(TAG, s + " = " + result.getString(s));
                    backMap.put(s, result.getString(s));
                }
                // Only a non-null result is posted back. onError and onCancel just log and leave
                // flag false, which onRestart turns into the error view.
                zmxyBack();
            }
        }

        @Override
        public void onError(Bundle result) {
            Log.d(TAG, "onError: " + result);
            Log.d(TAG, "DemoPresenterImpl.doCreditAuthRequest.onError.");
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "DemoPresenterImpl.doCreditAuthRequest.onCancel.");
        }
    };

    private ArrayMap<String, String> backMap = new ArrayMap<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_credit;
    }

    @Override
    public void getUserInfoSuccess(UserResponse response) {
        saveUserInfo(response);
    }


    /**
     * Stores the phone and the whole response before showInfo, so the cached response that init
     * reads on the next start reflects this refresh.
     */
    void saveUserInfo(UserResponse response) {
        PreferenceModel.instance().saveUserPhone(response.getPhone());
        UserHelper.saveUserResponse(response);
        showInfo(response);
    }

    private void showInfo(UserResponse response) {
        errorView.setVisibility(View.GONE);

        // Both score labels get the score with a suffix, so 650 becomes "650分"; the branch below
        // decides which label is visible.
        trueScore.setText(response.getZhimaCreditScore() + "分");
        falseScore.setText(response.getZhimaCreditScore() + "分");
        if (response.isZhimaAuth()) {
            //芝麻信用认证通过
            passView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            verificationView.setVisibility(View.GONE);

        } else {
            //芝麻信用未认证，发起授权
            passView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            verificationView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            // Marks an authorization as outstanding before requesting it. If the reloaded user
            // still reports no authorization after a successful callback, this branch starts
            // another one.
            flag = false;
            creditPresenter.zhimaAuth(PreferenceModel.instance().getUserId());

        }
    }


    @Override
    public void zhimaAuth(UserZhimaAuthResponse userZhimaAuthResponse) {
        authorizationZmxy(userZhimaAuthResponse);
    }


    private void authorizationZmxy(UserZhimaAuthResponse userZhimaAuthResponse) {
        Map<String, String> extParams = new HashMap<>();
        // extParams goes in empty and the second key argument as null; the outcome arrives later
        // in iCreditListener, not as a return value.
        CreditApp instance = CreditApp.getOrCreateInstance(CreditActivity.this);
        instance.authenticate(this, userZhimaAuthResponse.getAppId(), null, userZhimaAuthResponse.getParams(), userZhimaAuthResponse.getSign(), extParams, iCreditListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also forwards every activity result to CreditApp, since authentication was launched from
        // this activity.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

    private void zmxyBack() {
        // 获取支付宝返回的数据。
        UserZhimaParseRequest request = new UserZhimaParseRequest();
        // A missing params or sign entry is sent as an empty string rather than null.
        request.setParams(backMap.get("params") == null ? "" : backMap.get("params"));
        request.setSign(backMap.get("sign") == null ? "" : backMap.get("sign"));
        request.setUserId(PreferenceModel.instance().getUserId());
        creditPresenter.zhimaCreditCallBack(request);
    }

    @Override
    public void zhimaCreditCallBack(MsgResponse msgResponse) {
        // Clears the outstanding mark whether or not the server accepted the result.
        flag = true;
        if (msgResponse.isFlag()) {
            // On success the user is reloaded so showInfo can switch to the pass view.
            initInfo();
        } else {
            errorView.setVisibility(View.VISIBLE);
            ToastUtil.toast("授权失败");

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cer_error_btn:
                // A retry marks a new authorization as outstanding, just as showInfo does.
                flag = false;
                creditPresenter.zhimaAuth(PreferenceModel.instance().getUserId());
                break;
        }
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    public void failBack() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the activity returns to the front while an authorization is outstanding, the error
        // view replaces the pass and verification views.
        if (!flag) {
            passView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            verificationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHelpInfo(APPConfigResponse appConfigResponse) {
        Intent intent = new Intent(this, HelpWebActivity.class);
        // The page URL comes from the app configuration that the presenter loaded through
        // helpInfo.
        intent.putExtra("url", appConfigResponse.getPrivacyPolicyPageUrl());
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }
}
