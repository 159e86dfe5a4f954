/*
 * Shows a membership-card welfare page in one of two modes chosen by the "type" intent extra:
 * share mode with a one-day member banner, or invite mode whose banner and picture depend on the
 * invite tier. init reads the extras before initView sizes the picture and fills the banner. The
 * share button opens ShareWelfareDialog with a bitmap decoded from a drawable. Dismissing that
 * dialog in share mode asks the presenter to give the share card. The last decoded bitmap is kept
 * in a field and recycled in onDestroy.
 */
package com.lorvonix.store.activity.homepage;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.PreferentialBenefitsEnum;
import com.lorvonix.store.dialog.ShareWelfareDialog;
import com.lorvonix.store.event.WxShareEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.presenter.homepage.IMemberCardWelfarePresent;
import com.lorvonix.store.presenter.homepage.impl.MemberCardWelfarePresent;
import com.lorvonix.store.utils.ImageUtil;
import com.lorvonix.store.view.MemberCardWelfareView;
import com.lorvonix.store.widget.GiveMemberDayTopView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Describe:会员卡福利
 */

public class MemberCardWelfareActivity extends BaseSwipeBackActivity implements MemberCardWelfareView {

    @BindView(R.id.v_top_info)
    GiveMemberDayTopView topView;
    @BindView(R.id.tv_share_btn)
    TextView tvShare;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.v_share_btn)
    ConstraintLayout vShareBtn;
    /**
     * The raw int from the "type" extra, 0 when absent. initView parses it into
     * PreferentialBenefitsEnum, and the dismiss listener compares it with SHARE.type.
     */
    private int type = 0;
    private IMemberCardWelfarePresent memberCardWelfarePresent;
    /**
     * Card id from the "cardId" extra, passed to every ShareWelfareDialog; getStringExtra returns
     * null when the extra is absent.
     */
    private String cradId = "";
    private ShareWelfareDialog shareWelfareDialog;

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    protected void init() {
        super.init();
        // The extras must be read before initView, which depends on type.
        type = getIntent().getIntExtra("type", 0);
        cradId = getIntent().getStringExtra("cardId");
        initTitle();
        initView();
    }

    @Override
    protected Presenter createPresenter() {
        memberCardWelfarePresent = new MemberCardWelfarePresent(this);
        return memberCardWelfarePresent;
    }

    @Override
    protected void initData() {

    }

    private void initTitle(){
        getTitleBar().setTitleText("分享");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtils.finishActivity(MemberCardWelfareActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_card_welfare;
    }

    private void initView() {
        //动态设置图片显示大小，宽度为屏幕宽度-15在减去15再乘375除以345
        setCardImageShow();
        // Every value other than SHARE goes to invite mode, including values that match none of
        // the three invite tiers.
        PreferentialBenefitsEnum benefitsEnum = PreferentialBenefitsEnum.parse(type);
        if (benefitsEnum == PreferentialBenefitsEnum.SHARE) {
            tvShare.setText("去分享");
            getTitleBar().setTitleText("分享");
            setOne(benefitsEnum);
        } else {
            tvShare.setText("邀请好友");
            getTitleBar().setTitleText("邀请");
            // In invite mode, removes any compound drawables the layout set on the share text.
            tvShare.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setInvite(benefitsEnum);
        }
    }

    private void setCardImageShow() {
        ViewGroup.LayoutParams layoutParams = imgShare.getLayoutParams();
        int phoneWidth = ScreenUtils.getScreenWidth();
        int cardWidth = phoneWidth - ConvertUtils.dp2px(15) - ConvertUtils.dp2px(15);
        layoutParams.width = cardWidth;
        // Example: on a 1080px-wide screen at density 3, dp2px(15) is 45, so the width is 1080 -
        // 90 = 990 and the height is 990 * 375 / 345 = 1076, since integer division truncates.
        layoutParams.height = cardWidth * 375 / 345;
        imgShare.setLayoutParams(layoutParams);
    }
    /**
    *@Description:设置一天会员的信息
    */
    private void setOne(final PreferentialBenefitsEnum benefitsEnum) {
        //设置顶部图片的显示与文字的显示
        topView.setImage(this, R.drawable.share_member_top);
        topView.setTitle("1天会员");
        imgShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.welfare_invite));
        topView.setInfo(benefitsEnum.desc);
        // In share mode the click goes on the text view itself; invite mode puts it on the
        // surrounding vShareBtn instead.
        tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                shareDialog(benefitsEnum);
            }
        });
    }
    /**
    *@Description:设置邀请会员的信息
    */
    private void setInvite(final PreferentialBenefitsEnum benefitsEnum) {
        //设置顶部图片和文字的显示
        topView.setImage(this, R.drawable.share_inivite_top);
        //默认设置10天会员
        if (benefitsEnum == PreferentialBenefitsEnum.INVITETEN) {
            topView.setTitle("10天会员");
            topView.setInfo(benefitsEnum.desc);
            imgShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.welfare_buy_ten));
        } else if (benefitsEnum == PreferentialBenefitsEnum.IBVITETWENTY) {
            topView.setTitle("20天会员");
            topView.setInfo(benefitsEnum.desc);
            imgShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.welfare_buy_twenty));
        } else if (benefitsEnum == PreferentialBenefitsEnum.INVITESIXTY) {
            topView.setTitle("60天会员");
            topView.setInfo(benefitsEnum.desc);
            imgShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.welfare_buy_sixty));
        } else {
            topView.setTitle("10天会员");
            topView.setInfo(benefitsEnum.desc);
            imgShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.welfare_buy_ten));
        }
        vShareBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                shareDialog(benefitsEnum);
            }
        });

    }

    /**
     * Holds the bitmap decoded by the latest shareDialog call; each call reassigns it, and
     * onDestroy recycles whichever one is current.
     */
    private Bitmap bitmap = null;

    private void shareDialog(PreferentialBenefitsEnum benefitsEnum) {
        // The three invite tiers share the same picture shown on screen, decoded at reduced size.
        // Every other case, SHARE included, shares weixin_share_comment at full size.
        if (benefitsEnum == PreferentialBenefitsEnum.INVITETEN) {
            bitmap = compressQuality(true, R.drawable.welfare_buy_ten);
        } else if (benefitsEnum == PreferentialBenefitsEnum.IBVITETWENTY) {
            bitmap = compressQuality(true, R.drawable.welfare_buy_twenty);
        } else if (benefitsEnum == PreferentialBenefitsEnum.INVITESIXTY) {
            bitmap = compressQuality(true, R.drawable.welfare_buy_sixty);
        } else {
            bitmap = compressQuality(false, R.drawable.weixin_share_comment);
        }
        // The fourth dialog argument is false in share mode and true in invite mode; the other
        // arguments are the same in both branches.
        if (benefitsEnum == PreferentialBenefitsEnum.SHARE) {
            shareWelfareDialog = new ShareWelfareDialog(this,this,R.style.Theme_Dialog_From_Bottom,false,cradId,
                    "https://a.app.qq.com/o/simple.jsp?pkgname=com.lorvonix.store", bitmap,benefitsEnum);
            shareWelfareDialog.show();
        } else {
            shareWelfareDialog = new ShareWelfareDialog(this, this,R.style.Theme_Dialog_From_Bottom,true,cradId,
                    "https://a.app.qq.com/o/simple.jsp?pkgname=com.lorvonix.store", bitmap,benefitsEnum);
            shareWelfareDialog.show();
        }
        shareWelfareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Checks the raw type rather than benefitsEnum, and runs on every dismissal
                // whether or not a share took place.
                if (type == PreferentialBenefitsEnum.SHARE.type) {
                    memberCardWelfarePresent.giveShareCard();
                }
            }
        });
    }
    /**
    *@Description:压缩质量
    */
    private Bitmap compressQuality(boolean isQuality,int drawId) {
        Bitmap mSrcBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves both width and height compared with a normal decode, leaving a
        // quarter of the pixels; without it the resource decodes at its usual size.
        if (isQuality) {
            options.inSampleSize = 2;
        }
        //获取资源图片
        mSrcBitmap = BitmapFactory.decodeResource(getResources(), drawId, options);
        return mSrcBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled through ImageUtil.MyRecycle, then set to null so the check fails on any later
        // pass.
        if (bitmap != null) {
            ImageUtil.MyRecycle(bitmap);
            bitmap = null;
        }
    }

    /**
     * 这里是分享的回调
     */
    @Subscribe
    public void addShareMember(WxShareEvent event) {

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void giveShareCard() {

    }
}
