/*
 * Shows a single image whose URL arrives in the "path" extra, and shares a composed version of it
 * through the WeChat SDK. Each of the two share layouts starts returnBitMap on a new thread and
 * sets typ, the scene sent with the request. The worker thread downloads the image and scales it
 * to the width of the screen_end drawable. shareImage then passes the scaled image, that drawable
 * and a QR code to ImageUtil.screenBitmap. It sends the result with a 120×120 thumbnail through
 * the shared MyApplication.iwxapi instance. The activity has no presenter, and its coupon dialog
 * and initData hooks do nothing.
 */
package com.lorvonix.store.activity.details;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorvonix.store.MyApplication;
import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.utils.ZXingUtils;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.ImageUtil;
import com.lorvonix.store.utils.MathUtils;
import com.lorvonix.store.utils.Util;
import com.lorvonix.store.view.LoadImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ShareCommentActiviy extends BaseSwipeBackActivity {
    @BindView(R.id.img_share)
    ImageView imgShare;
    /**
     * The "path" extra is used both to display the image and as the URL that returnBitMap
     * downloads.
     */
    private String selectImage;
    @BindView(R.id.wechat_min_layout)
    RelativeLayout vWechat;
    @BindView(R.id.wechat_circle_layout)
    RelativeLayout getvWechatFriend;
    private List<String> paths;
    /**
     * Becomes the request's scene. The values 0 and 1 match the SDK's chat-session and timeline
     * scenes.
     */
    private int typ = 0;

    @Override
    public void showCouponDialog(int couponSize, String couponDes) {

    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        selectImage = getIntent().getStringExtra("path");
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_share;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initData() {

    }



    private void initTitle() {
        getTitleBar().setTitleText("晒单");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        LoadImageView.loadImageByUrl(this, imgShare, selectImage);
        vWechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                returnBitMap(selectImage);
                // This layout shares to scene 0, and the other layout uses scene 1.
                typ = 0;
            }
        });
        getvWechatFriend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                returnBitMap(selectImage);
                typ = 1;
            }
        });
    }

    /**
     * 在子线程中根据URL下载图片，缩放后分享到微信
     */
    public void returnBitMap(final String url) {
        // The download runs on a new thread because Android forbids network I/O on the main
        // thread. Each click starts another thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A malformed URL is logged and the download is abandoned.
                URL imageurl = null;

                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null on undecodable data; compressQuality then fails on
                    // bm.getWidth(), which is caught below like a failed download.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    bitmap = compressQuality(bitmap);
                    shareImage(bitmap);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private Bitmap compressQuality(Bitmap bm) {
        // The footer drawable is decoded only for its width, which becomes the target width of the
        // shared image.
        Bitmap boottom = BitmapFactory.decodeResource(this.getResources(), R.drawable.screen_end);

        int width = boottom.getWidth();
        int w = bm.getWidth();
        int h = bm.getHeight();
        // The height is scaled by the ratio that MathUtils.showNum returns for the source width
        // and the footer width, rounded half-up to a whole pixel. For example, a ratio of 0.75 on
        // a 1000-pixel-tall image gives 750.
        BigDecimal per = MathUtils.showNum(w, width);
        BigDecimal height = new BigDecimal(h).multiply(per).setScale(0, BigDecimal.ROUND_HALF_UP);

        Bitmap mSrcBitmap = Bitmap.createScaledBitmap(bm, width, height.intValue(), true);
        return mSrcBitmap;
    }

    /**
     * 设置微信好友+朋友圈分享图
     *
     * @param bitmap 分享图bitmap
     */
    private void shareImage(Bitmap bitmap) {
        // Encodes a fixed download link as an 80 dp square QR code, with its size converted to
        // pixels for this screen.
        Bitmap zxing = ZXingUtils.createQRImage("https://a.app.qq.com/o/simple.jsp?pkgname=com.lorvonix.store", DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 80));
        Bitmap boottom = BitmapFactory.decodeResource(this.getResources(), R.drawable.screen_end);
        Bitmap screen = ImageUtil.screenBitmap(bitmap, boottom, zxing);

        WXImageObject wxImageObject = new WXImageObject(screen);


        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;

        // The thumbnail has to be scaled before screen is recycled, because a recycled bitmap can
        // no longer be read.
        Bitmap mBp = Bitmap.createScaledBitmap(screen, 120, 120, true);
        screen.recycle();

        msg.thumbData = Util.bmpToByteArray(mBp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appends the current time in milliseconds to "img", so each share request gets a distinct
        // transaction id.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = typ;

        MyApplication.iwxapi.sendReq(req);
    }

    /**
     * A null type yields only the millisecond timestamp as the id.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
