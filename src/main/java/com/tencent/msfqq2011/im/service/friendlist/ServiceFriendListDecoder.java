/*
 * Decodes server replies to friend-list commands (friends, friend groups, troops, troop members
 * and remarks, online state) and hands a result message back to whoever sent the request. decode
 * picks a handler by service command. Each handler unpacks the WUP buffer through
 * decodeWupResponse, checks the result field, updates the account's DBData from serviceLayer when
 * one is available, and delivers a new FromServiceMsg through the same ServicePacket. Replies for
 * the friend list, troop members and troop remarks arrive in pages, and the handler requests the
 * next page itself; the friend-list pages share lastSyncTime. A troop whose member fetch finishes
 * or fails is removed from the service layer's troop marks.
 */
package com.tencent.msfqq2011.im.service.friendlist;

import com.qq.jce.wup.UniPacket;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.im.service.ServiceActionListener;
import com.tencent.msfqq2011.im.service.ServiceDecoderBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.msfqq2011.im.service.ServicePacket;
import com.tencent.msfqq2011.utils.MQQUtils;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import friendlist.AddFriendResp;
import friendlist.AddGroupResp;
import friendlist.AnswerAddedFriendResp;
import friendlist.CheckFriendResp;
import friendlist.DelFriendResp;
import friendlist.EResponseResult;
import friendlist.GetFriendListResp;
import friendlist.GetFriendsVideoAbiResp;
import friendlist.GetMultiTroopInfoResp;
import friendlist.GetSimpleOnlineFriendInfoResp;
import friendlist.GetTroopListResp;
import friendlist.GetTroopMemberListResp;
import friendlist.GetTroopRemarkResp;
import friendlist.GetUserAddFriendSettingResp;
import friendlist.MovGroupMemResp;
import friendlist.SetGroupResp;
import friendlist.SimpleOnlineFriendInfo;
import friendlist.stTroopNum;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves every account that reaches it, so the single lastSyncTime field is shared by
 * all friend-list syncs routed through this decoder.
 */
public class ServiceFriendListDecoder extends ServiceDecoderBase {
	/**
	 * May be null. Every handler checks it first; when it is null, database work is skipped but a
	 * reply is still delivered.
	 */
	private ServiceLayerInterface serviceLayer = null;
	/**
	 * Set when a friend-list page with startIndex 0 arrives. Every later page of that sync passes
	 * it to queryTroopsByIds, and after the last page it is passed to removeFriendByUin, so all
	 * pages of one sync carry the same stamp.
	 */
	private long lastSyncTime;
	/**
	 * Used to send the follow-up request when a troop member or troop remark reply says more
	 * entries remain.
	 */
	private ServiceFriendListEncoder encoder;

	public ServiceFriendListDecoder(ServiceLayerInterface layer,
			ServiceFriendListEncoder encoder) {
		serviceLayer = layer;
		this.encoder = encoder;
	}

	/**
	 * Decodes the buffer as a UniPacket with UTF-8 names and reads the struct stored under
	 * className into the class_ template. Any exception thrown while decoding returns null, and
	 * every caller treats null as a failed reply. getByClass runs outside the try, so exceptions
	 * it throws reach the caller.
	 */
	private Object decodeWupResponse(byte[] wupBuffer, String className,
			Object class_) {
		UniPacket packet = new UniPacket(true);
		Object object = null;
		try {
			packet.setEncodeName("utf-8");
			packet.decode(wupBuffer);
		} catch (java.lang.RuntimeException e) {
			object = null;
			return object;
		} catch (Exception e) {
			return object;
		}
		object = packet.getByClass(className, class_);
		return object;
	}

	/**
	 * Runs when a troop member request failed before a decodable reply arrived. It removes the
	 * troop, built from the long extra "troop_uin", from the mark set of the packet's account, so
	 * the troop does not stay marked as being fetched.
	 */
	private void unmarkTroop(ServicePacket servicePacket) {
		String troopCode = MQQUtils.convertUin(servicePacket.getExtras()
				.getLong("troop_uin"));
		if (serviceLayer != null
				&& serviceLayer.getTroopMarks().getMark(
						servicePacket.getUin()) != null
				&& serviceLayer.getTroopMarks().getMark(
						servicePacket.getUin()).contains(troopCode))
			serviceLayer.getTroopMarks().getMark(servicePacket.getUin())
					.remove(troopCode);
	}

