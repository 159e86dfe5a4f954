/*
 * Sets up each screen in a fixed order in onCreate: window flags, then the content, wrapped under
 * a TitleBarView unless hasTitleBar returns false. Next come ButterKnife binding, the presenter,
 * optional EventBus registration, and finally init() then initData(). onDestroy undoes these
 * steps. Shared helpers serve subclasses and their presenters through ProgressDialogView: one
 * lazily made progress dialog, error pages on a LoadingLayout keyed by request error codes, and a
 * main-thread handler.
 */
package com.lorvonix.store.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.widget.TitleBarView;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.ShowCouponListener;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.widget.LoadingLayout;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: lays out the optional title bar above the screen's layout, binds the
 * views, creates the presenter, then runs init() and initData(). No swipe-back gesture.
 */
public abstract class BaseSwipeBackActivity extends AppCompatActivity implements ProgressDialogView, ShowCouponListener {

    private TitleBarView titleBar;

    private Presenter presenter;

    private Unbinder unbinder;

    private ProgressDialog progressDialog;

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected MyNetWorkUtil myNetWorkUtil;

    /**
     * Whether this screen may offer a copied bag key; the advert screen turns it off.
     */
    protected boolean showBagKey = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags must be set before setContentView, which is why this hook runs first.
        setWindowPattern();
        if (hasTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBarView(this);
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Height 0 with weight 1 lets the screen's content fill everything below the
            // wrap-content title bar.
            root.addView(createContentView(root), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        } else {
            // Without a title bar the content is inflated with a null parent, so the root layout
            // params in the layout file are dropped.
            setContentView(createContentView(null));
        }
        // Binding must follow setContentView so ButterKnife can find the views; the returned
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        if (supportEventBus()) {
            EventBus.getDefault().register(this);
        }
        // init and initData run only after the views, the presenter and the EventBus registration
        // are all in place.
        init();
        initData();
    }

    /**
     * Runs before the layout is set, for window flags.
     */
    protected void setWindowPattern() {
    }

    /**
     * The screen's own layout, inflated from getLayoutResId().
     */
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(this).inflate(getLayoutResId(), parent, false);
    }

    protected abstract int getLayoutResId();

    protected abstract Presenter createPresenter();

    protected void init() {
    }

    protected abstract void initData();

    protected void loadMore() {
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected boolean supportEventBus() {
        return false;
    }

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    public Context getContext() {
        return this;
    }

    protected Handler getHandler() {
        return handler;
    }

    public ProgressDialogView getProgressDialogView() {
        return this;
    }

    @Override
    public void showDialog() {
        // Skipped while finishing, since a dialog window needs a live activity.
        if (isFinishing()) {
            return;
        }
        // One dialog per screen is created on first use and then reused; the isShowing check keeps
        // repeated calls from showing it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // Does nothing if no dialog was ever made or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows or hides the progress dialog.
     */
    protected void getShow(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    /**
     * Back from the screen's own back control.
     */
    public void onClickBack() {
        finish();
    }

    /**
     * Shows the error page of loadingLayout with the message of a request error code; retry
     * loads the data again.
     */
    protected void showError(LoadingLayout loadingLayout, int code) {
        showErrorShow(loadingLayout, code, errorMessage(code));
    }

    /**
     * As showError, with the message given.
     */
    protected void showErrorShow(final LoadingLayout loadingLayout, int code, String message) {
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.setErrorMessageText1(message);
        // Each call replaces the retry listener. A retry shows the loading state and calls
        // initData again, so initData must cope with running more than once.
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                initData();
            }
        });
        loadingLayout.showError();
    }

    public static String errorMessage(int code) {
        // Linear search where the first entry with a matching code wins; a code matching no entry
        // falls back to API_ERROR's message.
        for (ErrorCodeEnum error : ErrorCodeEnum.values()) {
            if (error.code == code) {
                return error.errorMsg;
            }
        }
        return ErrorCodeEnum.API_ERROR.errorMsg;
    }

    /**
     * Tells the customer-service chat who the signed-in user is (no id when signed out).
     */
    protected void qiyuUserInfo() {
        YSFUserInfo userInfo = new YSFUserInfo();
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse != null) {
            userInfo.userId = userResponse.getUserId();
        }
        Unicorn.setUserInfo(userInfo);
    }

    /**
     * Closes every screen and ends the process, so the next start reads the saved settings anew.
     */
    public void exitApplication() {
        finishAffinity();
        // finishAffinity only closes the task's activities; killing the process afterwards also
        // ends everything else still running in it.
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog window from outliving the activity.
        dismissDialog();
        // The isRegistered check turns this into a no-op when registration never happened.
        if (supportEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            // The presenter is detached before the views are unbound.
            presenter.detachView();
        }
        if (unbinder != null) {
            // Unbinding clears the bound view fields; nulling unbinder prevents a second unbind,
            // which would throw.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
