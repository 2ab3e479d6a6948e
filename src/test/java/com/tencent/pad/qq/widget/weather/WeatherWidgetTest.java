package com.tencent.pad.qq.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.http.StandInHttpServer;

/**
 * The weather widget of the main screen: without a location fix it shows the default city's weather
 * from the weather stand-in, and its gear opens the city picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class WeatherWidgetTest {
    private StandInHttpServer http;
    private MainScreenSession session;

    @Before
    public void start() throws Exception {
        http = new StandInHttpServer(80);
        http.start();
        session = new MainScreenSession();
        // the system keeps the network state as a sticky broadcast, which a receiver gets as it registers
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void stop() throws Exception {
        session.close();
        http.stop();
    }

    @Test
    public void theDefaultCityShowsItsWeatherAndTheGearOpensThePicker() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        // the location service gives up after 20 s without a fix
        MainScreenSession.idleFor(20000);
        final TextView description = (TextView) main.findViewById(R.id.weather_description);
        MainScreenSession.waitFor("the weather", () -> "多云".equals(description.getText().toString()));
        assertEquals("北京", ((TextView) main.findViewById(R.id.weather_city)).getText().toString());
        View gear = main.findViewById(R.id.more_city_weather);
        assertEquals(View.VISIBLE, gear.getVisibility());
        gear.performClick();
        MainScreenSession.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof WeatherCitySettingDialog && picker.isShowing());
    }
}
