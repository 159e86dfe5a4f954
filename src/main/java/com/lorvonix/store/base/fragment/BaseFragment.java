/*
 * Gives fragments the same setup as the base activity, done in onCreateView. The steps are the
 * layout (under a TitleBarView only when hasTitleBar is overridden to true), ButterKnife binding,
 * the presenter, optional EventBus registration, then init() and initData(). onDestroyView undoes
 * these, so each time the view is recreated the whole sequence runs again, initData included. The
 * dialog and error page helpers mirror the activity's, and the error text comes from
 * BaseSwipeBackActivity.errorMessage.
 */
package com.lorvonix.store.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.widget.TitleBarView;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.widget.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: the optional title bar above the fragment's layout, view binding,
 * the presenter, then init() and initData(), in the same order as the base activity.
 */
public abstract class BaseFragment extends Fragment implements ProgressDialogView {

    private TitleBarView titleBar;

    private Presenter presenter;

    private Unbinder unbinder;

    private ProgressDialog progressDialog;

    /**
     * The activity the fragment is attached to.
     */
    protected Activity context;

    protected MyNetWorkUtil myNetWorkUtil;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read from getActivity after super.onAttach; it stays set after the view is destroyed,
        // since nothing clears it on detach.
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (hasTitleBar()) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBarView(getContext());
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With a title bar, the layout is inflated against the wrapper and given height 0 with
            // weight 1, so it fills the space under the bar.
            root.addView(inflater.inflate(getLayoutResId(), root, false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            view = root;
        } else {
            // Inflating against the container without attaching keeps its layout params; the
            // fragment manager attaches the view itself.
            view = inflater.inflate(getLayoutResId(), container, false);
        }
        // Bound to the returned view, because the fragment's getView is still null at this point.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        // EventBus throws when an object registers twice, so registration is skipped if it is
        // already in place.
        if (supportEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        // initData runs on every view creation, not once per fragment instance.
        initData();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract Presenter createPresenter();

    protected void init() {
    }

    protected abstract void initData();

    protected void loadMore() {
    }

    /**
     * Cancels the presenter's requests still running, before the data is loaded anew.
     */
    protected void clear() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected boolean hasTitleBar() {
        return false;
    }

    public boolean supportEventBus() {
        return false;
    }

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    public ProgressDialogView getProgressDialogView() {
        return this;
    }

    @Override
    public void showDialog() {
        // No activity means the fragment is detached, and a ProgressDialog needs an activity
        // window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the error page of loadingLayout with the message of a request error code; retry
     * loads the data again.
     */
    protected void showError(final LoadingLayout loadingLayout, int code) {
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.setErrorMessageText1(BaseSwipeBackActivity.errorMessage(code));
        // Each call replaces the retry listener, and a retry re-enters initData on this same
        // fragment.
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                initData();
            }
        });
        loadingLayout.showError();
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        // Unregistered here rather than in onDestroy, to match the registration done in
        // onCreateView.
        if (supportEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            // Unbinding clears the bound fields; nulling unbinder keeps a repeat onDestroyView
            // from unbinding twice, which would throw.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
