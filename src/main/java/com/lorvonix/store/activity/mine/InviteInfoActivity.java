/*
 * Screen that only supplies the invite info layout to the base swipe-back activity; it creates no
 * presenter, loads no data and ignores coupon dialog requests.
 */
package com.lorvonix.store.activity.mine;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;

public class InviteInfoActivity extends BaseSwipeBackActivity {
    @Override
    public void showCouponDialog(final int type, final String data) {

    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite_info;
    }
}
