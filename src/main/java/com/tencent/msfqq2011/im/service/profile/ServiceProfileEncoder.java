/*
 * Turns profile, avatar, registration, group-filter and group-management commands into encoded
 * UniPacket requests and sends them through each packet's SendHandler. handleRequest matches the
 * incoming ToServiceMsg's serviceCmd against a fixed set of command strings, wraps the message in
 * a new ServicePacket and hands it to one private handler. Each handler reads its arguments from
 * the packet extras and answers with a failed FromServiceMsg through sendFailure when a required
 * uin converts to 0. Otherwise it builds a request struct, puts it in a UniPacket, encodes it, and
 * sends it as a WUP buffer with a ServiceActionListener bound to the packet. Several handlers
 * first try the account's DBData cache unless a refresh flag is set, and group-management requests
 * share one UniPacket that a buildGroupMng method fills and handleGroupMng encodes and sends.
 */
package com.tencent.msfqq2011.im.service.profile;

import AvatarInfo.DestUserInfo;
import AvatarInfo.GetAvatarUrlReq;

import KQQ.ChangeFriendNameReq;
import KQQ.GroupMngReq;
import KQQ.ProfFriendInfoReq;
import KQQ.ProfFullUsrQryReq;
import KQQ.ProfGroupInfoReq;
import KQQ.ProfIncInfoReq;
import KQQ.ProfRecentReq;
import KQQ.ProfSigSetReq;
import KQQ.ProfUsrQryReq;
import KQQ.ProfVipqqInfoReq;
import KQQ.WeatherInfoReq;

import BrareRex.GroupFilterInfo;
import BrareRex.SvcRequestBatchGetGroupFilter;
import BrareRex.SvcRequestBatchSetGroupFilter;

import QQService.protocol.SvcReqRegister;

import com.qq.jce.wup.UniPacket;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.msfqq2011.im.data.db.struct.FriendInfo;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.service.ServiceActionListener;
import com.tencent.msfqq2011.im.service.ServiceDecoderBase;
import com.tencent.msfqq2011.im.service.ServiceEncoderBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.msfqq2011.im.service.ServicePacket;
import com.tencent.msfqq2011.utils.MQQUtils;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Instance state is limited to the two sequence counters and the service layer reference; all
 * per-request data travels in the ServicePacket that each handler receives.
 */
public class ServiceProfileEncoder extends ServiceEncoderBase {

	private static final String TAG = "ServiceProfileEncoder";
	/**
	 * Sequence number for weather requests. encodeWeatherRequest passes the current value into
	 * WeatherInfoReq and then increments it, so the first weather request carries 0, the next 1,
	 * and so on for the life of this encoder.
	 */
	private int weatherSeq = 0;

	/**
	 * Request id source for sendRequest only. Each call stamps its UniPacket with the current
	 * value and then increments it. The other handlers build their own packets and never set a
	 * request id from this counter.
	 */
	int requestSeq;
	/**
	 * Used to look up the account's DBData when answering from cache. It may be null, and then
	 * every cache lookup is skipped and the request goes to the server. It is also passed into
	 * each ServicePacket built in handleRequest.
	 */
	private ServiceLayerInterface serviceLayer;

	public ServiceProfileEncoder(ServiceLayerInterface serviceLayer) {
		this.serviceLayer = serviceLayer;
	}

