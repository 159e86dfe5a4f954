/*
 * Bottom-sheet dialog that shares a link and its cover image to WeChat chat, WeChat Moments, a
 * WeChat mini program, Weibo, the clipboard or a registered search-code listener. onCreate
 * inflates the layout, shows only the options whose apps are installed, stretches the window
 * across the screen bottom, wires the click handlers, creates the presenter and saves the cover
 * image to external storage. The WeChat image and mini-program paths download the cover on a
 * background thread, rescale it and send a request through the application's shared WeChat API,
 * while the dialog dismisses at once on the calling thread. Weibo sharing goes through the SDK
 * handler and reports back through the WbShareCallback methods. The web, image and Weibo senders
 * finish by calling addShareCount, which uses the type field to pick between a presenter call and
 * an analytics event.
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
import com.lorvonix.store.baselib.enums.CommentTitleEnum;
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
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

/**
 * Acts both as the Weibo result callback and as the presenter's ShareView, so the presenter
 * created in onCreate reports back to this same instance.
 */
public class ShareCommentDialog extends Dialog implements WbShareCallback, ShareView {

    private RelativeLayout copyUrlLayout;
    private RelativeLayout wechatFriendLayout;
    private RelativeLayout sinaWeiboLayout;
    private RelativeLayout wechatCircleLayout;
    private LinearLayout cancelLayout;
    private RelativeLayout wordKeyLayout;
    private RelativeLayout weixinMinLayout;
    /**
     * Compared in addShareCount with 1 and AppShareTypeEnum.INVITE.type to choose how a share is
     * counted, and in shareWeixinMin with AppShareTypeEnum.PRODUCT.type to choose the thumbnail
     * source.
     */
    private int type = 0;
    /**
     * WeChat scene for the image share: the friend handler sets 0 and the Moments handler sets 1,
     * and shareImage passes it straight into req.scene.
     */
    private int shareType = 0;
    /**
     * Holds the generated file name until imageLoad turns it into an absolute path; getBitmap and
     * getBitmapNone read it and fall back to the logo while it is empty.
     */
    private String image = "";
    private String minImageLoad = "";
    /**
     * Bare file name of the saved cover, without the storage directory prefix that image carries.
     */
    private String imageName = "";
    private String url;
    private String searchCode = "";
    private Context context;
    private Activity activity;
    private Bitmap imageBitmap;
    private String title;
    private String subTitle = "";
    private ISharePresenter presenter;
    private String productId;
    private String productCover;
    private String minImage;
    private String shareOrderProductId;
    private String name = "";
    /**
     * When true, app() hides the Moments option and shareWeixinMin builds the like-request path
     * (shareOrderType 1) and the invitation title that includes name.
     */
    private boolean isShareLike = false;

    /**
     * Must be set before the copy-word option is tapped, since shareWordKey calls it without a
     * null check.
     */
    private KeyListener keyListener;

    public ShareCommentDialog(Activity activity, Context context, String requestUrl, String productCover, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.url = requestUrl;
        init();
    }

    public ShareCommentDialog(Activity activity, Context context, String requestUrl, String productCover, int themeResId, String name, String shareOrderProductId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.url = requestUrl;
        this.name = name;
        this.shareOrderProductId = shareOrderProductId;
        init();
    }

    public ShareCommentDialog(Activity activity, Context context, String requestUrl, String productCover, int themeResId, String name,boolean isShareLike, String shareOrderProductId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.url = requestUrl;
        this.name = name;
        this.isShareLike = isShareLike;
        this.shareOrderProductId = shareOrderProductId;
        init();
    }

    public KeyListener getKeyListener() {
        return keyListener;
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Receives searchCode when the copy-word option is tapped, leaving what to do with the code to
     * the caller.
     */
    public interface KeyListener {
        void shareKey(String key);
    }

    /**
     * Runs from every constructor, so each variant can be dismissed by back press or by touching
     * outside the sheet.
     */
    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Order matters here: initView must run before initValues and initListener because both use
     * the views it looks up, and the presenter must exist before any share path reaches
     * addShareCount.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        initView();
        initValues();
        initListener();
        presenter = new SharePresenter(this);
        imageLoad();
        imageLoadMin();
    }

