/*
 * Drives three panels: idcardView with the intro and agreement checkbox, idcardInfoView with the
 * entry form, and infoView with the verified record. init() shows only the first and wires the
 * agreement link, the phone switch and the SMS button; initData() then asks the presenter for the
 * config and the user. getUserInfoSuccess() stores the account phone and, for a verified user,
 * switches to infoView, while attestCard() swaps the intro for the form. faceVer() builds the
 * certification request from the form and otherPhone, and a successful submission reloads the user
 * so the verified panel appears.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.utils.ViewUtils;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserRealNameCertificationRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.FaceCodeResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.impl.IDCardPersenter;
import com.lorvonix.store.view.IDCardView;
import com.lorvonix.store.widget.ClearEditText;
import com.lorvonix.store.widget.ItemTextKey;

import org.apache.commons.lang.StringUtils;

/**
 * 实名认证. A verified user sees the name, ID number and phone on record. Otherwise the intro and
 * agreement come first; the form then takes name and ID number with the account's phone, or
 * another phone confirmed by an SMS code, and submits them.
 */
public class IDCardActivity extends BaseSwipeBackActivity implements IDCardView {

    @BindView(R.id.view_idcard_view)
    ConstraintLayout idcardView;
    @BindView(R.id.idcard_check)
    CheckBox idcardBox;
    @BindView(R.id.tv_idcard_protocol)
    TextView idCardProtocolTv;
    @BindView(R.id.id_card_front_button)
    Button idCardBtn;
    @BindView(R.id.view_amount_info_view)
    LinearLayout infoView;
    @BindView(R.id.tv_idcard_info_name)
    ItemTextKey nameTv;
    @BindView(R.id.tv_idcard_info_code)
    ItemTextKey codeTv;
    @BindView(R.id.tv_idcard_info_phone)
    ItemTextKey phoneTv;
    @BindView(R.id.idcard_info)
    TextView infoTv;
    @BindView(R.id.tv_change_phone)
    TextView changePhoneTv;
    @BindView(R.id.change_view)
    ConstraintLayout changePhoneView;
    @BindView(R.id.tv_local_phone)
    TextView localView;
    @BindView(R.id.tv_idcard_loacl_phone)
    ItemTextKey loaclPhoneTv;
    @BindView(R.id.local_phone_view)
    ConstraintLayout localPhoneView;
    @BindView(R.id.view_idcardinfo_view)
    ConstraintLayout idcardInfoView;
    @BindView(R.id.tv_realname)
    ItemTextKey realNameView;
    @BindView(R.id.ed_user_real_name)
    EditText edUserRealName;
    @BindView(R.id.ed_user_real_code)
    EditText idcardCodeView;
    @BindView(R.id.phone)
    EditText phoneEdit;
    @BindView(R.id.idcard_code)
    ClearEditText idcardCodeEdit;
    @BindView(R.id.btn_rephoto)
    Button rePhotoBtn;
    @BindView(R.id.img_card_tag)
    ImageView imgCardTag;
    @BindView(R.id.btn_next)
    Button nextBtn;
    @BindView(R.id.tv_getcode)
    TextView phoneCodeTv;

    /**
     * Created in createPresenter(); every request and its callback go through it.
     */
    private IDCardPersenter cardPersenter;
    /**
     * The account's phone from the last user response, sent as the phone whenever no other phone
     * is chosen.
     */
    private String localPhone = "";
    /**
     * Agreement page URL from the config; while it is empty, taps on the agreement text do
     * nothing.
     */
    private String policyUrl = "";
    /**
     * True while the other-phone panel is shown; faceVer() reads it to decide whether an SMS code
     * is required.
     */
    private boolean otherPhone = false;

    @Override
    protected Presenter createPresenter() {
        return cardPersenter = new IDCardPersenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_idcard;
    }