	/**
	 * Any nonzero result is an error. For reqtype 0 the body is read as fixed big-endian fields: a
	 * 4-byte unsigned uin, a 4-byte group id, a 1-byte seq id and a 1-byte mask, 10 bytes in all.
	 * Every other reqtype is answered with a bare success.
	 */
	private void decodeSetGroupResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		SetGroupResp leaveGroupResp = (SetGroupResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "SetGroupResp",
				new SetGroupResp());
		if (leaveGroupResp == null) {
			replyError(servicePacket);
			return;
		}
		if (leaveGroupResp.result != 0) {
			replyError(servicePacket);
			return;
		}
		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());

		switch (leaveGroupResp.reqtype) {
		case 0:// add group
			byte[] data = leaveGroupResp.getBody();
			// Only a null or empty body is rejected here. A body of 1 to 9 bytes makes the
			// ByteBuffer reads throw BufferUnderflowException out of this method.
			if (data == null || data.length == 0) {
				replyError(servicePacket);
				return;
			}

			// The group name is read from the request extras because the reply body carries only
			// numbers.
			String name = servicePacket
					.getExtras()
					.getString(
							"cmd_param_add_friends_group_name");
			AddGroupResp addGroupResp = new AddGroupResp();
			ByteBuffer buffer = ByteBuffer.wrap(data);
			// Masking reads the int as unsigned: the bytes FF FF FF FE give -2 as an int and
			// 4294967294 after the mask, which parseLong below turns back into a long.
			String uin = String.valueOf(buffer.getInt() & 0xFFFFFFFFL);
			int groupid = buffer.getInt();
			byte seqid = buffer.get();
			byte mask = buffer.get();
			addGroupResp.seqid = seqid;
			addGroupResp.mask = mask;
			addGroupResp.groupid = groupid;
			addGroupResp.uin = Long.parseLong(uin);
			if (serviceLayer != null) {
				DBData dbdata = serviceLayer.getDBData(fromServiceMsg.uin);
				if (dbdata != null) {
					// The saved Groups row is returned to the caller. Without a database the reply
					// still succeeds, only without this parcelable.
					Groups g = dbdata.saveGroups(addGroupResp, name);
					fsm.extraData
							.putParcelable(
									"cmd_param_add_friends_group_back",
									g);
				}
			}
			break;
		default:
		}
		fsm.uin = servicePacket.getUin();
		fsm.setMsgSuccess();
		servicePacket.deliver(fsm);
	}

	/**
	 * The request extras "uin" and "group_id" are parallel arrays, where entry i moves uin i to
	 * group i. They must both be present, non-empty and of equal length, or an error is sent even
	 * though the server reported success.
	 */
	private void decodeMoveGroupMemberResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		MovGroupMemResp svResponse = (MovGroupMemResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "MovGroupMemResp",
				new MovGroupMemResp());
		if (svResponse == null || svResponse.result != 0) {
			replyError(servicePacket);
			return;
		}
		String[] uins = servicePacket.getExtras().getStringArray("uin");
		int[] groupid = servicePacket.getExtras().getIntArray("group_id");
		boolean result = (uins != null) && (groupid != null)
				&& (groupid.length == uins.length) && (uins.length != 0);
		if (!result) {
			replyError(servicePacket);
			return;
		}
		if (serviceLayer != null) {
			DBData dbdata = serviceLayer.getDBData(fromServiceMsg.uin);
			if (dbdata != null) {
				List<Friends> friendList = new ArrayList<Friends>();
				List<Integer> gidList = new ArrayList<Integer>();
				for (int index = 0; index < uins.length; index++) {
					String uin = uins[index];
					int gid = groupid[index];
					// Uins that are unknown locally are skipped, and so are friends whose stored
					// groupid is negative. The two lists therefore stay index-aligned, with
					// gidList.get(i) belonging to friendList.get(i).
					Friends f = dbdata.getFriendByUin(uin);
					if (f != null) {
						if (f.groupid < 0) {
							continue;
						} else {
							friendList.add(f);
							gidList.add(gid);
						}
					}
				}
				if (friendList != null && friendList.size() > 0)
					dbdata.saveCommonUsedLists(friendList, gidList);
			}
		}
		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		fsm.uin = servicePacket.getUin();
		fsm.setMsgSuccess();
		servicePacket.deliver(fsm);
	}

	/**
	 * Only eFail counts as failure; any other result value is treated as accepted. myAllowFlag is
	 * echoed from the request extras so the receiver can tell which answer was sent.
	 */
	private void decodeAnswerAddedFriendResp(ServicePacket servicePacket) {

		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		AnswerAddedFriendResp answerAddedFriendResp = (AnswerAddedFriendResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "AnsAddFRESP",
				new AnswerAddedFriendResp());

		if (answerAddedFriendResp == null) {
			replyError(servicePacket);
			return;
		}

		if (answerAddedFriendResp.result == EResponseResult.eFail.value()) {
			replyError(servicePacket);
			return;
		}
		fromServiceMsg.getRequestSsoSeq();

		int myAllowFlag = servicePacket.getExtras().getInt("myAllowFlag");
		// These defaults are what is delivered when the answer was not an acceptance or no
		// database is available: groupisExist true, needNextFlow false.
		boolean needAppendGroup = true;
		boolean needNextFlow = false;
		if (myAllowFlag == 0) { // 接受好友请求的时候，进入if块

			if (serviceLayer != null) {
				DBData dbData = serviceLayer.getDBData(fromServiceMsg.uin);
				if (dbData != null) {

					if (dbData.saveAnswerFriend(answerAddedFriendResp)) {

						// groupisExist becomes false only when the saved answer leaves queryGroups
						// returning null.
						if (dbData.queryGroups(null, null, null) == null)
							needAppendGroup = false;
						else
							needAppendGroup = true;

						// needNextFlow is true only when saveAnswerFriend reported success.
						needNextFlow = true;
					}
				}
			}
		}

		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		fsm.uin = servicePacket.getUin();
		fsm.extraData.putString("adduin",
				String.valueOf(answerAddedFriendResp.adduin));

		fsm.extraData.putBoolean(
				"groupisExist",
				needAppendGroup);

		fsm.extraData.putBoolean("needNextFlow",
				needNextFlow);

		fsm.extraData.putInt("myAllowFlag", myAllowFlag);
		fsm.setMsgSuccess();
		servicePacket.deliver(fsm);
	
	}

	/**
	 * Only eFail is rejected. When there is no service layer or database, the list stays null and
	 * is still delivered with a success code.
	 */
	private void decodeMultiTroopInfoResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		GetMultiTroopInfoResp svResponse = (GetMultiTroopInfoResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "GMTIRESP",
				new GetMultiTroopInfoResp());

		if (svResponse == null) {
			replyError(servicePacket);
			return;
		}

		if (svResponse.result == EResponseResult.eFail.value()) {
			replyError(servicePacket);
			return;
		}

		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		ArrayList list = null;
		if (serviceLayer != null) {
			DBData dbdata = serviceLayer.getDBData(fromServiceMsg.uin);
			if (dbdata != null)
				list = dbdata.queryFriendsByIds(svResponse.troopInfoList);
		}
		fsm.setMsgSuccess();
		fsm.extraData
				.putParcelableArrayList(
						"cmd_param_friend_multi_troopinflist_back",
						list);
		servicePacket.deliver(fsm);
	}

	/**
	 * A null troopList is rejected along with eFail. The two output arrays are index-aligned with
	 * troopList.
	 */
	private void decodeTroopListResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		GetTroopListResp svResponse = (GetTroopListResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "GTLRESP",
				new GetTroopListResp());

		if (svResponse == null) {
			replyError(servicePacket);
			return;
		}

		if (svResponse.result == EResponseResult.eFail.value()
				|| svResponse.troopList == null) {
			replyError(servicePacket);
			return;
		}

		String[] troopUins = new String[svResponse.troopList.size()];
		String[] troopCodes = new String[svResponse.troopList.size()];
		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());

		stTroopNum num = null;
		// troopuin and troopcode are swapped in place inside each list element. The list later
		// given to updateFriendsTime therefore holds the swapped values, and troopUins[i] comes
		// from what the reply had sent as the code.
		for (int count = 0; count < svResponse.troopList.size(); count++) {
			num = (stTroopNum) svResponse.troopList.get(count);
			long tempLong = num.troopuin;
			num.troopuin = num.troopcode;
			num.troopcode = tempLong;
			troopUins[count] = MQQUtils.convertUin(num.troopuin);
			troopCodes[count] = MQQUtils.convertUin(num.troopcode);

		}
		// One timestamp stamps every troop in this reply and is then passed to countFriendsByUin,
		// so both calls see the same value.
		long nowTime = System.currentTimeMillis();
		if (serviceLayer != null) {
			DBData db = serviceLayer.getDBData(fromServiceMsg.uin);
			if (db != null) {
				db.updateFriendsTime(svResponse.troopList, nowTime);
				db.countFriendsByUin(nowTime);
			}
		}

		fsm.setMsgSuccess();
		fsm.extraData.putStringArray(
				"troopuin",
				troopUins);
		fsm.extraData
				.putStringArray(
						"troopcode",
						troopCodes);
		servicePacket.deliver(fsm);
	}

	/**
	 * Handles one page of a troop's member list. A failed or undecodable page ends the fetch for
	 * that troop. A page with nextUin set requests the next page and delivers nothing. The last
	 * page clears the troop's mark and delivers the result.
	 */
	private void decodeTroopMemberListResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		GetTroopMemberListResp GetTroopMemberListRespResp = (GetTroopMemberListResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "GTMLRESP",
				new GetTroopMemberListResp());

		if (GetTroopMemberListRespResp == null
				|| GetTroopMemberListRespResp.result == EResponseResult.eFail
						.value()) {
			// The reply is built by hand instead of through replyError so that the troop id can go
			// with the failure.
			FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
					servicePacket.getCmd());
			String troopCode = MQQUtils.convertUin(servicePacket.getExtras()
					.getLong("troop_uin"));
			fsm
					.extraData
					.putString(
							"troopuin",
							troopCode);

			fsm.resultCode = FromServiceMsg.CODE_FAIL;
			if (serviceLayer != null) {
				// The mark is cleared on failure so that the troop does not stay marked as being
				// fetched.
				if ((serviceLayer.getTroopMarks().getMark(fromServiceMsg.uin) != null)
						&& serviceLayer.getTroopMarks()
								.getMark(fromServiceMsg.uin).contains(
										troopCode)) {
					serviceLayer.getTroopMarks().getMark(fromServiceMsg.uin)
							.remove(troopCode);
				}
				
			}
			servicePacket.deliver(fsm);
			return;
		}

		{
			// Same field swap as in the troop list. From here on troopuin holds the value the
			// server sent as troopcode, and that is what saveTroopMembers and the conversions
			// below receive.
			long tempLong = GetTroopMemberListRespResp.troopuin;
			GetTroopMemberListRespResp.troopuin = GetTroopMemberListRespResp.troopcode;
			GetTroopMemberListRespResp.troopcode = tempLong;
		}
		
		// The sequence time comes from the request extras, is stored with each page of members,
		// and is echoed in the final reply.
		long seqTime = servicePacket.getExtras().getLong("troop_seq_time");

			if (serviceLayer != null) {
				DBData dbdata = serviceLayer.getDBData(fromServiceMsg.uin);
				if (dbdata != null)
					dbdata.saveTroopMembers(GetTroopMemberListRespResp, seqTime);
			}

			// More members remain. The same ServicePacket is reused: its extras are changed so the
			// re-encoded request resumes at nextUin with force_refresh, and the next page's reply
			// comes back here with those extras. No reply is delivered for this page.
			if (GetTroopMemberListRespResp.nextUin != 0) {
				QQLog.d("","decodeTroopGetMemberList resp.NextUin != 0 do not get all");
				servicePacket.getExtras().putBoolean("force_refresh", true);
				servicePacket.getExtras().putBoolean(
						"cmd_param_gettroopmemeber_list_complete", false);
				servicePacket.getExtras().putLong("nextuin",
						GetTroopMemberListRespResp.nextUin);
				encoder.getTroopMemberList(servicePacket);
				return;
			}
		{
			String troopUin = MQQUtils
					.convertUin(GetTroopMemberListRespResp.troopuin);
			String troopCode = MQQUtils
					.convertUin(GetTroopMemberListRespResp.troopcode);
			// The troop counts as refreshed only when the account's mark set exists and contains
			// troopUin.
			boolean isRefresh = (serviceLayer != null)
					&& (serviceLayer.getTroopMarks().getMark(fromServiceMsg.uin) != null ? serviceLayer
							.getTroopMarks().getMark(fromServiceMsg.uin)
							.contains(troopUin) : false);
			if (isRefresh) {
				// Only for a refreshed troop: the self-info row gets seqnick 1, the troop's time
				// is set to seqTime, and the mark is removed.
				DBData dbdata = serviceLayer.getDBData(fromServiceMsg.uin);
				TroopSelfInfo t = dbdata.getTroopSelfInfo(troopUin);
				if(t != null){
					t.seqnick = 1;
					dbdata.saveTroopSelfInfo(t);
				}
				dbdata.updateFriendTime(troopUin, seqTime);

				if (serviceLayer.getTroopMarks().getMark(fromServiceMsg.uin) != null) {
					serviceLayer.getTroopMarks().getMark(fromServiceMsg.uin)
							.remove(troopUin);
				}
			}
			FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
					servicePacket.getCmd());
			fsm.extraData
					.putString(
							"troopuin",
							troopUin);
			fsm.extraData.putBoolean(
					"bNeedGetTroopRemarkList", true);
			fsm
					.extraData
					.putString(
							"troopCode",
							troopCode);
			fsm
					.extraData
					.putLong(
							"seqTime",
							seqTime);
			// The completion flag is written into the request extras, not into the reply, so it is
			// available to code that still holds the ServicePacket.
			servicePacket.getExtras().putBoolean(
					"cmd_param_gettroopmemeber_list_complete", true);
			fsm.setMsgSuccess();
			servicePacket.deliver(fsm);
		
		}
	}

	/**
	 * Pages through a troop's remark list in the same way as the member list: the same field swap,
	 * each page saved with troop_seq_time, nextUin driving a follow-up request through the
	 * encoder, and a reply only after the last page.
	 */
	private void decodeTroopRemarkResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		GetTroopRemarkResp svResponse = (GetTroopRemarkResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "GTRRESP",
				new GetTroopRemarkResp());

		if (svResponse == null) {
			replyError(servicePacket);
			return;
		}
		if (svResponse.result == EResponseResult.eFail.value()) {
			replyError(servicePacket);
			return;
		}
		long tempLong = svResponse.troopuin;
		svResponse.troopuin = svResponse.troopcode;
		svResponse.troopcode = tempLong;

		// After the swap this takes the server's troopcode value, even though the local name is
		// troopCode and the reply key is "troopuin".
		String troopCode = MQQUtils.convertUin(svResponse.troopuin);

		long seqTime = servicePacket.getExtras().getLong(
				"troop_seq_time");
		if (serviceLayer != null) {
			DBData db = serviceLayer.getDBData(fromServiceMsg.uin);
			if (db != null)
				db.saveTroopRemarks(svResponse, seqTime);
		}
		if (svResponse.nextUin != 0) {
			servicePacket.getExtras().putBoolean("force_refresh", true);
			servicePacket.getExtras().putLong("nextuin",
					svResponse.nextUin);
			encoder.getTroopRemark(servicePacket);
			return;
		}
		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		fsm
				.extraData
				.putString(
						"troopuin",
						troopCode);
		fsm.setMsgSuccess();
		servicePacket.deliver(fsm);
	}

	/**
	 * The same buffer is decoded twice, once for online-friend info and once for video ability. It
	 * is an error when neither struct is present, or when either present one reports eFail. When
	 * both are present, only the online info is handled and the video data is not stored.
	 */
	private void decodeOnlineFriendResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;

		byte[] wupBuffer = fromServiceMsg.getWupBuffer();
		GetSimpleOnlineFriendInfoResp GetSimpleOnlineFriendInfoResp = (GetSimpleOnlineFriendInfoResp) decodeWupResponse(
				wupBuffer, "FSOLRESP", new GetSimpleOnlineFriendInfoResp());
		GetFriendsVideoAbiResp videoResp = (GetFriendsVideoAbiResp) decodeWupResponse(
				wupBuffer, "VABRESP", new GetFriendsVideoAbiResp());
		if (GetSimpleOnlineFriendInfoResp == null && videoResp == null) {
			replyError(servicePacket);
			return;
		}
		if ((GetSimpleOnlineFriendInfoResp != null && GetSimpleOnlineFriendInfoResp.result == EResponseResult.eFail
				.value())
				|| (videoResp != null && videoResp.result == EResponseResult.eFail
						.value())) {
			replyError(servicePacket);
			return;
		}

		if (GetSimpleOnlineFriendInfoResp != null) {
			FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
					servicePacket.getCmd());
			if (serviceLayer != null) {
				DBData db = serviceLayer.getDBData(fromServiceMsg.uin);
				if (db != null) {
					// saveOnlineFriendInfo returns a count, and the first size entries of
					// onlineFriendInfos are read, so that count must not exceed the list's length.
					// When the count is 0 or there is no database, the reply is delivered without
					// setMsgSuccess being called and without uins.
					int size = db
							.saveOnlineFriendInfo(GetSimpleOnlineFriendInfoResp);
					if (size > 0) {
						String[] uins = new String[size];
						for (int count = 0; count < size; count++) {
							SimpleOnlineFriendInfo giosi = (SimpleOnlineFriendInfo) GetSimpleOnlineFriendInfoResp.onlineFriendInfos
									.get(count);
							uins[count] = MQQUtils.convertUin(giosi.friendUin);
						}
						fsm.setMsgSuccess();
						fsm.extraData
								.putStringArray(
										"online_uin",
										uins);
					}
				}
			}
			servicePacket.deliver(fsm);
		} else if (videoResp != null) {
			// The command name gets a ".VideoAbility" suffix so that receivers can tell this reply
			// from the online-friend reply to the same command.
			FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
					servicePacket.getCmd() + ".VideoAbility");
			ArrayList friends = videoResp.videoAbilities;
			if (serviceLayer != null) {
				DBData db = serviceLayer.getDBData(fromServiceMsg.uin);
				if (db != null) {
					db.updateFriendsList((List) friends);
				}
			}
			fsm.setMsgSuccess();
			servicePacket.deliver(fsm);
		} else {
			QQLog.e("",
					"what happen ?? ,in decodeGetOnlineFriend");
		}
	}

	/**
	 * Result 0 is success, and isfriend is then true only when checkResult is 0. The checked uin
	 * is attached both on success and on failure.
	 */
	private void decodeCheckFriendResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		CheckFriendResp CheckFriendResp = (CheckFriendResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "CFRESP", new CheckFriendResp());

		if (CheckFriendResp == null) {
			replyError(servicePacket);
			return;
		}
		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		fsm.extraData.putString(
				"uin",
				MQQUtils.convertUin(CheckFriendResp.checkUin));
		if (CheckFriendResp.result == 0) {
			fsm.setMsgSuccess();
			fsm
					.extraData
					.putBoolean(
							"isfriend",
							CheckFriendResp.checkResult == 0);// friend
		} else {
			fsm.setMsgFail();
		}
		servicePacket.deliver(fsm);
	}

	/**
	 * The blacklist flag from the request is echoed in the reply. On success, flag 1 stores the
	 * uin through saveCommonUsed with a null name and 0, and any other value removes the friend
	 * through removeFriendByName. The database is looked up by the packet's uin.
	 */
	private void decodeDelFriendResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		DelFriendResp DelFriendResp = (DelFriendResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "DFRESP", new DelFriendResp());

		if (DelFriendResp == null) {
			replyError(servicePacket);
			return;
		}

		int toBlackList = servicePacket.getExtras().getInt(
				"cmd_param_del_friend_to_black");

		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		fsm.extraData.putString(
				"uin",
				MQQUtils.convertUin(DelFriendResp.deluin));
		fsm
				.extraData
				.putInt(
						"cmd_param_del_friend_to_black",
						toBlackList);
		if (DelFriendResp.result == 0) {
			fsm.setMsgSuccess();
			if (serviceLayer != null) {
				DBData db = serviceLayer.getDBData(servicePacket.getUin());
				if (db != null) {
					if(toBlackList == 1){
						db.saveCommonUsed(MQQUtils
								.convertUin(DelFriendResp.deluin), null, 0);
					}else{
						db.removeFriendByName(MQQUtils
								.convertUin(DelFriendResp.deluin));
					}
				}
			}
		} else {
			fsm.setMsgFail();
		}
		servicePacket.deliver(fsm);
	}

	/**
	 * Only eSucc is success. For setting 0 or 3, the database is looked up by the reply's uin
	 * field instead of the account uin, an add-friend message from it is returned as nickname, and
	 * needNextFlow becomes true. Other settings return groupisExist true and needNextFlow false. A
	 * failure returns the setting and the server error code.
	 */
	private void decodeAddFriendResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		AddFriendResp AddFriendResp = (AddFriendResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "AFRESP", new AddFriendResp());

		if (AddFriendResp == null) {
			replyError(servicePacket);
			return;
		}

		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		if (AddFriendResp.result == EResponseResult.eSucc.value()) {
			boolean needAppendGroup = true;
			boolean needNextFlow = false;
			String uin2 = fromServiceMsg.uin;

			if (AddFriendResp.setting == 0 || AddFriendResp.setting == 3) {
				try {
					uin2 = String.valueOf(AddFriendResp.uin);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (serviceLayer != null) {
					DBData dbData = serviceLayer.getDBData(uin2);
					if (dbData != null) {
						String mobileMsg = dbData
								.getAddFriendMessage(AddFriendResp);
						if (mobileMsg != null) {
							fsm
									.extraData
									.putString(
											"nickname",
											mobileMsg);
						}

						if (dbData.queryGroups(null, null, null) == null)
							needAppendGroup = false;
						else
							needAppendGroup = true;
					} else {
						needAppendGroup = true;
					}
				} else {
					needAppendGroup = true;
				}
				needNextFlow = true;
			}

			fsm
					.extraData
					.putBoolean(
							"groupisExist",
							needAppendGroup);

			fsm.extraData.putBoolean(
					"needNextFlow",
					needNextFlow);
			fsm.extraData.putString(
					"uin",
					MQQUtils.convertUin(AddFriendResp.adduin));
			fsm
					.extraData
					.putInt(
							"setting",
							AddFriendResp.setting);
			fsm.setMsgSuccess();
		} else {
			fsm.setMsgFail();
			fsm
					.extraData
					.putInt(
							"setting",
							AddFriendResp.setting);
			fsm
					.extraData
					.putShort(
							"error_code",
							AddFriendResp.errorCode);
		}
		servicePacket.deliver(fsm);
	}

	/**
	 * Returns the queried uin in every case. On eSucc it also returns the add-friend setting and
	 * the question list from the reply.
	 */
	private void decodeAddFriendSettingResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		GetUserAddFriendSettingResp GetUserAddFriendSettingResp = (GetUserAddFriendSettingResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "FSRESP",
				new GetUserAddFriendSettingResp());

		if (GetUserAddFriendSettingResp == null) {
			replyError(servicePacket);
			return;
		}
		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		fsm.extraData.putString(
				"uin",
				MQQUtils.convertUin(GetUserAddFriendSettingResp.queryuin));
		if (GetUserAddFriendSettingResp.result == EResponseResult.eSucc.value()) {
			fsm.setMsgSuccess();
			fsm
					.extraData
					.putInt(
							"setting",
							GetUserAddFriendSettingResp.setting);

			fsm.extraData
					.putStringArrayList(
							"user_question",
							GetUserAddFriendSettingResp.userQuestion);
		} else {
			fsm.setMsgFail();
		}
		servicePacket.deliver(fsm);
	}

	/**
	 * Paged friend-list sync. Example: total 120, with pages of 50. The page at startIndex 0
	 * stamps lastSyncTime and sends a request for index 50. The next page sends a request for
	 * index 100. At 100+20 the sum is no longer below 120, so that page is marked complete and
	 * removeFriendByUin runs with the stamp that every page used.
	 */
	private void decodeFriendListResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		SendHandler sendHandler = servicePacket.sendHandler;
		GetFriendListResp getfriendlistResp = (GetFriendListResp) decodeWupResponse(
				fromServiceMsg.getWupBuffer(), "FLRESP",
				new GetFriendListResp());

		if (getfriendlistResp == null) {
			replyError(servicePacket);
			return;
		}

		short startIndex = getfriendlistResp.startIndex;
		short currentGetCount = getfriendlistResp.getfriendCount;

		if (startIndex == 0) {
			this.lastSyncTime = System.currentTimeMillis();
		}

		List frds = null;
		if (serviceLayer != null) {
			DBData dbdata = serviceLayer.getDBData(fromServiceMsg.uin);
			if (dbdata != null)
				frds = dbdata.queryTroopsByIds(getfriendlistResp.friendList,
						getfriendlistResp.groupList,
						this.lastSyncTime);
		}
		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		fsm.setMsgSuccess();
		// Every page is delivered, the earlier ones with complete false, so a receiver has the
		// full list only once a reply with complete true arrives.
		if ((startIndex + currentGetCount) < getfriendlistResp.totalFriendCount) {

			short appendIndex = (short) (startIndex + currentGetCount);
			short appendSize = (short) 0;

			byte[] wupdata = encoder.encodeGetFriendListReqPaged(servicePacket.getUin(), appendIndex,
					appendSize);

			// The next-page request is sent directly, and its listener wraps this same
			// ServicePacket, so the reply returns through decode to this handler.
			ToServiceMsg tsm = new ToServiceMsg("MAIN_SERVICE",
					servicePacket.getUin(),
					"friendlist.getFriendGroupList");

			tsm.putWupBuffer(wupdata);
			tsm.actionListener = new ServiceActionListener(servicePacket);

			try {
				sendHandler.sendMsg(tsm);
			} catch (Exception e) {
				// send failure is ignored
			}

			fsm.extraData.putBoolean(
					"complete",
					false);
		} else {
			if (serviceLayer != null) {
				DBData dbdata = serviceLayer
						.getDBData(fromServiceMsg.uin);
				if (dbdata != null)
					dbdata.removeFriendByUin(this.lastSyncTime);
			}

			fsm.extraData.putBoolean(
					"complete",
					true);
		}
		fsm
				.extraData
				.putParcelableArrayList(
						"cmd_param_getfriendlist_back",
						(ArrayList) frds);
		servicePacket.deliver(fsm);
	}

	/**
	 * Upload acknowledgements end here: nothing is stored and nothing is delivered.
	 */
	private void ignoreUploadResp(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;
		byte[] data = fromServiceMsg.getWupBuffer();
	}

	/**
	 * Sends an empty reply for the same uin and command with CODE_FAIL, which is how handlers
	 * report undecodable or rejected replies.
	 */
	private void replyError(ServicePacket servicePacket) {
		FromServiceMsg fsm = new FromServiceMsg(servicePacket.getUin(),
				servicePacket.getCmd());
		fsm.resultCode = FromServiceMsg.CODE_FAIL;
		servicePacket.deliver(fsm);
	}

	/**
	 * Commands are matched case-insensitively. A successful reply for a command not listed here is
	 * neither handled nor delivered.
	 */
	@Override
	public void decode(ServicePacket servicePacket) {

		FromServiceMsg fromServiceMsg = servicePacket.fromMsg;

		if (fromServiceMsg.resultCode == BaseConstants.CODE_OK) {
			if ("friendlist.getFriendGroupList"
					.equalsIgnoreCase(fromServiceMsg.serviceCmd)) {
				decodeFriendListResp(servicePacket);
			} else if ("friendlist.getUserAddFriendSetting"
					.equalsIgnoreCase(fromServiceMsg.serviceCmd)) {
				decodeAddFriendSettingResp(servicePacket);
			} else if ("friendlist.addFriend"
					.equalsIgnoreCase(fromServiceMsg.serviceCmd)) {
				decodeAddFriendResp(servicePacket);
			} else if ("friendlist.delFriend"
					.equalsIgnoreCase(fromServiceMsg.serviceCmd)) {
				decodeDelFriendResp(servicePacket);
			} else if ("friendlist.checkFriend"
					.equalsIgnoreCase(fromServiceMsg.serviceCmd)) {
				decodeCheckFriendResp(servicePacket);
			} else if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("friendlist.getTroopList")) {
				decodeTroopListResp(servicePacket);
			} else if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("friendlist.getMultiTroopInfo")) {
				decodeMultiTroopInfoResp(servicePacket);
			} else if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("friendlist.getTroopMemberList")) {
				decodeTroopMemberListResp(servicePacket);
			} else if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("friendlist.getTroopRemark")) {
				decodeTroopRemarkResp(servicePacket);
			} else if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("friendlist.getOnlineFriend")) {
				decodeOnlineFriendResp(servicePacket);
			} else if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("friendlist.answerAddedFriend")) {
				decodeAnswerAddedFriendResp(servicePacket);
			} else if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("friendlist.MovGroupMemReq")) {
				decodeMoveGroupMemberResp(servicePacket);
			} else if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("friendlist.SetGroupReq")) {
				decodeSetGroupResp(servicePacket);
			} else if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("CliLogSvc.UploadReq")) {
				ignoreUploadResp(servicePacket);
			}
		} else {
			// The original message is forwarded unchanged, keeping its failure code. A failed
			// troop member request also clears that troop's mark first, so it can be requested
			// again.
			if (fromServiceMsg.serviceCmd
					.equalsIgnoreCase("friendlist.getTroopMemberList")) {
				unmarkTroop(servicePacket);
			}
			servicePacket.deliver(fromServiceMsg);
		}
	}
};
