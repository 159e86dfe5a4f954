/*
 * Binds the comment section of a product detail list: the holder shows the share-order count and
 * one featured comment with avatar, nickname, release time, text, images, like count and like
 * state. The more link opens BagCommentListActivity for the product. The like area sends a
 * logged-out user to LoginActivity, shows a toast if the comment is already liked, and otherwise
 * hands the like to the ProductLikeCommentListener given to the binder.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagCommentListActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.adapter.BagCommentImageAdapter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.listener.product.ProductLikeCommentListener;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;

/**
 * 显示商品评论
 */

public class ProductDetailCommentViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailCommentViewBinder.ViewHolder> {

    /**
     * Shared by every holder this binder binds; it is called only from the like area, and only for
     * a logged-in user on a comment that is not yet liked.
     */
    private ProductLikeCommentListener productLikeCommentListener;

    public ProductDetailCommentViewBinder(ProductLikeCommentListener productLikeCommentListener) {
        this.productLikeCommentListener = productLikeCommentListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_product_detail_comment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailComment) {
        // Holders are reused, so initView sets every view and handler again on each bind.
        holder.initView(productDetailComment, productLikeCommentListener);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        private TextView tvMore;
        private CircleImageView imgUser;
        private TextView tvUserName;
        private TextView tvTime;
        private TextView tvLikeNum;
        private RecyclerView rcyImage;
        private TextView tvInfo;
        private TextView tvTop;
        private ConstraintLayout vLikeSum;
        private ImageView imgLike;

        ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            tvMore = itemView.findViewById(R.id.tv_comment_more);
            imgUser = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_create_time);
            tvLikeNum = itemView.findViewById(R.id.tv_user_like);
            rcyImage = itemView.findViewById(R.id.rcy_imgs);
            tvInfo = itemView.findViewById(R.id.tv_comment_info);
            tvTop = itemView.findViewById(R.id.tv_top);
            vLikeSum = itemView.findViewById(R.id.v_like_sum);
            imgLike = itemView.findViewById(R.id.img_like_sum);
        }

        public void initView(ProductTypeDetail productTypeDetail, ProductLikeCommentListener productLikeCommentListener) {
            // The handler captures this bind's productTypeDetail and reads the product id only
            // when clicked, passing it under the extra key "productId".
            tvMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mContext, BagCommentListActivity.class);
                    intent.putExtra("productId", productTypeDetail.getProductDetailResponse().getProductId());
                    mContext.startActivity(intent);
                }
            });
            // The count comes from getShareOrderProductNum of the comment wrapper, not from the
            // number of comments shown; a count of 3 appears inside full-width parentheses after
            // the label.
            tvTop.setText("晒单（" + productTypeDetail.getProductCommentResponses().getShareOrderProductNum() + "）");
            ProductCommentResponse commentResponse = productTypeDetail.getProductCommentResponses().getProductCommentResponse();
            LoadImageView.loadImageByUrlComment(mContext, imgUser, commentResponse.getUserPortrait());
            tvUserName.setText(commentResponse.getUserNickName());
            // releaseTime is formatted by TimeUtil.formatDate using the TimeConstant
            // yyyy_MM_dd_HH_mm pattern.
            String time = TimeUtil.formatDate(commentResponse.getReleaseTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
            tvTime.setText(time);
            // Commons-lang isEmpty treats both null and "" as empty, so either one hides the text
            // view; VISIBLE is set explicitly in the other branch because a reused holder may have
            // hidden it.
            if (StringUtils.isEmpty(commentResponse.getDesc())) {
                tvInfo.setVisibility(View.GONE);
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(commentResponse.getDesc());
            }
            // This call is fully qualified because the simple name StringUtils already refers to
            // the commons-lang import. The image url string is turned into the list handed to the
            // adapter.
            List<String> images = com.lorvonix.store.utils.StringUtils.stringToList(commentResponse.getImagUrl());
            // A new horizontal layout manager and a new adapter are created on every bind rather
            // than reused.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcyImage.setLayoutManager(layoutManager);
            BagCommentImageAdapter adapter = new BagCommentImageAdapter(images);
            rcyImage.setAdapter(adapter);
            tvLikeNum.setText(commentResponse.getLikeNum() + "");
            // The icon shows isHasLike as it was at bind time; the click handler below checks
            // isHasLike again when tapped.
            if (commentResponse.isHasLike()) {
                imgLike.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.comment_liked));
            } else {
                imgLike.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.user_like));
            }
            vLikeSum.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Login is checked when tapped, not at bind time, so logging in after the row
                    // was bound takes effect without a rebind.
                    UserResponse userResponse = UserHelper.getUserResponse();
                    if (userResponse == null) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        if (commentResponse.isHasLike()) {
                            ToastUtil.toast("您已经点赞了");
                        } else {
                            productLikeCommentListener.likeClick();
                        }
                    }

                }
            });

        }

    }
}
