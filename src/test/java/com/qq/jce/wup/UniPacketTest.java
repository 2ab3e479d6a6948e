/*
 * Checks that a UniPacket's function name, request id and named values survive encode then decode.
 * The first test reads values with getByClass, passing an empty instance of the expected type, and
 * expects null for a name never put. The second test uses the no-argument constructor: its decoded
 * packet reports version 2 and rebuilds each value from its name alone.
 */
package com.qq.jce.wup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import friendlist.GetOnlineFriendReq;

import java.nio.ByteBuffer;

import org.junit.Test;

public class UniPacketTest {
	@Test
	public void twoNamedValuesComeBackWithTheirAddress() {
		UniPacket out = new UniPacket(true);
		out.setEncodeName("utf-8");
		out.setServantName("mqq.IMService.FriendListServiceServantObj");
		out.setFuncName("GetOnlineFriendReq");
		out.setRequestId(17);
		out.put("req", new GetOnlineFriendReq(10001L));
		out.put("note", "\u4f60\u597d");
		byte[] data = out.encode();
		// ByteBuffer reads big-endian, so the encoding must open with a 4-byte int equal to the
		// length of the whole array, including those 4 bytes.
		assertEquals(data.length, ByteBuffer.wrap(data).getInt());

		UniPacket in = new UniPacket(true);
		in.setEncodeName("utf-8");
		in.decode(data);
		assertEquals("GetOnlineFriendReq", in.getFuncName());
		assertEquals(17, in.getRequestId());
		assertEquals(10001L, in.getByClass("req", new GetOnlineFriendReq()).uin);
		// Both packets set utf-8, so the non-ASCII string is encoded and decoded with the same
		// charset.
		assertEquals("\u4f60\u597d", in.getByClass("note", ""));
		assertNull(in.getByClass("missing", ""));
	}

	@Test
	public void version2ValuesAreRebuiltWithoutAPrototype() {
		UniPacket out = new UniPacket();
		out.setServantName("s");
		out.setFuncName("f");
		out.put("iRet", Integer.valueOf(-1));
		out.put("req", new GetOnlineFriendReq(7L));
		UniPacket in = new UniPacket();
		in.decode(out.encode());
		assertEquals(2, in.getPackageVersion());
		assertEquals(Integer.valueOf(-1), in.get("iRet"));
		assertEquals(7L, ((GetOnlineFriendReq) in.get("req")).uin);
	}
}