    @Override
    protected void init() {
        super.init();
        getTitleBar().setTitleText(getResources().getString(R.string.idcard_card_title));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        // Starting state: intro visible, form and verified record hidden, account phone panel
        // shown.
        idcardView.setVisibility(View.VISIBLE);
        idcardInfoView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
        showOtherPhone(false);
        idCardProtocolTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The config may not have arrived yet, so the tap is ignored until policyUrl is
                // set; the link's own text becomes the web page title.
                if (!StringUtils.isEmpty(policyUrl)) {
                    Intent intent = new Intent(IDCardActivity.this, HelpWebActivity.class);
                    intent.putExtra("url", policyUrl);
                    intent.putExtra("title", idCardProtocolTv.getText().toString());
                    startActivity(intent);
                }
            }
        });
        changePhoneTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                showOtherPhone(true);
            }
        });
        localView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                showOtherPhone(false);
            }
        });
        phoneCodeTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                sendCode();
            }
        });
    }

    @Override
    protected void initData() {
        cardPersenter.getConfigInfo();
        cardPersenter.getUserInfo();
    }

    /**
     * Keeps the flag and the two phone panels in step; after any call exactly one of the account
     * and other-phone panels is visible.
     */
    private void showOtherPhone(boolean other) {
        otherPhone = other;
        changePhoneView.setVisibility(other ? View.VISIBLE : View.GONE);
        localPhoneView.setVisibility(other ? View.GONE : View.VISIBLE);
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        // Checked with ViewUtils.isMobileNO before any request, so a number that fails the check
        // never reaches the presenter.
        if (!ViewUtils.isMobileNO(phone)) {
            ToastUtil.toast("请输入正确的手机号");
            return;
        }
        SmsSendCodeRequest request = new SmsSendCodeRequest();
        request.setPhone(phone);
        cardPersenter.sendCode(request);
    }

    /**
     * Opens the form once the agreement is accepted.
     */
    @OnClick(R.id.id_card_front_button)
    void attestCard() {
        if (!idcardBox.isChecked()) {
            ToastUtil.toast("请先阅读并同意认证协议");
            return;
        }
        // Only the panels change; no request is made until faceVer().
        idcardView.setVisibility(View.GONE);
        idcardInfoView.setVisibility(View.VISIBLE);
    }

    /**
     * Submits name, ID number and phone (with its SMS code when another phone is used).
     */
    @OnClick(R.id.btn_next)
    void faceVer() {
        String name = edUserRealName.getText().toString().trim();
        String idNumber = idcardCodeView.getText().toString().trim();
        // Both values are trimmed, so input of only spaces is rejected with a toast.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idNumber)) {
            ToastUtil.toast("请填写姓名和身份证号");
            return;
        }
        UserRealNameCertificationRequest request = new UserRealNameCertificationRequest();
        request.setName(name);
        request.setIdNumber(idNumber);
        // Example: otherPhone true with an empty code stops at a toast; with a code, the typed
        // phone and the code are both set. otherPhone false sends localPhone and no code.
        if (otherPhone) {
            if (StringUtils.isEmpty(idcardCodeEdit.getInput())) {
                ToastUtil.showEmptyCode();
                return;
            }
            request.setPhone(phoneEdit.getText().toString().trim());
            request.setCode(idcardCodeEdit.getInput());
        } else {
            request.setPhone(localPhone);
        }
        cardPersenter.idInfo(request);
    }

    @Override
    public void getUserInfoSuccess(UserResponse userResponse) {
        // Runs after the first load and again after a successful submission; the phone is stored
        // before the verified check so the form can use it either way.
        localPhone = userResponse.getPhone();
        loaclPhoneTv.setContent(localPhone);
        // Verified users skip both the intro and the form; unverified users stay on whichever
        // panel they are on.
        if (userResponse.getUserIDAuthenticationed()) {
            idcardView.setVisibility(View.GONE);
            idcardInfoView.setVisibility(View.GONE);
            infoView.setVisibility(View.VISIBLE);
            nameTv.setContent(userResponse.getRealName());
            codeTv.setContent(userResponse.getIdNumber());
            phoneTv.setContent(localPhone);
        }
    }

    @Override
    public void idInfoSuccess() {
        ToastUtil.toast("认证成功");
        // Reloading the user rather than switching panels here lets getUserInfoSuccess() show the
        // record with the values the server now holds.
        cardPersenter.getUserInfo();
    }

    @Override
    public void idInfoFail(int code, String errorMsg) {
        ToastUtil.toast(errorMsg);
    }

    @Override
    public void getConfigInfo(APPConfigResponse appConfigResponse) {
        infoTv.setText(appConfigResponse.getIdauthenticationIntroduction());
        // Stores the agreement URL that the protocol link's click listener reads.
        policyUrl = appConfigResponse.getIdAuthenticationPolicyPageURL();
    }

    @Override
    public void getFaceCode(FaceCodeResponse faceCodeResponse) {

    }

    @Override
    public void codeSendSuccess() {
        ToastUtil.showSendCodeSuccess();
    }

    @Override
    public void callSucess(MsgResponse msgResponse) {
        // Shows the server's message; no panel changes follow.
        ToastUtil.toast(msgResponse.getMsg());
    }

    @Override
    public void callFail() {
        // A fixed failure toast, unlike idInfoFail(), which shows the server's text.
        ToastUtil.toast("认证失败");
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }
}