    /**
     * 下载图片到本地
     */
    public void imageLoad() {
        // The name is the current time in milliseconds plus .jpg, so two saves in the same
        // millisecond would share a file name; any exception is swallowed and leaves image as it
        // was at that point.
        if (!StringUtils.isEmpty(productCover)) {
            try {
                SDFileHelper sdFile = new SDFileHelper(context);
                if (!StringUtils.isEmpty(productCover)) {
                    image = System.currentTimeMillis() + ".jpg";
                    sdFile.savePicture(image, productCover);
                    imageName = image;
                    // Rebuilds image as the canonical external-storage root plus /bagStore/ plus
                    // the name, which is where getBitmap and getBitmapNone later decode it from.
                    image = Environment.getExternalStorageDirectory().getCanonicalPath() + "/bagStore/" + image;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 下载图片到本地
     */
    public void imageLoadMin() {
        // Same save-and-rename sequence as imageLoad but driven by minImage, storing the absolute
        // path in minImageLoad for getBitmapMin; nothing happens while minImage is empty.
        if (!StringUtils.isEmpty(minImage)) {
            try {
                SDFileHelper sdFile = new SDFileHelper(context);
                if (!StringUtils.isEmpty(minImage)) {
                    minImageLoad = System.currentTimeMillis() + ".jpg";
                    sdFile.savePicture(minImageLoad, minImage);
                    minImageLoad = Environment.getExternalStorageDirectory().getCanonicalPath() + "/bagStore/" + minImageLoad;
                }
            } catch (Exception e) {

            }
        }
    }

    public void initView() {
        copyUrlLayout = (RelativeLayout) findViewById(R.id.copy_url_layout);
        wechatFriendLayout = (RelativeLayout) findViewById(R.id.wechat_friend_layout);
        sinaWeiboLayout = (RelativeLayout) findViewById(R.id.sina_weibo_layout);
        wechatCircleLayout = (RelativeLayout) findViewById(R.id.wechat_circle_layout);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        wordKeyLayout = (RelativeLayout) findViewById(R.id.copy_word_layout);
        weixinMinLayout = (RelativeLayout) findViewById(R.id.wechat_min_layout);

        // Every optional entry except the Moments one starts hidden; app() then reveals the ones
        // whose preconditions hold, and the Moments entry keeps its layout visibility unless app()
        // changes it.
        wechatFriendLayout.setVisibility(View.GONE);
        weixinMinLayout.setVisibility(View.GONE);
        sinaWeiboLayout.setVisibility(View.GONE);
        wordKeyLayout.setVisibility(View.GONE);
        copyUrlLayout.setVisibility(View.GONE);
        app();
    }

    private void initValues() {
        //  初始化窗口属性
        Window window = getWindow();
        // 宽度尽可能大的
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Full screen width in pixels together with bottom gravity makes the dialog render as a
        // sheet pinned to the bottom edge.
        lp.width = dm.widthPixels;// 宽度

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

        // Copies url to the clipboard as plain text and confirms with a short toast; the dialog
        // stays open.
        copyUrlLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", url);
                mClipboardManager.setPrimaryClip(mClipData);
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
                // Selecting the chat scene before setWechatCircle; the same image path serves both
                // friend and Moments shares and only this value differs.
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
                // Shares the mini program using productCover as the image to download, not the
                // minImage field.
                returnBitMapMin(productCover);
            }
        });
    }

    /**
     * Dismisses first and then hands searchCode to the listener, so the listener runs after the
     * sheet is closed; searchCode starts as an empty string.
     */
    private void shareWordKey() {
        dismiss();
        keyListener.shareKey(searchCode);
    }

    /**
     * Returns true only when the context currently holds the given runtime permission.
     */
    public boolean checkPermission(@NonNull String permission) {
        return (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Scans every installed package name; finding the WeChat package reveals the mini-program
     * option and, unless isShareLike is set, the Moments option.
     */
    private void app() {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    if(isShareLike){
                        wechatCircleLayout.setVisibility(View.GONE);
                    }else{
                        wechatCircleLayout.setVisibility(View.VISIBLE);
                    }
                    weixinMinLayout.setVisibility(View.VISIBLE);
                }
                if (pn.equals("com.sina.weibo")) {
                }
            }
        }

        // The copy-word option appears only when productId is non-empty, independent of which apps
        // are installed.
        if (!StringUtils.isEmpty(productId)) {
            wordKeyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter shadows the type field: here 0 sends to WeChat chat and 1 to Moments, and any
     * other value leaves req.scene at the request's default, while addShareCount still reads the
     * field.
     */
    private void weixin(int type) {
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        // Falls back to the share_msg string resource when no subtitle is set and stores it back,
        // so later Weibo shares reuse the same text.
        if (StringUtils.isEmpty(subTitle)) {
            subTitle = context.getString(R.string.share_msg);
        }
        msg.description = subTitle;
        // The thumbnail comes from the locally saved cover scaled to 120x120, or the app logo when
        // no cover was saved or decoding failed.
        byte[] byteArray = Util.bmpToByteArray(getBitmap(productCover), true);
        Bitmap thumbBmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        msg.setThumbImage(thumbBmp);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;
        if (type == 0) {
            //发送到聊天界面 — WXSceneSession
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        if (type == 1) {
            //发送到朋友圈 — WXSceneTimeline
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        //使用IWXAPI对象的sendReq()方法发送请求
        MyApplication.iwxapi.sendReq(req);
        addShareCount();
        dismiss();
    }

    /**
     * Friend and Moments shares both go through the downloaded-image path; shareType chosen by the
     * click handler decides the scene.
     */
    private void setWechatCircle() {
        returnBitMap(productCover);
    }

    /**
     * 微信分享图片
     *
     * @param bitmap
     */
    private void shareImage(Bitmap bitmap) {
        // Encodes url as a QR code 80 dp square, converted to pixels for this screen's density.
        Bitmap zxing = ZXingUtils.createQRImage(url, DisplayUtil.dip2px(context, 80),
                DisplayUtil.dip2px(context, 80));


        Bitmap boottom = BitmapFactory.decodeResource(context.getResources(), R.drawable.screen_end);

        // ImageUtil combines the downloaded cover, the screen_end drawable and the QR code into
        // the single image that is shared.
        Bitmap screen = ImageUtil.screenBitmap(bitmap, boottom, zxing);

        WXImageObject wxImageObject = new WXImageObject(screen);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;

        // The 120x120 thumbnail is created before screen is recycled, because a recycled bitmap
        // can no longer be scaled or drawn from.
        Bitmap mBp = Bitmap.createScaledBitmap(screen,
                120, 120, true);
        screen.recycle();
        msg.thumbData = Util.bmpToByteArray(mBp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Relies on the WeChat SDK scene constants: 0 is the chat session and 1 is the timeline,
        // matching the values the click handlers put in shareType.
        req.scene = shareType;
        MyApplication.iwxapi.sendReq(req);
        addShareCount();
    }

    /**
     * Network download runs on a new thread because Android forbids network access on the main
     * thread; the dialog is dismissed immediately without waiting for the share to finish.
     */
    public void returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;

                try {
                    // A malformed URL leaves imageurl null, so openConnection below throws and the
                    // outer catch prints the failure; no share is sent in that case.
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // 压缩大小
                    bitmap = compressQuality(bitmap);

                    shareImage(bitmap);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        dismiss();
    }

    // 压缩大小
    private Bitmap compressQuality(Bitmap bm) {
        // The target width is the pixel width of the screen_end drawable, so every cover is
        // rescaled to that width whatever its source size.
        Bitmap boottom = BitmapFactory.decodeResource(context.getResources(), R.drawable.screen_end);
        int width = boottom.getWidth();
        int w = bm.getWidth();
        int h = bm.getHeight();

        BigDecimal per = MathUtils.showNum(w, width);
        // The new height is the source height times the factor MathUtils.showNum(w, width)
        // returns, rounded half-up to whole pixels; with h = 801 and a factor of 0.5 it becomes
        // 400.5, which rounds to 401.
        BigDecimal height = (new BigDecimal(h).multiply(per)).setScale(0, BigDecimal.ROUND_HALF_UP);

        Bitmap mSrcBitmap = Bitmap.createScaledBitmap(bm,
                width, height.intValue(), true);
        return mSrcBitmap;
    }

    /**
     * 微信分享小程序
     *
     * @param url
     */
    public void returnBitMapMin(final String url) {
        // Same download thread as returnBitMap, but the decoded cover feeds the mini-program share
        // instead of a composed image.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;

                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);

                    // Only covers wider than 550 or taller than 450 pixels are shrunk: 600x300
                    // becomes 250x200 because its width exceeds 550, while 500x400 is sent
                    // unchanged.
                    if (bitmap.getWidth() > 550
                            || bitmap.getHeight() > 450) {
                        bitmap = minBitmap(bitmap);
                    }
                    shareWeixinMin(bitmap);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
        dismiss();
    }

    // 压缩大小
    private Bitmap minBitmap(Bitmap bitmap) {
        // Fixed 250x200 target regardless of the source aspect ratio, so non-matching images are
        // stretched.
        return Bitmap.createScaledBitmap(bitmap, 250, 200, true);
    }

    private void weixinImage() {
    }

    private void shareWeixinMin(Bitmap bitmap) {
        try {
            // A missing user makes getUserId throw here or below; the catch prints the error and
            // no request is sent.
            UserResponse userResponse = UserHelper.getUserResponse();
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com";
            miniProgramObj.miniprogramType = 0;
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            String commentul;
            if(isShareLike){
                // The page path embeds the share-order id, the current user's id as the inviter,
                // and shareOrderType 1 for a like request or 0 otherwise.
                commentul = String.format("/pages/shareOrder_detail/shareOrder_detail?shareOrderProductId=%1$s&invitationUserId=%2$s&shareOrderType=%3$s", shareOrderProductId, userResponse.getUserId(),  "1");
            }else{
                commentul = String.format("/pages/shareOrder_detail/shareOrder_detail?shareOrderProductId=%1$s&invitationUserId=%2$s&shareOrderType=%3$s", shareOrderProductId, userResponse.getUserId(),  "0");
            }

            // The whole inner path, with its own ? and & characters, is URL-encoded so it survives
            // as the single url parameter of the index page.
            String shareurl = URLEncoder.encode(commentul);
            miniProgramObj.path = "pages/index/index?url=" + shareurl;
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            if(isShareLike){
                msg.title = "您的好友"+name+"邀请您帮TA点赞";
            }else{
                // 产生随机数
                int ends = new Random().nextInt(10);
                int type = ends / 3;
                CommentTitleEnum commentTitleEnum = CommentTitleEnum.parse(type);
                msg.title = commentTitleEnum.name;
            }
            msg.description = "在百格晒单";
            // For the PRODUCT type the thumbnail is the locally saved cover at 250x250 (or the
            // logo); for every other type it is the downloaded, possibly shrunk, bitmap.
            if (type != AppShareTypeEnum.PRODUCT.type) {
                msg.thumbData = Util.bmpToByteArraySmall(bitmap, true);
            } else {
                msg.thumbData = Util.bmpToByteArraySmall(getBitmapNone(productCover), true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Mini-program cards are sent to the chat session scene only, whatever shareType
            // holds.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            MyApplication.iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWeixinMin() {
    }

    /**
     * Prefixes the current milliseconds with the given tag, for example "img" at time 1000 gives
     * img1000; a null tag yields just the digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 压缩大小
    public static byte[] bmpToByteArray(final Bitmap bitmap, final int maxkb) {
        // maxkb is compared directly with the byte count of the output. The first pass is lossless
        // PNG; while the result is too large, JPEG passes run at quality 100, 90 and so on down to
        // 20, at most nine of them, and the last output is returned even if still too large.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        int options = 100;
        while (output.toByteArray().length > maxkb && options != 10) {
            output.reset(); //清空output
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }
        return output.toByteArray();
    }

    /**
     * A new handler is created and registered on every tap; the message pairs the subtitle text
     * with the webpage object built by getWebpageObj.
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
        shareHandler.shareMessage(weiboMessage, false);
        addShareCount();
    }

    @Override
    public void onWbShareSuccess() {
        Log.d("Share", "onWbShareSuccess: ");
        Toast.makeText(context, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
        // Only a successful Weibo share closes the dialog; failure and cancel just show a toast
        // and leave it open.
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
        Toast.makeText(context, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
    }

    /**
     * Combines title, subtitle, the 120x120 cover thumbnail and url into the webpage card, with a
     * freshly generated GUID as its identifier.
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        if (StringUtils.isEmpty(subTitle)) {
            subTitle = context.getString(R.string.share_msg);
        }
        mediaObject.description = subTitle;
        Bitmap bitmap = getBitmap(productCover);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = title;
        return mediaObject;
    }

    /**
     * Reads the saved cover from image rather than from the url parameter; an empty path, a
     * missing file that makes decodeFile return null and then scaling throw, or any other
     * exception all end in the app logo.
     */
    public Bitmap getBitmapNone(String url) {
        Bitmap bitmap = null;
        try {
            if (StringUtils.isEmpty(image)) {
                bitmap = BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.logo);
            } else {
                bitmap = BitmapFactory.decodeFile(image);
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        250, 250, true);
            }
        } catch (Exception e) {
            Log.e("share", "getBitmap: ", e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }
        return bitmap;
    }

    /**
     * Same lookup as getBitmapNone but scaled to 120x120 for web and Weibo thumbnails.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        try {
            if (StringUtils.isEmpty(image)) {
                bitmap = BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.logo);
            } else {
                bitmap = BitmapFactory.decodeFile(image);
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        120, 120, true);
            }
        } catch (Exception e) {
            Log.e("share", "getBitmap: ", e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }
        return bitmap;
    }

    public Bitmap getBitmapMin() {
        Bitmap bitmap = null;
        try {
            if (StringUtils.isEmpty(minImageLoad)) {
                bitmap = BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.logo);
            } else {
                // Unlike the other loaders this returns the file unscaled, and decodeFile returns
                // null without throwing when the file cannot be read, so callers may receive null.
                bitmap = BitmapFactory.decodeFile(minImageLoad);
            }
        } catch (Exception e) {
            Log.e("share", "getBitmap: ", e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }
        return bitmap;
    }

    /**
     * 分享计数
     */
    private void addShareCount() {
        // Type 1 reports the share for productId through the presenter; the INVITE type logs an
        // analytics click; any other type counts nothing.
        if (type == 1) {
            presenter.shareCount(productId);
        } else if (type == AppShareTypeEnum.INVITE.type) {
            UmengEventUtils.shareAppClick(context);
        }
    }

    /**
     * The presenter's completion callback lands here and does nothing, so counting results do not
     * change the dialog.
     */
    @Override
    public void shareCount() {

    }
}
