/*
 * Walks the invite flow: an inviter opens the invite web page from the mine tab, a navigation to
 * the record page is fed to the web view, and the invite record screen must list a friend who
 * signed up with the inviter's id. The friend is created directly through
 * StoreTestSupport.phoneLogin rather than through the screens. The record is then checked for the
 * friend's nickname, the count of invited people and the reward.
 */
package com.lorvonix.store.activity.mine;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.mineTab;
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
import android.view.View;
import android.webkit.WebView;

import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.web.TopicWebActivity;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Invite: the invite page leads to the invite record, which shows the friends who signed up by invitation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InviteJobTest {

    static {
        // Touching the server when the class loads starts it before the first test.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /** A friend signs up with the inviter's id, as the invite link's sign-up does. */
    private static UserResponse signUpInvitedBy(UserResponse inviter, String phone) {
        // Signs a second phone up with the inviter's id passed along; getResult gives the friend's
        // user.
        return StoreTestSupport.phoneLogin(phone, inviter.getUserId()).getResult();
    }

    @Test
    public void theInviteRecordShowsTheInvitedFriends() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        UserResponse inviter = signIn();
        // Replacing the first three digits of the inviter's phone with 137 gives a different
        // number of the same length, unless the inviter's number already starts with 137.
        UserResponse friend = signUpInvitedBy(inviter, "137" + inviter.getPhone().substring(3));

        View tab = mineTab(main);
        // The advert row appears only once the tab has loaded its adverts, so the wait keys on its
        // text.
        waitUntil("the adverts on the tab", () -> text(tab).contains("邀请好友得奖励"));
        clickText(tab, "邀请好友得奖励");
        Activity web = openNext(main);
        assertEquals(TopicWebActivity.class, web.getClass());
        WebView view = web.findViewById(R.id.web);
        assertEquals(server().baseUrl() + "h5/invite.html", shadowOf(view).getLastLoadedUrl());
        // Hands the web view client a record-page URL as if the page had navigated there; the
        // client is expected to start the invite record screen rather than load it.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.store.example/baigeApp/inviteRecord.html");
        Activity record = openNext(web);
        assertEquals(InviteActivity.class, record.getClass());

        // Waits for the friend's nickname, then checks that one person was invited and the reward
        // for that person.
        waitUntil("the invited friend", () -> text(record.getWindow().getDecorView()).contains("成功邀请" + friend.getNickname()));
        String shown = text(record.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1人"));
        assertTrue(shown, shown.contains("+¥10"));

        Activity info = open(new Intent(RuntimeEnvironment.getApplication(), InviteInfoActivity.class));
        // The invite info screen is only checked to open and be shown.
        assertTrue(info.getWindow().getDecorView().isShown());
    }
}
