/*
 * Renders a product row for the cart and similar lists. The row has a header with a reservation
 * state and optional remark, a product image, a name and brand, list and paid prices, a separate
 * hidden-price block, a divider and a total-price area. Constructors that take attributes read
 * boolean flags from the ShopInfoView styleable, and init uses two of them to set the initial
 * visibility of the remark and the divider; the code-only constructor leaves both hidden. After
 * inflation, callers fill the parts through setters, most of which hide their view for empty text.
 * setClick links the image to a product details screen.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * 购物车等商品布局
 */

public class ShopInfoView extends ConstraintLayout {
    //头布局
    private ConstraintLayout shopHeadView;

    //预约状态
    private TextView shopStateTv;

    //预约状态
    private TextView shopStateRemarkTv;

    //默认隐藏
    private boolean hideShow;

    //商品图片
    private ImageView shopImage;

    //产品名称
    private TextView shopNameTv;

    //商品价格
    private TextView shopPriceTv;

    //实付价格
    private TextView shopPayPriceTv;

    //隐藏价格
    private TextView shopPriceHideTv;

    //隐藏布局
    private ConstraintLayout shopPriceHideView;

    //分割部分
    private boolean part;

    /**
     * Divider view whose visibility follows the part flag when init runs.
     */
    private View shopPart;

    //显示商品总价格 默认不显示
    private ConstraintLayout allPriceView;

    private String shopState; //预约是状态 默认不显示
    private String shopStateRemark; //预约是状态 默认不显示

    private boolean remarkShow;

    //背景
    private ConstraintLayout shopInfoView;

    //二手包包名称以及描述
    private TextView tvProductName;

    private TextView tvBrandName;

    private String image;

    private String shopPrice;

    private Context context;

