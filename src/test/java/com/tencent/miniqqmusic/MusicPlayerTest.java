package com.tencent.miniqqmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.net.ConnectionService;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.ui.MiniMusicManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import stubs.http.StandInHttpServer;

/**
 * The music player: an online chart comes from the music server (the HTTP stand-in) and is played
 * through QQPlayerService, song after song.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicPlayerTest {

    private static StandInHttpServer server;

    private final List<String> events = new ArrayList<String>();

    private MiniMusicManager music;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInHttpServer(80);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** What the system does for the app: the services it binds come up, the SD card is there. */
    @Before
    public void startMusic() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        QQPlayerService player = Robolectric.buildService(QQPlayerService.class).create().get();
        ConnectionService connection = Robolectric.buildService(ConnectionService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, QQPlayerService.class),
                new ComponentName(app, QQPlayerService.class), player.onBind(new Intent()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ConnectionService.class),
                new ComponentName(app, ConnectionService.class), connection.onBind(new Intent()));

        music = MiniMusicManager.getInstance();
        music.init(app);
        music.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(msg.what + ":" + msg.arg1);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String names(Vector songs) {
        List<String> names = new ArrayList<String>();
        for (Object o : songs) {
            names.add(((SongInfo) o).getName() + " / " + ((SongInfo) o).getSinger());
        }
        return names.toString();
    }

    @Test
    public void chartIsLoadedAndPlayedSongAfterSong() throws Exception {
        music.loadChannel(3001, true);
        await(() -> events.contains("3:3001"));
        assertEquals("[Morning Light / Lin Ya, River Song / Chen Bo]", names(music.getChannelSongs(3001)));

        // the first list that arrives becomes the play list; play streams its first song from the server
        await(() -> music.getCurrentSong() != null);
        assertEquals("Morning Light", music.getCurrentSong().getName());
        music.togglePlayback();
        await(() -> music.isPlayerActive() && music.getDuration() == 185000);

        music.playNext();
        await(() -> "River Song".equals(music.getCurrentSong().getName()) && music.getDuration() == 185000);

        music.pausePlayer();
        await(() -> music.getPlayerState() == 1);
        music.togglePlayback();
        await(() -> music.getPlayerState() == 0);
        assertFalse(events.contains("1:3001"));
    }
}
