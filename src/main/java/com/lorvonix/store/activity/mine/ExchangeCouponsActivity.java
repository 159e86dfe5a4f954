/*
 * Takes an exchange code from the text field, sends it with the stored user id through
 * ExchangeCouponsPresenter, and shows the server's reply as a toast. The button click reaches
 * exchange() through the generated binding; exChangeSuccess() finishes the screen only when the
 * reply's flag is set, while exchangeFail() only shows the message.
 */
package com.lorvonix.store.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.ExchangeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.presenter.user.impl.ExchangeCouponsPresenter;
import com.lorvonix.store.view.ExchangeCouponsView;

import org.apache.commons.lang.StringUtils;

/**
 * 兑换: redeems an exchange code for the signed-in user and closes once the server accepts it.
 */
public class ExchangeCouponsActivity extends BaseSwipeBackActivity implements ExchangeCouponsView {

    @BindView(R.id.ed_exchange_code)
    EditText codeEd;

    private ExchangeCouponsPresenter exchangeCouponsPresenter;

    @Override
    protected Presenter createPresenter() {
        return exchangeCouponsPresenter = new ExchangeCouponsPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchange_coupons;
    }

    @Override
    protected void init() {
        super.init();
        getTitleBar().setTitleText("兑换");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing to load up front; the only request is sent from exchange().
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_exchange)
    void exchange() {
        // Trimmed first, so a code of only spaces counts as empty and no request is sent.
        String code = codeEd.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtil.toast("请输入兑换码");
            return;
        }
        ExchangeRequest request = new ExchangeRequest();
        request.setUserId(PreferenceModel.instance().getUserId());
        request.setCode(code);
        exchangeCouponsPresenter.exchangeMember(request);
    }

    @Override
    public void exChangeSuccess(MsgResponse msgResponse) {
        // The message shows whether or not the exchange was accepted; a false flag leaves the
        // screen open for another try.
        ToastUtil.toast(msgResponse.getMsg());
        if (msgResponse.isFlag()) {
            finish();
        }
    }

    @Override
    public void exchangeFail(int code, String msg) {
        // The entered code stays in the field, so it can be corrected and sent again.
        ToastUtil.toast(msg);
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }
}
