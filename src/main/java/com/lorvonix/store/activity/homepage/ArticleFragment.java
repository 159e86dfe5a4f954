/*
 * Shows one article card from a JSON string passed in the fragment arguments. newInstance stores
 * the string in a Bundle under "productJsonString". initView, called from init, reads the string
 * back, parses it with Gson into ArticleListResponse and fills the banner image, title and
 * subtitle. Timestamps go through TimestampTypeAdapter, and dates use the "yyyy-MM-dd HH:mm:ss"
 * format. Tapping the banner passes the topic content, title and picture URL to
 * WebUrlUtils.webUrl.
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
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ArticleListResponse;
import com.lorvonix.store.utils.WebUrlUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Timestamp;

public class ArticleFragment extends BaseFragment {

    @BindView(R.id.image_homepage_article_bg)
    ImageView bannerView;
    @BindView(R.id.article_title)
    TextView titleTextView;
    @BindView(R.id.artcicle_context)
    TextView subTitleTextView;
    private String productJsonString = "";

    /**
     * The JSON goes through setArguments rather than a field so that Android keeps it when it
     * recreates the fragment.
     */
    public static ArticleFragment newInstance(String productJsonString) {
        Bundle args = new Bundle();
        args.putString("productJsonString", productJsonString);
        ArticleFragment articleFragment = new ArticleFragment();
        articleFragment.setArguments(args);
        return articleFragment;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter, because all the content comes from the arguments.
        return null;
    }

    @Override
    protected void init() {
        super.init();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_homepage_article;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    protected void initView() {

        Bundle bundle = getArguments();
        // The key must match the one written in newInstance.
        productJsonString = bundle.getString("productJsonString");

        Gson gson = new GsonBuilder().registerTypeAdapter
                (Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The parsed response is effectively final here because the click listener below reads it.
        ArticleListResponse response = gson.fromJson(productJsonString, ArticleListResponse.class);

        // A missing picture URL falls back to the launcher icon, so the banner never stays blank.
        if (response.getPicUrl() != null) {

            Glide.with(getActivity()).load(response.getPicUrl()).into(bannerView);
        } else {
            bannerView.setImageResource(R.mipmap.ic_launcher);
        }

        if (response.getTopicSubtitle() != null) {

            subTitleTextView.setText(response.getTopicSubtitle());
        } else {

            // A null title or subtitle becomes empty text rather than keeping whatever the layout
            // held.
            subTitleTextView.setText("");
        }

        if (response.getTopicTitle() != null) {

            titleTextView.setText(response.getTopicTitle());
        } else {

            titleTextView.setText("");
        }

        bannerView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {

                WebUrlUtils webUrlUtils = new WebUrlUtils();
                // The topic content, title and picture URL of this card are passed on as they were
                // parsed.
                webUrlUtils.webUrl(getContext(), response.getTopicContent(), response.getTopicTitle(), response.getPicUrl(), true);
            }
        });


    }

}
