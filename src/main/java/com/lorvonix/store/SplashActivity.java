/*
 * Shows a splash screen for 1200 ms, then opens the welcome pager on the first launch or the
 * advert screen otherwise, and finishes itself. A CloseAdvEvent posted on the default EventBus
 * also finishes it. Registering in onCreate is paired with unregistering in onDestroy.
 */
package com.lorvonix.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lorvonix.store.activity.index.AdvertActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.TypesEnum;
import com.lorvonix.store.event.CloseAdvEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.utils.StatusBarCompat;
import com.lorvonix.store.utils.UmengEventUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends Activity {

    private boolean isFirstLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setNavigation(this);

        EventBus.getDefault().register(this);

        PreferenceModel preferenceModel = PreferenceModel.instance();
        // A missing flag defaults to true, so a fresh install counts as a first launch until
        // WelcomeActivity saves false.
        isFirstLogin = (boolean) preferenceModel.getSystemProperties("is.first.login", true, TypesEnum.BOOLEAN);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                launchApp();
            }
        }, 1200);


        // Records an analytics open event only when a logged-in user is stored.
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse!=null){
            UmengEventUtils.LoginOpenClick(this);//登录且打开app
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void launchApp() {
        Intent intent;
        if (isFirstLogin){
            intent = new Intent(this, WelcomeActivity.class);
        }else {
            intent = new Intent(this, AdvertActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in_600, R.anim.scale_out_600);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    @Subscribe
    public void close(CloseAdvEvent event) {
        finish();
    }
}
