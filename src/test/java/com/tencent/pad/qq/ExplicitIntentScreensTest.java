/*
 * Opens BenchmarkForFunActivity by an explicit intent on a simulated wifi network, starts the
 * benchmark and follows it to the shared result. The score is worked out on another thread, so the
 * test polls real time for a stored last_calc_time. It then advances the main looper past the
 * animation and polls until the share button shows. The resulting intent must carry the displayed
 * score in its text and a path to a non-empty image file.
 */
package com.tencent.pad.qq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screens nothing in the app starts, opened by an explicit intent as another app would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ExplicitIntentScreensTest {

    @Test
    public void benchmarkScoresTheTabletAndSharesTheResult() throws Exception {
        FrameTestSupport.onWifi();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BenchmarkForFunActivity.class);
        Activity screen = Robolectric.buildActivity(BenchmarkForFunActivity.class, start).setup().get();
        View startButton = screen.findViewById(R.id.start_calc);
        assertTrue(startButton.isShown());

        startButton.performClick();
        assertTrue(screen.findViewById(R.id.iv_anim_ing).isShown());
        // the score, worked out on a thread of its own and stored, is shown after the 5 s of the
        // animation; its screenshot is then offered for sharing
        for (long end = System.currentTimeMillis() + 5000; screen.getSharedPreferences("benchmark_for_fun", 0)
                .getLong("last_calc_time", 0) == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        // The wait above ends when last_calc_time is nonzero or after 5 s of real time, whichever
        // comes first. The looper is then moved 5 s forward so that the animation's delayed
        // callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The shown score is the reference: it must end the start info, followed by " 分", and
        // appear in the shared text.
        String score = ((TextView) screen.findViewById(R.id.tv_score)).getText().toString();
        assertTrue(screen.findViewById(R.id.ll_screenshot).isShown());
        assertTrue(((TextView) screen.findViewById(R.id.tv_start_info)).getText().toString().endsWith(score + " 分"));
        for (long end = System.currentTimeMillis() + 5000; !screen.findViewById(R.id.btn_share).isShown()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop above idles the looper every 50 ms until the share button shows, or until 5 s
        // pass. The click happens either way, so a button that never shows makes the result checks
        // fail.
        screen.findViewById(R.id.btn_share).performClick();
        // The share click sets the activity's result intent, whose extras hold the share text and
        // the screenshot's file path.
        Intent shared = shadowOf(screen).getResultIntent();
        assertTrue(shared.getStringExtra(BenchmarkForFunActivity.EXTRA_SHARE_CONTENT).contains(score));
        assertTrue(new File(shared.getStringExtra(BenchmarkForFunActivity.EXTRA_IMAGE_FILE_PATH)).length() > 0);
    }
}
