/*
 * Swipe-back activity for the bag topics screen using the activity_bag_topics layout. It creates
 * no presenter, loads no data and ignores coupon dialog requests.
 */
package com.lorvonix.store.activity.bag;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;

/*
* 包包专题页面
* */
public class BagTopicsActvity extends BaseSwipeBackActivity {
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showCouponDialog(int type, String couponName) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bag_topics;
    }
}
