/*
 * Drives the launcher's first start by hand. QQLoginActivity asks for InitialActivity for a
 * result; the test builds that activity from the captured intent and hands its result back to the
 * login screen. After moving the main looper forward, it checks that the uin field is shown and
 * that a string resource resolves.
 */
package com.tencent.hd.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.pad.qq.InitialActivity;
import com.tencent.pad.qq.login.QQLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The launcher comes up with its login panel, its views found by the code's ids and its strings by number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LauncherTest {

    @Test
    public void launcherShowsLoginPanel() {
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        // Robolectric only records the start request and launches nothing, so the intent is taken
        // here and its activity is built directly.
        Intent measure = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(InitialActivity.class.getName(), measure.getComponent().getClassName());
        Activity initial = Robolectric.buildActivity(InitialActivity.class, measure).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // RESULT_OK is passed whatever code InitialActivity set. Only its result intent is
        // forwarded.
        shadowOf(login).receiveResult(measure, Activity.RESULT_OK, shadowOf(initial).getResultIntent());
        // Five seconds of looper time let delayed posts run, so the login panel can appear before
        // the lookups below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        View uin = login.findViewById(2131231358); // R.id.et_uin, the number QQLoginView looks up
        assertTrue(uin instanceof EditText);
        assertTrue(uin.isShown());
        assertFalse(login.getString(2131493799).isEmpty()); // the toast QQLoginActivity shows without network
    }
}
