/*
 * Full-screen page that shows the activity_bg_adv layout with one close control, and tapping that
 * control opens NewMainActivity. It builds no presenter and loads no data of its own.
 */
package com.lorvonix.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.listener.NoDoubleClickListener;

public class BagAdvActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_close)
    TextView tvClose;

    @Override
    protected Presenter createPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }


    @Override
    protected void init() {
        super.init();
        tvClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The intent opens NewMainActivity on top and does not finish this screen, so
                // going back returns here.
                Intent intent=new Intent(BagAdvActivity.this,NewMainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bg_adv;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void showCouponDialog(int id,String nums) {

    }
}
