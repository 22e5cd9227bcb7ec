/*
 * Checks the notice screen that comes before eco driving. Starting from the main screen opens the
 * notice first, and ticking its toggle before continuing stores noMoreEchoNotice in the tumble2
 * preferences. After that, the next start from the main screen goes straight to the driving
 * screen. With the toggle left off, the notice still continues to driving but writes no
 * preference.
 */
package com.tormefen.kr.tumble.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ToggleButton;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDrivingActivity;
import com.tormefen.kr.tumble.activity.EcoDrivingNoticeActivity;
import com.tormefen.kr.tumble.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EcoDrivingNoticeTest {

    /**
     * Builds a fresh main screen, runs its posted work, presses start and returns the intent it
     * launched. A second call in the same test sees whatever preference the first one left.
     */
    private static Intent startFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.activity_main_button_start).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void noticeComesFirstUntilDontShowAgainIsTicked() {
        Intent intent = startFromMain();
        assertEquals(EcoDrivingNoticeActivity.class.getName(), intent.getComponent().getClassName());

        EcoDrivingNoticeActivity notice = Robolectric.buildActivity(EcoDrivingNoticeActivity.class, intent).setup().get();
        ((ToggleButton) notice.findViewById(R.id.activity_echo_driving_notice_toggle)).setChecked(true);
        // Called directly with null in place of the clicked view.
        notice.startEchoDriving(null);

        assertEquals(EcoDrivingActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new PrefsStore(notice, "tumble2").getBoolean("noMoreEchoNotice"));
        assertEquals(EcoDrivingActivity.class.getName(), startFromMain().getComponent().getClassName());
    }

    @Test
    public void leavingTheToggleOffKeepsTheNotice() {
        EcoDrivingNoticeActivity notice = Robolectric.buildActivity(EcoDrivingNoticeActivity.class).setup().get();
        notice.startEchoDriving(null);

        assertEquals(EcoDrivingActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        // contains rather than getBoolean, because the key must be absent, not merely false.
        assertFalse(new PrefsStore(notice, "tumble2").contains("noMoreEchoNotice"));
    }
}
