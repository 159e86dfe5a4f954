/*
 * Starts the launcher activity and follows each screen it starts until a tabbed main screen
 * appears, tapping through the guide's last page and the advert's skip link on the way. Each step
 * opens the started activity before leaving the previous one, while simulated time and real sleeps
 * let queued work and network answers land. It then selects every tab, lays its fragment out tall
 * and prints its text.
 */
package com.lorvonix.store;

import static com.lorvonix.store.StoreTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvonix.store.activity.index.AdvertActivity;
import com.lorvonix.store.base.activity.BaseNewTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not part of the test suite): starts the stand-in API server, launches
 * the app from the manifest's launcher under Robolectric, walks it to the main screen as time
 * passes, as a person would on a first run, and prints the visible text of each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static {
        // Started at class load, as server() asks, so it is listening before any screen sends a
        // request.
        StoreTestSupport.server();
    }

    @Test
    public void run() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = StoreTestSupport.open(launcher);
        // The loop ends only at a BaseNewTabsActivity; a screen that starts nothing makes openNext
        // throw an AssertionError.
        while (!(screen instanceof BaseNewTabsActivity)) {
            System.out.println("== " + screen.getClass().getSimpleName());
            passTime(3);
            // The guide's button is tapped on page index 2, after one second has passed for the
            // page change.
            if (screen instanceof WelcomeActivity) {
                ((WelcomeActivity) screen).viewpager.setCurrentItem(2);
                passTime(1);
                screen.findViewById(R.id.button).performClick();
            } else if (screen instanceof AdvertActivity && screen.findViewById(R.id.v_welcome).isShown()) {
                screen.findViewById(R.id.tv_guide_skip).performClick();
            }
            // The next screen is opened before this one is left, the system's order: the new
            // activity exists before the old one pauses and stops.
            Activity left = screen;
            screen = StoreTestSupport.openNext(left);
            StoreTestSupport.leave(left);
        }
        BaseNewTabsActivity main = (BaseNewTabsActivity) screen;
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) main.viewPager.getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            main.viewPager.setCurrentItem(i);
            passTime(3);
            System.out.println("== " + main.getClass().getSimpleName() + ", tab " + main.tabLayout.getTabAt(i).getText());
            // Laid out at 1080 by 20000 pixels, so the whole fragment view has text to print, not
            // just a screen's worth.
            StoreTestSupport.layOutTall(tabs.getItem(i).getView());
            System.out.println(text(tabs.getItem(i).getView()));
        }
    }

    /** Lets seconds pass on the app's clock, with the network's answers arriving meanwhile. */
    private static void passTime(int seconds) {
        // Ten steps of 100ms make each simulated second. The 20ms real sleep gives network threads
        // wall time to post their answers to the main looper.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
