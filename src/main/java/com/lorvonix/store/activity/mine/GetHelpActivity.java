/*
 * Shows a web page whose URL comes from the app config: initData() asks HelpPresenter for the
 * config, and getHelpInfo() loads its FAQ URL into the web view. The title bar's right text opens
 * customer service through CustomerUtils, passing the screen title.
 */
package com.lorvonix.store.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.presenter.user.impl.HelpPresenter;
import com.lorvonix.store.utils.CustomerUtils;
import com.lorvonix.store.view.HelpVew;

/**
 * 获取帮助: the FAQ page named in the app config, with customer service on the title bar's right.
 */
public class GetHelpActivity extends BaseSwipeBackActivity implements HelpVew {

    @BindView(R.id.help_web_view)
    WebView helpWebView;

    private HelpPresenter helpPresenter;

    @Override
    protected Presenter createPresenter() {
        return helpPresenter = new HelpPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        super.init();
        getTitleBar().setTitleText(getResources().getString(R.string.get_help));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        getTitleBar().setTitleRightText("联系客服");
        getTitleBar().setTitleRightOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                CustomerUtils.customerService(GetHelpActivity.this, getResources().getString(R.string.get_help));
            }
        });
        // JavaScript runs in the loaded page, and a plain WebViewClient keeps link navigation
        // inside this web view instead of handing it to another app.
        helpWebView.getSettings().setJavaScriptEnabled(true);
        helpWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        helpPresenter.helpInfo();
    }

    @Override
    public void getHelpInfo(APPConfigResponse appConfigResponse) {
        // The web view stays empty until this config answer arrives.
        helpWebView.loadUrl(appConfigResponse.getFaqPageUrl());
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }
}
