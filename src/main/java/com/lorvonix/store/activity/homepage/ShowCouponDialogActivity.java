/*
 * Opens MyStyleDialog as soon as it is created and finishes itself when a ShowCouponDialogEvent
 * arrives on the event bus; onDestroy() undoes both. Registration comes before show(), so the hide
 * event cannot arrive before anything listens for it.
 */
package com.lorvonix.store.activity.homepage;

import android.app.Activity;
import android.os.Bundle;

import com.lorvonix.store.event.ShowCouponDialogEvent;
import com.lorvonix.store.widget.MyStyleDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Window-less host that shows a pushed coupon in MyStyleDialog ("type" 1: "data" is the coupon
 * id, 2: the amount) and closes when the dialog is hidden.
 */
public class ShowCouponDialogActivity extends Activity {

    private MyStyleDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A missing "type" falls back to 1, and a missing "data" is passed on as null.
        dialog = new MyStyleDialog(this, getIntent().getIntExtra("type", 1), getIntent().getStringExtra("data"));
        dialog.show();
    }

    /**
     * MyStyleDialog posts this when it is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogHidden(ShowCouponDialogEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops further events reaching this instance; dismiss() also covers a finish that came
        // from elsewhere while the dialog was still showing.
        EventBus.getDefault().unregister(this);
        dialog.dismiss();
        super.onDestroy();
    }
}
