/*
 * Shows a full-width bottom share sheet and sends one link, title and description to the target
 * the user taps: a WeChat chat, WeChat timeline, WeChat mini-program card, Weibo, the clipboard,
 * or a search key handed back to the caller. Which options appear depends on the installed
 * packages and on whether a productId was given. When the dialog is created it downloads the cover
 * image into external storage, and later thumbnails are decoded from that stored file. Each
 * completed send reports a share count, chosen by the share type.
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
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.utils.ZXingUtils;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.presenter.bag.ISharePresenter;
import com.lorvonix.store.presenter.bag.impl.SharePresenter;
import com.lorvonix.store.utils.ImageUtil;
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as the Weibo share callback, so the SDK's result methods below close or keep the dialog. It
 * also acts as the ShareView that SharePresenter reports back to.
 */
public class ShareDialog extends Dialog implements WbShareCallback, ShareView {

    /**
     * Gets the searchCode when the word-key option is tapped. shareWordKey calls it directly, so
     * it has to be set before that option can be clicked.
     */
    private KeyListener keyListener;

    public KeyListener getKeyListener() {
        return keyListener;
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Implemented by the caller to receive the dialog's searchCode.
     */
    public interface KeyListener{
        void shareKey(String key);
    }
    private String title;
    private RelativeLayout copyUrlLayout,wordKeyLayout;
    private RelativeLayout sinaWeiboLayout;
    private RelativeLayout wechatCircleLayout;
    private RelativeLayout wechatFriendLayout;
    private LinearLayout cancelLayout;
    private Context context;
    private Activity activity;
    private String url,productId;
    private Bitmap imageBitmap;
    /**
     * Picks both the share-count behaviour in addShareCount and the timeline branch in
     * setWechatCircle. The value 1 sends a product count to the presenter. Default 0 when a
     * constructor does not pass a type.
     */
    private int type = 0;
    /**
     * Created in onCreate, so addShareCount works only after the dialog has been shown.
     */
    private ISharePresenter presenter;

    /**
     * image first holds the bare file name and then the absolute path. An empty image means no
     * cover was saved, and getBitmap then falls back to the logo. Fields given an initial "" stay
     * empty, never null, when a constructor skips them.
     */
    private String productCover, image = "", minImage, minImageLoad = "", imageName = "",searchCode = "",subTitle = "";
    private RelativeLayout weixinMinLayout;

    /**
     * Can change the type after construction. The new value applies to every later share from this
     * dialog.
     */
    public void shareType(int type) {
        this.type = type;
    }

    /**
     * Each constructor fills a different subset of fields and leaves the rest at their defaults,
     * then calls init. This one takes a ready-made poster Bitmap, which the PRODUCT timeline
     * branch needs, and no cover URL.
     */
    public ShareDialog(Activity activity, Context context, String url, String title, Bitmap bitmap, int theme,int type,String productId,String searchCode){
        super(context,theme);
        this.context = context;
        this.activity = activity;
        this.imageBitmap = bitmap;
        this.title = title;
        this.url = url;
        this.type = type;
        this.productId = productId;
        this.searchCode = searchCode;
        init();
    }

    /**
     * With no type or productId, type stays 0 and the word-key option stays hidden.
     */
    public ShareDialog(Activity activity, Context context, String url, String title, String productCover, int theme){
        super(context,theme);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.title = title;
        this.url = url;
        init();
    }

    public ShareDialog(Activity activity, Context context, String url, String title, String productCover,int theme,int type,String productId){
        super(context,theme);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.title = title;
        this.url = url;
        this.type = type;
        this.productId = productId;
        init();
    }

    public ShareDialog(Activity activity, Context context, String url, String title, String productCover, int theme, int type, String productId, String searchCode) {
        super(context,theme);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.title = title;
        this.url = url;
        this.type = type;
        this.productId = productId;
        this.searchCode = searchCode;
        init();
    }

    public ShareDialog(Activity activity, Context context, String url, String title, String productCover, Bitmap bitmap, int theme, int type, String productId, String searchCode) {
        super(context,theme);
        this.context = context;
        this.activity = activity;
        this.imageBitmap = bitmap;
        this.productCover = productCover;
        this.title = title;
        this.url = url;
        this.type = type;
        this.productId = productId;
        this.searchCode = searchCode;
        init();
    }

    /**
     * Takes a subtitle, which becomes the description for WeChat and Weibo instead of the
     * share_msg string.
     */
    public ShareDialog(Activity activity, Context context, String url, String title, String subTitle, String productCover, int theme,int type){
        super(context,theme);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.title = title;
        this.url = url;
        this.subTitle = subTitle;
        this.type = type;
        init();
    }
    /**
     * Takes minImage, the URL used for the mini-program thumbnail and downloaded when the dialog
     * is created.
     */
    public ShareDialog(Activity activity, Context context, String url, String title, String subTitle, String productCover, String minImage, int theme,int type){
        super(context,theme);
        this.context = context;
        this.activity = activity;
        this.productCover = productCover;
        this.title = title;
        this.url = url;
        this.subTitle = subTitle;
        this.type = type;
        this.minImage = minImage;
        init();
    }

    /**
     * Lets a tap outside the sheet or the back key close the dialog.
     */
    private void init(){
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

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
     * Saves productCover through SDFileHelper under a name of the form <millis>.jpg, keeps that
     * name in imageName, and sets image to the external storage root plus "/bagStore/" plus the
     * name. If savePicture throws, image keeps the bare name. getBitmap then gets null from
     * decodeFile, fails on scaling, and uses the logo.
     */
    public void imageLoad() {
        if (!StringUtils.isEmpty(productCover)) {
            try {

                SDFileHelper sd = new SDFileHelper(context);
                if (!StringUtils.isEmpty(productCover)) {
                    image = System.currentTimeMillis() + ".jpg";
                    sd.savePicture(image, productCover);
                    imageName = image;
                    image = Environment.getExternalStorageDirectory().getCanonicalPath()
                            + "/bagStore/" + image;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same save-and-path steps as imageLoad, applied to minImage and stored in minImageLoad.
     */
    public void imageLoadMin() {
        if (!StringUtils.isEmpty(minImage)) {
            try {

                SDFileHelper sdFile = new SDFileHelper(context);
                if (!StringUtils.isEmpty(minImage)) {
                    minImageLoad = System.currentTimeMillis() + ".jpg";
                    sdFile.savePicture(minImageLoad, minImage);
                    minImageLoad = Environment.getExternalStorageDirectory().getCanonicalPath()
                            + "/bagStore/" + minImageLoad;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hides four options by default. app then shows only those whose condition holds.
     */
    public void initView() {
        copyUrlLayout = (RelativeLayout) findViewById(R.id.copy_url_layout);
        wechatFriendLayout = (RelativeLayout) findViewById(R.id.wechat_friend_layout);
        sinaWeiboLayout = (RelativeLayout) findViewById(R.id.sina_weibo_layout);
        wechatCircleLayout = (RelativeLayout) findViewById(R.id.wechat_circle_layout);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        wordKeyLayout = (RelativeLayout) findViewById(R.id.copy_word_layout);
        weixinMinLayout = (RelativeLayout) findViewById(R.id.wechat_min_layout);
        wechatFriendLayout.setVisibility(View.GONE);
        weixinMinLayout.setVisibility(View.GONE);
        sinaWeiboLayout.setVisibility(View.GONE);
        wordKeyLayout.setVisibility(View.GONE);
        app();
    }

    /**
     * Stretches the window to the screen width in pixels and pins it to the bottom, so it opens as
     * a bottom sheet.
     */
    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

    }

    /**
     * Every option uses NoDoubleClickListener, so each action runs in onMultiClick rather than
     * onClick.
     */
    private void initListener() {
        cancelLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        copyUrlLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Copies the raw share url as plain text and shows a short toast. The dialog stays
                // open.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", url);
                clipboardManager.setPrimaryClip(mClipData);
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
                weixin(0);
            }
        });

        wechatCircleLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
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
                returnBitMapMin(minImage);
            }
        });
    }

    /**
     * Closes the sheet before handing searchCode on. searchCode is "" when the constructor used
     * did not take one.
     */
    private void shareWordKey() {
        dismiss();
        keyListener.shareKey(searchCode);
    }

    /**
     * True only when the permission is currently granted to this context.
     */
    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Walks every installed package. A match on com.tencent.mm shows the mini-program and timeline
     * options. The word-key option is shown whenever productId is non-empty, whatever apps are
     * installed.
     */
    private void app(){
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mm")){
                    weixinMinLayout.setVisibility(View.VISIBLE);
                    wechatCircleLayout.setVisibility(View.VISIBLE);
                }
                if(pn.equals("com.sina.weibo")){
                }
            }
        }
        if(!StringUtils.isEmpty(productId)) {
            wordKeyLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * type 0 分享微信 1分享朋友圈
     */
    private void weixin(int type) {
        // Sends a webpage card. A missing subTitle is replaced with share_msg and written back to
        // the field, so later Weibo or WeChat shares reuse it.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        if(StringUtils.isEmpty(subTitle)) {
            subTitle = context.getString(R.string.share_msg);
        }
        msg.description = subTitle;
        // Encodes the cover from getBitmap to bytes and decodes it again to get the thumbnail
        // Bitmap for the message.
        byte[] pic = Util.bmpToByteArray(getBitmap(productCover), true);
        Bitmap thumbBmp = BitmapFactory.decodeByteArray(pic, 0, pic.length);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is just the current time in milliseconds, unlike buildTransaction, which
        // adds a prefix.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only 0 (chat) and 1 (timeline) set a scene. Any other value leaves the request's default
        // scene.
        if(type == 0){
            req.scene =SendMessageToWX.Req.WXSceneSession;
        }
        if(type == 1){
            req.scene =SendMessageToWX.Req.WXSceneTimeline;
        }
        MyApplication.iwxapi.sendReq(req);
        addShareCount();
        dismiss();
    }

    private void setWechatCircle() {
        // Non-product shares build a poster from productCover through returnBitMap. Product shares
        // send the Bitmap passed to the constructor, so that constructor must have been used for
        // PRODUCT.
        if (type != AppShareTypeEnum.PRODUCT.type) {
            returnBitMap(productCover);
        } else {
            //初始化WXImageObject和WXMediaMessage对象
            WXImageObject imgObj = new WXImageObject(imageBitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            //设置缩略图
            Bitmap mBp = Bitmap.createScaledBitmap(imageBitmap, 120, 120, true);
            imageBitmap.recycle();
            msg.thumbData = Util.bmpToByteArray(mBp, true);
            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            //调用api接口发送数据到微信
            MyApplication.iwxapi.sendReq(req);
            addShareCount();
            dismiss();
        }
    }

    /**
     * Builds a poster from the source image, a fixed bottom banner and an 80dp square QR code of
     * url using ImageUtil.screenBitmap. It then sends the poster as a timeline image. It does not
     * dismiss; returnBitMap does.
     */
    private void shareImage(Bitmap bmpBitmap){
        Bitmap zxing = ZXingUtils.createQRImage(
                url,
                DisplayUtil.dip2px(context,80),
                DisplayUtil.dip2px(context,80));
        Bitmap boottom = BitmapFactory.decodeResource(context.getResources(), R.drawable.screen_end);
        Bitmap screen = ImageUtil.screenBitmap(bmpBitmap,boottom, zxing);
        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject(screen);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图

        Bitmap mBp = Bitmap.createScaledBitmap(screen, 120, 120, true);
        screen.recycle();
        msg.thumbData = Util.bmpToByteArray(mBp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        MyApplication.iwxapi.sendReq(req);
        addShareCount();
    }

    /**
     * An empty url uses the bundled default head icon and shares at once on the calling thread.
     * Otherwise a new thread downloads and decodes the image and shares from there. dismiss runs
     * at the end in both cases, so with a url the sheet closes before the download finishes.
     */
    public void returnBitMap(String url) {
        if(StringUtils.isEmpty(url)){
            // 获取图片资源
            Bitmap bmpBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.head_icon_default);
            shareImage(bmpBitmap);
        }else {
            final String url1 = url;
            new Thread(new Runnable() {
                @Override
                public void run() {

                    URL imageurl = null;

                    // If the URL is malformed, the thread logs it and ends without sharing.
                    try {
                        // A bad URL only logs, and the thread ends without sharing.
                        imageurl = new URL(url1);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // 获取图片资源
                        Bitmap bmpBitmap = BitmapFactory.decodeStream(is);
                        shareImage(bmpBitmap);
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
        dismiss();
    }

    public void weixinMinInfo(){
    }

    private Bitmap compressQuality(Bitmap bm) {
        Bitmap mSrcBitmap = Bitmap.createScaledBitmap(bm, 600,900, true);
        return mSrcBitmap;
    }

    /**
     * Like returnBitMap, but feeds shareWeixinMin. Here dismiss runs only in the download branch.
     * With an empty url the sheet stays open after sharing the default icon.
     */
    public void returnBitMapMin(String url) {

        if(StringUtils.isEmpty(url)){
            // 获取图片资源

            Bitmap bmpBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.head_icon_default);
            shareWeixinMin(bmpBitmap);

        }else {
            final String url1 = url;
            new Thread(new Runnable() {
                @Override
                public void run() {

                    URL imageurl = null;

                    try {
                        imageurl = new URL(url1);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // 获取图片资源
                        Bitmap bmpBitmap = BitmapFactory.decodeStream(is);
                        // Only large images are shrunk here: 600x400 exceeds the 550 width and
                        // becomes 250x250, while 500x400 is kept. shareWeixinMin later scales
                        // non-product images to 250x250 anyway.
                        if(bmpBitmap != null && (bmpBitmap.getWidth()>550||bmpBitmap.getHeight()>450)){
                            bmpBitmap = minBitmap(bmpBitmap);
                        }
                        shareWeixinMin(bmpBitmap);
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }).start();

            dismiss();
        }
    }

    private void weixinImage(){
    }

    private void shareWeixinMin(Bitmap bmp) {
        try {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com";
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "gh_000000000000";     // 小程序原始id
            // The one-argument URLEncoder.encode uses the platform's default charset.
            String shareurl =  URLEncoder.encode(url);//share_url
            miniProgramObj.path = "pages/index/index" + "?url=" + shareurl;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;      // 小程序消息title
            msg.description = subTitle;               // 小程序消息desc
            // 小程序消息封面图片，小于128k
            if(type != AppShareTypeEnum.PRODUCT.type){
                msg.thumbData = Util.bmpToByteArraySmall(minBitmap(bmp), true);
            }else{
                msg.thumbData = Util.bmpToByteArraySmall( getBitmapNone(productCover), true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
            MyApplication.iwxapi.sendReq(req);
            addShareCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWeixinMin(){
    }

    /**
     * Adds the current milliseconds to the type, giving a value like img<millis>. A null type
     * gives the bare milliseconds.
     */
    private static String buildTransaction (final String type){
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 逐步降低 JPEG 质量压缩，直到字节数不超过 maxkb
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final int maxkb){
        // Encoding starts as PNG at full quality. If that is bigger than the limit, JPEG is tried
        // at qualities 100, 90, down to 20, which is at most nine passes, and the last try is
        // returned even if still too big. The limit is compared directly with the array length in
        // bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        while (output.toByteArray().length > maxkb && (options != 10)) {
            output.reset(); // 清空output
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10; // 每次都减少10
        }
        return output.toByteArray();
    }

    private void shareWeibo(){
        // A new handler is registered with the activity on every tap, and the SDK reports back
        // through the WbShareCallback methods of this dialog.
        WbShareHandler shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        TextObject textObject = new TextObject();
        if(StringUtils.isEmpty(subTitle)) {
            subTitle = context.getString(R.string.share_msg);
        }
        textObject.text = subTitle;
        weiboMessage.mediaObject = getWebpageObj();
        weiboMessage.textObject = textObject;
        //发送分享请求
        shareHandler.shareMessage(weiboMessage, false);
        // The share is counted as soon as the request is sent, before the Weibo callback reports
        // success, failure or cancel.
        addShareCount();
    }

    @Override
    public void onWbShareSuccess() {
        Log.d("Share","onWbShareSuccess: ");
        Toast.makeText(context, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();

        dismiss();
    }

    @Override
    public void onWbShareFail() {
        Log.d("Share","onWbShareFail: ");
        Toast.makeText(context,
                context.getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: ",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareCancel() {
        Log.d("Share","onWbShareCancel: ");
        Toast.makeText(context, R.string.weibosdk_demo_toast_share_canceled,
                Toast.LENGTH_LONG).show();
    }

    private WebpageObject getWebpageObj() {
        // identify gets a fresh GUID for each call. The thumbnail comes from the saved cover
        // through getBitmap, and actionUrl is the shared url. subTitle falls back to share_msg and
        // is stored back, as in weixin.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        if(StringUtils.isEmpty(subTitle)) {
            subTitle = context.getString(R.string.share_msg);
        }
        mediaObject.description = subTitle;
        Bitmap bitmap = getBitmap(productCover);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl =url;
        mediaObject.defaultText = title;
        return mediaObject;
    }

    public Bitmap getBitmapNone(String url){
        // Decodes the file at the image path saved by imageLoad and scales it to 250x250. No saved
        // path gives the app logo. A missing or unreadable file makes decodeFile return null, the
        // scale call then throws, and the catch also returns the logo.
        Bitmap bitmap = null;
        try{
            if(StringUtils.isEmpty(image)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            }else{
                bitmap = BitmapFactory.decodeFile(image);
                bitmap = Bitmap.createScaledBitmap(bitmap,250,250,true);
            }
        }catch (Exception e){
            Log.e("share","getBitmap: ",e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }
        return bitmap;
    }

    public Bitmap getBitmap(String url){
        // Same steps and fallbacks as getBitmapNone. Its result is used for the WeChat webpage
        // thumbnail and the Weibo thumbnail.
        Bitmap bitmap = null;
        try{
        if(StringUtils.isEmpty(image)) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }else{
            bitmap = BitmapFactory.decodeFile(image);
            bitmap = Bitmap.createScaledBitmap(bitmap,250,250,true);
        }
        }catch (Exception e){
            Log.e("share","getBitmap: ",e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }
        return bitmap;
    }
    private Bitmap minBitmap(Bitmap bitmap){
            // Forces exactly 250x250 whatever the aspect ratio, so a 600x900 image comes out
            // square and stretched.
            bitmap = Bitmap.createScaledBitmap(bitmap,250,250,true);
        return bitmap;
    }

    private void addShareCount() {
        // Type 1 reports productId through the presenter. The INVITE type records an analytics
        // click. Any other type records nothing.
        if(type == 1){
            presenter.shareCount(productId);
        }else if(type == AppShareTypeEnum.INVITE.type){
            UmengEventUtils.shareAppClick(context);
        }
    }

    @Override
    public void shareCount() {

    }

}