	/**
	 * StatSvc.register.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void sendRegister(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;

		String account = sPacket.getExtras().getString("uin");
		int status = sPacket.getExtras().getInt("status");
		
                // The account uin comes from the "uin" extra. A value that converts to 0 ends the
                // call with a failure response, and no register request is built or sent.
                long qq = MQQUtils.convertUin(account);
                if (qq == 0L) {
                	sendFailure(sPacket);
                    return;
                }
                
				SvcReqRegister svcReqRegister = new SvcReqRegister();
				svcReqRegister.uin = qq;
				// flag defaults to 1 and is cleared to 0 only for status 21 or 0. For example,
				// status 10 keeps flag 1, while status 21 or 0 sends flag 0. The status value
				// itself is sent unchanged in the struct.
				svcReqRegister.flag = 1;
				if (status == 21 || status == 0)
					svcReqRegister.flag = 0;
				svcReqRegister.type = 0;
				svcReqRegister.status = status;

				// Unlike sendRequest, this packet gets no request id from requestSeq. It is
				// encoded under servant "StatSvc" with the register struct stored under the key
				// "SvcReqRegister".
				UniPacket pack = new UniPacket(true);
				pack.setEncodeName("utf-8");
				pack.setServantName("StatSvc");
				pack.setFuncName("SvcReqRegister");
				pack.put("SvcReqRegister", svcReqRegister);
				byte[] pkg = pack.encode();

				// The message is addressed with the packet's own uin, not the converted "uin"
				// extra. The ServiceActionListener carries the packet so that the server reply can
				// be routed back to it.
				ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "StatSvc.register");
				msg.actionListener = new ServiceActionListener(sPacket);
				msg.putWupBuffer(pkg);
				
				// An exception from sendMsg is only printed. No failure response is produced here,
				// and the same handling repeats in the other handlers below.
				try {
					sender.sendMsg(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}

	}

	/**
	 * Generic sender, used here only by getAvatarUrl. It wraps one struct under requestKey in a
	 * UniPacket for servantName and funcName, stamps it with requestSeq (post-increment), encodes
	 * it, and sends it as serviceCmd with a listener bound to sPacket. Exceptions from sendMsg are
	 * printed and not rethrown.
	 */
	private void sendRequest(ServicePacket sPacket, String servantName, String funcName, String requestKey, Object requestValue, String serviceCmd) {
		SendHandler sender = sPacket.sendHandler;
		
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setRequestId(requestSeq++);
		pack.setServantName(servantName);
		pack.setFuncName(funcName);
		pack.put(requestKey, requestValue);
		byte[] pkg = pack.encode();
		
		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), serviceCmd);
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * ProfileService.getFriendInfoReq.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void getFriendInfo(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		boolean refresh = sPacket.getExtras().getBoolean("force_refresh");
		String uinStr = sPacket.getExtras().getString("uin");
		String friendUin = sPacket.getExtras().getString("friend_uin");
		short[] fieldids = sPacket.getExtras().getShortArray("fieldidlist");
		
		// Only the caller's "uin" extra is validated. friend_uin is not checked and is passed as
		// given to both the cache lookup and the request.
		if (MQQUtils.convertUin(uinStr) == 0L) {
        	sendFailure(sPacket);
            return;
		}
		
		// Without force_refresh, a FriendInfo cached for friend_uin in the account's DBData is
		// returned directly as the "FriendInfo" attribute of a success message, and no network
		// request is made. A missing service layer, DBData or cache entry falls through to the
		// server request.
		if (!refresh) {
			DBData dbData = null;
			if (serviceLayer != null) {
				dbData = serviceLayer.getDBData(sPacket.getUin());
			}
			if (dbData != null) {
				FriendInfo friendInfo = dbData.getFriendInfo(friendUin);
				if (friendInfo != null) {
					FromServiceMsg serviceMsg = new FromServiceMsg(sPacket.getUin(), sPacket.getServiceCmd());
					serviceMsg.setMsgSuccess();
					serviceMsg.addAttribute("FriendInfo", friendInfo);
					sPacket.sendResponse(serviceMsg);
					return;
				}
			}
		}
		// The request uses reqType 0 with the friend's uin. The requested field ids are copied one
		// by one from the short array into the Short list, so "fieldidlist" must be present
		// because it is iterated directly.
		ProfFriendInfoReq request = new ProfFriendInfoReq();
		request.reqType = 0;
		request.uin = MQQUtils.convertUin(friendUin);
		request.fieldIds = new ArrayList<Short>();
		for (short fieldid : fieldids) {
			request.fieldIds.add(Short.valueOf(fieldid));
		}
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("FriendInfoReq");
		pack.put("req", request);
		byte[] pkg = pack.encode();

		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.getFriendInfoReq");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Fills pack for groupreqtype 0: a GroupMngReq with reqType 0, the sender uin in the header,
	 * and a 4-byte body holding only the troop uin. The return value is always true;
	 * handleGroupMng encodes and sends the packet.
	 */
	private boolean buildGroupMngTroopQuery(ServicePacket sPacket, UniPacket pack)
	{
		String sender_uin = sPacket.getExtras().getString("uin");
		long send_uin = MQQUtils.convertUin(sender_uin);
		GroupMngReq req = new GroupMngReq();
		req.setReqType(0);
		req.setUin(send_uin);

		String group_uin = sPacket.getExtras().getString("troop_uin");
		long real_group_uin = MQQUtils.convertUin(group_uin);

		ByteBuffer buffer = ByteBuffer.allocate(4);
		// ByteBuffer writes big-endian by default, and the long uin is narrowed to its low 32
		// bits. For example, 123456 is written as the bytes 00 01 E2 40.
		buffer.putInt((int) real_group_uin);
		req.setBody(buffer.array());

		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupMngReq");
		pack.put("GroupMngReq", req);
		return true;
	}

	/**
	 * ProfileService.GetWeatherInfo.
	 *
	 * @param city
	 *            the city
	 * @return the byte[]
	 */
	private byte[] encodeWeatherRequest(String city) {
		// Each call consumes one weatherSeq value. The middle field of WeatherInfoReq is always an
		// empty string, and the city is passed through exactly as given. No request id is set on
		// this packet.
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GetWeatherInfo");
		pack.put("req", new WeatherInfoReq(weatherSeq++, "", city));

		return pack.encode();
	}

	/**
	 * ProfileService.GetSimpleInfo.
	 *
	 * @param uins
	 *            the uins
	 * @return the byte[]
	 */
	private byte[] encodeSimpleInfoRequest(ArrayList uins) {
		// Wraps the given uin list in a ProfUsrQryReq whose other fields are fixed. The only
		// caller is getSimpleInfo, and it passes a list with exactly one Long.
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GetSimpleInfo");
		pack.put("req", new ProfUsrQryReq(0, "", uins, 1, 1));
		return pack.encode();
	}

	/**
	 * ProfileService.getGroupInfoReq.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void getGroupInfo(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		boolean refresh = sPacket.getExtras().getBoolean("force_refresh");
		
		String uinStr = sPacket.getExtras().getString("uin");
		String troopUin = sPacket.getExtras().getString("troop_uin");
		// Only the caller's "uin" extra is validated. troop_uin goes unchecked to the cache lookup
		// and to the request.
		if (MQQUtils.convertUin(uinStr) == 0L) {
        	sendFailure(sPacket);
            return;
		}
		// Without force_refresh, a TroopInfo cached for troop_uin is returned as the "TroopInfo"
		// attribute of a success message, and the method returns before any request is built. Any
		// null along the lookup leads to the server request instead.
		if (!refresh) {
			TroopInfo troopInfo = null;
			DBData dbData = null;
			if (serviceLayer != null) {
				dbData = serviceLayer.getDBData(sPacket.getUin());
			}
			if (dbData != null) {
				troopInfo = dbData.getTroopInfo(troopUin);
			}
			if (troopInfo != null) {
				FromServiceMsg serviceMsg = new FromServiceMsg(sPacket.getUin(), sPacket.getServiceCmd());
				serviceMsg.setMsgSuccess();
				serviceMsg.addAttribute("TroopInfo", troopInfo);
				sPacket.sendResponse(serviceMsg);
				return;
			}
		}

		// The group info request carries only the converted group uin. No field list or request
		// type is set here.
		ProfGroupInfoReq request = new ProfGroupInfoReq();
		request.groupUin = MQQUtils.convertUin(troopUin);
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupInfoReq");
		pack.put("req", request);

		byte[] pkg = pack.encode();

		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.getGroupInfoReq");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills pack for groupreqtype 1. The body holds the troop uin (4 bytes), the sender uin (4
	 * bytes), one length byte, and then the back_msg bytes.
	 */
	private boolean buildGroupMngTroopMessage(ServicePacket sPacket, UniPacket pack)
	{
		String sender_uin = sPacket.getExtras().getString("uin");
		long send_uin = MQQUtils.convertUin(sender_uin);
		GroupMngReq req = new GroupMngReq();
		req.setReqType(1);
		req.setUin(send_uin);

		String group_uin = sPacket.getExtras().getString("troop_uin");
		long troop_uin = MQQUtils.convertUin(group_uin);

		// A null back_msg is accepted and yields a 9-byte body with length byte 0. For "hi" the
		// body is 4 + 4 + 1 + 2 = 11 bytes. getBytes uses the platform default charset, so the
		// encoded byte count, not the character count, sets both the length byte and the
		// allocation.
		String troop_msg = sPacket.getExtras().getString("back_msg");
		int nMsgLen = 0;
		if (null != troop_msg)
		{
			nMsgLen = troop_msg.getBytes().length;	
		}
		ByteBuffer buffer = ByteBuffer.allocate(9 + nMsgLen);
		buffer.putInt((int) troop_uin);
		buffer.putInt((int) send_uin);
		buffer.put(((byte) nMsgLen));
		if (0 != nMsgLen)
		{
			buffer.put(troop_msg.getBytes());
		}
		req.setBody(buffer.array());		
	
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupMngReq");
		pack.put("GroupMngReq", req);

		return true;
	}
	
	
	/**
	 * Fills pack for groupreqtype 2 with an 8-byte body. The sender uin comes first and the troop
	 * uin second, which is the reverse of the order used by the other builders that carry both
	 * values.
	 */
	private boolean buildGroupMngMemberList(ServicePacket sPacket, UniPacket pack)
	{
		String sender_uin = sPacket.getExtras().getString("uin");
		long send_uin = MQQUtils.convertUin(sender_uin);
		GroupMngReq req = new GroupMngReq();
		req.setReqType(2);
		req.setUin(send_uin);

		String group_uin = sPacket.getExtras().getString("troop_uin");
		long troop_uin = MQQUtils.convertUin(group_uin);


		ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.putInt((int) send_uin);
		buffer.putInt((int) troop_uin);
		req.setBody(buffer.array());

		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupMngReq");
		pack.put("GroupMngReq", req);

		return true;
	}
	
	/**
	 * Builds one DestUserInfo per target from six parallel extras and sends them through
	 * sendRequest as AvatarInfoSvr.GetAvatarUrlReq. The requesting account is taken from the
	 * packet uin, not from a "uin" extra.
	 */
	private void getAvatarUrl(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;

		String uinStr = sPacket.getUin();

		byte[] userType = sPacket.getExtras().getByteArray("userType");
		byte[] getImageType = sPacket.getExtras().getByteArray("getImageType");
		byte[] ifGetSystemAvatarUrl = sPacket.getExtras().getByteArray("ifGetSystemAvatarUrl");
		byte[] sysHeadType = sPacket.getExtras().getByteArray("sysHeadType");
		short[] systemHeadId = sPacket.getExtras().getShortArray("systemHeadID");
		ArrayList<String> uin = sPacket.getExtras().getStringArrayList("uinList");
		
		// If any of the six extras is missing, the method returns without sending a request and
		// without calling sendFailure, so no response is produced.
		if (userType == null || getImageType == null || ifGetSystemAvatarUrl == null || sysHeadType == null || systemHeadId == null || uin == null) {
			return ;
		}
		// The entry count is the shortest of the six lengths, and surplus elements in longer
		// arrays are ignored. With five arrays of length 3 and a uin list of 2, only indexes 0 and
		// 1 are sent.
		int size = Math.min(userType.length, getImageType.length);
		size = Math.min(size, ifGetSystemAvatarUrl.length);
		size = Math.min(size, sysHeadType.length);
		size = Math.min(size, systemHeadId.length);
		size = Math.min(size, uin.size());
		
		ArrayList<DestUserInfo> vUserInfo = new ArrayList<DestUserInfo>();
		for (int index = 0; index < size; index++) {
			// Target uins are parsed with Long.valueOf rather than convertUin. Each entry of
			// uinList must therefore be a decimal number, or a NumberFormatException is thrown.
			// The packet uin at the send call is parsed the same way.
			long destUin = Long.valueOf(uin.get(index));
			vUserInfo.add(new DestUserInfo(userType[index], destUin, getImageType[index], ifGetSystemAvatarUrl[index], sysHeadType[index], systemHeadId[index]));
		}
		sendRequest(sPacket, "AvatarInfoSvr", "GetAvatarUrlReq", "GetAvatarUrlReq", new GetAvatarUrlReq(Long.valueOf(uinStr), vUserInfo), "AvatarInfoSvr.GetAvatarUrlReq");
	}
	
	/**
	 * Fills pack for groupreqtype 8. The body holds the troop uin, the sender uin, a 2-byte
	 * invitee count, 4 bytes per invitee, one length byte, and then the back_msg bytes.
	 */
	private boolean buildGroupMngInvite(ServicePacket sPacket,UniPacket pack)
	{
		String sender_uin = sPacket.getExtras().getString("uin");
		long send_uin = MQQUtils.convertUin(sender_uin);
		GroupMngReq req = new GroupMngReq();
		req.setReqType(8);
		req.setUin(send_uin);
		
		
		String group_uin = sPacket.getExtras().getString("troop_uin");
		long troop_uin = MQQUtils.convertUin(group_uin);
		
		ArrayList<String> inviteuins = sPacket.getExtras().getStringArrayList("Invite_uins");
		String troop_msg = sPacket.getExtras().getString("back_msg");
		
		
		// The capacity is 10 + 4n + 1 + m. Two invitees and a 3-byte message give 10 + 8 + 1 + 3 =
		// 22 bytes. Both "Invite_uins" and "back_msg" are dereferenced directly here, so they must
		// be present; an empty message writes a zero length byte.
		ByteBuffer buffer = ByteBuffer.allocate(10 + 4 * inviteuins.size() + 1+troop_msg.getBytes().length);
		buffer.putInt((int)troop_uin);
		buffer.putInt((int)send_uin);
		buffer.putShort((short) inviteuins.size());
		for (final String uin : inviteuins) {
			buffer.putInt((int)MQQUtils.convertUin(uin));
		}
		buffer.put((byte)troop_msg.getBytes().length);
		buffer.put(troop_msg.getBytes());
		req.setBody(buffer.array());
		
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupMngReq");
		pack.put("GroupMngReq", req);
		
		return true;
	}
	/**
	 * ProfileService.ProfVipqqInfo.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void getVipInfo(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		// The "uin" extra is both validated and sent as the queried uin. A value that converts to
		// 0 answers with failure, and nothing is sent. No cache is consulted, so every valid call
		// goes to the server.
		String uin = sPacket.getExtras().getString("uin");
		long lUin = MQQUtils.convertUin(uin);
		
		if (lUin == 0L) {
			sendFailure(sPacket);
			return;
		}
		
		ProfVipqqInfoReq request = new ProfVipqqInfoReq();
		request.uin = lUin;
		request.type = 1;
		request.flag = 1;
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("ProfVipqqInfo");
		pack.put("req", request);
		byte[] pkg = pack.encode();

		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.ProfVipqqInfo");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Fills pack for groupreqtype 3. The body holds the troop uin, the sender uin, and then one
	 * 4-byte int per entry of "frie_uins", with no count prefix. The count is implied only by the
	 * body length: three uins give 8 + 12 = 20 bytes.
	 */
	private boolean buildGroupMngJoinList(ServicePacket sPacket, UniPacket pack)
	{
		String sender_uin = sPacket.getExtras().getString("uin");
		long send_uin = MQQUtils.convertUin(sender_uin);
		GroupMngReq req = new GroupMngReq();
		req.setReqType(3);
		req.setUin(send_uin);

		String group_uin = sPacket.getExtras().getString("troop_uin");
		long troop_uin = MQQUtils.convertUin(group_uin);

		ArrayList<String> friends_uins = sPacket.getExtras().getStringArrayList("frie_uins");
	
		ByteBuffer buffer = ByteBuffer.allocate(8 + 4 * friends_uins.size());
		buffer.putInt((int) troop_uin);
		buffer.putInt((int) send_uin);
		 
		for (final String uin : friends_uins) {
			buffer.putInt((int)MQQUtils.convertUin(uin));
		}		
		req.setBody(buffer.array());

		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupMngReq");
		pack.put("GroupMngReq", req);

		return true;
	}
	
	
	
	/**
	 * ProfileService.GetProfIncInfo.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void getIncInfo(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		// Has the same shape as getVipInfo. Only the "uin" extra is read, converted and checked,
		// and then sent with fixed type and flag values.
		String uin = sPacket.getExtras().getString("uin");
		long lUin = MQQUtils.convertUin(uin);
		
		if (lUin == 0L) {
			sendFailure(sPacket);
			return;
		}
		
		ProfIncInfoReq request = new ProfIncInfoReq();
		request.uin = lUin;
		request.type = 1;
		request.flag = 1;
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GetProfIncInfo");
		pack.put("req", request);
		byte[] pkg = pack.encode();

		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.GetProfIncInfo");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills pack for groupreqtype 4. The body holds the troop uin, the requester uin from
	 * "Request_uin", a 2-byte auth length, the Auth bytes, one length byte, and then the back_msg
	 * bytes. The sender uin appears only in the GroupMngReq header, not in the body.
	 */
	private boolean buildGroupMngRequestAuth(ServicePacket sPacket, UniPacket pack)
	{
		String sender_uin = sPacket.getExtras().getString("uin");
		long send_uin = MQQUtils.convertUin(sender_uin);
		GroupMngReq req = new GroupMngReq();
		req.setReqType(4);
		req.setUin(send_uin);

		String group_uin = sPacket.getExtras().getString("troop_uin");
		long troop_uin = MQQUtils.convertUin(group_uin);
		
		String request_uin = sPacket.getExtras().getString("Request_uin");
		long real_request_uin = MQQUtils.convertUin(request_uin);
		byte[] auth = sPacket.getExtras().getByteArray("Auth");
		String troop_msg = sPacket.getExtras().getString("back_msg");
		 
		// The capacity is 10 + a + 1 + m, where a is the Auth length and m is the message byte
		// count. A 16-byte Auth with an empty back_msg gives 10 + 16 + 1 + 0 = 27 bytes. Both Auth
		// and back_msg must be present.
		ByteBuffer buffer = ByteBuffer.allocate(10 + auth.length + 1+troop_msg.getBytes().length);
		buffer.putInt((int)troop_uin);
		buffer.putInt((int)real_request_uin);
		buffer.putShort((short) auth.length);
		buffer.put(auth);
		buffer.put((byte)troop_msg.getBytes().length);
		buffer.put(troop_msg.getBytes());
		req.setBody(buffer.array());
		
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupMngReq");
		pack.put("GroupMngReq", req);

		return true;
	}
	
	
	
	
	/**
	 * ProfileService.GetSglUsrFullInfo.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void getFullUserInfo(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		// Holds Long values only; it receives the single validated target uin.
		ArrayList uins = new ArrayList(); // use long
		
		boolean refresh = sPacket.getExtras().getBoolean("force_refresh");
		
		String[] array_uin = sPacket.getExtras().getStringArray("array_uin");
		String uin = sPacket.getExtras().getString("uin");
		long lUin = MQQUtils.convertUin(uin);
		
		// Exactly one target in "array_uin" is accepted. A missing array, an empty array, several
		// targets, or an invalid caller uin each answer with failure before anything is sent.
		if (lUin == 0L || array_uin == null || array_uin.length != 1) {
			sendFailure(sPacket);
			return;
		}
		// The single target must also convert to a non-zero uin. That converted value is the only
		// entry placed in the target list.
		long lArrayUin = MQQUtils.convertUin(array_uin[0]);
		if (lArrayUin == 0L) {
			sendFailure(sPacket);
			return;
		}
		uins.add(Long.valueOf(lArrayUin));
		
		// Without force_refresh, a Friends entry cached under the target string is put into
		// extraData as the Parcelable "res" of a success message and sent to the caller.
		if (!refresh) {
			Friends friend = null;
			DBData dbData = null;
			if (serviceLayer != null) {
				dbData = serviceLayer.getDBData(sPacket.getUin());
			}
			if (dbData != null) {
				friend = dbData.getFriend(array_uin[0]);
			}
			if (friend != null) {
				FromServiceMsg serviceMsg = new FromServiceMsg(sPacket.getUin(), sPacket.getServiceCmd());
				serviceMsg.setMsgSuccess();
				serviceMsg.extraData.putParcelable("res", friend);
				sPacket.sendResponse(serviceMsg);
			}
		}
		
		// The full-info request carries the caller uin lUin and the one-element target list. The
		// remaining constructor arguments are fixed.
		ProfFullUsrQryReq request = new ProfFullUsrQryReq(0, "", lUin, uins, 1, 1);
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GetSglUsrFullInfo");
		pack.put("req", request);
		
		byte[] pkg = pack.encode();

		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.GetSglUsrFullInfo");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
                        QLog.e(TAG, "ProfileContants.CMD_SETSIGNATURE");
			e.printStackTrace();
		}
	}

	/**
	 * Fills pack for groupreqtype 5. It uses the same body layout and size rule as
	 * buildGroupMngRequestAuth; only reqType differs.
	 */
	private boolean buildGroupMngRejectAuth(ServicePacket sPacket, UniPacket pack)
	{
		String sender_uin = sPacket.getExtras().getString("uin");
		long send_uin = MQQUtils.convertUin(sender_uin);
		GroupMngReq req = new GroupMngReq();
		req.setReqType(5);
		req.setUin(send_uin);

		String group_uin = sPacket.getExtras().getString("troop_uin");
		long troop_uin = MQQUtils.convertUin(group_uin);
		
		String request_uin = sPacket.getExtras().getString("Request_uin");
		long real_request_uin = MQQUtils.convertUin(request_uin);
		byte[] auth = sPacket.getExtras().getByteArray("Auth");
		String troop_msg = sPacket.getExtras().getString("back_msg");
		 
		ByteBuffer buffer = ByteBuffer.allocate(10 + auth.length + 1+troop_msg.getBytes().length);
		buffer.putInt((int)troop_uin);
		buffer.putInt((int)real_request_uin);
		buffer.putShort((short) auth.length);
		buffer.put(auth);
		buffer.put((byte)troop_msg.getBytes().length);
		buffer.put(troop_msg.getBytes());
		req.setBody(buffer.array());
		
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupMngReq");
		pack.put("GroupMngReq", req);

		return true;
	}
	
	
	/**
	 * ProfileService.SetSignature.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void setSignature(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		String uin = sPacket.getExtras().getString("uin");
		long lUin = MQQUtils.convertUin(uin);
		
		if (lUin == 0L) {
			sendFailure(sPacket);
			return;
		}
		
		// The signature string is sent as given, together with the caller uin. appId is set after
		// construction and replaces whatever the constructor stored in that field.
		String sig = sPacket.getExtras().getString("sig_value");
		ProfSigSetReq request = new ProfSigSetReq(0, "", lUin, sig, 1);
		request.appId = AppSetting.APP_ID;
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("SetSignature");
		pack.put("req", request);
		byte[] pkg = pack.encode();

		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.SetSignature");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
                        QLog.e(TAG, "ProfileContants.CMD_SETSIGNATURE");
			e.printStackTrace();
		}
	}

	/**
	 * Fills pack for groupreqtype 6. It uses the same body layout and size rule as
	 * buildGroupMngRequestAuth, and it logs its entry under the tag "troopmng" before reading the
	 * remaining extras.
	 */
	private boolean buildGroupMngAgreeJoin(ServicePacket sPacket, UniPacket pack)
	{
		String sender_uin = sPacket.getExtras().getString("uin");

		QLog.d("troopmng", "handleMemberAgreeJoinGroup enter");
		
		long send_uin = MQQUtils.convertUin(sender_uin);
		GroupMngReq req = new GroupMngReq();
		req.setReqType(6);
		req.setUin(send_uin);

		String group_uin = sPacket.getExtras().getString("troop_uin");
		long troop_uin = MQQUtils.convertUin(group_uin);
		
		String request_uin = sPacket.getExtras().getString("Request_uin");
		long real_request_uin = MQQUtils.convertUin(request_uin);
		byte[] auth = sPacket.getExtras().getByteArray("Auth");
		String troop_msg = sPacket.getExtras().getString("back_msg");
		 
		ByteBuffer buffer = ByteBuffer.allocate(10 + auth.length + 1+troop_msg.getBytes().length);
		buffer.putInt((int)troop_uin);
		buffer.putInt((int)real_request_uin);
		buffer.putShort((short) auth.length);
		buffer.put(auth);
		buffer.put((byte)troop_msg.getBytes().length);
		buffer.put(troop_msg.getBytes());
		req.setBody(buffer.array());
		
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupMngReq");
		pack.put("GroupMngReq", req);

		return true;
	}
	
	/**
	 * ProfileService.ChangeFriendName.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void changeFriendName(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		String uin = sPacket.getExtras().getString("uin");
		long lUin = MQQUtils.convertUin(uin);
		
		if (lUin == 0L) {
			sendFailure(sPacket);
			return;
		}
		
		// The request pairs the validated "uin" extra with the "com_value" text. No other extra is
		// read by this handler.
		String comValue = sPacket.getExtras().getString("com_value");
		ChangeFriendNameReq request = new ChangeFriendNameReq(lUin, comValue);
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("ChangeFriendName");
		pack.put("req", request);
		byte[] pkg = pack.encode();
		
		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.ChangeFriendName");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);
		
		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			QLog.e(TAG, "ProfileContants.CMD_SETCOMMENT");
			e.printStackTrace();
		}
	}

	/**
	 * Fills pack for groupreqtype 7. It uses the same body layout and size rule as
	 * buildGroupMngRequestAuth; only reqType differs.
	 */
	private boolean buildGroupMngAuthReply(ServicePacket sPacket,UniPacket pack)
	{
		String sender_uin = sPacket.getExtras().getString("uin");
		long send_uin = MQQUtils.convertUin(sender_uin);
		GroupMngReq req = new GroupMngReq();
		req.setReqType(7);
		req.setUin(send_uin);
		
		
		String group_uin = sPacket.getExtras().getString("troop_uin");
		long troop_uin = MQQUtils.convertUin(group_uin);
		
		String request_uin = sPacket.getExtras().getString("Request_uin");
		long real_request_uin = MQQUtils.convertUin(request_uin);
		byte[] auth = sPacket.getExtras().getByteArray("Auth");
		String troop_msg = sPacket.getExtras().getString("back_msg");
		
		
		ByteBuffer buffer = ByteBuffer.allocate(10 + auth.length + 1+troop_msg.getBytes().length);
		buffer.putInt((int)troop_uin);
		buffer.putInt((int)real_request_uin);
		buffer.putShort((short) auth.length);
		buffer.put(auth);
		buffer.put((byte)troop_msg.getBytes().length);
		buffer.put(troop_msg.getBytes());
		req.setBody(buffer.array());
		
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GroupMngReq");
		pack.put("GroupMngReq", req);
		
		return true;		
	}
	
	/**
	 * MessageSvc.BatchSetGroupFilter.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void setGroupFilter(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		String uin = sPacket.getExtras().getString("uin");
		long lUin = MQQUtils.convertUin(uin);
		
		if (lUin == 0L) {
			sendFailure(sPacket);
			return;
		}
		
		// These arrays are parallel: entry i pairs group code i with op i.
		String group_codes[] = sPacket.getExtras().getStringArray("group_codes");
		int[] group_ops = sPacket.getExtras().getIntArray("group_ops");

		// Unequal lengths answer with failure, and nothing is sent.
		if (group_codes.length != group_ops.length)
		{
			sendFailure(sPacket);
			return;
		}
		// At least one pair is required; an empty pair of arrays reaches the else branch and
		// answers with failure. For codes {"1001", "1002"} with ops {1, 0}, two GroupFilterInfo
		// entries are built, and each op is narrowed to a byte.
		if (group_codes.length >= 1)
		{
			ArrayList vGroupFilter = new ArrayList();
			for (int i = 0; i < group_codes.length; ++i)
			{
				GroupFilterInfo gfi = new GroupFilterInfo();
				gfi.groupCode = MQQUtils.convertUin(group_codes[i]);
				gfi.op = (byte) group_ops[i];
				vGroupFilter.add(gfi);
			}
			// The batch request carries the caller uin, a fixed byte 0, and the filter list. It is
			// sent under servant "MessageSvc" rather than the profile servant.
			SvcRequestBatchSetGroupFilter request = new SvcRequestBatchSetGroupFilter(lUin, (byte) 0, vGroupFilter);
			UniPacket pack = new UniPacket(true);
			pack.setEncodeName("utf-8");
			pack.setServantName("MessageSvc");
			pack.setFuncName("BatchSetGroupFilter");
			pack.put("req_BatchSetGroupFilter", request);
			byte[] pkg = pack.encode();
			
			ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "MessageSvc.BatchSetGroupFilter");
			msg.actionListener = new ServiceActionListener(sPacket);
			msg.putWupBuffer(pkg);
			
			try {
				sender.sendMsg(msg);
			} catch (Exception e) {
				QLog.e(TAG, "ProfileContants.CMD_BATCH_SET_GROUPFILTER");
				e.printStackTrace();
			}
		}
		else
		{
			sendFailure(sPacket);
		}
	}

	/**
	 * MessageSvc.BatchGetGroupFilter.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void getGroupFilter(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		String uin = sPacket.getExtras().getString("uin");
		long lUin = MQQUtils.convertUin(uin);
		
		if (lUin == 0L) {
			sendFailure(sPacket);
			return;
		}
		
		String group_codes[] = sPacket.getExtras().getStringArray("group_codes");
		// A missing or empty "group_codes" array answers with failure before any request is built.
		if (null == group_codes || group_codes.length < 1)
		{
			sendFailure(sPacket);
			return;
		}
		
		ArrayList vGroupCodes = new ArrayList();
		for (int i = 0; i < group_codes.length; ++i)
		{
			// Each code is converted and added without a zero check. This differs from
			// getSignature, which drops entries that convert to 0.
			vGroupCodes.add(Long.valueOf(MQQUtils.convertUin(group_codes[i])));
		}
		
		SvcRequestBatchGetGroupFilter request = new SvcRequestBatchGetGroupFilter(lUin, (byte) 0, vGroupCodes);
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("MessageSvc");
		pack.setFuncName("BatchGetGroupFilter");
		pack.put("req_BatchGetGroupFilter", request);
		byte[] pkg = pack.encode();
		
		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "MessageSvc.BatchGetGroupFilter");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);
		
		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			QLog.e(TAG, "ProfileContants.CMD_BATCH_GET_GROUPFILTER");
			e.printStackTrace();
		}		
	}
	
	
	private void getRecentList(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		// The account comes from the packet uin, not from a "uin" extra, and it must convert to
		// non-zero.
		String account = sPacket.getUin();
		long lUin = MQQUtils.convertUin(account);
		if (lUin == 0L) {
			sendFailure(sPacket);
			return;
		}
		
		// The timestamp arrives as a string. If it is absent, 0 is sent; if it is present, it must
		// parse as a long, or Long.parseLong throws.
		String sTime = sPacket.getExtras().getString("cmd_get_recent_list_timestand");
		long timeStamp = 0;
		if (sTime != null)
			timeStamp = Long.parseLong(sTime);

		ProfRecentReq request = new ProfRecentReq(timeStamp);
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		// The servant name "GetRecentObj" is used, while the command string is
		// ProfileService.GetRecentReq.
		pack.setServantName("GetRecentObj");
		pack.setFuncName("GetRecentReq");
		pack.put("req", request);

		byte[] pkg = pack.encode();

		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.GetRecentReq");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ProfileService.GetSimpleInfo.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void getSimpleInfo(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		ArrayList uins = new ArrayList(); // use long
		
		String uin = sPacket.getExtras().getString("uin"); // uin-- type : String
		long lUin = MQQUtils.convertUin(uin);
		if (lUin == 0L) {
                    QLog.e(TAG, "the uin is invalid");
			sendFailure(sPacket);
			return;
		}
		
		// This handler reads the flag "refresh" with a default of false, not "force_refresh" as
		// the other cached handlers do.
		boolean refresh = sPacket.getExtras().getBoolean("refresh", false);
		if (!refresh) {
			Friends friends = null;
			DBData dbData = null;
			if (serviceLayer != null) {
				dbData = serviceLayer.getDBData(sPacket.getUin());
			}
			if (dbData != null) {
				// The cache lookup is keyed by the same uin that is being queried. On a hit, that
				// friend's uin, name and faceID are put into extraData and sent as a success
				// message.
				friends = dbData.getFriend(uin);
			}
			if (friends != null) {
				FromServiceMsg serviceMsg = new FromServiceMsg(sPacket.getUin(), sPacket.getServiceCmd());
				serviceMsg.setMsgSuccess();
				serviceMsg.extraData.putString("uin", friends.uin);
				serviceMsg.extraData.putString("name", friends.name);
				serviceMsg.extraData.putInt("faceID", friends.faceid);
				sPacket.sendResponse(serviceMsg);
			}
		}
		
		// The request always carries exactly this one validated uin.
		uins.add(Long.valueOf(lUin));
		byte[] pkg = encodeSimpleInfoRequest(uins);
		
		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE",
				sPacket.getUin(), "ProfileService.GetSimpleInfo");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
                    QLog.e(TAG, "qqservice RemoteException");
			e.printStackTrace();
		}
	}

	/**
	 * ProfileService.GetSignature.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void getSignature(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		ArrayList uins = new ArrayList(); // use long
		
		String[] array_uin = sPacket.getExtras().getStringArray("array_uin"); // uin-- type : String
		// A missing array answers with failure before anything is built.
		if (array_uin == null) {
                    QLog.e(TAG, "the uin array is null");
			sendFailure(sPacket);
			return;
		}
		long lUin;
		// Entries that convert to 0 are logged and dropped. For an input of "10001" plus one value
		// that converts to 0, a single-uin list is sent. If every entry is dropped, an empty list
		// is still sent.
		for (String uinStr : array_uin) {
			lUin = MQQUtils.convertUin(uinStr);
			if (lUin == 0L) {
                            QLog.w(TAG, uinStr + " is a invalid uin.");
				continue;
			}
			uins.add(Long.valueOf(lUin));
		}

		// Uses the same ProfUsrQryReq arguments as encodeSimpleInfoRequest, but the function name
		// is GetSignature.
		ProfUsrQryReq request = new ProfUsrQryReq(0, "", uins, 1, 1);
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("utf-8");
		pack.setServantName("KQQ.ProfileService.ProfileServantObj");
		pack.setFuncName("GetSignature");
		pack.put("req", request);
		byte[] pkg = pack.encode();
		
		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.GetSignature");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);
		
		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
                    QLog.e(TAG, "ProfileContants.CMD_GETSIGNATURE");
			e.printStackTrace();
		}
	}

	/**
	 * ProfileService.GetWeatherInfo.
	 *
	 * @param sPacket
	 *            the s packet
	 */
	private void getWeatherInfo(ServicePacket sPacket) {
		SendHandler sender = sPacket.sendHandler;
		
		// A missing city is replaced by an empty string before encoding. There is no uin check, so
		// this handler never calls sendFailure.
		String city = sPacket.getExtras().getString("city");
		if (city == null)
			city = "";
                QLog.e(TAG, "city=" + city);
		byte[] pkg = encodeWeatherRequest(city);
		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.GetWeatherInfo");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);

		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			QLog.e(TAG, "qqservice RemoteException");
		}
	}

	/**
	 * ProfileService.GroupMngReq.
	 *
	 * @param sPacket
	 *            the s packet
	 * @return true, if successful
	 */
	private boolean handleGroupMng(ServicePacket sPacket) {
		// Returns false only when the caller uin is invalid or groupreqtype is unknown; in both
		// cases sendFailure has already answered.
		SendHandler sender = sPacket.sendHandler;
		
		String uin = sPacket.getExtras().getString("uin");
		long lUin = MQQUtils.convertUin(uin);
		
		if (lUin == 0L) {
			sendFailure(sPacket);
			return false;
		}
		
		// This packet is filled by the selected builder and encoded below. Each case value equals
		// the reqType that its builder writes, from 0 through 8.
		UniPacket pack = new UniPacket(true);
		int groupreqtype = sPacket.getExtras().getInt("groupreqtype");
		switch (groupreqtype) {
		
		case 0:
			buildGroupMngTroopQuery(sPacket, pack);
			break;
		case 1:
			buildGroupMngTroopMessage(sPacket, pack);
			break;
		case 2:
			buildGroupMngMemberList(sPacket, pack);
			break;
		case 3:
			buildGroupMngJoinList(sPacket, pack);
			break;
		case 4:
			buildGroupMngRequestAuth(sPacket, pack);
			break;
		case 5:
			buildGroupMngRejectAuth(sPacket, pack);
			break;
		case 6:
			buildGroupMngAgreeJoin(sPacket, pack);
			break;
		case 7:
			buildGroupMngAuthReply(sPacket, pack);
			break;
		case 8:
			buildGroupMngInvite(sPacket, pack);
			break;
		// An unknown or absent groupreqtype answers with failure and sends nothing.
		default:
			sendFailure(sPacket);
			return false;
		}		
		
		// true is returned once the send has been attempted, even if sendMsg threw.
		byte[] pkg = pack.encode();
		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", sPacket.getUin(), "ProfileService.GroupMngReq");
		msg.actionListener = new ServiceActionListener(sPacket);
		msg.putWupBuffer(pkg);
		try {
			sender.sendMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
	/**
	 * Builds a failed reply that carries the packet's uin and command and hands it back through
	 * sendResponse. The validation paths above use it to answer without contacting the server.
	 */
	private void sendFailure(ServicePacket sPacket) {
		FromServiceMsg serviceMsg = new FromServiceMsg(sPacket.getUin(), sPacket.getServiceCmd());
		serviceMsg.setMsgFail();
		sPacket.sendResponse(serviceMsg);
		return;
	}

	/**
	 * Has an empty body. Requests in this encoder are sent by the handlers themselves through
	 * sPacket.sendHandler.
	 */
	@Override
	public void sendBuffer(byte[] realData, ServicePacket sPacket) {
	}

	/**
	 * Compares serviceCmd with the constant on the left, so a null command matches nothing and
	 * false is returned. A matched command returns true whatever the handler then does. Each
	 * branch creates a fresh ServicePacket holding serviceLayer, cache, this encoder, decoder,
	 * sender and msg.
	 */
	@Override
	public boolean handleRequest(UniformCacheProcessor cache,
			ServiceDecoderBase decoder, SendHandler sender, ToServiceMsg msg) {
		boolean dispatched = false;
		if ("ProfileService.GetWeatherInfo".equals(msg.serviceCmd)) {
			getWeatherInfo(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.GetSimpleInfo".equals(msg.serviceCmd)) {
			getSimpleInfo(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.GetSignature".equals(msg.serviceCmd)) {
			getSignature(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.SetSignature".equals(msg.serviceCmd)) {
			setSignature(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.ChangeFriendName".equals(msg.serviceCmd)) {
			changeFriendName(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.GetSglUsrFullInfo".equals(msg.serviceCmd)) {
			getFullUserInfo(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.GetProfIncInfo".equals(msg.serviceCmd)) {
			getIncInfo(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.ProfVipqqInfo".equals(msg.serviceCmd)) {
			getVipInfo(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("AvatarInfoSvr.GetAvatarUrlReq".equals(msg.serviceCmd)) {
			getAvatarUrl(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.getFriendInfoReq".equals(msg.serviceCmd)) {
			getFriendInfo(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.getGroupInfoReq".equals(msg.serviceCmd)) {
			getGroupInfo(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("StatSvc.register".equals(msg.serviceCmd)) {
			sendRegister(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("MessageSvc.BatchSetGroupFilter".equals(msg.serviceCmd)) {
			setGroupFilter(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("MessageSvc.BatchGetGroupFilter".equals(msg.serviceCmd)) {
			getGroupFilter(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.GetRecentReq".equals(msg.serviceCmd)) {
			getRecentList(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		} else if ("ProfileService.GroupMngReq".equals(msg.serviceCmd)) {
			handleGroupMng(new ServicePacket(serviceLayer, cache, this, decoder, sender, msg));
			dispatched = true;
		}
		return dispatched;
	}
}
