/*
 * Binds the home-page activity plate: fixed image tiles that open the benefits, beginner-guide and
 * member-card screens or switch the home rent tab, plus two tiles whose pictures come from the
 * module's product list. onCreateViewHolder inflates the row, and the ViewHolder looks up each
 * view once. onBindViewHolder then calls initView to attach click handlers and images, and
 * afterwards setCardImageShow sizes the member-card image from the screen width. The handlers read
 * login state only when tapped, so binding itself never navigates.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.PreferentialBenefitsActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.UserMemberCardAllInfoActivity;
import com.lorvonix.store.baselib.enums.SelectTopTypeEnum;
import com.lorvonix.store.baselib.enums.WebUrlEnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.event.MainActivityEvent;
import com.lorvonix.store.event.SelectHomeRentEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class HomeActivityPlateViewBinder extends ItemViewBinder<HomeAllmodule, HomeActivityPlateViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so RecyclerView can attach the row itself; the layout has to
        // contain every id the ViewHolder looks up.
        View root = inflater.inflate(R.layout.item_home_activity_plate,parent,false);//合成布局
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeActivityPlate) {

        // Handlers and images are set again on each bind, so a recycled holder replaces whatever
        // its previous module set; the sizing step depends only on screen width.
        holder.initView(homeActivityPlate);

        holder.setCardImageShow();
    }

    /**
     * Holds the plate's views and the row's Context, which is used both to build intents and to
     * load images.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        private Context mContext;

        private ConstraintLayout vZoneBag;//专属bag
        private ConstraintLayout vDisscountBag;//折扣bag
        private ImageView imgFreeBag,imgNewUse,imgMemberCard, imgZone,imgDiscount;

        ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();

            imgFreeBag = (ImageView) itemView.findViewById(R.id.img_free_bag);
            imgNewUse = (ImageView) itemView.findViewById(R.id.img_new_use);
            imgZone = (ImageView) itemView.findViewById(R.id.img_zone_product);
            imgMemberCard = (ImageView) itemView.findViewById(R.id.img_plate_activity);
            imgDiscount = (ImageView) itemView.findViewById(R.id.img_discount_product);
            vZoneBag = itemView.findViewById(R.id.v_zone_bag);
            vDisscountBag = itemView.findViewById(R.id.v_discount_bag);
        }

        /**
         *@Description 初始化数据
         *@Param [homeAllmodule]
         *@return void
         */
        private void initView(HomeAllmodule homeAllmodule){

            //免费限定
            imgFreeBag.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {

                    Intent intent = new Intent(mContext, PreferentialBenefitsActivity.class);
                    ActivityUtils.startActivity(intent);
                }
            });

            //新手介绍
            imgNewUse.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    // A new WebUrlUtils is created on each tap; the manual's address comes from
                    // WebUrlEnum.NewUseManual.
                    webUrlUtils.webUrl(mContext, WebUrlEnum.NewUseManual.value,null,null,false);
                }
            });

            //会员卡
            imgMemberCard.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {

                    // Login is checked at tap time, not at bind time: with no stored user the tap
                    // opens login, otherwise it opens the full member-card info screen.
                    UserResponse userResponse = UserHelper.getUserResponse();
                    if (userResponse == null) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        ActivityUtils.startActivity(intent);
                    } else {

                        Intent intent = new Intent(mContext, UserMemberCardAllInfoActivity.class);
                        ActivityUtils.startActivity(intent);
                    }
                }
            });

            //加载专属图片、优惠图片
            List<ProductListResponse> productListResponses = homeAllmodule.getProductListResponses();
            // Both pictures need at least two products; a null list, an empty list or a single
            // product falls back to the two bundled drawables. For example, three products load
            // the covers of entries 0 and 1 and ignore the third.
            if (productListResponses !=null && productListResponses.size() >1){
                LoadImageView.loadImageByUrl(mContext,imgZone,productListResponses.get(0).getProductCover());
                LoadImageView.loadImageByUrl(mContext,imgDiscount,productListResponses.get(1).getProductCover());
            }else{
                imgZone.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.home_zone));
                imgDiscount.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.home_discount));
            }

            // Both bag tiles post the same MainActivityEvent, then a SelectHomeRentEvent, in that
            // order; they differ only in the rent type, FREE_RENT here and DISCOUNT_RENT below.
            vZoneBag.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    EventBus.getDefault().post(new MainActivityEvent(3008,true));

                    SelectHomeRentEvent e = new SelectHomeRentEvent();
                    e.setType(SelectTopTypeEnum.FREE_RENT.type);
                    EventBus.getDefault().post(e);
                }
            });

            vDisscountBag.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    EventBus.getDefault().post(new MainActivityEvent(3008,true));

                    SelectHomeRentEvent e = new SelectHomeRentEvent();
                    e.setType(SelectTopTypeEnum.DISCOUNT_RENT.type);
                    EventBus.getDefault().post(e);
                }
            });
        }

        /**
         *@Description 按屏幕宽度设置会员卡图片宽高
         *@Param []
         *@return void
         */
        private void setCardImageShow(){
            // Only the member-card image is resized, and the size from the layout is overridden
            // with pixel values.
            ViewGroup.LayoutParams layoutParams = imgMemberCard.getLayoutParams();
            int width = ScreenUtils.getScreenWidth();
            //图片总宽度
            int withAll = width/2 - ConvertUtils.dp2px(15f) - ConvertUtils.dp2px(2.5f);
            //图片宽度
            int imgWith = withAll;
            layoutParams.width = imgWith;
            //图片高度，宽高比 340:424
            int imgHeight = imgWith * 424/340;
            layoutParams.height = imgHeight;
            imgMemberCard.setLayoutParams(layoutParams);
        }
    }
}
