/*
 * Checks CodecWarpper's framing in both directions. A request built by encodeRequest is read back
 * field by field with a DataInputStream. Server-style reply frames are fed to onReceData in uneven
 * chunks and must come out as whole FromServiceMsg objects. The anonymous subclass collects each
 * decoded reply in received, so the second test can count deliveries after each chunk.
 */
package com.tencent.qphone.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tencent.qphone.base.remote.FromServiceMsg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecWarpperTest {
    /**
     * JUnit builds a fresh instance for each test, so this list starts empty in each one.
     */
    private final List<FromServiceMsg> received = new ArrayList<>();
    /**
     * Only onResponse matters here: it casts each decoded message to FromServiceMsg and keeps it
     * in order; the other two callbacks drop their reports.
     */
    private final CodecWarpper codec = new CodecWarpper() {
        public void onResponse(Object msg) {
            received.add((FromServiceMsg) msg);
        }

        public void onInvalidData(int length) {}

        public void onInvalidSign() {}
    };

    @Test
    public void requestFrameCarriesCommandAndBody() throws Exception {
        byte[] body = {1, 2, 3, 4, 5};
        // the head kind is kept per uin (a logged-in account may switch to the simple head)
        CodecWarpper.setUseSimpleHead("10001", false);
        byte[] frame = CodecWarpper.encodeRequest(42, "imei", "MessageSvc.offlinemsg", 537, 537, "10001", (byte) 0, (byte) 1, body);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
        // The leading int counts the whole frame, these four bytes included.
        assertEquals(frame.length, in.readInt());
        assertEquals(CodecWarpper.HEAD_FULL, in.readByte());
        assertEquals(42, in.readInt());
        assertEquals(537, in.readInt());
        // This byte is read past without a check.
        in.readByte();
        // readUTF takes an unsigned 16-bit length and then that many bytes, the same encoding
        // writeUTF uses in response().
        assertEquals("10001", in.readUTF());
        assertEquals("MessageSvc.offlinemsg", in.readUTF());
        assertEquals("imei", in.readUTF());
        // Two blocks, each led by an unsigned 16-bit length, are skipped whole, so the body is
        // whatever the stream still holds.
        in.skipBytes(in.readUnsignedShort());
        in.skipBytes(in.readUnsignedShort());
        byte[] rest = new byte[in.available()];
        in.readFully(rest);
        assertArrayEquals(body, rest);
    }

    @Test
    public void responsesSplitAcrossReadsComeBackWhole() throws Exception {
        byte[] one = response(7, "MessageSvc.GetMsgV2", new byte[] {9, 8, 7});
        byte[] two = response(8, "friendlist.getTroopList", new byte[300]);
        byte[] stream = new byte[one.length + two.length];
        System.arraycopy(one, 0, stream, 0, one.length);
        System.arraycopy(two, 0, stream, one.length, two.length);
        // The first chunk of 3 bytes doesn't even cover the length int. Frame one is 16 + 7 + 21 +
        // 2 + 3 = 49 bytes, so the second chunk runs from byte 3 to byte 59. It completes frame
        // one and starts frame two, which gives exactly one delivery.
        codec.onReceData(Arrays.copyOfRange(stream, 0, 3));
        codec.onReceData(Arrays.copyOfRange(stream, 3, one.length + 10));
        assertEquals(1, received.size());
        // Frame two is 16 + 7 + 25 + 2 + 300 = 350 bytes, so its last 340 bytes arrive here.
        codec.onReceData(Arrays.copyOfRange(stream, one.length + 10, stream.length));
        assertEquals(2, received.size());
        FromServiceMsg first = received.get(0);
        assertEquals(7, first.getRequestSsoSeq());
        assertEquals("MessageSvc.GetMsgV2", first.getServiceCmd());
        assertArrayEquals(new byte[] {9, 8, 7}, first.getWupBuffer());
        assertEquals(300, received.get(1).getWupBuffer().length);
    }

    /** A reply as the server frames it: length, seq, result, fail code, uin, cmd, message, body. */
    private static byte[] response(int seq, String cmd, byte[] body) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // This is a zero placeholder for the frame length, patched once the size is known.
        out.writeInt(0);
        out.writeInt(seq);
        out.writeInt(1000);
        out.writeInt(0);
        out.writeUTF("10001");
        out.writeUTF(cmd);
        out.writeUTF("");
        out.write(body);
        byte[] frame = bytes.toByteArray();
        // Only the low two bytes of the length int are set, big-endian, which holds for frames
        // under 65536 bytes. For example, 350 gives 0x01 and 0x5E.
        frame[2] = (byte) (frame.length >> 8);
        frame[3] = (byte) frame.length;
        return frame;
    }
}
