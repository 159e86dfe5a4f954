/*
 * Drives the share sheets with Robolectric against the server from StoreTestSupport, checking
 * which targets each sheet lists and what they do. The product tests open module m4's list, click
 * its second row to reach p2's details and tap the share icon. The comment test opens a comment's
 * details directly. WeChat's presence is simulated by installing a package under its name, and
 * since the targets depend on it, installWeChat is called before the sheet is built. The server's
 * stored shareCount, read before and after, shows whether a share was reported.
 */
package com.lorvonix.store.dialog;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.details.BagCommentDetailActivity;
import com.lorvonix.store.activity.homepage.ProductListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Share: the targets a product's and a comment's share sheets offer, and what they do, with and without WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShareJobTest {

    static {
        // The static block starts the server when the class loads, before any test here opens a
        // screen that sends requests.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /** A WeChat that is installed but cannot be reached: its signature is not WeChat's, so the SDK sends nothing to it. */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing only this package info is what makes the sheets below list the WeChat
        // targets.
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Expects a copy to have happened already, since item 0 of the primary clip is read with
        // no null checks.
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static int shareCount(String productId) {
        JsonElement count = server().store().find("products", "productId", productId).get("shareCount");
        // A product never shared may have no shareCount in the store; it counts as 0 so the
        // before-and-after comparison still holds.
        return count == null ? 0 : count.getAsInt();
    }

    private static String shown(Dialog dialog) {
        // Takes all the text under the dialog's window, so a target counts as shown if its label
        // appears anywhere in the sheet.
        return text(dialog.getWindow().getDecorView());
    }

    /** The share sheet of product p2, opened from its details as a user opens them from module m4's list. */
    private static Dialog shareSecondHotRental() {
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("moduleId", "m4"));
        RecyclerView products = list.findViewById(R.id.show_info);
        // The list fills asynchronously, so this waits for at least two rows before row index 1 is
        // clicked.
        waitUntil("the products", () -> products.getChildCount() > 1);
        products.getChildAt(1).performClick();
        Activity details = openNext(list);
        // Waiting for the product name means the details reply has arrived before the share icon
        // is tapped.
        waitUntil("the details", () -> text(details.getWindow().getDecorView()).contains("小牛皮单肩包"));
        details.findViewById(R.id.share_image).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // If the latest dialog is not the share sheet, the message shows which dialog was open
        // instead.
        assertTrue(String.valueOf(sheet), sheet instanceof ShareDialog);
        return sheet;
    }

    @Test
    public void withoutWeChatAProductIsSharedByItsLinkOrItsPassword() {
        Dialog sheet = shareSecondHotRental();
        String targets = shown(sheet);
        assertTrue(targets, targets.contains("复制链接") && targets.contains("复制口令"));
        assertFalse(targets, targets.contains("微信") || targets.contains("朋友圈") || targets.contains("微博"));

        clickText(sheet.getWindow().getDecorView(), "复制链接");
        // The link is the server base URL plus h5/product/ and the product id; p2 gives the base
        // URL followed by h5/product/p2.html.
        assertEquals(server().baseUrl() + "h5/product/p2.html", clipboard());

        clickText(sheet.getWindow().getDecorView(), "复制口令");
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(shown(password), shown(password).contains("您的包口令已生成") && shown(password).contains("￥A1002|"));
        clickText(password.getWindow().getDecorView(), "去粘贴");
        assertTrue(clipboard(), clipboard().contains("小牛皮单肩包") && clipboard().contains("￥A1002|"));
        // Pasting opens no further dialog, because this test installs no WeChat.
        assertSame("no offer to open WeChat", password, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withWeChatTheMiniProgramShareOfAProductIsCounted() {
        installWeChat();
        // The count is read before sharing so the test waits for exactly one more, whatever
        // earlier tests left in the store.
        int before = shareCount("p2");
        Dialog sheet = shareSecondHotRental();
        assertTrue(shown(sheet), shown(sheet).contains("朋友圈") && shown(sheet).contains("微信小程序"));
        clickText(sheet.getWindow().getDecorView(), "微信小程序");
        // The count changes through an asynchronous request, so it is polled rather than checked
        // once.
        waitUntil("the share counted on the server",
                () -> shareCount("p2") == before + 1);
    }

    @Test
    public void aCommentIsOfferedToWeChatOnlyWhenWeChatIsThere() {
        StoreTestSupport.signIn();
        Intent home = new Intent(RuntimeEnvironment.getApplication(), BagCommentDetailActivity.class).putExtra("shareOrderProductId", "sc1");
        Activity comment = open(home);
        View share = comment.findViewById(R.id.tv_comment_share);
        // The click is repeated inside the wait because a ShareCommentDialog only appears once the
        // comment has loaded.
        waitUntil("the comment", () -> {
            share.performClick();
            return ShadowDialog.getLatestDialog() instanceof ShareCommentDialog;
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertFalse(shown(sheet), shown(sheet).contains("朋友圈") || shown(sheet).contains("微信"));

        installWeChat();
        // The same intent is opened again after installing the package, because the first sheet
        // was built without it.
        Activity again = open(home);
        waitUntil("the comment again", () -> {
            again.findViewById(R.id.tv_comment_share).performClick();
            // Any dialog other than the first sheet counts as the new one.
            return ShadowDialog.getLatestDialog() != sheet;
        });
        String targets = shown(ShadowDialog.getLatestDialog());
        assertTrue(targets, targets.contains("朋友圈") && targets.contains("微信小程序"));
    }
}
