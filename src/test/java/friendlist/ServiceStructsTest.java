/*
 * Puts message and friend-list request and reply structs, plus one market search reply, into
 * UniPacket. It encodes each packet and decodes the bytes into a new packet, then compares what
 * comes back. The helper carry does the encode-and-decode trip for the utf-8 tests. The last test
 * decodes with no prototype object, so the packet itself must say which type to rebuild.
 */
package friendlist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import BrareRex.SvcGetMsgInfo;
import BrareRex.SvcRequestOfflineMsg;
import BrareRex.SvcResponseGetMsgV2;
import BrareRex.SvcResponseSendMsg;
import acs.ResWordSearch;
import acs.Software;
import com.qq.jce.wup.UniPacket;

import java.util.ArrayList;

import org.junit.Test;

/**
 * Requests and replies of the friend-list and message services and one market reply, carried the
 * way the services send them.
 */
public class ServiceStructsTest {
	/**
	 * Encodes the packet and decodes its bytes into a new utf-8 packet, as the receiving side
	 * would. The servant and function names are set to fixed values the tests never read back.
	 */
	private static UniPacket carry(UniPacket out) {
		out.setServantName("servant");
		out.setFuncName("func");
		UniPacket in = new UniPacket(true);
		in.setEncodeName("utf-8");
		in.decode(out.encode());
		return in;
	}

	/**
	 * Each test body goes into a packet made here, with utf-8 as its string encoding.
	 */
	private static UniPacket packet() {
		UniPacket p = new UniPacket(true);
		p.setEncodeName("utf-8");
		return p;
	}

	@Test
	public void friendListRequestAndReply() {
		UniPacket req = packet();
		// The last argument, -56, is read back below as getgroupCount, so a negative byte must
		// keep its sign. The short 200 comes back as getfriendCount.
		req.put("FL", new GetFriendListReq(3, (byte) 1, 10001L, (short) 0, (short) 200, (byte) 0, (byte) 1, (byte) 0, (byte) -56));
		GetFriendListReq sent = carry(req).getByClass("FL", new GetFriendListReq());
		assertEquals(200, sent.getfriendCount);
		assertEquals(-56, sent.getgroupCount);

		GetFriendListResp resp = new GetFriendListResp();
		resp.totalFriendCount = 2;
		resp.friendList = new ArrayList();
		FriendInfo friend = new FriendInfo();
		// 4000000000 is above the int range, so the uin survives only if it travels as a long.
		friend.friendUin = 4000000000L;
		// These are non-ASCII characters, to exercise the utf-8 string encoding.
		friend.remark = "\u5c0f\u660e";
		friend.faceId = 300;
		resp.friendList.add(friend);
		resp.groupList = new ArrayList();
		GroupInfo group = new GroupInfo();
		group.groupName = "Friends";
		resp.groupList.add(group);
		UniPacket reply = packet();
		reply.put("FLRESP", resp);
		GetFriendListResp got = carry(reply).getByClass("FLRESP", new GetFriendListResp());
		assertEquals(2, got.totalFriendCount);
		// The whole friend is compared through FriendInfo's equals, not field by field.
		assertEquals(friend, got.friendList.get(0));
		assertEquals("Friends", ((GroupInfo) got.groupList.get(0)).groupName);
	}

	@Test
	public void messageRequestAndReply() {
		SvcRequestOfflineMsg msg = new SvcRequestOfflineMsg();
		msg.selfUin = 10001L;
		msg.toUin = 10002L;
		msg.content = "hi";
		// The bytes go in through the setter and are read back from the public contentBytes field.
		msg.setContentBytes(new byte[] { 1, 2, 3 });
		UniPacket req = packet();
		req.put("req_offlinemsg", msg);
		SvcRequestOfflineMsg sent = carry(req).getByClass("req_offlinemsg", new SvcRequestOfflineMsg());
		assertEquals(10002L, sent.toUin);
		assertArrayEquals(new byte[] { 1, 2, 3 }, sent.contentBytes);

		SvcResponseGetMsgV2 resp = new SvcResponseGetMsgV2();
		resp.uin = 10001L;
		resp.syncFlag = 1;
		resp.msgInfos = new ArrayList();
		SvcGetMsgInfo info = new SvcGetMsgInfo();
		info.fromUin = 10002L;
		info.msgType = 169;
		info.msgContent = "hello".getBytes();
		resp.msgInfos.add(info);
		// An empty list has to come back as an empty list; the size check below reads it.
		resp.extraMsgInfos = new ArrayList();
		UniPacket reply = packet();
		reply.put("resp_GetMsgV2", resp);
		SvcResponseGetMsgV2 got = carry(reply).getByClass("resp_GetMsgV2", new SvcResponseGetMsgV2());
		assertEquals(1, got.syncFlag);
		assertEquals(0, got.extraMsgInfos.size());
		// This compares the decoded SvcGetMsgInfo through its equals.
		assertEquals(info, got.msgInfos.get(0));
	}

	@Test
	public void sendReplyReadBack() {
		UniPacket reply = packet();
		// The second constructor byte is the one read back as replyCode (1).
		reply.put("resp_SendMsg", new SvcResponseSendMsg((byte) 2, (byte) 1, new byte[] { 7 }));
		SvcResponseSendMsg got = carry(reply).getByClass("resp_SendMsg", new SvcResponseSendMsg());
		assertEquals(1, got.replyCode);
		assertArrayEquals(new byte[] { 7 }, got.errMsg);
	}

	@Test
	public void marketReplyRebuiltByItsType() {
		ResWordSearch res = new ResWordSearch();
		res.total = 31;
		res.softwares = new ArrayList();
		Software soft = new Software();
		soft.softId = 92339;
		soft.packageName = "com.example.app";
		soft.versionCode = "12";
		res.softwares.add(soft);
		// These are plain packets with no utf-8 encoding set, and the decode uses get rather than
		// getByClass. get has to rebuild the ResWordSearch from the type the packet carries, and
		// the cast checks that.
		UniPacket out = new UniPacket();
		out.setServantName("s");
		out.setFuncName("wordSearch");
		out.put("body", res);
		UniPacket in = new UniPacket();
		in.decode(out.encode());
		ResWordSearch got = (ResWordSearch) in.get("body");
		assertEquals(31, got.total);
		// This compares the rebuilt Software through its equals.
		assertEquals(soft, got.softwares.get(0));
	}
}
