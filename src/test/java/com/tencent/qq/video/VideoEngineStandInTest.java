package com.tencent.qq.video;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Video call signalling through the engine's stand-in library (stubs/native/VideoCtrl.c): two
 * controllers in one process, their packets carried between them the way the IM server relays
 * them, their events seen through the app's own listener interface.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEngineStandInTest {
    static final long A = 10001L;
    static final long B = 10002L;

    /** Packets in flight, delivered by pump() after the sending call has returned. */
    final List<Object[]> wire = new ArrayList<Object[]>();
    VcController ctrlA;
    VcController ctrlB;
    final List<String> eventsA = new ArrayList<String>();
    final List<String> eventsB = new ArrayList<String>();

    class Channel extends AbstractNetChannel {
        final long peer;

        Channel(long peer) {
            this.peer = peer;
        }

        @Override
        public void sendVideoCall(byte[] data) {
            wire.add(new Object[] { peer, data });
        }

        @Override
        public void sendSessionLog(String log) {
        }
    }

    void pump() {
        while (!wire.isEmpty()) {
            Object[] p = wire.remove(0);
            long to = (Long) p[0];
            VcController c = to == A ? ctrlA : ctrlB;
            assertEquals(AbstractNetChannel.Recv.OK, c.mVcCtrlImpl.mNetChannel.receiveVideoCall(to, (byte[]) p[1], null));
        }
    }

    @Before
    public void setUp() {
        ctrlA = new VcController();
        ctrlB = new VcController();
        ctrlA.setNetChannel(new Channel(B));
        ctrlB.setNetChannel(new Channel(A));
        ctrlA.addEventListener(new Recorder(eventsA));
        ctrlB.addEventListener(new Recorder(eventsB));
    }

    @Test
    public void requestAcceptClose() {
        assertEquals(0, ctrlA.requestVideo(A, B, 0L, null, 1, 30));
        pump();
        assertEquals(list("request " + A), eventsB);
        assertEquals(320, ctrlB.getCodecWidth());

        assertEquals(0, ctrlB.acceptVideo(B, A, 0L, 1));
        pump();
        assertEquals(list("request " + A, "ready " + A), eventsB);
        assertEquals(list("accepted " + B, "ready " + B), eventsA);

        ctrlA.pauseVideo(B);
        pump();
        ctrlA.resumeVideo(B);
        pump();
        assertEquals(list("request " + A, "ready " + A, "pause " + A, "resume " + A), eventsB);

        assertEquals(0, ctrlA.closeVideo(A, B));
        pump();
        assertEquals("close " + A, eventsB.get(eventsB.size() - 1));
    }

    @Test
    public void requestRejected() {
        ctrlA.requestVideo(A, B, 0L, null, 1, 30);
        pump();
        assertEquals(0, ctrlB.rejectVideo(B, A));
        pump();
        assertEquals(list("reject " + B), eventsA);
    }

    @Test
    public void requestCancelled() {
        ctrlA.requestVideo(A, B, 0L, null, 1, 30);
        pump();
        ctrlA.mVcCtrlImpl.cancelRequest(A, B);
        pump();
        assertEquals(list("request " + A, "cancel " + A), eventsB);
    }

    static List<String> list(String... s) {
        List<String> l = new ArrayList<String>();
        for (String x : s) l.add(x);
        return l;
    }

    static class Recorder implements IVideoEventListener {
        final List<String> out;

        Recorder(List<String> out) {
            this.out = out;
        }

        public void dataTransfered(int t, long n) {}
        public void onRequestVideo(long uin) { out.add("request " + uin); }
        public void onAcceptedVideo(long uin) { out.add("accepted " + uin); }
        public void onRejectVideo(long uin) { out.add("reject " + uin); }
        public void onCloseVideo(long uin) { out.add("close " + uin); }
        public void onRecvVideoData(long uin, byte[] data, int info) {}
        public void onChannelReady(long uin) { out.add("ready " + uin); }
        public void onNotSupportVersion(long uin) { out.add("notsupported " + uin); }
        public void onFriendOffline(long uin) { out.add("offline " + uin); }
        public void onCancelRequest(long uin) { out.add("cancel " + uin); }
        public void onUnknownReasonClosed(long uin) { out.add("closed? " + uin); }
        public void onVideoConflict(long uin) { out.add("conflict " + uin); }
        public void onNetworkError(long uin, long info) { out.add("neterror " + uin); }
        public void onNetworkBufferFull(long uin, long info) {}
        public void onOperationTimeOut(long uin) { out.add("timeout " + uin); }
        public void onNetworkTimeOut(long uin) { out.add("nettimeout " + uin); }
        public void onNetworkDisconnect(long uin) { out.add("disconnect " + uin); }
        public void onPauseVideo(long uin) { out.add("pause " + uin); }
        public void onResumeVideo(long uin) { out.add("resume " + uin); }
        public void onApptypeNotSuit(long uin) {}
        public void onRequestAudio(long uin) { out.add("audio " + uin); }
    }
}
