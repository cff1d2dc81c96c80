/*
 * Robolectric tests of the start-up path from WelcomeActivity, using the Phone helper for taps,
 * waits and the server's tables. They cover the guide on a first run, the stored ad on later runs,
 * the skip button and the double back to exit. They also check that closing the welcome screen
 * early keeps its timer from moving on.
 */
package com.lanvano.jyj;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvano.jyj.core.base.LocalDataUtil;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: welcome, the guide on the first run, the stored start-up ad on later runs, back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstRunShowsTheGuideThenHomeLaterRunsShowTheAdAndBackTwiceCloses() {
        Phone phone = new Phone();
        phone.start(WelcomeActivity.class);
        assertTrue(phone.current() instanceof GuidePageActivity);
        phone.tap("btnGuideNext").tap("btnGuideNext");
        // The button label changes only on the last guide page, and the third tap leaves the
        // guide.
        assertEquals("立即体验", phone.<TextView>view("btnGuideNext").getText().toString());
        phone.tap("btnGuideNext");
        assertTrue(phone.current() instanceof MainFragmentManager);
        assertTrue(phone.<RadioButton>view("btnHomeID").isChecked());
        // The home tab's brand list holds every row of the server's brands table.
        assertEquals(Phone.server().db().table("brands").size(),
                phone.<RecyclerView>view("rvBrand").getAdapter().getItemCount());
        // The device is reported on the first start; the second run later in this test must not
        // add a row.
        assertEquals(1, Phone.server().db().table("app_updates").size()); // the device, once per version

        phone.back();
        assertEquals("再按一次退出程序", phone.toast());
        assertTrue(phone.current() instanceof MainFragmentManager);
        phone.back();
        assertNull(phone.current());
        phone.wait(3); // the 2 s of the double back pass (MainFragmentManager.isExit is static)

        phone.start(WelcomeActivity.class);
        assertTrue(phone.current() instanceof StartupAdActivity);
        // The ad shown on the second run is the image the main screen stored on the first.
        assertNotNull(phone.<ImageView>view("ivAd").getDrawable()); // the image the main screen downloaded
        // After the ad's wait, the app moves on to the main screen by itself.
        phone.wait(3);
        assertTrue(phone.current() instanceof MainFragmentManager);
        assertEquals(1, Phone.server().db().table("app_updates").size());
    }

    @Test
    public void aReadGuideWithoutAdGoesStraightToTheMainScreenAndTheAdCanBeSkipped() {
        LocalDataUtil.setShowGuide(false);
        Phone phone = new Phone();
        phone.start(WelcomeActivity.class);
        // With the guide marked read and no ad stored yet, the first start goes straight to the
        // main screen.
        assertTrue(phone.current() instanceof MainFragmentManager);
        // Back twice closes the app, and the wait lets the static exit window pass before the next
        // start.
        phone.back().back().wait(3);

        phone.start(WelcomeActivity.class);
        assertTrue(phone.current() instanceof StartupAdActivity);
        phone.tap("tvSkip");
        assertTrue(phone.current() instanceof MainFragmentManager);
    }

    @Test
    public void leavingTheWelcomeScreenBeforeItsTimerEndsStartsNothing() throws InterruptedException {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Thread.sleep(1200); // past the timer's 1 s delay: its task is in its 2 s wait
        welcome.get().finish();
        welcome.pause().stop().destroy();
        // Brings the total to 3.7 s after setup, past the 3 s at which the timer's task would have
        // moved on, so any start would already be recorded.
        Thread.sleep(2500);
        // A null next started activity means the timer started nothing after the welcome screen
        // was destroyed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
