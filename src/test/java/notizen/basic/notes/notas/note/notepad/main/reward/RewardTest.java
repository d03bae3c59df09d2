/*
 * Checks the rewarded-ad screen's status text before a load, after a load and after a failed load,
 * and what a watched ad grants. The AdRequest used here exposes setLoadsFail, which a case
 * switches on to force a failure. A load settles after a second of main-looper time. A watched ad
 * must store an end time four hours ahead under endFreeAdsTime in SETTING, return RESULT_OK and
 * finish the screen.
 */
package notizen.basic.notes.notas.note.notepad.main.reward;

import static notizen.basic.notes.notas.note.notepad.Screens.click;
import static notizen.basic.notes.notas.note.notepad.Screens.context;
import static notizen.basic.notes.notas.note.notepad.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import util.ThemeSettings;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    @Before
    public void setUp() {
        // The screen reads these theme statics when it is created, so they are set before each
        // build.
        ThemeSettings.enabled = true;
        MainActivity.themeIndex = 2;
    }

    @After
    public void tearDown() {
        // setLoadsFail is static, so it is turned off again for the cases that follow.
        AdRequest.setLoadsFail(false);
    }

    /** Waits out the ad's load. */
    private void wait(Activity activity) {
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showBeforeTheLoadSaysNotYet() {
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        // Tapped straight after setup, before the looper has moved, so the load has not settled.
        reward.findViewById(R.id.btnShow).performClick();
        assertEquals("The ad is still loading.", text(reward, R.id.txtLoading));
    }

    @Test
    public void loadedAdIsAnnounced() {
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        wait(reward);
        assertEquals("The ad is ready. Watch it for four hours without ads.", text(reward, R.id.txtLoading));
    }

    @Test
    public void failedLoadIsAnnounced() {
        AdRequest.setLoadsFail(true);
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        wait(reward);
        assertEquals("The ad could not be loaded.", text(reward, R.id.txtLoading));
        // After a failed load, the show button falls back to the loading message.
        click(reward, R.id.btnShow);
        assertEquals("The ad is still loading.", text(reward, R.id.txtLoading));
    }

    @Test
    public void watchedAdGrantsFourHoursWithoutAds() {
        ActivityController<RewardActivity> controller = Robolectric.buildActivity(RewardActivity.class).setup();
        wait(controller.get());
        long before = System.currentTimeMillis();
        controller.get().findViewById(R.id.btnShow).performClick();
        // The pause and resume let the screen act on the reward once the ad is closed.
        controller.pause().resume();
        long end = context().getSharedPreferences("SETTING", Context.MODE_PRIVATE).getLong("endFreeAdsTime", 0);
        // 14400000 ms is four hours. The bounds run from just before the tap to now, which allows
        // for the clock moving during the call.
        assertTrue(end >= before + 14400000L && end <= System.currentTimeMillis() + 14400000L);
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
    }
}
