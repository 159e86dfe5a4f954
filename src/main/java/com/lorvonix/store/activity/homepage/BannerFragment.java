/*
 * Shows one banner entry that was passed in as a JSON string. `newInstance` stores the string in
 * the fragment's arguments. `initView` reads it back and parses it with Gson, using a custom
 * `Timestamp` adapter and the pattern "yyyy-MM-dd HH:mm:ss". A null image URL falls back to the
 * launcher icon, and a null title or subtitle falls back to an empty string. Tapping the image
 * hands the link, title and image URL to `WebUrlUtils`. The fragment has no presenter and no title
 * bar.
 */
package com.lorvonix.store.activity.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.TimestampTypeAdapter;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.utils.WebUrlUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Timestamp;

public class BannerFragment extends BaseFragment {

    @BindView(R.id.text_banner_subtitle)
    TextView subTitleTextView;

    @BindView(R.id.text_banner_title)
    TextView titleTextView;

    @BindView(R.id.image_banner)
    ImageView bannerView;

    private String productJsonString = "";

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_banner;
    }

    /**
     * 构造方法传 数据
     */
    public static BannerFragment newInstance(String productJsonString) {
        Bundle bundle = new Bundle();
        bundle.putString("productJsonString", productJsonString);
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Expects arguments set by `newInstance`. A fragment created any other way has no
     * "productJsonString" key to read.
     */
    protected void initView() {
        //得到传递过来的值，tag 相同
        productJsonString = this.getArguments().getString("productJsonString");
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        // The response is final so the click listener below can capture it and use the parsed
        // fields when tapped.
        final BannerListResponse response = gson.fromJson(productJsonString, BannerListResponse.class);
        if (response.getPicUrl() != null) {
            Glide.with(getActivity()).load(response.getPicUrl()).into(bannerView);
        } else {
            bannerView.setImageResource(R.mipmap.ic_launcher);
        }
        if (response.getContent() != null) {
            subTitleTextView.setText(response.getContent());
        } else {
            subTitleTextView.setText("");
        }
        if (response.getTitle() != null) {
            titleTextView.setText(response.getTitle());
        } else {
            titleTextView.setText("");
        }

        // `getContext()` is read when the banner is tapped, not when the listener is set up.
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                //资讯链接
                webUrlUtils.webUrl(getContext(), response.getHrefUrl(), response.getTitle(), response.getPicUrl(), true);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
