/*
 * Sets up an identity-check screen. Its title bar has a back icon that closes the screen, and it
 * binds a real-name field, an ID-number field, phone and code inputs, and a re-photo button. The
 * activity creates an IDCardPersenter and implements IDCardView, but every view callback is empty,
 * so no result the presenter delivers changes anything on screen. This class attaches no listeners
 * to the bound inputs or to the button.
 */
package com.lorvonix.store.activity.mine;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.FaceCodeResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.impl.IDCardPersenter;
import com.lorvonix.store.view.IDCardView;
import com.lorvonix.store.widget.ClearEditText;
import com.lorvonix.store.widget.ItemTextKey;

public class ZmCodeVerificationActivity extends BaseSwipeBackActivity implements IDCardView {
    private IDCardPersenter cardPersenter;
    @BindView(R.id.view_idcardinfo_view)
    ConstraintLayout idcardInfoView;

    @BindView(R.id.tv_realname)
    ItemTextKey realNameView;

    @BindView(R.id.ed_user_real_name)
    EditText edUserRealName;

    @BindView(R.id.ed_user_real_code)
    EditText idcardCodeView;

    @BindView(R.id.phone)
    ClearEditText phoneEdit;

    @BindView(R.id.idcard_code)
    ClearEditText idcardCodeEdit;

    @BindView(R.id.btn_rephoto)
    Button rePhotoBtn;

    @Override
    protected void init() {
        super.init();
        initTitle();
    }

    void initTitle() {
        // setCommonTitle runs before the text, icon and listener below are applied, so these later
        // settings are the ones shown.
        this.getTitleBar().setCommonTitle(0, 0, 0);
        getTitleBar().setTitleText(getResources().getString(R.string.idcard_card_title));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        // Uses a plain OnClickListener rather than NoDoubleClickListener, so each of several rapid
        // taps calls finish.
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_idcard_zm;
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    protected Presenter createPresenter() {
        // Passes this activity as the IDCardView that the presenter reports back to, through the
        // empty callbacks below.
        cardPersenter = new IDCardPersenter(this);
        return cardPersenter;
    }

    @Override
    public void codeSendSuccess() {

    }

    @Override
    public void idInfoSuccess() {

    }

    @Override
    public void idInfoFail(int code, String msg) {

    }

    @Override
    public void getFaceCode(FaceCodeResponse codeResponse) {

    }

    @Override
    public void callSucess(MsgResponse msgResponse) {

    }

    @Override
    public void callFail() {

    }

    @Override
    public void getUserInfoSuccess(UserResponse response) {

    }

    @Override
    public void getConfigInfo(APPConfigResponse response) {

    }
}
