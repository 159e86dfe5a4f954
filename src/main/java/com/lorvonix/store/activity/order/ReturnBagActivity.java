/*
 * Handles sending a bag back. Initialization reads the order id and a type value from the intent,
 * greys out the submit button, and asks the presenter for the return details. returnInfoSuccess
 * stores the response and fills in the return address, the product, the courier's phone and a
 * countdown of remaining days, and it installs a text watcher that enables submission once a
 * tracking number is present. The number can be typed or filled in from a QR scan result.
 * Submitting sends a GiveBackRequest through the presenter, and on success a ReturnBagEvent is
 * posted and the screen closes. A customer-service chat can be opened from the title bar, or
 * automatically when the intent carries a notification extra.
 */
package com.lorvonix.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.ToReturnEnum;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.event.ReturnBagEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.GiveBackRequest;
import com.lorvonix.store.networkapi.response.AddressBaseInfoDto;
import com.lorvonix.store.networkapi.response.GiveBackDetailResponse;
import com.lorvonix.store.presenter.order.IReturnBagPresenter;
import com.lorvonix.store.presenter.order.impl.ReturnBagPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.view.ReturnBagView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ta.utdid2.android.utils.StringUtils;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

public class ReturnBagActivity extends BaseSwipeBackActivity implements ReturnBagView {
    /**
     * Sent with the scanner launch and compared in onActivityResult so that only that screen's
     * result fills the tracking number.
     */
    private final static int REQUEST_QR_CODE = 123;
    @BindView(R.id.escheat_button)
    Button escheatBt;
    @BindView(R.id.text_user_name)
    TextView userTv;
    @BindView(R.id.text_address)
    TextView addressTv;
    @BindView(R.id.number_edit)
    EditText numberEd;
    @BindView(R.id.tv_return_time)
    TextView tvTop;
    @BindView(R.id.text_phone)
    TextView phoneTv;
    @BindView(R.id.contact_button)
    Button contactBt;
    @BindView(R.id.img_logistic)
    ImageView imgLogisticLogo;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_reservation)
    TextView tvReservation;
    private IReturnBagPresenter bagPresenter;
    private String orderId;
    @BindView(R.id.tv_copy_address)
    TextView tvCopyAddress;
    private GiveBackDetailResponse detailResponse;
    @BindView(R.id.scan_button)
    Button scanBt;
    /**
     * Taken from the "type" extra, defaulting to 0. reservationSuccess compares it with
     * ToReturnEnum.PRODUCT to pick its toast text.
     */
    private int toType = 0;

    @OnClick(R.id.escheat_button)
    void eschecat() {
        returnBag();
    }

    @OnClick(R.id.scan_button)
    void clickScan() {
        // The scanner's text comes back in the "result" extra, which onActivityResult reads.
        Intent i = new Intent(this, CaptureActivity.class);
        startActivityForResult(i, REQUEST_QR_CODE);
    }

    @Override
    protected Presenter createPresenter() {
        bagPresenter = new ReturnBagPresenter(this, this);
        return bagPresenter;
    }

    @Override
    protected void init() {
        // This flag is written on every entry to the screen, before base initialization runs.
        SpUtils.putBoolean(this, "RETURNBAGFRIST", true);
        super.init();
        // A pending chat notification is handled before the title and data are set up.
        parseIntent();
        initTitle();
        // Submission starts disabled. It can be re-enabled only by the text watcher, which is
        // installed once the return details have arrived.
        escheatBt.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGayOutside));
        escheatBt.setClickable(false);
        Intent intenet = getIntent();
        orderId = intenet.getStringExtra("orderId");
        toType = intenet.getIntExtra("type", 0);
        // The outcome arrives through returnInfoSuccess, which depends on orderId having been set
        // just above.
        bagPresenter.getReturnInfo(orderId);
        // Opens the reservation screen for the same order and closes this one.
        tvReservation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(ReturnBagActivity.this, ReturnInfoActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        });
    }

    void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        getTitleBar().setTitleText("归还包包");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

        getTitleBar().setTitleRightIco(R.drawable.customer);
        getTitleBar().setTitleRightOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the chat with only a title; no source URI or product is sent.
                customerService(ReturnBagActivity.this, null, "归还包包", null);
            }
        });
    }

    private void parseIntent() {
        // When launched with this extra, the chat opens straight away during initialization.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            customerService(this, null, null, null);
            // Removing the extra means the notification extra is acted on only once.
            getIntent().removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN");
        }
    }

    /**
     * Builds a consult source from the uri and title and attaches the product detail. Links tapped
     * inside chat messages are routed to WebUrlUtils.webHost. The SDK is initialized with the app
     * key on every call before the service screen opens.
     */
    private void customerService(Context context, String uri, String title, ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(uri, title, null);
        source.productDetail = productDetail;
        Unicorn unicorn = new Unicorn();
        YSFOptions options = new YSFOptions();
        OnMessageItemClickListener messageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webHost(ReturnBagActivity.this, url, null, null);
            }

        };
        options.onMessageItemClickListener = messageItemClickListener;
        YSFUserInfo userInfo = new YSFUserInfo();
        UserHelper.getUserResponse();
        Unicorn.init(this, Constants.UnicornAppKey, options, null);
        Unicorn.openServiceActivity(context, staffName(), source);
    }

    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {

        }
    };

    private static String staffName() {
        return "示例客服";
    }

    /**
     * Left empty because all setup is done in init().
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_bag;
    }

    @Override
    public void returnInfoSuccess(final GiveBackDetailResponse response) {
        // The stored response is read later by copyAdress and by the dial button's listener.
        this.detailResponse = response;
        initView();
        tvCopyAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                copyAdress();
            }
        });
    }

    private void copyAdress() {
        // If the return address is missing, an empty string is copied and the "copied" toast still
        // appears.
        String address = "";
        AddressBaseInfoDto addressBaseInfoDto = detailResponse.getGivebackAddress();
        if (addressBaseInfoDto != null) {
            // Produces "name,phone,ProvinceCityAreaDetail", with commas only after the name and
            // the phone.
            address = addressBaseInfoDto.getContactName()
                    + "," + addressBaseInfoDto.getContactPhone()
                    + "," + addressBaseInfoDto.getProvince() + addressBaseInfoDto.getCity()
                    + addressBaseInfoDto.getArea() + addressBaseInfoDto.getAddressDetail();
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("address", address);
        cm.setPrimaryClip(mClipData);
        ToastUtil.toast("已复制");
    }

    private void initView() {
        // As in copyAdress, the address fields are filled only when there is a return address.
        AddressBaseInfoDto addrees = detailResponse.getGivebackAddress();
        // Without an address, the name, address and phone views keep their layout defaults.
        if (addrees != null) {
            userTv.setText(addrees.getContactName());
            String details = addrees.getProvince() + addrees.getCity() + addrees.getArea() + addrees.getAddressDetail();
            addressTv.setText(details);
            phoneTv.setText(addrees.getContactPhone());
        }
        // The brand's English name is placed directly before the product name, with no space
        // between them.
        String name = detailResponse.getProductInfo().getBrandInfo().getBrandEnglishName() + detailResponse.getProductInfo().getProductName();
        tvProductName.setText(name);
        LoadImageView.loadImageByUrl(getApplicationContext(), imgProduct, detailResponse.getProductInfo().getProductCover());
        // An empty price snapshot hides the price view instead of showing a blank value.
        if (StringUtils.isEmpty(detailResponse.getPriceSnapshot())) {
            tvProductPrice.setVisibility(View.GONE);
        } else {
            tvProductPrice.setVisibility(View.VISIBLE);
            tvProductPrice.setText(PriceUtils.changePriceReturn(detailResponse.getPriceSnapshot()));
        }

        contactBt.setText("拨打" + detailResponse.getExpressPhone());

        contactBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only pre-fills the dialer with the courier's number; the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + detailResponse.getExpressPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        LoadImageView.loadImageByUrl(this, imgLogisticLogo, detailResponse.getExpressIcon());
        // Integer division rounds the hours down before 1 is added. For example, 30 hours gives
        // 30/24+1 = 2, so "2 days" is shown, while 23 hours gives 1 and the notice is hidden. Any
        // value below 24 hours, including zero, hides the notice.
        Integer day = detailResponse.getRemainingHour() / 24 + 1;
        if (day >= 2) {
            // %s is replaced by the day count as text.
            String info = "距到期还有%s天，提前归还租金不支持退回";
            info = String.format(info, day + "");
            tvTop.setText(info);
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
        }
        numberEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field greys out the submit button and makes it non-clickable, and any
                // text restores the styled background and clickability. Each edit re-checks this.
                if (StringUtils.isEmpty(s.toString())) {
                    escheatBt.setBackgroundColor(ContextCompat.getColor(ReturnBagActivity.this, R.color.colorGayOutside));
                    escheatBt.setClickable(false);
                } else {
                    escheatBt.setBackground(ContextCompat.getDrawable(ReturnBagActivity.this, R.drawable.button_product_detail_one_corner));
                    escheatBt.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void returnBag() {
        // The tracking number is sent as typed. Only an empty field is rejected, with a toast.
        String nmuber = numberEd.getText().toString();
        if (StringUtils.isEmpty(nmuber)) {
            ToastUtil.toast("请输入快递单号");
        } else {
            GiveBackRequest request = new GiveBackRequest();
            request.setOrderId(orderId);
            request.setBackExpressCode(nmuber);
            bagPresenter.returnBackBag(request);
        }
    }

    @Override
    public void returnBackSuccess() {
        // Other screens are notified through the event before this one closes.
        ReturnBagEvent event = new ReturnBagEvent();
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the scan request that carries data is used. Setting the
        // text fires the watcher, so a non-empty scan result also enables submission.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_QR_CODE && data != null) {
                String result = data.getStringExtra("result");
                numberEd.setText(result);
            }
        }
    }

    @Override
    public void reservationSuccess() {

        // Both branches close the screen; only the toast text depends on toType.
        if (toType == ToReturnEnum.PRODUCT.getValue()) {
            ToastUtil.toast("预约成功，可继续下单啦");
            finish();
        } else {
            ToastUtil.toast("预约成功");
            finish();
        }


    }
}
