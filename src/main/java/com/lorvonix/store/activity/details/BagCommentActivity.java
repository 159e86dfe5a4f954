/*
 * Lets the user write or edit a product review with two to five images, then submits it. init
 * reads the product, order id and optional review id from the intent; with a review id it loads
 * that review read-only and tvChange can make it editable. Images live in commentSelectImages as
 * Note entries (URLs already stored remotely) or Local entries (picked Uris). On submit, each
 * Local image is uploaded to OSS asynchronously, and uploadMsg runs after the last upload
 * succeeds. uploadMsg sends either a create or a change request through the presenter, whose
 * callbacks come back to createSuccess or createFail.
 */
package com.lorvonix.store.activity.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorvonix.store.R;
import com.lorvonix.store.adapter.CommentImageAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.CommentImageSelectEnum;
import com.lorvonix.store.baselib.utils.AppUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dialog.ShareCommentDialog;
import com.lorvonix.store.dto.product.CommentSelectImage;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.AddCommentRequest;
import com.lorvonix.store.networkapi.request.ChangeCommentRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductInfoDto;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.bag.impl.BagCommentPresenter;
import com.lorvonix.store.utils.FileUtil;
import com.lorvonix.store.utils.SaveFileUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.BagCommentView;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.FullyGridLayoutManager;
import com.blankj.utilcode.util.LogUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BagCommentActivity extends BaseSwipeBackActivity implements CommentImageAdapter.onAddPicClickListener, BagCommentView {
    private static final String TAG = BagCommentActivity.class.getName();

    @BindView(R.id.rcy_select_imgs)
    RecyclerView recyclerView;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.ed_add_msg)
    EditText edInfo;
    @BindView(R.id.v_write)
    ConstraintLayout vWrite;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_comment_other)
    TextView tvCommentOther;
    @BindView(R.id.v_comment_info)
    ConstraintLayout vCommentInfo;


    /**
     * Created in createPresenter and used from init, so createPresenter must run before init.
     */
    private BagCommentPresenter commentPresenter;
    /**
     * Decides whether the picker offers in-app camera capture; it is set just before each addImage
     * call, according to whether the camera permission is granted.
     */
    private boolean isCamera = false;

    private static final int REQUEST_CODE_CHOOSE = 23;// 定义请求码常量
    private static final int OPEN_CANMER = 45;// 定义请求码常量
    /**
     * Remote URLs of images uploaded during the current submission, appended as each upload
     * succeeds; its size is compared with mUris to detect the last upload.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Shared list behind the image grid, mixing Note and Local entries; its size drives the
     * counter text and how many more images the picker allows.
     */
    private List<CommentSelectImage> commentSelectImages = new ArrayList<>();
    private List<String> allImages;
    /**
     * True when the review can be edited; it enables the inputs and is passed to the adapter on
     * every refresh.
     */
    private boolean isCan = true;
    private ProductCommentResponse productCommentResponse;

    private String shareOrderProductId;
    private CommentImageAdapter adapter;
    /**
     * Reset to the Local image Uris in uploadImages, so its size is the number of uploads a
     * submission waits for.
     */
    private List<Uri> mUris;
    private ProductInfoDto productInfoDto;
    private OSS oss;
    private String orderId;

    @Override
    protected Presenter createPresenter() {
        commentPresenter = new BagCommentPresenter(this);
        return commentPresenter;

    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        // The product may be absent, so initView and uploadMsg read it only after checking it or
        // in the create path.
        productInfoDto = (ProductInfoDto) getIntent().getSerializableExtra("product");
        orderId = getIntent().getStringExtra("orderId");
        shareOrderProductId = getIntent().getStringExtra("shareOrderProductId");
        // A review id means an existing review is shown: it is fetched, editing is locked, and the
        // submit button is swapped for the change/share bar until tvChange unlocks it.
        if (!StringUtils.isEmpty(shareOrderProductId)) {
            commentPresenter.getCommentInfo(shareOrderProductId);
            isCan = false;
            vWrite.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
        } else {
            isCan = true;
            vWrite.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
        }
        changeShow();
        // The OSS client must exist before any upload, so it is built here, before the user can
        // press the submit button.
        setOSSInfo();
        initView();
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

    @Override
    protected void initData() {

    }

    @Override
    public void commentInfo(ProductCommentResponse commentResponse) {
        productCommentResponse = commentResponse;
        setCommentInfo();
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    /**
     * Runs when the presenter delivers an existing review, and fills the grid and text from it.
     */
    private void setCommentInfo() {
        // Replaces whatever click listener tvShare already has, so whichever of this and the one
        // in initView runs last decides what a tap does.
        tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                share();
            }
        });
        // Stored images become Note entries that keep their URL; uploadMsg reuses these URLs
        // without uploading them again. Entries are appended, not replacing the list.
        List<String> images = com.lorvonix.store.utils.StringUtils.stringToList(productCommentResponse.getImagUrl());
        for (String image : images) {
            CommentSelectImage commentSelectImage = new CommentSelectImage();
            commentSelectImage.setType(CommentImageSelectEnum.Note.type);
            commentSelectImage.setUrl(image);
            commentSelectImages.add(commentSelectImage);

        }
        selectImages();
        // Only a non-empty description overwrites the text field.
        if (!StringUtils.isEmpty(productCommentResponse.getDesc())) {
            edInfo.setText(productCommentResponse.getDesc());
        }
    }

    private void changeShow() {
        // Applies isCan to the inputs; callers change isCan first and then call this.
        vCommentInfo.setEnabled(isCan);
        recyclerView.setEnabled(isCan);
        edInfo.setEnabled(isCan);
    }

    private void share() {
        UserResponse userResponse = UserHelper.getUserResponse();
        // The dialog gets the first image as its picture, or an empty string when the review has
        // none.
        List<String> images = com.lorvonix.store.utils.StringUtils.stringToList(productCommentResponse.getImagUrl());
        ShareCommentDialog shareCommentDialog = new ShareCommentDialog(BagCommentActivity.this, BagCommentActivity.this, "https://a.app.qq.com/o/simple.jsp?pkgname=com.lorvonix.store",
                images.isEmpty() ? "" : images.get(0), R.style.Theme_Dialog_From_Bottom, userResponse.getNickname(), productCommentResponse.getShareOrderProductId());
        shareCommentDialog.show();
    }

    /**
     * Builds the client for all image uploads: 15-second connect and socket timeouts, two retries
     * on error, and up to five requests at once, matching the five-image cap on the adapter.
     */
    private void setOSSInfo() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                Constants.ALIYUN_ACCESS_KEY, Constants.ALIYUN_SCRECT_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), Constants.AliyunURL, credentialProvider, conf);
    }

    private void initView() {
        tvChange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Switches to edit mode. selectImages must run so the adapter gets the new isCan,
                // and changeShow then enables the inputs.
                isCan = true;
                vWrite.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
                selectImages();
                changeShow();
            }
        });

        tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                shareComment();

            }
        });
        APPConfigResponse configResponse = ConfigHelper.getAppConfigResponse();
        if (configResponse != null && !StringUtils.isEmpty(configResponse.getSunburnContent())) {
            tvCommentOther.setText(configResponse.getSunburnContent());
        }
        if (productInfoDto != null) {
            LoadImageView.loadImageByUrl(BagCommentActivity.this, imgProduct, productInfoDto.getProductCover());
            // Brand English name and product name are joined with no separator.
            String name = productInfoDto.getBrandInfo().getBrandEnglishName() + productInfoDto.getProductName();
            tvProductName.setText(name);
            tvProductPrice.setText(productInfoDto.getTrialPrice());
        }

        mUris = new ArrayList<>();
        showSelectNum();
        // Three-column grid. FullyGridLayoutManager is used as the layout manager for the
        // RecyclerView.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, OrientationHelper.VERTICAL, false);
        adapter = new CommentImageAdapter(this, BagCommentActivity.this);
        recyclerView.setLayoutManager(manager);
        // The adapter caps the grid at five images, the same limit that setSelectNum and the
        // counter text use.
        adapter.setSelectMax(5);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
        adapter.setmOnRemoClickListener(new CommentImageAdapter.OnRemoClickListener() {
            @Override
            public void onRemoClick(int position) {
                // Only the counter is refreshed here after a removal.
                showSelectNum();
            }
        });
        btnAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                uploadImages();
            }
        });
        // Places the cursor after any text already in the field.
        edInfo.setSelection(edInfo.getText().length());
    }

    private void shareComment() {

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bag_comment;
    }

    @Override
    public void onAddPicClick() {
        // Picking images always goes through the camera permission check first, so the picker
        // opens with or without capture.
        useCamera();
    }

    private void addImage() {
        Matisse.from(BagCommentActivity.this)
                .choose(MimeType.allOf())
                .countable(true)
                .capture(isCamera)
                .captureStrategy(new CaptureStrategy(true, "com.lorvonix.store.fileprovider"))
                .maxSelectable(setSelectNum())
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * How many more images the picker may return. For example, 3 entries already chosen gives 5 -
     * 3 = 2. With five or more entries the result is 5.
     */
    private int setSelectNum() {
        int num = commentSelectImages.size();
        if (num < 5) {
            num = 5 - num;
        } else {
            num = 5;
        }
        return num;
    }

    private void showSelectNum() {
        // Under two images, the hint asking for at least two is shown; otherwise a count such as
        // "3/5".
        if (commentSelectImages == null || commentSelectImages.size() < 2) {
            tvSelectNum.setText("至少添加2张美图");
        } else {
            tvSelectNum.setText(commentSelectImages.size() + "/5");
        }
    }

    private void useCamera() {
        // Runtime permissions exist only from Android M, so older versions enable capture without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // The picker is not opened here; onRequestPermissionsResult opens it once the user
                // answers.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        OPEN_CANMER);
                isCamera = false;
            } else {
                isCamera = true;
                addImage();
            }
        } else {
            isCamera = true;
            addImage();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, so the current selection stays unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            // mUris holds only this batch here, for the log line; uploadImages rebuilds it from
            // the whole list before uploading.
            mUris.clear();
            mUris.addAll(uris);
            // New picks are appended as Local entries after any existing ones, keeping their Uri
            // for the later upload.
            for (Uri uri : uris) {
                CommentSelectImage commentSelectImage = new CommentSelectImage();
                commentSelectImage.setUri(uri);
                commentSelectImage.setType(CommentImageSelectEnum.Local.type);
                commentSelectImages.add(commentSelectImage);
            }
            LogUtils.dTag(TAG, "images.szie : " + mUris.size());
            selectImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case OPEN_CANMER:
                // Either answer opens the picker; a denial only shows a toast and turns off in-app
                // capture.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isCamera = true;
                    addImage();
                } else {
                    Toast.makeText(this, "相机权限禁用了。请务必开启相机权", Toast.LENGTH_SHORT).show();
                    isCamera = false;
                    addImage();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    private void selectImages() {
        adapter.setList(commentSelectImages);
        adapter.setIsCan(isCan);
        adapter.notifyDataSetChanged();
        showSelectNum();
    }

    /**
     * @Description: 上传图片到oss
     */
    private void uploadImages() {
        // The dialog is shown before validation, so every early exit below must dismiss it.
        showDialog();
        // The two-image minimum covers Note and Local entries together.
        if (commentSelectImages == null || commentSelectImages.size() < 2) {
            ToastUtil.toast("至少添加2张美图");
            dismissDialog();
            return;
        }
        // Both lists are cleared so the completion count in the upload callback starts from zero
        // for this submission.
        mUris.clear();
        paths.clear();
        for (CommentSelectImage commentSelectImage : commentSelectImages) {
            if (commentSelectImage.getType() == CommentImageSelectEnum.Local.type) {
                mUris.add(commentSelectImage.getUri());
            }
        }
        // Each Local image starts its own asynchronous upload. With no Local images, as when only
        // stored images remain, the review is submitted at once.
        if (mUris != null && mUris.size() > 0) {
            for (Uri uri : mUris) {
                uploadImageToAliyun(uri);
            }

        } else {
            uploadMsg();
        }
    }

    /**
     * @Description: 上传到oss
     */
    private void uploadImageToAliyun(final Uri uri) {
        try {
            // Some Uris do not resolve to a file path; the image is then decoded to a Bitmap and
            // written to a file so the client has a path to upload.
            String path = FileUtil.getFilePath(this, uri);
            if (StringUtils.isEmpty(path)) {
                Bitmap bitmap = SaveFileUtils.getBitmapFormUri(this, uri);
                path = SaveFileUtils.saveBitmap(this, bitmap);
            }
            if (!StringUtils.isEmpty(path)) {
                String time = TimeUtil.formatDate(System.currentTimeMillis(), TimeConstant.TimeFormat.MM_dd_HH_mm_ss);
                // Object key is "evaluation/image-" plus the month-to-second time and 15 random
                // characters. The random part keeps keys different when several images upload
                // within the same second.
                PutObjectRequest put = new PutObjectRequest(Constants.AILIYUN_BUCKET, "evaluation/image-" + time + "-" + AppUtils.getRandomString(15) + ".jpg", path);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        LogUtils.dTag(TAG, "currentSize =" + currentSize + " totalSize = " + totalSize);
                    }
                });
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                        final String portrait = "http://images.example/" + putObjectRequest.getObjectKey();
                        LogUtils.dTag(TAG, "onSuccess: " + portrait);
                        // OSS callbacks arrive off the main thread; paths is only changed on the
                        // UI thread, so concurrent successes are counted one at a time.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                paths.add(portrait);

                                // Submission waits for every Local upload. For example, with 3
                                // local images, the third success makes paths.size() equal 3 and
                                // calls uploadMsg.
                                if (paths.size() == mUris.size()) {
                                    uploadMsg();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest putObjectRequest, final ClientException clientExcepion, final ServiceException serviceException) {
                        // A failure dismisses the dialog and reports the error; uploads already
                        // started continue.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                if (clientExcepion != null) {
                                    clientExcepion.printStackTrace();
                                    ToastUtil.showNetWorkError();
                                }
                                if (serviceException != null) {
                                    ToastUtil.toast(serviceException.getRawMessage());
                                }
                            }
                        });
                    }
                });
            } else {
                dismissDialog();
                ToastUtil.toast("请选择正确的图片");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
            ToastUtil.toast("请选择正确的图片");
        }
    }

    /**
     * @Description: 上传提交
     */
    private void uploadMsg() {
        LogUtils.dTag(TAG, "uploadMsg: " + paths.toString());
        // Rebuilt on each submission: stored Note URLs first, then new uploads in the order they
        // finished. createSuccess later reads its first entry.
        allImages = new ArrayList<>();
        for (CommentSelectImage commentSelectImage : commentSelectImages) {
            if (commentSelectImage.getType() == CommentImageSelectEnum.Note.type) {
                allImages.add(commentSelectImage.getUrl());
            }
        }
        for (String image : paths) {
            allImages.add(image);
        }
        String msg = edInfo.getText().toString();
        // All URLs are combined into the single string that both request types send.
        String url = com.lorvonix.store.utils.StringUtils.getImageUrl(allImages);
        // With no review id a new review is created, tied to product, order and current user;
        // otherwise the existing review is changed with only its text and images.
        if (StringUtils.isEmpty(shareOrderProductId)) {
            AddCommentRequest addCommentRequest = new AddCommentRequest();
            addCommentRequest.setDesc(msg);
            addCommentRequest.setProductId(productInfoDto.getProductId());
            addCommentRequest.setImgUrl(url);
            addCommentRequest.setOrderId(orderId);
            UserResponse userResponse = UserHelper.getUserResponse();
            addCommentRequest.setUserId(userResponse.getUserId());
            commentPresenter.createComment(addCommentRequest);
        } else {
            ChangeCommentRequest changeCommentRequest = new ChangeCommentRequest();
            changeCommentRequest.setDesc(msg);
            changeCommentRequest.setImgUrl(url);
            commentPresenter.changeCOmment(shareOrderProductId, changeCommentRequest);
        }


    }

    @Override
    public void createSuccess() {
        dismissDialog();
        // After a successful submission the share screen opens with the first image as "path", and
        // this screen closes.
        Intent intent = new Intent(BagCommentActivity.this, ShareCommentActiviy.class);
        String commentSelectImage = allImages.get(0);
        intent.putExtra("path", commentSelectImage);
        startActivity(intent);
        finish();
    }

    @Override
    public void createFail(int code, String msg) {
        dismissDialog();
        // The code and message from the presenter are not shown; the user always sees the same
        // publish-failed toast.
        ToastUtil.toast("发布失败");
    }
}
