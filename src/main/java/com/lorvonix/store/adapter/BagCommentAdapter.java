/*
 * Shows product comments as a flat RecyclerView list, each row built from one
 * ProductCommentResponse held in myItemInfos. initData clears the list and appenData adds a page
 * at the end, each followed by the matching notify call. Each bound row fills author, time, text,
 * like count and product preview, builds a horizontal nested list of the comment images, and wires
 * share, product-details and like taps. A like goes through the presenter's user id and
 * ProductModel.likeComment, and the row's model and views change only after a successful response;
 * sharing is handed to the ShareCommentListener set from outside.
 */
package com.lorvonix.store.adapter;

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
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.presenter.bag.impl.BagCommentListPresenter;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;
import com.blankj.utilcode.util.ActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BagCommentAdapter extends RecyclerView.Adapter<BagCommentAdapter.BagCommentViewHolder> {

    /**
     * Every entry is stored with this type; getItemViewType is not overridden, so all rows share
     * one holder kind.
     */
    private final int TYPE_NORMAL = 0x2000;
    private List<MyItemInfo> myItemInfos;
    private BagCommentListPresenter presenter;
    /**
     * Must be set before any share tap, since the share handler calls it without a null check.
     */
    private ShareCommentListener shareCommentListener;

    public BagCommentAdapter(BagCommentListPresenter presenter) {
        myItemInfos = new ArrayList<>();
        this.presenter = presenter;
    }

    public ShareCommentListener getShareCommentListener() {
        return shareCommentListener;
    }

    public void setShareCommentListener(ShareCommentListener shareCommentListener) {
        this.shareCommentListener = shareCommentListener;
    }

    /**
     * Removes every row; on an already empty list the range notice has count 0.
     */
    public void initData() {
        int oldCount = myItemInfos.size();
        myItemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * New comments go after the current rows; example: 20 existing and 10 new give an insert
     * notice for positions 20..29, and an empty page inserts nothing.
     */
    public void appenData(List<ProductCommentResponse> productCommentResponses) {
        int oldCount = myItemInfos.size();
        int size = productCommentResponses.size();
        for (int i = 0; i < size; i++) {
            myItemInfos.add(new MyItemInfo(TYPE_NORMAL, productCommentResponses.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);
    }


    @NonNull
    @Override
    public BagCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_comment_item, parent, false);
        return new BagCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BagCommentViewHolder holder, int position) {
        holder.initView(myItemInfos.get(position).productCommentResponse);
    }

    @Override
    public int getItemCount() {
        return myItemInfos.size();
    }

    class BagCommentViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView imgUser;
        private TextView tvUserName;
        private TextView tvTime;
        private RecyclerView rcyImage;
        private TextView tvMsg;
        private TextView tvSeeNum;
        private ImageView imgShare;
        private ImageView imgProduct;
        private TextView tvProductName;
        private TextView tvProductPrice;
        private ConstraintLayout vProduct;
        private ConstraintLayout vLikeNum;
        private ImageView imglike;
        private Context mContext;

        /**
         * Looks up all child views once; mContext comes from the item view and is used for images,
         * drawables and intents.
         */
        public BagCommentViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            imgUser = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            rcyImage = itemView.findViewById(R.id.rcy_comment);
            tvMsg = itemView.findViewById(R.id.tv_comment_info);
            tvSeeNum = itemView.findViewById(R.id.tv_user_like);
            imgShare = itemView.findViewById(R.id.img_share);
            imgProduct = itemView.findViewById(R.id.img_product);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductPrice = itemView.findViewById(R.id.tv_product_price);
            vProduct = itemView.findViewById(R.id.v_comment_product);
            vLikeNum = itemView.findViewById(R.id.v_like_sum);
            imglike = itemView.findViewById(R.id.img_like_sum);

        }

        /**
         * Runs on each bind of a reused holder, so it replaces the listeners and the nested image
         * adapter every time, and views set in both branches (message visibility, like icon) drop
         * what the previous comment left.
         */
        public void initView(final ProductCommentResponse productCommentResponse) {
            tvUserName.setText(productCommentResponse.getUserNickName());

            LoadImageView.loadImageByUrlComment(mContext, imgUser, productCommentResponse.getUserPortrait());

            // The creation time is formatted with the TimeConstant pattern for year, month, day,
            // hour and minute.
            String time = TimeUtil.formatDate(productCommentResponse.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);

            tvTime.setText(time);
            // commons-lang isEmpty treats null and "" alike, so a comment without text hides the
            // message view.
            if (StringUtils.isEmpty(productCommentResponse.getDesc())) {
                tvMsg.setVisibility(View.GONE);
            } else {
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(productCommentResponse.getDesc());
            }

            imgShare.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    shareCommentListener.shareComment(productCommentResponse);
                }
            });

            // The count is turned into a string because TextView.setText with an int would look it
            // up as a string resource id.
            tvSeeNum.setText("" + productCommentResponse.getLikeNum());

            LoadImageView.loadImageByUrl(mContext, imgProduct, productCommentResponse.getProductCover());
            String name = productCommentResponse.getProductName();

            tvProductName.setText(name);

            // Image URLs are split into a list by the project's StringUtils, then shown through a
            // new horizontal layout manager and a new BagCommentImageAdapter on each bind.
            List<String> images = com.lorvonix.store.utils.StringUtils.stringToList(productCommentResponse.getImagUrl());

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcyImage.setLayoutManager(layoutManager);

            BagCommentImageAdapter adapter = new BagCommentImageAdapter(images);
            rcyImage.setAdapter(adapter);

            // Tapping the product preview opens its details with both the product id and the
            // share-order product id as extras.
            vProduct.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mContext, BagProductDetailsActivity.class);
                    intent.putExtra("productID", productCommentResponse.getProductId());
                    intent.putExtra("shareOrderProductId", productCommentResponse.getShareOrderProductId());
                    ActivityUtils.startActivity(intent);
                }
            });
            // Icon and listener are both chosen from hasLike as it is at bind time.
            if (productCommentResponse.isHasLike()) {
                imglike.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.comment_liked));
            } else {
                imglike.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.user_like));
            }

            // An already-liked row only shows a toast on tap; no request is sent.
            if (productCommentResponse.isHasLike()) {
                vLikeNum.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        ToastUtil.toast("您已经点赞了");
                    }
                });
            } else {
                // hasLike is read again at tap time because a like that succeeded after this bind
                // changes the model; that check only shows the toast, and the request below runs
                // either way when a user id is present.
                vLikeNum.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (productCommentResponse.isHasLike()) {
                            ToastUtil.toast("您已经点赞了");
                        }
                        // A non-empty user id is required; without one the tap opens LoginActivity
                        // from the row's context instead.
                        if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                            presenter.addSubscription(ProductModel.likeComment(presenter.getUserId(), productCommentResponse.getShareOrderProductId())
                                    .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                        @Override
                                        public void onSuccess(MsgResponse data) {
                                            // On a true flag the count rises only if hasLike was
                                            // still false, so a repeat success does not count
                                            // twice: likeNum 4 becomes 5 with hasLike true, and a
                                            // second success keeps 5.
                                            if (data.isFlag()) {
                                                imglike.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.comment_liked));
                                                int likenum = productCommentResponse.getLikeNum();
                                                if (!productCommentResponse.isHasLike()) {
                                                    likenum = productCommentResponse.getLikeNum() + 1;
                                                }
                                                productCommentResponse.setHasLike(true);
                                                productCommentResponse.setLikeNum(likenum);
                                                tvSeeNum.setText("" + productCommentResponse.getLikeNum());
                                            }
                                        }
                                    })));
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the whole comment response when its share icon is tapped.
     */
    public interface ShareCommentListener {
        void shareComment(ProductCommentResponse productCommentResponse);
    }

    /**
     * One list entry pairing the row type with the comment it shows.
     */
    public class MyItemInfo {
        int type;
        ProductCommentResponse productCommentResponse;

        public MyItemInfo(int type, ProductCommentResponse productCommentResponse) {
            this.type = type;
            this.productCommentResponse = productCommentResponse;

        }
    }


}
