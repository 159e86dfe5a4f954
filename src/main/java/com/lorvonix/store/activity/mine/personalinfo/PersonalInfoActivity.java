/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, phone, ID
 * verification state and linked third-party accounts. Values are first read from the cached
 * UserResponse in UserHelper and then replaced by the presenter's server reply. Each editable
 * field keeps a *Saved baseline, and every edit compares against it to switch the title bar's save
 * button through setInfoStatus. A new avatar is picked with Matisse, uploaded to an OSS bucket,
 * and its public address is kept in portrait. Saving sends all current fields in one
 * UserUpdateInfoRequest; on success the response is cached, a LoginEvent is posted and the screen
 * closes.
 */
package com.lorvonix.store.activity.mine.personalinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.lorvonix.store.activity.mine.IDCardActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Callback;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.AppUtils;
import com.lorvonix.store.baselib.utils.DateUtils;
import com.lorvonix.store.baselib.utils.ImageUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.view.GenderDialog;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dialog.ChooseDialog;
import com.lorvonix.store.event.ChangePhoneEvent;
import com.lorvonix.store.event.LoginEvent;
import com.lorvonix.store.event.ThirdEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.GenderEnum;
import com.lorvonix.store.networkapi.request.UserUpdateInfoRequest;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IPersonalInfoPresenter;
import com.lorvonix.store.presenter.user.impl.PersonalInfoPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.FileUtil;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.view.PersonalInfoView;
import com.lorvonix.store.widget.ClearEditText;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ta.utdid2.android.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalInfoActivity extends BaseSwipeBackActivity implements PersonalInfoView, OnDateSetListener {

    private static final String TAG = PersonalInfoActivity.class.getName();

    public static final int REQUEST_EXTERNAL_STORAGE = 10;

    /**
     * Request codes. CAMERA_REQUEST_CODE and SELECT_PIC_KITKAT are used both as activity-result
     * codes and as permission-result cases, while OPEN_CANMER is the code that useCamera passes to
     * requestPermissions.
     */
    private final static int CAMERA_REQUEST_CODE = 1; // 相机

    private static final int SELECT_PIC_KITKAT = 2; // 图库

    private static final int RESULT_REQUEST_CODE = 3; // 裁剪

    private static final int REQUEST_CODE_CHOOSE = 23;//图片选择

    private static final int OPEN_CANMER = 0x2d;//打开相机的请求code
    @BindView(R.id.head_icon)
    CircleImageView headIcon;

    @BindView(R.id.head_icon_layout)
    RelativeLayout headIconLayout;

    @BindView(R.id.nicknameTv)
    ClearEditText nicknameTv;

    @BindView(R.id.genderTv)
    TextView genderTv;

    @BindView(R.id.birthdayTv)
    TextView birthdayTv;

    @BindView(R.id.thirdPartTv)
    TextView thirdPartTv;

    @BindView(R.id.layout_personal_info_sex)
    RelativeLayout sexLayout;

    @BindView(R.id.layout_personal_info_certification)
    RelativeLayout idcardView;

    @BindView(R.id.layout_personal_info_bind)
    RelativeLayout thirdView;
    @BindView(R.id.certificationTv)
    TextView certificationTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    /**
     * Tells addImage whether Matisse should offer a capture tile; it is true only when camera
     * permission is held.
     */
    private boolean isCamera = false;
    /**
     * Avatar address sent with the save request; uploadAliyun overwrites it after a successful
     * upload.
     */
    private String portrait = "";
    private long birthday = 0;
    private int gender = 0;
    private String nickname = "";
    private String phone = "";
    /**
     * Local file that the camera writes to and that cropped bitmaps are saved to before upload; it
     * is set in onRequestPermissionsResult before those flows start.
     */
    private String picturePath; // 照片路径
    /**
     * True until the first render of the third-party label, which then becomes the baseline that
     * later renders compare against.
     */
    private boolean bindThird = true;
    /**
     * Baselines from the last loaded profile; a field counts as edited only while its current
     * value differs from these.
     */
    private long birthdaySaved = 0;
    private int genderSaved = 0;
    private String nicknameSaved = "";
    private String thirdPartTvSaved;
    private TimePickerDialog mDialogYearMonthDay;

    private ChooseDialog picDialog;

    private OSS oss;
    /**
     * Holds the URIs from the last Matisse result; only the first is uploaded.
     */
    private List<Uri> mUris;

    private GenderDialog genderDialog;
    /**
     * Set once an uploaded avatar has been shown; from then on setInfoStatus ignores every call,
     * so the save button stays enabled.
     */
    boolean headInfoEdited = false;
    @BindView(R.id.phone_to)
    ImageView phoneToImage;
    private final int REQUEST_CODE_CHANGE_PHONE = 4;

    /**
     * The new number itself arrives through the ChangePhoneEvent subscriber; the activity result
     * only re-enables saving.
     */
    @OnClick(R.id.phone_to)
    void toChangePhone() {
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CHANGE_PHONE);
    }

    /**
     * Reuses one bottom sheet for both avatar sources; its two buttons are wired in
     * initPicDialogListner.
     */
    @OnClick(R.id.head_icon_layout)
    void selectHead() {
        picDialog.show();
        picDialog.setFirstTv("拍照");
        picDialog.setSecondTv("从手机相册中选择");
    }

    /**
     * Binding changes made there come back as a ThirdEvent, which redraws the third-party label.
     */
    @OnClick(R.id.layout_personal_info_bind)
    void third() {
        Intent intent = new Intent(this, MyUserThirdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    IPersonalInfoPresenter personalInfoPresenter;

    /**
     * Keeps a typed reference so that initData and saveInfo can call getUserInfo and saveUerInfo
     * directly.
     */
    @Override
    protected Presenter createPresenter() {
        personalInfoPresenter = new PersonalInfoPresenter(this, this);
        return personalInfoPresenter;
    }

    /**
     * Builds the upload client, wires the views from cached data and then asks the server for
     * fresh data.
     */
    @Override
    protected void init() {
        super.init();
        mUris = new ArrayList<Uri>();

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // One OSS client is shared by all uploads from this screen: 15-second connect and socket
        // timeouts, up to 5 parallel requests and 2 retries after a failure.
        OSSCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(Constants.ALIYUN_ACCESS_KEY, Constants.ALIYUN_SCRECT_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), Constants.AliyunURL, credentialProvider, conf);

        idcardView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent=new Intent(PersonalInfoActivity.this,IDCardActivity.class);
                startActivity(intent);
            }
        });

        // Order matters: initView creates picDialog, which initPicDialogListner then wires, and
        // initData starts the server refresh that overwrites the cached values.
        initTitle();
        initView();
        initPicDialogListner();
        initData();
    }

    /**
     * The result arrives in getUserInfoSuccess.
     */
    @Override
    protected void initData() {
        personalInfoPresenter.getUserInfo();
    }

    /**
     * Sets up the back arrow and the confirm text on the right; the confirm text triggers
     * saveInfo.
     */
    void initTitle() {
        getTitleBar().setCommonTitle(0, 0, 0);
        getTitleBar().setTitleText(getResources().getString(R.string.modify_user_info));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);

        getTitleBar().setTitleRightText(R.string.yes);
        getTitleBar().setTitleRightTextColor(R.color.black);
        // Save starts disabled until some field differs from its baseline.
        setInfoStatus(false);

        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });

        getTitleBar().setTitleRightOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                saveInfo();
            }
        });
        nicknameTv.setType(ClearEditText.Type.delete);
    }

    /**
     * Seeds the working fields and their baselines from the cached profile, then creates the
     * avatar sheet and gender dialog and attaches the change listeners.
     */
    void initView() {
        UserResponse userResponse = UserHelper.getUserResponse();
        portrait = userResponse.getPortrait();

        birthday = userResponse.getBirthday();
        gender = userResponse.getGender();
        nickname = userResponse.getNickname();
        phone = userResponse.getPhone();
        // The verification label is set only here, from the cached profile; the server refresh
        // does not update it.
        if (userResponse.getUserIDAuthenticationed()) {
            certificationTv.setText("已认证");
        } else {
            certificationTv.setText("未认证");
        }
        birthdaySaved = birthday;
        genderSaved = gender;
        nicknameSaved = nickname;
        initUserInfoView(userResponse);
        // Must exist before initPicDialogListner and selectHead use it.
        picDialog = new ChooseDialog(this, R.style.Theme_Dialog_From_Bottom);
        // Maps the chosen label back to a gender value; any label that is neither the male nor the
        // female description becomes UNKNOWN.
        genderDialog = new GenderDialog(this, new Callback() {
            @Override
            public void callback(Object... args) {
                String sex = (String) args[0];
                if (sex.equals(GenderEnum.MEN.getDesc())) {
                    gender = GenderEnum.MEN.getValue();
                } else if (sex.equals(GenderEnum.WOMEN.getDesc())) {
                    gender = GenderEnum.WOMEN.getValue();
                } else {
                    gender = GenderEnum.UNKNOWN.getValue();
                }
                genderTv.setText(sex);
                setInfoStatus(gender != genderSaved);
            }
        });
        // The picker is seeded from this cached response, so it opens on the stored birthday
        // rather than on a date picked earlier in this session.
        birthdayTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                selectTime(userResponse);
            }
        });
        // Each listener compares only its own field, so the most recent edit decides whether save
        // is enabled; for example, typing the old nickname back disables save even when gender was
        // changed before.
        nicknameTv.setOnChangeListener(new ClearEditText.OnChangeListener() {
            @Override
            public void onClearEditTextChange(Editable editable) {
                setInfoStatus(!nicknameSaved.equals(editable.toString()));
            }
        });
    }

    /**
     * An empty nickname stops the save with a toast; all other fields are sent as they stand,
     * including unchanged ones.
     */
    private void saveInfo() {
        nickname = nicknameTv.getInput();
        if(StringUtils.isEmpty(nickname)){
            ToastUtil.toast("请输入昵称");
            return;
        }
        UserUpdateInfoRequest request = new UserUpdateInfoRequest();
        request.setBirthday(birthday);
        request.setGender(gender);
        request.setNickname(nickname);
        request.setPortrait(portrait);
        request.setPhone(phone);
        // The user id is read from the cached profile, not from the server reply kept in the
        // fields.
        request.setUserId(UserHelper.getUserResponse().getUserId());
        showDialog();
        personalInfoPresenter.saveUerInfo(request);
    }

    /**
     * Opens a year-month-day wheel that cannot go past the current moment and starts at the cached
     * birthday; the chosen value arrives in onDateSet.
     */
    private void selectTime(UserResponse userResponse) {

        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("")
                .setSureStringId("确认")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("Hour")
                .setMinuteText("Minute")
                .setCyclic(false)
                .setMinMillseconds(-2209017600000L)
                .setToolBarTextColor(R.color.btn_end_black)
                .setWheelItemTextSelectorColor(R.color.titleBg)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(userResponse.getBirthday())
                .setThemeColor(ContextCompat.getColor(this, R.color.white))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(ContextCompat.getColor(this, R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(this, R.color.titleBg))
                .setWheelItemTextSize(15)
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Stores the picked time in milliseconds, shows it as year-month-day and enables save when it
     * differs from birthdaySaved; picking the saved date again disables save.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        birthday = millseconds;
        String date = TimeUtil.formatDate(millseconds, TimeConstant.TimeFormat.yyyy_MM_dd);
        birthdayTv.setText(date);
        setInfoStatus(millseconds != birthdaySaved);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_info;
    }

    /**
     * Replaces the cached values with the server's and resets every baseline before the view is
     * redrawn, so earlier comparisons start over from the server data.
     */
    @Override
    public void getUserInfoSuccess(UserResponse response) {
        portrait = response.getPortrait();
        birthday = response.getBirthday();
        gender = response.getGender();
        nickname = response.getNickname();
        phone = response.getPhone();
        birthdaySaved = birthday;
        genderSaved = gender;
        nicknameSaved = nickname;
        initUserInfoView(response);
    }

    /**
     * Renders a profile into the views and, from the second call on, enables save if the
     * third-party label differs from the first one shown.
     */
    void initUserInfoView(UserResponse userResponse) {
        // The phone label is set before the emptiness check, so it is updated even when the rest
        // is skipped.
        phoneTv.setText(userResponse.getPhone());
        if (!CheckUtil.isEmpty(userResponse)) {
            // Nicknames longer than 15 characters are shown cut down, and the cursor goes to the
            // end of the shown text; a 20-character name shows its first 15 characters with the
            // cursor at 15.
            nicknameTv.setText(userResponse.getNickname().length() > 15 ? userResponse.getNickname()
                    .substring(0, 15) : userResponse.getNickname());
            nicknameTv.setSelection(userResponse.getNickname().length() > 15 ? userResponse
                    .getNickname().substring(0, 15).length() : userResponse.getNickname().length());

            if (!CheckUtil.isEmpty(userResponse.getPortrait())) {
                LoadImageView.loadImageByAvatar(this, headIcon, userResponse.getPortrait());
            }
            birthdayTv.setText(DateUtils.date2StringByDay(new Date(userResponse.getBirthday())));
            genderTv.setText(GenderEnum.valueOf(userResponse.getGender()).getDesc());
            // Four labels cover the combinations of the two ids: WeChat only, Weibo only, both, or
            // neither.
            if (CheckUtil.isEmpty(userResponse.getWeiboId()) && !CheckUtil.isEmpty(userResponse.getWechatId())) {
                thirdPartTv.setText("已绑定微信");
            } else if (CheckUtil.isEmpty(userResponse.getWechatId()) && !CheckUtil.isEmpty(userResponse.getWeiboId())) {
                thirdPartTv.setText("已绑定微博");
            } else if (!CheckUtil.isEmpty(userResponse.getWechatId()) && !CheckUtil.isEmpty(userResponse.getWeiboId())) {
                thirdPartTv.setText("已绑定微信、微博");
            } else {
                thirdPartTv.setText("未绑定第三方账号");
            }

            // The first call, from initView, only records the label; later calls from
            // getUserInfoSuccess or changeThird compare against it.
            if (bindThird) {
                thirdPartTvSaved = thirdPartTv.getText().toString();
                bindThird = false;
            } else {
                setInfoStatus(!thirdPartTvSaved.equals(thirdPartTv.getText().toString()));
            }
        }
    }

    /**
     * Both choices close the sheet after starting the picker; 1 means camera, 2 means album.
     */
    private void initPicDialogListner() {
        picDialog.setFirstListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                useCamera(1);
                picDialog.dismiss();
            }
        });

        picDialog.setSecondListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                useCamera(2);
                picDialog.dismiss();
            }
        });
    }

    /**
     * For the camera choice on Android M and above, a missing CAMERA permission is requested
     * first, and the picker is opened later from the OPEN_CANMER branch of
     * onRequestPermissionsResult; otherwise the picker opens at once.
     */
    private void useCamera(int type) {
        if (type == 1) {//需要启动相机
            //判断SDK版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //判断有没有相机启动权限
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {//如果没有
                    //权限申请，结果会回调onRequestPermissionsResult。

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, OPEN_CANMER);
                    isCamera = false;
                } else {//如果已经授权过，那么我们直接做我们的事就行了。
                    isCamera = true;
                    addImage();
                }
            } else {
                isCamera = true;
                addImage();
            }
        } else {//开启相册
            isCamera = false;
            addImage();
        }
    }

    /**
     * Opens Matisse for a single item of any MIME type. Capture uses the same FileProvider
     * authority that onActivityResult passes to getUriForFile, and the result returns under
     * REQUEST_CODE_CHOOSE.
     */
    private void addImage() {
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .capture(isCamera)
                .captureStrategy(
                        new CaptureStrategy(true, "com.lorvonix.store.fileprovider"))
                .maxSelectable(1)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理相机、相册、裁剪等返回的数据
        if (resultCode == Activity.RESULT_OK || resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Both RESULT_OK and the image picker's own result code are accepted; any other result
            // code is ignored.
            switch (requestCode) {

                // The camera wrote to picturePath, which is wrapped in a content URI and sent to
                // the cropper.
                case CAMERA_REQUEST_CODE: // 如果是直接从相机获取
                    try {
                        File tempFile = new File(picturePath);
                        startPhotoZoom(FileProvider.getUriForFile(this, "com.lorvonix.store.fileprovider", tempFile));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // The first item picked in the image grid is sent to the cropper.
                case SELECT_PIC_KITKAT:
                    try {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        startPhotoZoom(FileProvider.getUriForFile(this, "com.lorvonix.store.fileprovider", new File(images.get(0).path)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Cropped images are saved to picturePath and uploaded; a null intent does
                // nothing.
                case RESULT_REQUEST_CODE: // 取得裁剪后的图片
                    try {
                        if (data != null) {
                            Uri uri = data.getData();
                            // Without a usable URI the cropper is expected to return the bitmap
                            // inline under "data", which works because startPhotoZoom sets
                            // return-data; otherwise the bitmap is decoded from the URI.
                            if (uri == null || TextUtils.isEmpty(uri.getAuthority())) {
                                Bundle extras = data.getExtras();
                                Bitmap bitmap = extras.getParcelable("data");
                                ImageUtils.saveBitmap(bitmap, picturePath);
                                showDialog();
                                uploadAliyun(picturePath);
                            } else {
                                try {
                                    Bitmap bm = ImageUtils.getBitmapFormUri(PersonalInfoActivity.this,
                                            uri);
                                    ImageUtils.saveBitmap(bm, picturePath);
                                    showDialog();
                                    uploadAliyun(picturePath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The first picked URI is uploaded directly without cropping; an empty result
                // throws inside the try and nothing happens.
                case REQUEST_CODE_CHOOSE:
                    try {
                        List<Uri> uris = Matisse.obtainResult(data);
                        mUris.clear();
                        mUris.addAll(uris);
                        LogUtils.dTag(TAG, "uris = " + Matisse.obtainResult(data).toString());
                        uriToUrl(mUris.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // After a phone change only the save button is updated; this case falls through to
                // default, which just breaks.
                case REQUEST_CODE_CHANGE_PHONE:
                    setInfoStatus(true);
                default:
                    break;
            }
        }
    }

    /**
     * Shows the progress dialog before resolving the URI to a file path, because uploadAliyun
     * reads from a path; uploadAliyun's callbacks close the dialog.
     */
    private void uriToUrl(Uri uri) {
        showDialog();
        String path = FileUtil.getFilePath(this, uri);
        uploadAliyun(path);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Asks any app that handles the crop action for a 1:1 crop at 200 by 200 pixels; the result
     * returns under RESULT_REQUEST_CODE.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.d("tag", "The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/jpg,image/png");
        intent.putExtra("crop", "true");

        // 宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // 裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // Output goes back to the source URI, which is why read and write grants are added above.
        intent.putExtra("output", uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Also asks for the bitmap in the result extras, which the RESULT_REQUEST_CODE branch
        // reads when no URI comes back.
        intent.putExtra("return-data", true);
        startActivityForResult(Intent.createChooser(intent, ""), RESULT_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //首先判断这些权限有没有被允许
        boolean permissionGranted = true;
        // Stops at the first denied permission; with an empty grantResults array permissionGranted
        // stays true.
        for (int result : grantResults) {
            //判断每个权限是否被允许
            if (result == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                permissionGranted = false;
            }
            //说明其中有权限没有被允许
            if (!permissionGranted) {
                break;
            }
        }
        switch (requestCode) {
            // Camera branch: creates picturePath, closes the sheet and starts capture into that
            // file; the photo is then handled by the CAMERA_REQUEST_CODE branch of
            // onActivityResult.
            case CAMERA_REQUEST_CODE:
                if (permissionGranted) {//允许相机请求
                    picturePath = ImageUtils.initPicUrl(this);
                    picDialog.dismiss();
                    // 激活相机
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 激活相机
                    // 存储照片文件
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(picturePath)));
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                } else {
                    picDialog.dismiss();
                }
                break;
            // Album branch: opens the image grid limited to one picture, handled by the
            // SELECT_PIC_KITKAT branch of onActivityResult.
            case SELECT_PIC_KITKAT:
                if (permissionGranted) {//允许相册请求
                    picturePath = ImageUtils.initPicUrl(this);
                    picDialog.dismiss();
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, SELECT_PIC_KITKAT);
                } else {
                    picDialog.dismiss();
                }
                break;

            // Only the first result is checked. The picker opens either way, with capture only
            // when permission was granted, and a toast on denial.
            case OPEN_CANMER:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isCamera = true;
                    addImage();
                } else {
                    ToastUtils.showShort("相机权限禁用了。请务必开启相机权");
                    isCamera = false;
                    addImage();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Uploads the file at the given path and, on success, shows it as the avatar and marks the
     * profile as edited.
     */
    private void uploadAliyun(String url) {
        String time = TimeUtil.formatDate(System.currentTimeMillis(), TimeConstant.TimeFormat.MM_dd_HH_mm_ss);

        // The object key has the form user/image-<month-day-hour-minute-second>-<15 random
        // characters>.jpg, so two uploads in the same second still get different keys.
        PutObjectRequest put = new PutObjectRequest(Constants.AILIYUN_BUCKET,
                "user/image-" + time + "-" + AppUtils.getRandomString(15) + ".jpg", url);
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("----11-----", "");
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Callbacks are handed to the UI thread through runOnUiThread before they touch views or
        // dialogs.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {

                // portrait becomes the CDN prefix plus the object key and is sent on the next
                // save.
                portrait = "http://img.cdn.example/" + putObjectRequest.getObjectKey();
                PersonalInfoActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Glide.with(PersonalInfoActivity.this).load(portrait)
                                .into(new GlideDrawableImageViewTarget(headIcon) {

                                    @Override
                                    public void onResourceReady(GlideDrawable resource,
                                                                GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                        dismissDialog();
                                        // setInfoStatus(true) runs before headInfoEdited is set,
                                        // because once the flag is true setInfoStatus ignores all
                                        // calls; this order leaves save locked on.
                                        setInfoStatus(true);
                                        headInfoEdited = true;
                                    }
                                });
                    }
                });

            }

            // Closes the progress dialog and reports each of the two exceptions that is present: a
            // network-error toast for the client one and the raw server message for the service
            // one.
            @Override
            public void onFailure(PutObjectRequest putObjectRequest, final ClientException clientExcepion,
                                  final ServiceException serviceException) {
                PersonalInfoActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        dismissDialog();
                        if (null != clientExcepion) {
                            clientExcepion.printStackTrace();
                            ToastUtil.showNetWorkError();
                        }
                        if (null != serviceException) {
                            ToastUtil.toast(serviceException.getRawMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * The pick is handled by the callback created in initView.
     */
    @OnClick(R.id.layout_personal_info_sex)
    void showSexDialog() {
        genderDialog.show();
    }

    /**
     * Caches the saved profile and broadcasts it through a LoginEvent so that other screens can
     * refresh, then closes this screen.
     */
    @Override
    public void saveUserInfoSuccess(UserResponse response) {
        dismissDialog();
        UserHelper.saveUserResponse(response);
        LoginEvent event = new LoginEvent();
        event.setResponse(response);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    /**
     * Updates the value sent on the next save and the shown number; save itself is enabled by the
     * activity result of the phone change.
     */
    @Subscribe
    public void changePhone(ChangePhoneEvent changePhoneEvent) {
        phone = changePhoneEvent.getPhone();
        phoneTv.setText(changePhoneEvent.getPhone());
    }

    /**
     * Redraws from the cached profile, which also compares the third-party label with its
     * baseline.
     */
    @Subscribe
    public void changeThird(ThirdEvent thirdEvent) {
        UserResponse userResponse = UserHelper.getUserResponse();
        initUserInfoView(userResponse);
    }

    /**
     * Turns the save button and its color (green or gray) on or off, unless an avatar upload has
     * already locked it on.
     */
    private void setInfoStatus(boolean enable) {
        if (!headInfoEdited) {
            getTitleBar().setFlRightEnable(enable);
            getTitleBar().setTitleRightTextColor
                    (enable ? ContextCompat.getColor(this, R.color.btn_end_green) : ContextCompat.getColor
                            (this, R.color.gray));
        }
    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void showCouponDialog(int type, String couponNumber) {

    }
}
