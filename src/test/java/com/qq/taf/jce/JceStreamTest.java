/*
 * Exercises JceOutputStream and JceInputStream directly and through generated structs. It covers
 * round trips of a request and of a map of lists of structs, and the defaults returned for
 * optional tags that are absent. It also expects JceDecodeException for a missing required tag and
 * for a tag holding another type. The decode helper fills the given struct in place with readFrom
 * and returns it.
 */
package com.qq.taf.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import acs.ReqReportStatData;
import acs.StatData;
import friendlist.GetOnLineTroopMemberListReq;
import friendlist.GetOnlineFriendReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class JceStreamTest {
	private static <T extends JceStruct> T decode(byte[] data, T into) {
		into.readFrom(new JceInputStream(data));
		return into;
	}

	@Test
	public void friendListRequestRoundTrips() {
		// 5000000000 is above the int range and -7 is negative, so the long fields are checked
		// beyond small positive values.
		GetOnLineTroopMemberListReq req = new GetOnLineTroopMemberListReq(5000000000L, 12345L, 0L, -7L, (byte) 3);
		GetOnLineTroopMemberListReq back = decode(req.toByteArray(), new GetOnLineTroopMemberListReq());
		assertEquals(5000000000L, back.uin);
		assertEquals(-7L, back.GroupUin);
		assertTrue(req.equals(back));
	}

	@Test
	public void mapOfListsOfStructsRoundTrips() {
		Map byType = new HashMap();
		ArrayList clicks = new ArrayList();
		clicks.add(new StatData(1, 2, (byte) 1, 300, (byte) 0, 70000, 1));
		clicks.add(new StatData(4, 5, (byte) 1, 1, (byte) 2, 0, 0));
		byType.put(Byte.valueOf((byte) 1), clicks);
		// An empty list under key 2 makes the map comparison below fail unless an empty collection
		// comes back as an empty list.
		byType.put(Byte.valueOf((byte) 2), new ArrayList());
		ReqReportStatData back = decode(new ReqReportStatData(byType).toByteArray(), new ReqReportStatData());
		assertEquals(byType, back.statListMap);
		assertEquals(70000, ((StatData) ((ArrayList) back.statListMap.get(Byte.valueOf((byte) 1))).get(0)).forwardElementId);
	}

	@Test
	public void absentFieldsGiveDefaultsUnlessRequired() {
		JceOutputStream os = new JceOutputStream();
		os.write(42L, 0);
		os.write("late", 5);
		JceInputStream is = new JceInputStream(os.toByteArray());
		// Tags 3 and 4 were never written. The optional reads return the passed default 9 and an
		// empty string, and the later read of tag 5 still finds its value.
		assertEquals(9, is.read(9, 3, false));
		assertEquals("", is.readString(4, false));
		assertEquals("late", is.readString(5, true));
		// An absent byte array comes back as null, not as the empty array given as the default.
		assertArrayEquals(null, is.read(new byte[0], 6, false));
		try {
			// only the uin at tag 0 is there; tag 1 is required
			decode(new GetOnlineFriendReq(42L).toByteArray(), new GetOnLineTroopMemberListReq());
			fail();
		} catch (JceDecodeException expected) {
		}
	}

	@Test
	public void fieldOfAnotherTypeFails() {
		JceOutputStream os = new JceOutputStream();
		// A string at tag 0, where GetOnlineFriendReq expects its long uin, must make decoding
		// fail rather than be turned into a number.
		os.write("10001", 0);
		try {
			decode(os.toByteArray(), new GetOnlineFriendReq());
			fail();
		} catch (JceDecodeException expected) {
		}
	}
}
