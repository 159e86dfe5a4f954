/*
 * Robolectric tests of the start-up chain against the in-process server. They cover splash, guide,
 * advert and main screen on a first run; an advert answer whose image address is a relative path;
 * and a later run that reaches the home tab and its server content. Each step opens the activity
 * the previous one started and then leaves the previous one.
 */
package com.lorvonix.store;

import static com.lorvonix.store.StoreTestSupport.layOutTall;
import static com.lorvonix.store.StoreTestSupport.leave;
import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.homepage.HomeMultitPageFragment;
import com.lorvonix.store.base.activity.BaseNewTabsActivity;
import com.lorvonix.store.activity.index.AdvertActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.TypesEnum;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.networkapi.response.StartPageResponse;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app started as a user starts it: splash, the guide on the first run, the advert, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        // Starts the shared server at class load, before any test creates a screen that sends
        // requests.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * Opens the splash screen and advances the main looper's clock 1.3 seconds, enough for the
     * splash to start its successor. It then opens that successor and leaves the splash.
     */
    private static Activity afterSplash() {
        SplashActivity splash = open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Activity next = openNext(splash);
        leave(splash);
        return next;
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheMainScreen() {
        Activity guide = afterSplash();
        // With no saved preferences, the screen after the splash is the guide.
        assertEquals(WelcomeActivity.class, guide.getClass());
        ((WelcomeActivity) guide).viewpager.setCurrentItem(2);
        // idle() runs the page change queued by setCurrentItem before the button on that page is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.button).performClick();
        Activity advert = openNext(guide);
        leave(guide);
        assertEquals(AdvertActivity.class, advert.getClass());
        // The advert screen shows its own guide on the first run; skipping it goes home.
        advert.findViewById(R.id.tv_guide_skip).performClick();
        Activity main = openNext(advert);
        leave(advert);
        assertEquals(NewMainActivity.class, main.getClass());
    }

    @Test
    public void aStartPageWithAnImageAddressThatIsNoUrlStillGoesHome() {
        // The first run shows the guide and asks for no start page, so only this answer arrives.
        AdvertActivity advert = open(new Intent(RuntimeEnvironment.getApplication(), AdvertActivity.class));
        // The advert screen receives an answer directly, with an image address that has no scheme.
        // The test passes only if the screen still starts the main screen.
        advert.startInfo(new Gson().fromJson("{\"appStartPageId\": \"sp1\", \"imgUrl\": \"img/start.png\"}", StartPageResponse.class));
        Activity main = openNext(advert);
        assertEquals(NewMainActivity.class, main.getClass());
    }

    @Test
    public void laterLaunchGoesThroughTheAdvertToTheHomeTab() {
        // The first-run flag is cleared in both of its stores, so the splash leads to the advert
        // instead of the guide.
        PreferenceModel.instance().saveSystemProperties("is.first.login", false, TypesEnum.BOOLEAN);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_FRIST", false);
        Activity advert = afterSplash();
        assertEquals(AdvertActivity.class, advert.getClass());
        // Simulated time cannot bring the start-page answer, which arrives from a network thread.
        // So after six simulated seconds, the wait below idles the looper in real time until the
        // advert has started something.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil("the advert's start-page answer", () -> shadowOf(advert).peekNextStartedActivity() != null);
        Activity main = openNext(advert);
        leave(advert);
        assertEquals(NewMainActivity.class, main.getClass());
        // The home fragment is taken as page 0 of the main screen's pager.
        HomeMultitPageFragment home = (HomeMultitPageFragment) ((BaseNewTabsActivity) main).viewPager.getAdapter()
                .instantiateItem(((BaseNewTabsActivity) main).viewPager, 0);
        // Waits until the home list holds more than three rows, which are filled from the server's
        // answer.
        waitUntil("the server's home modules", () -> home.recyclerView.getAdapter() != null
                && home.recyclerView.getAdapter().getItemCount() > 3);
        // the notice comes from an answer of its own, and its marquee fills once laid out
        waitUntil("the home notice", () -> {
            layOutTall(home.recyclerView);
            return text(home.getView()).contains("春节期间物流延迟，敬请谅解。");
        });
        // The whole visible text is the assertion message, so a failure shows what the home tab
        // actually showed.
        String shown = text(home.getView());
        assertTrue(shown, shown.contains("春节期间物流延迟，敬请谅解。") && shown.contains("热租推荐") && shown.contains("新品上架"));
        BGABanner banner = home.recyclerView.findViewById(R.id.banner_main_flip);
        // The banner inside the home list must hold exactly three items.
        assertEquals(3, banner.getItemCount());
    }
}
