/*
 * Bottom-sheet dialog that offers share targets: WeChat chat and Moments, a WeChat mini program
 * card, Sina Weibo, copying the link and a keyword callback. onCreate inflates the layout and
 * finds the rows, hides the optional ones and shows the WeChat rows that fit the flow if the
 * WeChat package is installed. It then stretches the window to screen width at the bottom,
 * attaches the click handlers and creates the SharePresenter that addShareCount uses. Each handler
 * builds a request from the url, title, subtitle and bitmap fields set by the constructors, sends
 * it through MyApplication.iwxapi or a WbShareHandler, and usually dismisses the dialog. Cover
 * thumbnails come from the file path that imageLoad stores in image, so imageLoad must run before
 * such a share, or the app logo is used instead.
 */
package com.lorvonix.store.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvonix.store.MyApplication;
import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.AppShareTypeEnum;
import com.lorvonix.store.baselib.enums.PreferentialBenefitsEnum;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.utils.ZXingUtils;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.bag.ISharePresenter;
import com.lorvonix.store.presenter.bag.impl.SharePresenter;
import com.lorvonix.store.utils.ImageUtil;
import com.lorvonix.store.utils.MathUtils;
import com.lorvonix.store.utils.SDFileHelper;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.utils.Util;
import com.lorvonix.store.view.ShareView;
import com.blankj.utilcode.util.LogUtils;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ShareWelfareDialog extends Dialog implements WbShareCallback, ShareView {

    private Context context;
    private Activity activity;
    private String url;
    private LinearLayout cancelLayout;
    private RelativeLayout wechatFriendLayout;
    private RelativeLayout sinaWeiboLayout;
    private RelativeLayout wechatCircleLayout;
    private RelativeLayout copyUrlLayout;
    private RelativeLayout weixinMinLayout;

    private RelativeLayout wordKeyLayout;
    private ISharePresenter presenter;
    /**
     * Selects the follow-up in addShareCount: 1 reports a product share to the presenter, and the
     * INVITE enum value logs an analytics click.
     */
    private int type = 0;
    private String productId;

    public KeyListener getKeyListener() {
        return keyListener;
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Receives the search code when the keyword row is clicked; it must be set before that row is
     * used, because shareWordKey calls it without a null check.
     */
    private KeyListener keyListener;

    public interface KeyListener {
        void shareKey(String keyword);
    }

    private String productCover;
    /**
     * Holds the saved cover file's full path once imageLoad succeeds; the getBitmap methods fall
     * back to the logo while it is empty.
     */
    private String image = "";
    private String minImageLoad = "";
    private String minImage;
    /**
     * WeChat scene for shareImage: the friend row sets 0 (chat) and the Moments row sets 1,
     * matching WXSceneSession and WXSceneTimeline.
     */
    private int shareType = 0;
    private String title;
    private String subTitle = "";
    private String imageName = "";
    private String name = "";

    private boolean isBuyCard = false;
    private Bitmap imageBitmap;
    private String cardId;
    private PreferentialBenefitsEnum preferentialBenefitsEnum;

    /**
     * Buy-card constructor: with isBuyCard true, app() shows only the mini-program row when WeChat
     * is installed, and the enum picks the card title in shareWeixinMin.
     */
    public ShareWelfareDialog(Activity activity, Context context, int theme, boolean isBuyCard, String cardId, String url, Bitmap imageBitmap, PreferentialBenefitsEnum preferentialBenefitsEnum) {
        super(context, theme);
        this.context = context;
        this.activity = activity;
        this.url = url;
        this.isBuyCard = isBuyCard;
        this.imageBitmap = imageBitmap;
        this.cardId = cardId;
        this.preferentialBenefitsEnum = preferentialBenefitsEnum;
        init();
    }

    /**
     * Product constructor: supplies only the link and a cover URL, which imageLoad can download to
     * build thumbnails.
     */
    public ShareWelfareDialog(Activity activity, Context context, String url, String productCover, int theme) {
        super(context, theme);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.url = url;
        init();
    }

    /**
     * Variant that also carries the bitmap shared as an image with a QR code by the WeChat friend
     * and Moments rows.
     */
    public ShareWelfareDialog(Activity activity, Context context, String url, String productCover, int theme, String name, String cardId, Bitmap imageBitmap) {
        super(context, theme);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.url = url;
        this.name = name;
        this.imageBitmap = imageBitmap;
        this.cardId = cardId;
        init();
    }

    private String searchCode = "";

    /**
     * Lets both the back key and a touch outside the sheet close the dialog.
     */
    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        // The views must be found before initListener attaches handlers to them, or that call
        // would hit null fields.
        initView();

        initValues();

        initListener();
        presenter = new SharePresenter(this);

    }

    /**
     * Downloads productCover through SDFileHelper under a timestamped name, such as the current
     * millis plus ".jpg", then stores the full path under external storage's bagStore folder in
     * image. Any exception is swallowed, so callers only see whether image was filled.
     */
    public void imageLoad(){
        if(!StringUtils.isEmpty(productCover)) {
                try {
                    // 获取内存卡路径
                    SDFileHelper sdFileHelper = new SDFileHelper(context);
                    if (!StringUtils.isEmpty(productCover)) {
                        image = System.currentTimeMillis() + ".jpg";
                        sdFileHelper.savePicture(image, productCover);
                        imageName = image;
                        image = Environment.getExternalStorageDirectory()
                                .getCanonicalPath()+"/bagStore/" + image;
                    }
                } catch (Exception e) {
                }
            }
        }

    /**
     * Same download as imageLoad, for minImage; the resulting path goes to minImageLoad, which
     * getBitmapMin reads.
     */
    public void imageLoadMin(){
        if(!StringUtils.isEmpty(minImage)) {

                try {
                    // 获取内存卡路径
                    SDFileHelper sdFileHelper = new SDFileHelper(context);
                    if (!StringUtils.isEmpty(minImage)) {
                        minImageLoad = System.currentTimeMillis() + ".jpg";
                        sdFileHelper.savePicture(minImageLoad, minImage);
                        minImageLoad = Environment.getExternalStorageDirectory()
                                .getCanonicalPath()+"/bagStore/" + minImageLoad;
                    }
                } catch (Exception e) {
                }
            }
    }

    public void initView() {
        copyUrlLayout = findViewById(R.id.copy_url_layout);
        wechatFriendLayout = findViewById(R.id.wechat_friend_layout);
        sinaWeiboLayout = findViewById(R.id.sina_weibo_layout);
        wechatCircleLayout = findViewById(R.id.wechat_circle_layout);
        cancelLayout = findViewById(R.id.cancel_layout);
        wordKeyLayout = findViewById(R.id.copy_word_layout);
        weixinMinLayout = findViewById(R.id.wechat_min_layout);
        // Every optional row starts hidden; app() then reveals the ones that apply, and the
        // copy-link row stays hidden unless code elsewhere shows it.
        wechatFriendLayout.setVisibility(View.GONE);
        weixinMinLayout.setVisibility(View.GONE);
        sinaWeiboLayout.setVisibility(View.GONE);
        wordKeyLayout.setVisibility(View.GONE);
        copyUrlLayout.setVisibility(View.GONE);
        this.app();
    }

    private void initValues() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is set to the full screen width in pixels and gravity to the bottom, so the dialog
        // reads as a bottom sheet.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void initListener() {
        cancelLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        // Puts the share link on the clipboard as plain text and confirms with a short toast; the
        // dialog stays open.
        copyUrlLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // 获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", url);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
            }
        });
        sinaWeiboLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                shareWeibo();
            }
        });
        wechatFriendLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                    // Chat and Moments use the same image path; only shareType differs, and
                    // shareImage reads it as the WeChat scene.
                    shareType = 0;
                    setWechatCircle();

            }
        });
        wechatCircleLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                    shareType = 1;
                    setWechatCircle();
            }
        });
        wordKeyLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                shareWordKey();
            }
        });
        weixinMinLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                returnBitMapMin();
            }
        });
    }

    /**
     * Closes the dialog first, then hands searchCode to the listener.
     */
    private void shareWordKey() {
        dismiss();
        keyListener.shareKey(searchCode);
    }

    public boolean checkPermission(@NonNull String permission) {
        int permissionCheck = ActivityCompat.checkSelfPermission(context, permission);
        // True only for PERMISSION_GRANTED; a denied permission returns false.
        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }
    /**
     * Walks every installed package looking for the WeChat package name, then shows the keyword
     * row only when productId is non-empty.
     */
    private void app() {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {// 判断设备是否安装微信
                    // In the buy-card flow, the mini-program row replaces the chat and Moments
                    // rows, so only one WeChat option appears.
                    if(isBuyCard){
                        wechatFriendLayout.setVisibility(View.GONE);
                        weixinMinLayout.setVisibility(View.VISIBLE);
                        wechatCircleLayout.setVisibility(View.GONE);
                    }else{
                        wechatFriendLayout.setVisibility(View.VISIBLE);
                        weixinMinLayout.setVisibility(View.GONE);
                        wechatCircleLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (pn.equals("com.sina.weibo")) {//判断设备是否安装微博
                }
            }
        }

        if (!StringUtils.isEmpty(productId)) {
            wordKeyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shares the link as a WeChat web page card. type 0 targets a chat and 1 targets Moments; any
     * other value leaves the scene unset. An empty subtitle is replaced by the share_msg string
     * and kept for later shares.
     */
    private void weixin(int type) {
        WXWebpageObject weixinWebpageObject  = new WXWebpageObject();
        weixinWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(weixinWebpageObject);
        msg.title = title;
        if (StringUtils.isEmpty(subTitle)) {
            subTitle = context.getString(R.string.share_msg);
        }
        msg.description = subTitle;
        // The thumbnail comes from getBitmap, which reads the image field rather than its
        // argument, so it is the 120x120 saved cover or the logo. It is turned into bytes and
        // decoded back into a bitmap before being attached.
        byte[] array = Util.bmpToByteArray(getBitmap(productCover), true);
        Bitmap thumbBmp = BitmapFactory.decodeByteArray(array, 0, array.length);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        MyApplication.iwxapi.sendReq(req);
        // Counting happens right after sendReq, before WeChat reports whether the share went
        // through.
        addShareCount();
        dismiss();
    }

    private void setWechatCircle() {
        returnBitMap();
    }
    /**
     * 分享带二维码的图片到微信（好友或朋友圈，由 shareType 决定）
     *
     * @param bmp
     */
    private void shareImage(Bitmap bmp) {
        try {
            // The QR code encodes url at 80dp square; ImageUtil.screenBitmap combines it with the
            // given bitmap and the screen_end footer drawable into one image.
            Bitmap zxing = ZXingUtils.createQRImage(url, DisplayUtil.dip2px(context, 80), DisplayUtil.dip2px(context, 80));
            Bitmap boottom = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.screen_end);
            Bitmap screen = ImageUtil.screenBitmap(bmp, boottom, zxing);
            //初始化 WXImageObject 和 WXMediaMessage 对象
            WXImageObject imgObj = new WXImageObject(screen);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            //设置缩略图
            Bitmap mBp = Bitmap.createScaledBitmap(screen, 120, 120, true);
            screen.recycle();
            msg.thumbData = Util.bmpToByteArray(mBp, true);
            //构造一个SendMessageToWX.Req请求对象
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = shareType;
            //调用api接口，发送数据到微信
            MyApplication.iwxapi.sendReq(req);
            if(!bmp.isRecycled() && bmp != null){
            }

            if(!zxing.isRecycled() && zxing != null){
            }

            if(!screen.isRecycled() && screen != null){
            }

            if(!boottom.isRecycled() && boottom != null){
            }
            // Runs only after sendReq succeeds; if any earlier step throws, the exception is
            // logged and neither MyRecycle nor the share count runs.
            MyRecycle();
            addShareCount();

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Drops the reference to imageBitmap without calling recycle on it; later image shares then
     * pass null to shareImage, which ends in the logged exception.
     */
    public void MyRecycle(){
        if(imageBitmap != null && !imageBitmap.isRecycled()){
            imageBitmap = null;
        }
    }

    /**
     * 分享 imageBitmap 到微信后关闭弹窗
     */
    public void returnBitMap() {
        Bitmap boottom = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.screen_end);
        shareImage(imageBitmap);
        dismiss();
    }

    /**
     *  按 screen_end 图片的宽度等比缩放图片
     * @param bm
     * @return
     */
    private Bitmap compressQuality(Bitmap bm){
        // The target width is the width of the screen_end drawable. The height is h times the
        // ratio from MathUtils.showNum, rounded half up to whole pixels, so a product of 400.5
        // becomes 401.
        Bitmap boottom = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.screen_end);
        int width = boottom.getWidth();
        int w = bm.getWidth();
        int h = bm.getHeight();
        BigDecimal per = MathUtils.showNum(w, width);
        BigDecimal height = new BigDecimal(h).multiply(per).setScale(0, BigDecimal.ROUND_HALF_UP);

        Bitmap mSrcBitmap = Bitmap.createScaledBitmap(bm, width, height.intValue(), true);
        return mSrcBitmap;
    }

    /**
     * The mini-program card cover is always the share_buy_card drawable, not the shared image.
     */
    public void returnBitMapMin() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_buy_card);
        shareWeixinMin(bitmap);
        dismiss();
    }

    private Bitmap minBitmap(Bitmap bitmap) {
        Bitmap mSrcBitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, true);
        return mSrcBitmap;
    }

    private void weixinImage() {
    }

    /**
     * Sends a WeChat mini-program card to a chat; the scene is always WXSceneSession. Any
     * exception is printed, and no request is sent.
     */
    private void shareWeixinMin(Bitmap bitmap) {
        try {
            UserResponse userResponse = UserHelper.getUserResponse();
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

            miniProgramObj.webpageUrl = "http://www.qq.com";
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2

            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序id
            // The inner page path carrying the user id and cardId is URL-encoded as a whole, so
            // its "/", "?", "=" and "&" become %2F, %3F, %3D and %26. It then travels as the
            // single url parameter of the index page and is not split into separate parameters.
            String shareurl = URLEncoder.encode(String.format("/pages/myMembership_detail/myMembership_detail?invitationUserId=%1$s&cardId=%2$s",
                    userResponse.getUserId(),
                    cardId));
            miniProgramObj.path = "pages/index/index?url=" + shareurl;            //小程序页面路径;

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            String title;
            // The title depends on the enum: month card for INVITETEN, quarter card for
            // IBVITETWENTY, year card for INVITESIXTY, and month card for null or any other value.
            if(preferentialBenefitsEnum == PreferentialBenefitsEnum.INVITETEN){
                title = "您的好友邀请您购买百格月卡会员服务";
            }else if(preferentialBenefitsEnum == PreferentialBenefitsEnum.IBVITETWENTY){
                title = "您的好友邀请您购买百格季卡会员服务";
            }else if(preferentialBenefitsEnum == PreferentialBenefitsEnum.INVITESIXTY){
                title = "您的好友邀请您购买百格年卡会员服务";
            }else{
                title = "您的好友邀请您购买百格月卡会员服务";
            }
            msg.title = title;                // 小程序消息title
            msg.description = "在百格晒单";               // 小程序消息desc
            // bmpToByteArraySmall is used for the cover bytes; Util is not shown, so any size
            // limit it applies comes from there.
            msg.thumbData = Util.bmpToByteArraySmall(bitmap, true);                                                   // 小程序消息封面图片

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            MyApplication.iwxapi.sendReq(req);
            MyRecycle();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openWeixinMin() {
    }

    /**
     * Prefixes the current millisecond time with type, so "img" gives "img" followed by the
     * millis; a null type gives the bare millis.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns lossless PNG bytes if they are already no longer than maxkb, a value compared
     * directly with the byte count. Otherwise it re-encodes as JPEG at qualities 100, 90 and so on
     * down to 20, at most nine passes, stopping at the first result that fits. The loop ends once
     * options reaches 10, so the returned bytes may still exceed maxkb.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, int maxkb) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        int options = 100;
        while (output.toByteArray().length > maxkb && options != 10) {

            output.reset(); //清空output
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;// 每次都减少10
        }
        return output.toByteArray();
    }

    /**
     * Builds a Weibo message from the subtitle text and the web page object and passes it to the
     * handler with false as the second argument. The result arrives through the WbShareCallback
     * methods below.
     */
    private void shareWeibo() {
        WbShareHandler shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        if (StringUtils.isEmpty(subTitle)) {
            subTitle = context.getString(R.string.share_msg);
        }
        textObject.text = subTitle;
        weiboMessage.mediaObject = getWebpageObj();
        weiboMessage.textObject = textObject;

        shareHandler.shareMessage(weiboMessage,false);
        // The count is taken as soon as the message is handed over, even if the user later cancels
        // or the share fails.
        addShareCount();
    }

    /**
     * Only success closes the dialog; failure and cancel just show a toast, so the user can try
     * another target.
     */
    @Override
    public void onWbShareSuccess() {
        Log.d("Share", "onWbShareSuccess: ");
        Toast.makeText(context,
                R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override
    public void onWbShareFail() {
        Log.d("Share", "onWbShareFail: ");
        Toast.makeText(context,
                context.getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: ",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareCancel() {
        Log.d("Share", "onWbShareCancel: ");
        Toast.makeText(context,
                R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();

    }

    /**
     * Builds the Weibo web page card. It gets a fresh GUID each time, the dialog's title as title
     * and default text, and url as its action target.
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        if (StringUtils.isEmpty(subTitle)) {
            subTitle = context.getString(R.string.share_msg);
        }
        mediaObject.description = subTitle;
        // 设置 Bitmap 类型的缩略图到网页对象里
        Bitmap bitmap = getBitmap(productCover);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = title;
        return mediaObject;
    }

    /**
     * Same as getBitmap but scales the saved cover to 250x250; url is not read either.
     */
    public Bitmap getBitmapNone(String url) {
        Bitmap bitmap;
        try {
            if (StringUtils.isEmpty(image)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            } else {
                // decodeFile returns null for a missing or unreadable file, and scaling null
                // throws, so the catch below then falls back to the logo.
                bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(image), 250, 250, true);
            }
        } catch (Exception e) {
            Log.e("share", "getBitmap: ", e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }

        return bitmap;
    }

    /**
     * 获取bitmap
     *
     * @param url
     * @return
     */
    public Bitmap getBitmap(String url) {
      Bitmap bitmap;
        try {
            if (StringUtils.isEmpty(image)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            } else {
                // Scaling to a fixed 120x120 ignores the cover's aspect ratio.
                bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(image), 120, 120, true);
            }
        } catch (Exception e) {
            Log.e("share", "getBitmap: ", e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }

        return bitmap;
    }

    public Bitmap getBitmapMin() {
        Bitmap bitmap;
        try {
            if (StringUtils.isEmpty(minImageLoad)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            } else {
                // Unlike the other two loaders, this one does not scale, and decodeFile can return
                // null without throwing, so this method may return null.
                bitmap = BitmapFactory.decodeFile(minImageLoad);
            }
        } catch (Exception e) {
            Log.e("share", "getBitmap: ", e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }

        return bitmap;
    }

    /**
     * Reports the share once: to the presenter with productId for product shares (type 1), or as
     * an analytics event for app invites.
     */
    private void addShareCount() {
        if (type == 1) {
            presenter.shareCount(productId);
        } else if (type == AppShareTypeEnum.INVITE.type) {
            UmengEventUtils.shareAppClick(context);
        }
    }

    @Override
    public void shareCount() {

    }

}
