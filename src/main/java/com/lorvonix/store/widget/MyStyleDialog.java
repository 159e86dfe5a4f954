/*
 * A full-width dialog that runs in one of two modes, fixed by the constructor. Coupon mode sets
 * its layout in onCreate and shows a coupon amount, taken either directly from data or from a
 * presenter that reports back through couponInfo. The other mode gets its layout from
 * activeViewInit or notifyViewInit, which set the content, record a shared-preference value and
 * call show themselves. Closing through hide or dismiss posts ShowCouponDialogEvent on the default
 * EventBus.
 */
package com.lorvonix.store.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.event.ShowCouponDialogEvent;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.presenter.coupon.ICouponInfoPresenter;
import com.lorvonix.store.presenter.coupon.impl.CouponInfoPresenter;
import com.lorvonix.store.utils.SystemUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.CouponInfoView;
import com.lorvonix.store.view.LoadImageView;

import org.greenrobot.eventbus.EventBus;

public class MyStyleDialog extends Dialog implements CouponInfoView {


    /**
     * Both constructors set status to one of these two constants, so the switch in onCreate never
     * sees null. Because the fields are final and constant-initialised, they can serve as case
     * labels.
     */
    private final String COUPON = "COUPON";
    private final String OTHERS = "OTHERS";
    /**
     * Read only in coupon mode: 2 means data already holds the amount text, and any other value
     * means data is passed to the presenter.
     */
    private int type = 0;
    private Context context;
    private String status;
    private String data;
    private TextView moneyTv;
    private ICouponInfoPresenter presenter;
    /**
     * Public preference keys. ADVERT_KEY receives the advert image URL in hide, and NOTIFY_KEY
     * receives NOTIFY_VALUE in notifyViewInit.
     */
    public static final String NOTIFY_KEY = "NOTIFY_KEY";
    public static final String ADVERT_KEY = "ADVERT_KEY";
    private String imgUrl;
    public static final int NOTIFY_VALUE = 2017;

    public MyStyleDialog(Context context) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.status = OTHERS;
    }

    public MyStyleDialog(Context context, int type, String data) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.type = type;
        this.data = data;
        this.status = COUPON;
    }

    /**
     * Dialog calls onCreate on the first show, after any setContentView made by the init methods.
     * The OTHERS branch therefore leaves that content in place, and only the window sizing
     * applies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValues();
        switch (status) {
            case COUPON:
                initCouponData();
                break;
            case OTHERS:
                break;
        }
    }

    /**
     * The close icon calls hide, which keeps the dialog instance and posts the close event.
     */
    private void initCouponData() {
        setContentView(R.layout.item_coupon_dialog);
        presenter = new CouponInfoPresenter(this);
        moneyTv = findViewById(R.id.tv_coupon_money);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // With type 2 the amount appears at once; otherwise moneyTv keeps the layout's text until
        // couponInfo runs.
        if (type == 2) {
            moneyTv.setText(data);
        } else {
            presenter.getConponInfo(data);
        }
    }

    /**
     * imgUrl is stored before the status check, so it is kept even when this throws for a
     * coupon-mode dialog. An empty linkUrl leaves the image without a click action; otherwise a
     * click hides the dialog and opens the link through WebUrlUtils.
     */
    public void activeViewInit(final String linkUrl, String imgUrl) {
        this.imgUrl = imgUrl;
        if (!OTHERS.equals(status)) {
            throw new RuntimeException("wrong    status");
        }
        setContentView(R.layout.item_active_advert);
        ImageView ivShow = (ImageView) findViewById(R.id.iv_adv_show);
        ImageView ivDelete = (ImageView) findViewById(R.id.iv_adv_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        if (!TextUtils.isEmpty(linkUrl)) {
            ivShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    WebUrlUtils webUrl = new WebUrlUtils();
                    webUrl.webUrl(getContext(), linkUrl, "", "", true);
                }
            });
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            LoadImageView.loadImageByUrl(getContext(), ivShow, imgUrl);
        }
        // Records that the advert was shown, before show is called.
        SpUtils.putBoolean(context, "adkey", true);
        show();
    }


    public void activeViewInit(Bitmap bitmap) {
        // This assigns the field to itself, so imgUrl keeps any earlier value, possibly null, and
        // hide() stores that value if it is not null. This overload also skips the status check.
        this.imgUrl = imgUrl;
        setContentView(R.layout.item_active_advert);
        ImageView ivShow = (ImageView) findViewById(R.id.iv_adv_show);
        ImageView ivDelete = (ImageView) findViewById(R.id.iv_adv_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        ivShow.setImageBitmap(bitmap);
        show();
    }

    /**
     * Every hide persists the current imgUrl, when set, under ADVERT_KEY and posts ShowCouponDialogEvent. A
     * listener can react to the dialog being closed, for example to chain the next dialog.
     */
    @Override
    public void hide() {
        super.hide();
        if (imgUrl != null) {
            SpUtils.putString(context, ADVERT_KEY, imgUrl);
        }
        ShowCouponDialogEvent event = new ShowCouponDialogEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Throws in coupon mode. Cancel only hides. Open first calls SystemUtils.jumpManageInterface
     * and then hides, so the close event follows the jump.
     */
    public void notifyViewInit() {
        if (!OTHERS.equals(status)) {
            throw new RuntimeException("wrong    status");
        }
        setContentView(R.layout.item_notify);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.jumpManageInterface(getContext());
                hide();
            }
        });
        // Writes NOTIFY_VALUE under NOTIFY_KEY each time the prompt is shown.
        SpUtils.putInt(getContext(), NOTIFY_KEY, NOTIFY_VALUE);
        show();
    }

    /**
     * Sets the window width to the full screen width in pixels and centres the window. It runs
     * from onCreate, so it applies on the first show in both modes.
     */
    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取屏幕尺寸基本信息
        lp.width = dm.widthPixels;  //宽度与屏幕宽度一致
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    /**
     * CouponInfoView callback for the request started in initCouponData. The int cast drops any
     * fraction, so if the amount is fractional, 12.5 would show as 12.
     */
    @Override
    public void couponInfo(CouponListResponse couponListResponse) {
        moneyTv.setText(String.valueOf((int) couponListResponse.getCouponMoney()));
    }

    /**
     * Posts the same event as hide but does not store imgUrl, so only closes that go through hide
     * persist the advert URL.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ShowCouponDialogEvent event = new ShowCouponDialogEvent();
        EventBus.getDefault().post(event);
    }
}
