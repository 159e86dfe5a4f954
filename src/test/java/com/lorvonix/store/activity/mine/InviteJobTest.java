package com.lorvonix.store.activity.mine;

import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.http.HttpClient;
import com.lorvonix.store.networkapi.api.SmsApi;
import com.lorvonix.store.networkapi.api.UserApi;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserPhoneLoginRequest;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Invite: the invite page leads to the invite record, which shows the friends who signed up by invitation. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {

    static {
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /** A friend signs up with the inviter's id, as the invite link's sign-up does. */
    private static UserResponse signUpInvitedBy(UserResponse inviter, String phone) {
        SmsSendCodeRequest send = new SmsSendCodeRequest();
        send.setPhone(phone);
        HttpClient.getInstance().createService(SmsApi.class).sendCode(send).toBlocking().first();
        UserPhoneLoginRequest login = new UserPhoneLoginRequest();
        login.setPhone(phone);
        login.setSmsCode(server().store().smsCode(phone));
        login.setInviteUserId(inviter.getUserId());
        return HttpClient.getInstance().createService(UserApi.class).phoneLogin(login).toBlocking().first().getResult();
    }

    @Test
    public void theInviteRecordShowsTheInvitedFriends() {
        UserResponse inviter = signIn();
        UserResponse friend = signUpInvitedBy(inviter, "137" + inviter.getPhone().substring(3));

        String page = server().baseUrl() + "h5/invite.html";
        Intent invitePage = new Intent(RuntimeEnvironment.getApplication(), HelpWebActivity.class)
                .putExtra("url", page).putExtra("title", "");
        Activity web = open(invitePage);
        WebView view = web.findViewById(R.id.help_web_view);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.store.example/baigeApp/inviteRecord.html");
        Activity record = openNext(web);
        assertEquals(InviteActivity.class, record.getClass());

        waitUntil("the invited friend", () -> text(record.getWindow().getDecorView()).contains("成功邀请" + friend.getNickname()));
        String shown = text(record.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1人"));
        assertTrue(shown, shown.contains("+¥10"));

        Activity info = open(new Intent(RuntimeEnvironment.getApplication(), InviteInfoActivity.class));
        assertTrue(info.getWindow().getDecorView().isShown());
    }
}
