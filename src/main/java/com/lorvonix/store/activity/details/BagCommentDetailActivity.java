/*
 * Shows one shared-order comment, looked up by the id passed in the intent extra
 * "shareOrderProductId". The flow runs init, then initData, then a view callback. init reads the
 * id, initData shows the loading state and asks the presenter, and the presenter answers through
 * getCommentInfo on success or errorInfo on failure. getCommentInfo fills every view and attaches
 * click listeners that capture that response object. Like and share first check for a logged-in
 * user and open LoginActivity when there is none. initData calls commentDetailPresent, which only
 * createPresenter assigns, so createPresenter must have run before it.
 */
package com.lorvonix.store.activity.details;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.adapter.home.CommentDetailAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dialog.ShareCommentDialog;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.homepage.ICommentDetailPresent;
import com.lorvonix.store.presenter.homepage.impl.CommentDetailPresent;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.StringUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.CommentDetailView;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.PriceHideView;
import com.lorvonix.store.widget.RentPriceView;
import com.blankj.utilcode.util.ActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Implements CommentDetailView so the presenter can push the loaded comment, like results and
 * errors back into this screen.
 */
public class BagCommentDetailActivity extends BaseSwipeBackActivity implements CommentDetailView {

    @BindView(R.id.img_user_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.fl_product)
    FlowLayout flowLayout;
    @BindView(R.id.text_product_like_price)
    RentPriceView tvRentPrice;
    @BindView(R.id.rcy_images)
    RecyclerView rcyImage;
    @BindView(R.id.bag_market_price)
    PriceHideView tvHidePrice;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.load_view)
    LoadingLayout loadingLayout;
    @BindView(R.id.v_product_info)
    ConstraintLayout vProductInfo;
    @BindView(R.id.tv_like_btn)
    TextView tvLikeBtn;
    @BindView(R.id.tv_comment_share)
    TextView tvCommentShare;
    /**
     * Comment id from the launching intent; getStringExtra yields null when the extra is absent,
     * and that value is passed on to the presenter unchanged.
     */
    private String shareOrderProductId;

    /**
     * Same object that createPresenter hands to the base class, kept here under its interface type
     * for direct requests.
     */
    private ICommentDetailPresent commentDetailPresent;

    /**
     * Required by the view interface; coupon dialogs are ignored on this screen.
     */
    @Override
    public void showCouponDialog(int type, String coupon) {

    }

    @Override
    protected Presenter createPresenter() {
        commentDetailPresent = new CommentDetailPresent(this);
        return commentDetailPresent;
    }

    @Override
    protected void init() {
        super.init();
        // Read before initData runs, because initData sends this id with the request.
        shareOrderProductId = getIntent().getStringExtra("shareOrderProductId");
        initTitle();
    }

    private void initTitle() {
        getTitleBar().setTitleText("晒单详情");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleRightTextColor(ContextCompat.getColor(this, R.color.btn_end_black));
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                ActivityUtils.finishActivity(BagCommentDetailActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state stays until getCommentInfo switches to content or errorInfo replaces
        // it through showError.
        loadingLayout.showLoading();
        commentDetailPresent.getCommentPresentInfo(shareOrderProductId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bag_comment_detail;
    }

    @Override
    public void getCommentInfo(ProductCommentResponse productCommentResponse) {
        loadingLayout.showContent();
        LoadImageView.loadImageByAvatar(this,imgAvatar, productCommentResponse.getUserPortrait());
        tvComment.setText(productCommentResponse.getDesc());
        tvNickName.setText(productCommentResponse.getUserNickName());
        // createTime is rendered with the year-month-day hour-minute pattern from TimeConstant.
        String time = TimeUtil.formatDate(productCommentResponse.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
        tvTime.setText(time);
        tvProductName.setText(productCommentResponse.getProductName());
        LoadImageView.loadImageByUrl(this, imgProduct, productCommentResponse.getProductCover());
        String productName = productCommentResponse.getProductName();
        tvProductName.setText(productName);

        // Tags are cleared first, so a repeated callback rebuilds the list instead of adding a
        // second copy of every tag.
        flowLayout.removeAllViews();
        List<String> labels = productCommentResponse.getLabel();
        MyTagView myTagView;
        // A null or empty label list leaves the flow layout empty; each label becomes one grey
        // outlined tag view.
        if (productCommentResponse.getLabel() != null && productCommentResponse.getLabel().size() > 0) {
            for (String label : labels) {
                myTagView = new MyTagView(BagCommentDetailActivity.this, label, R.color.colorGayOutside, R.drawable.gary_line_tag_corner);
                flowLayout.addView(myTagView);
            }
        }
        // The image field is a single string split into a list by StringUtils.stringToList, and a
        // new horizontal adapter is built from it on every callback.
        List<String> imgArray = StringUtils.stringToList(productCommentResponse.getImagUrl());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rcyImage.setLayoutManager(layoutManager);
        CommentDetailAdapter adapter = new CommentDetailAdapter(imgArray);
        rcyImage.setAdapter(adapter);
        // Each listener captures this call's response, so tapping the product area opens the
        // details for exactly this comment's product.
        vProductInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                showInfo(productCommentResponse);
            }
        });

        // The VIP trial price is shown per day with a currency prefix, while the regular trial
        // price goes to tvHidePrice.
        tvRentPrice.setPrice("¥", PriceUtils.changePrice(productCommentResponse.getVipTrialPrice()), "/天");
        tvRentPrice.setPriceImgTag(true);

        tvHidePrice.setPrice(PriceUtils.showPrice(productCommentResponse.getTrialPrice()));
        LoadImageView.loadImageViewGif(this, imgMore, R.drawable.card_right);

        // A comment already liked gets the grey "liked" style and cannot be tapped; otherwise it
        // gets the orange style and stays tappable.
        if (productCommentResponse.isHasLike()) {
            tvLikeBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.gary_liked_border_line_corner));
            tvLikeBtn.setText("已点赞");
            tvLikeBtn.setClickable(false);
        } else {
            tvLikeBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.orange_border_line_corner));
            tvLikeBtn.setClickable(true);
            tvLikeBtn.setText("点赞");
        }

        tvLikeBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                userLikeComment(productCommentResponse);
            }
        });
        // View.setOnClickListener makes a view clickable, so clickability is set again after
        // attaching the listener; without this a liked comment's button would accept taps.
        tvLikeBtn.setClickable(!productCommentResponse.isHasLike());
        tvCommentShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                shareComment(productCommentResponse);
            }
        });

    }

    /**
     * With no stored user this opens login. Otherwise it sends the comment id to the presenter;
     * useLikeCommentSuccess is the view callback that marks the button liked.
     */
    private void userLikeComment(ProductCommentResponse productCommentResponse) {
        UserResponse userResponse = UserHelper.getUserResponse();
        if (null == userResponse) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            ActivityUtils.startActivity(intent);
        } else {
            commentDetailPresent.useLikeComment(productCommentResponse.getShareOrderProductId());
        }
    }

    /**
     * Requires a logged-in user like liking does; the dialog also receives the author's nickname
     * and the comment id.
     */
    private void shareComment(ProductCommentResponse productCommentResponse) {
        UserResponse userResponse = UserHelper.getUserResponse();
        if (null == userResponse) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            ActivityUtils.startActivity(intent);
        } else {
            // Only the first image goes to the share dialog; an empty string is passed if the
            // comment carries no images.
            List<String> imgArray = StringUtils.stringToList(productCommentResponse.getImagUrl());
            ShareCommentDialog shareCommentDialog = new ShareCommentDialog(this, this, "https://a.app.qq.com/o/simple.jsp?pkgname=com.lorvonix.store", imgArray.isEmpty() ? "" : imgArray.get(0), R.style.Theme_Dialog_From_Bottom, productCommentResponse.getUserNickName(), productCommentResponse.getShareOrderProductId());
            shareCommentDialog.show();
        }

    }

    /**
     * Only the button changes here; the hasLike flag on the response held by the listeners is left
     * as it was.
     */
    @Override
    public void useLikeCommentSuccess() {
        tvLikeBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.gary_liked_border_line_corner));
        tvLikeBtn.setText("已点赞");
        tvLikeBtn.setClickable(false);
    }

    /**
     * Opens product details with the product id under the key "productID" and the comment id under
     * "shareOrderProductId".
     */
    private void showInfo(ProductCommentResponse productCommentResponse) {
        Intent intent = new Intent(getApplicationContext(), BagProductDetailsActivity.class);
        intent.putExtra("productID", productCommentResponse.getProductId());
        intent.putExtra("shareOrderProductId", productCommentResponse.getShareOrderProductId());
        ActivityUtils.startActivity(intent);
    }


    /**
     * Errors go to the shared showError handler, which is given the loading layout and the error
     * code.
     */
    @Override
    public void errorInfo(int code, String msg) {
        showError(loadingLayout, code);
    }


}
