/*
 * Checks the help screens: the FAQ page whose address comes from the server's config, the customer
 * service action, and the privacy policy page reached from the credit screen. Loaded URLs are
 * compared against the fake server's base URL plus a page path, so they pass only when the pages
 * are built from the server's config.
 */
package com.lorvonix.store.activity.mine;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.web.HelpWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Help and support: the FAQ page from the server's config, customer service, and the help web pages. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {

    static {
        // Touching the server when the class loads starts it before the first test.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    @Test
    public void theHelpScreenLoadsTheServersFaqAndOffersCustomerService() {
        Activity help = open(new Intent(RuntimeEnvironment.getApplication(), GetHelpActivity.class));
        WebView page = help.findViewById(R.id.help_web_view);
        // Polls because the config arrives after the screen opens; the expected address is the
        // server's base URL plus the FAQ path.
        waitUntil("the FAQ page", () -> (server().baseUrl() + "h5/faq.html").equals(shadowOf(page).getLastLoadedUrl()));

        clickText(help.getWindow().getDecorView(), "联系客服");
        // Any dialog after the tap counts as a refusal; the message includes that dialog for the
        // failure report.
        assertNull("customer service refused: " + ShadowDialog.getLatestDialog(), ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePrivacyLinkOpensThePolicyPage() {
        signIn("13800138000");
        Activity credit = open(new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class));
        credit.findViewById(R.id.regulation).performClick();
        // Waits only for a queued start; openNext then builds the screen.
        waitUntil("the policy page", () -> shadowOf(credit).peekNextStartedActivity() != null);
        Activity policy = openNext(credit);
        assertEquals(HelpWebActivity.class, policy.getClass());
        WebView page = policy.findViewById(R.id.help_web_view);
        // Checked right after openNext with no wait, so the policy page has to be loaded while the
        // screen is set up.
        assertEquals(server().baseUrl() + "h5/privacy.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(text(policy.getWindow().getDecorView()).contains("隐私政策"));
    }
}