    public ShopInfoView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public ShopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public ShopInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShopInfoView);
        // Styleable positions: 1 is the divider flag, 2 the remark flag and 0 the hide flag, each
        // false when absent. After recycle the array must not be read again.
        part = typedArray.getBoolean(1, false);
        remarkShow = typedArray.getBoolean(2, false);
        hideShow = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_shop_info, this);
        shopInfoView = view.findViewById(R.id.shop_info_view);
        shopHeadView = (ConstraintLayout) view.findViewById(R.id.shop_head);
        shopStateTv = (TextView) view.findViewById(R.id.shop_state);
        shopStateRemarkTv = (TextView) view.findViewById(R.id.shop_remark_info);
        shopImage = (ImageView) view.findViewById(R.id.product_img);
        shopNameTv = (TextView) view.findViewById(R.id.shop_name);
        shopPriceTv = (TextView) view.findViewById(R.id.shop_price);
        shopPriceHideTv = (TextView) view.findViewById(R.id.shop_price_hide);
        shopPriceHideView = view.findViewById(R.id.shop_price_hide_view);
        shopPayPriceTv = (TextView) view.findViewById(R.id.shop_pay_price);
        shopPart = view.findViewById(R.id.shop_info_part);
        allPriceView = view.findViewById(R.id.all_price);

        tvProductName = view.findViewById(R.id.tv_product_name);
        tvBrandName = view.findViewById(R.id.tv_product_brand_title);

        // Sets only the initial visibility; setRemark later shows or hides the remark based on its
        // own text, whatever this flag was.
        if (remarkShow) {
            shopStateRemarkTv.setVisibility(VISIBLE);
        } else {
            shopStateRemarkTv.setVisibility(GONE);
        }

        if (part) {
            shopPart.setVisibility(VISIBLE);
        } else {
            shopPart.setVisibility(GONE);
        }
    }

    /**
     * 设置显示状态
     *
     * @param state
     */
    public void setState(String state) {
        if (StringUtils.isEmpty(state)) {
            shopStateTv.setVisibility(GONE);
        } else {
            shopStateTv.setVisibility(VISIBLE);
            shopStateTv.setText(state);
        }
    }

    /**
     * 设置二手产品信息
     *
     * @param name
     */
    public void setShowProductName(String name) {
        // Holds the second-hand product text in its own view, separate from the name set by
        // setName.
        if (StringUtils.isEmpty(name)) {
            tvProductName.setVisibility(GONE);
        } else {
            tvProductName.setVisibility(VISIBLE);
            tvProductName.setText(name);
        }
    }

    /**
     * 设置远程规则
     *
     * @param remark
     */
    public void setRemark(String remark) {
        if (StringUtils.isEmpty(remark)) {
            shopStateRemarkTv.setVisibility(GONE);
        } else {
            shopStateRemarkTv.setVisibility(VISIBLE);
            // The remark goes through TextUtils.getHtml, so it can carry markup, unlike the
            // plain-text setters.
            shopStateRemarkTv.setText(TextUtils.getHtml(remark));
        }
    }

    /***
     * 显示总价格
     * @param hide
     */
    public void setAllPriceHide(boolean hide) {
        // true shows the total-price area and false removes it from layout.
        if (hide) {
            allPriceView.setVisibility(VISIBLE);
        } else {
            allPriceView.setVisibility(GONE);
        }
    }

    /**
     * 设置头背景
     *
     * @param context
     * @param color
     */
    public void setHeadBackground(Context context, int color) {
        // 0 means no color was given and falls back to white; 0 is never a valid resource id.
        if (color == 0) {
            shopHeadView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            shopHeadView.setBackgroundColor(ContextCompat.getColor(context, color));
        }

    }

    /**
     * 设置商品名称
     *
     * @param name
     */
    public void setName(String name) {
        if (StringUtils.isEmpty(name)) {
            shopNameTv.setVisibility(GONE);
        } else {
            shopNameTv.setVisibility(VISIBLE);
            shopNameTv.setText(name);
        }
    }

    /**
     * 设置图片
     *
     * @param context
     * @param image
     */
    public void setImage(Context context, String image) {
        if (StringUtils.isEmpty(image)) {
            // Empty input falls back to the bag_default drawable; otherwise Glide loads the image
            // string asynchronously into the image view.
            shopImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bag_default));
        } else {
            Glide.with(context).load(image).into(shopImage);
        }

    }

    /**
     * 设置价格
     *
     * @param price
     */
    public void setPrice(String price) {
        if (StringUtils.isEmpty(price)) {
            // Empty input clears the text but leaves the view's visibility unchanged, so the price
            // keeps its place.
            shopPriceTv.setText("");
        } else {
            shopPriceTv.setText(price);
        }
    }

    /**
     * 设置隐藏价格
     *
     * @param price
     */
    public void setHidePrice(String price) {
        // Unlike setPrice, an empty hidden price hides the whole hidden-price block, not just its
        // text.
        if (StringUtils.isEmpty(price)) {
            shopPriceHideView.setVisibility(GONE);
        } else {
            shopPriceHideView.setVisibility(VISIBLE);
            shopPriceHideTv.setText(price);
        }
    }

    /**
     * 设置实际价格
     *
     * @param price
     */
    public void setPayPrice(String price) {
        if (StringUtils.isEmpty(price)) {
            shopPayPriceTv.setText("");
        } else {
            shopPayPriceTv.setText(price);
        }
    }

    /**
     * 设置点击图片
     *
     * @param context
     * @param id
     */
    public void setClick(final Context context, final String id) {
        // With an empty id no listener is set, and a listener from an earlier call stays on the
        // image. A click opens BagProductDetailsActivity with the id as the productID extra.
        if (!StringUtils.isEmpty(id)) {
            shopImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BagProductDetailsActivity.class);
                    intent.putExtra("productID", id);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置背景
     *
     * @param context
     * @param background
     */
    public void setBackground(Context context, int background) {
        // Overload taking a context and a drawable resource id; it sets the background of the
        // inner root layout, not of this view itself.
        shopInfoView.setBackground(ContextCompat.getDrawable(context, background));
    }

    /**
     * 设置品牌名称
     *
     * @param name
     */
    public void setBrandName(String name) {
        // The text is set in both branches, so a hidden brand view still receives the empty value.
        if (StringUtils.isEmpty(name)) {
            tvBrandName.setVisibility(GONE);
        } else {
            tvBrandName.setVisibility(VISIBLE);
        }
        tvBrandName.setText(name);
    }

}
