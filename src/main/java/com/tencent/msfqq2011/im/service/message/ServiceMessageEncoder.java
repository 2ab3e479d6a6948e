/*
 * Turns outgoing message-service requests into encoded packets and hands them to the send channel.
 * handleRequest matches the request's service command, builds a ServicePacket and calls one
 * private encoder. That encoder reads the request's Bundle, fills a request object, wraps it in a
 * UniPacket named by servant and function, and returns the encoded bytes or null. Only a non-null
 * result reaches sendBuffer, so null from an encoder means nothing is sent. Encoders share the
 * requestId counter, and several read or update per-account state in the message cache, such as
 * the sync cookie, the server time offset and group sequence numbers. The serialize helpers write
 * group and rich-message structures to standalone Jce byte arrays.
 */
package com.tencent.msfqq2011.im.service.message;

import BrareRex.GroupInfo;
import BrareRex.SvcRequestBatchGetGroupOfflineMsgNum;
import BrareRex.SvcRequestDelGroupMsg;
import BrareRex.SvcRequestGetGroupFilter;
import BrareRex.SvcRequestGetGroupMsg;
import BrareRex.SvcRequestGetGroupMsgNum;
import BrareRex.SvcRequestGetMsgNum;
import BrareRex.SvcRequestGetMsgV2;
import BrareRex.SvcRequestGetRoamMsgByTime;
import BrareRex.SvcRequestGroupInfo;
import BrareRex.SvcRequestOfflineMsg;
import BrareRex.SvcRequestSendGroupMsg;
import BrareRex.SvcRequestSendMsg;
import BrareRex.SvcRequestSendVideoMsg;
import BrareRex.SvcRequestSendVoiceReq;
import BrareRex.SvcRequestSendVoiceResp;
import BrareRex.SvcRequestSetGroupFilter;
import BrareRex.SvcRequestSetRoamMsgAllUser;

import QQService.CreateGrp;
import QQService.GrpAddMember;
import QQService.GrpMemberNature;
import QQService.GrpMsg;
import QQService.MsgItem;
import QQService.QuitGrp;
import QQService.ReqGetSign;
import QQService.ReqOffFilePack;
import QQService.ReqOffPicPack;
import QQService.RichMsg;
import QQService.SetGrpData;

import TroopTempTalk.TroopTmpTalkMsgGenerater;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.msfqq2011.im.data.cache.corecache.QQGroupUser;
import com.tencent.msfqq2011.im.logic.flow.FlowActionBaseRecentList;
import com.tencent.msfqq2011.im.service.ServiceActionListener;
import com.tencent.msfqq2011.im.service.ServiceDecoderBase;
import com.tencent.msfqq2011.im.service.ServiceEncoderBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.msfqq2011.im.service.ServicePacket;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.msfqq2011.utils.MQQUtils;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.PushHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceMessageEncoder extends ServiceEncoderBase
{

	
	/**
	 * Copied into each UniPacket as its request id and then incremented, so each packet built here
	 * gets the next value, starting at 1. Encoders that return null after building their packet
	 * still use up a value.
	 */
	private int requestId = 1;

	/**
	 * Builds an offline-message request from the caller's own uin and the target in the uin key.
	 * It gives up with null when any of the three uins converts to zero, or when the msgcontent
	 * text is missing or empty.
	 */
	private byte[] encodeSaveFileMsg(ToServiceMsg msg)
	{
		SvcRequestOfflineMsg offlineMsg = new SvcRequestOfflineMsg();

		offlineMsg.selfUin = MQQUtils.convertUin(msg.getUin());
		offlineMsg.fromUin = MQQUtils.convertUin(msg.getUin());
		offlineMsg.toUin = MQQUtils.convertUin(msg.extraData.getString("uin"));

		msg.extraData.getInt("type");
		if (offlineMsg.selfUin != 0 && offlineMsg.fromUin != 0 && offlineMsg.toUin != 0)
		{
			if (serviceLayer != null)
			{
				// Send time is in seconds: local milliseconds plus the account's server time
				// offset, divided by 1000 and cast to int. For example, 5,000 ms local with a
				// 2,000 ms offset gives 7.
				offlineMsg.sendTime = (int) ((System.currentTimeMillis() + serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getServerTimeOffset()) / 1000L);
			}
			offlineMsg.msgFlag = 1;
			offlineMsg.content = msg.extraData.getString("msgcontent");
			if ((offlineMsg.content == null) || (offlineMsg.content.length() <= 0))
			{
				return null;
			}
			else
			{
				byte[] package_stream = null;
				return package_stream;
			}

		}
		else
		{
			return null;
		}

	}

	/**
	 * Encodes a one-to-one offline message for MessageSvc.offlinemsg. The content is taken either
	 * as raw bytes or as text. Null is returned when any uin converts to zero or when the chosen
	 * content is missing, and the packet is encoded only after the content bytes are set.
	 */
	private byte[] encodeOfflineMsg(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("offlinemsg");
		SvcRequestOfflineMsg offlineMsg = new SvcRequestOfflineMsg();

		offlineMsg.selfUin = MQQUtils.convertUin(msg.getUin());
		offlineMsg.fromUin = MQQUtils.convertUin(msg.getUin());
		offlineMsg.toUin = MQQUtils.convertUin(msg.extraData.getString("uin"));

		if (offlineMsg.selfUin != 0 && offlineMsg.fromUin != 0 && offlineMsg.toUin != 0)
		{
			if (serviceLayer != null)
			{
				// Same seconds formula as in encodeSaveFileMsg; the field keeps its default when
				// there is no service layer.
				offlineMsg.sendTime = (int) ((System.currentTimeMillis() + serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getServerTimeOffset()) / 1000L);
			}
			offlineMsg.msgFlag = 1;

			// A true msgcontenttype flag selects the binary path: binarymsgcontent is sent as it
			// is with contentType 1, and the text key and the body-type parameters are not read.
			if (msg.extraData.getBoolean("msgcontenttype", false))
			{
				// 非文字类型
				offlineMsg.contentType = 1;
				byte[] binarymsgcontent = msg.extraData.getByteArray("binarymsgcontent");
				if (binarymsgcontent == null)
					return null;
				offlineMsg.setContentBytes(binarymsgcontent);
			}
			else
			{
				offlineMsg.content = msg.extraData.getString("msgcontent");
				if ((offlineMsg.content == null) || (offlineMsg.content.length() <= 0))
				{
					return null;
				}
				else
				{
					byte cbodytype = msg.extraData.getByte("cmd_param_cbodytype");
					byte cautoreply = msg.extraData.getByte("cmd_param_cautoreply");

					// Body type 0 runs the text through EmoWindow.decodeEmo before sending; any
					// other body type sends the plain UTF-8 bytes of the text.
					if (cbodytype == 0)
					{
						offlineMsg.setContentBytes(EmoWindow.decodeEmo(offlineMsg.content));
					}
					else
					{
						byte sendBuf[] = null;
						try
						{
							sendBuf = offlineMsg.content.getBytes("utf-8");
						}
						catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
						offlineMsg.setContentBytes(sendBuf);
					}
					// Body type and auto-reply flag are copied through as given, so the request
					// carries the same body type that chose the byte conversion above.
					offlineMsg.bodyType = cbodytype;
					offlineMsg.autoReply = cautoreply;
					Log.d("createSendMessageBuff", "createSendMessageBuff cbodytype =" + (int) cbodytype + "; cautoreply =" + (int) cautoreply);
				}

			}

			package_out.put("req_offlinemsg", offlineMsg);
			sendBuffer = package_out.encode();
		}
		else
		{
			return null;
		}
		return sendBuffer;
	}

	/**
	 * Allows only one message-fetch request in flight per uin, using the request map held in the
	 * account's message cache. A request carrying continue=true skips this check entirely.
	 * Otherwise, a stored entry that is not finished blocks the request. An allowed request stores
	 * a fresh MessageRequestGetInfo, so the next call is blocked until that entry reports
	 * finished.
	 */
	private boolean checkRequestAllowed(ToServiceMsg msg)
	{
		if (msg.extraData.getBoolean("continue", false))
		{
			return true;
		}
		MessageRequestGetInfo getMsgRequest = null;
		ConcurrentHashMap<String, MessageRequestGetInfo> map = null;
		if (serviceLayer != null)
		{
			map = serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getMsgRequestMap();
		}
		if (map.containsKey(msg.getUin()) && !map.get(msg.getUin()).isFinished())
		{
			return false;
		}
		else
		{
			getMsgRequest = new MessageRequestGetInfo();
			map.put(msg.getUin(), getMsgRequest);
			return true;
		}
	}

	/** 请求离线消息 **/
	private synchronized byte[] encodeGetMsgV2(ToServiceMsg msg)
	{
		// Returns null without touching requestId when the gate refuses. Because the method is
		// synchronized, the gate check, its map update and the counter step run under this
		// encoder's lock.
		byte[] sendBuffer = null;
		if (checkRequestAllowed(msg))
		{
			UniPacket package_out = new UniPacket(true);
			package_out.setEncodeName("utf-8");
			package_out.setRequestId(requestId++);
			package_out.setServantName("MessageSvc");
			package_out.setFuncName("GetMsgV2");
			SvcRequestGetMsgV2 getMsgV2 = new SvcRequestGetMsgV2();

			getMsgV2.selfUin = MQQUtils.convertUin(msg.getUin());
			// With a nonzero self uin, the request carries the cached sync cookie and asks for at
			// most 15 messages and 15 recent messages.
			if (getMsgV2.selfUin != 0)
			{
				if (serviceLayer != null)
				{
					getMsgV2.syncCookie = serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getSyncCookie();
				}
				getMsgV2.contextFlag = 1;
				getMsgV2.syncFlag = 1;
				getMsgV2.msgCount = 15;
				getMsgV2.recentMsgCount = 15;
				package_out.put("req_GetMsgV2", getMsgV2);
				sendBuffer = package_out.encode();
			}
		}
		return sendBuffer;
	}

	/**
	 * Encodes a temporary-talk message posted as MessageSvc.SendMsg. The self uin, troop code and
	 * target strings are parsed with Long.valueOf, so a missing or non-numeric value throws
	 * NumberFormatException instead of returning null. The message bytes are wrapped by
	 * TroopTmpTalkMsgGenerater.generateMsg together with those three numbers.
	 */
	private synchronized byte[] encodeSendTmpTalkMsg(ToServiceMsg msg)
	{
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("SendMsg");
		SvcRequestSendMsg sendMsg = new SvcRequestSendMsg();
		String tmpTalkMsg = msg.extraData.getString("tmp_talk_msg");
		long selfUin = Long.valueOf(msg.getUin());
		String troopCode = msg.extraData.getString("tmp_talk_troopcode");
		String toUin = msg.extraData.getString("tmp_talk_touin");
		long troopcode = Long.valueOf(troopCode);
		long touin = Long.valueOf(toUin);
		byte sendBuf[] = null;
		// Talk type 0, which is also the default when the key is absent, converts emoticon text
		// through EmoWindow.decodeEmo; any other type sends the UTF-8 bytes.
		if (msg.extraData.getInt("cmd_param_troop_tmp_talk_type", 0) == 0)
		{
			sendBuf = EmoWindow.decodeEmo(tmpTalkMsg);
		}
		else
		{
			try
			{
				sendBuf = tmpTalkMsg.getBytes("utf-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		sendMsg.message = TroopTmpTalkMsgGenerater.generateMsg(selfUin, troopcode, touin, sendBuf);
		sendMsg.cmd = 2;
		sendMsg.bodyType = 0;
		sendMsg.keyType = 0;
		sendMsg.toUin = Long.valueOf(toUin);
		package_out.put("req_SendMsg", sendMsg);
		return package_out.encode();
	}

	/**
	 * Sets the shield flag for one group. Returns null when either uin converts to zero, by which
	 * point the packet has already used a request id.
	 */
	private byte[] encodeSetGroupFilter(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("SetGroupFilter");
		Bundle data = msg.getExtraData();
		SvcRequestSetGroupFilter setGroupFilter = new SvcRequestSetGroupFilter();
		setGroupFilter.selfUin = MQQUtils.convertUin(msg.getUin());
		setGroupFilter.groupUin = MQQUtils.convertUin(data.getString("groupuin"));
		if (setGroupFilter.selfUin != 0 && setGroupFilter.groupUin != 0)
		{
			// A missing shield key reads as false and is sent as 0; true is sent as 1.
			setGroupFilter.shield = (byte) (data.getBoolean("shield") ? 1 : 0);
			package_out.put("req_SetGroupFilter", setGroupFilter);
			sendBuffer = package_out.encode();
		}
		else
		{
			return null;
		}
		return sendBuffer;
	}

	/**
	 * Asks for a group's shield setting, with the same uin checks as encodeSetGroupFilter and no
	 * other fields filled.
	 */
	private byte[] encodeGetGroupFilter(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("GetGroupFilter");
		Bundle data = msg.getExtraData();
		SvcRequestGetGroupFilter getGroupFilter = new SvcRequestGetGroupFilter();
		getGroupFilter.selfUin = MQQUtils.convertUin(msg.getUin());
		getGroupFilter.groupUin = MQQUtils.convertUin(data.getString("groupuin"));
		if (getGroupFilter.selfUin != 0 && getGroupFilter.groupUin != 0)
		{
			package_out.put("req_GetGroupFilter", getGroupFilter);
			sendBuffer = package_out.encode();
		}
		else
		{
			return null;
		}
		return sendBuffer;
	}

	/**
	 * Deletes group messages up to maxseq, which reads as 0 when the key is absent. The group uin
	 * is checked before the UniPacket is built, so an invalid group uses no request id; an invalid
	 * self uin is found only after the id is taken.
	 */
	private byte[] encodeDelGroupMsg(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;
		Bundle bundle = msg.getExtraData();
		String groupuin = bundle.getString("groupuin");
		long maxseq = bundle.getLong("maxseq");
		long group_uin = MQQUtils.convertUin(groupuin);
		if (group_uin != 0)
		{
			UniPacket package_out = new UniPacket(true);
			package_out.setEncodeName("utf-8");
			package_out.setRequestId(requestId++);
			package_out.setServantName("MessageSvc");
			package_out.setFuncName("DelGroupMsg");
			SvcRequestDelGroupMsg delGroupMsg = new SvcRequestDelGroupMsg();

			delGroupMsg.selfUin = MQQUtils.convertUin(msg.getUin());
			if (delGroupMsg.selfUin != 0)
			{
				delGroupMsg.groupUin = group_uin;
				delGroupMsg.maxSeq = maxseq;
				package_out.put("req_DelGroupMsg", delGroupMsg);
				sendBuffer = package_out.encode();
			}
		}
		return sendBuffer;
	}

	/**
	 * Builds a GetGroupMsg request in one of two modes chosen by extra_bundle_get_chat_roam_group.
	 * A value of 1 or more asks for an explicit older range of roamed messages. A value of 0, or
	 * an absent key, fetches unread messages for a group found in the cached group list. Either
	 * path returns null when there is nothing valid to ask for.
	 */
	private byte[] encodeGetGroupMsg(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;

		Bundle bundle = msg.getExtraData();

		int mode = bundle.getInt("extra_bundle_get_chat_roam_group");

		if (mode >= 1)
		{
			/** 漫游消息上拉请求 **/
			String groupuin = bundle.getString("groupuin");
			long group_uin = MQQUtils.convertUin(groupuin);
			if (group_uin == 0)
			{
				return null;
			}

			UniPacket package_out = new UniPacket(true);
			package_out.setEncodeName("utf-8");
			package_out.setRequestId(requestId++);
			package_out.setServantName("MessageSvc");
			package_out.setFuncName("GetGroupMsg");
			SvcRequestGetGroupMsg getGroupMsg = new SvcRequestGetGroupMsg();

			getGroupMsg.selfUin = MQQUtils.convertUin(msg.getUin());
			if (getGroupMsg.selfUin == 0)
				return null;

			long begin = bundle.getLong("extra_bundle_get_chat_roam_group_begin");
			long count = bundle.getLong("extra_bundle_get_chat_roam_group_count");

			QQLog.d("TAG", "begin =" + begin + ";count =" + count);

			// The requested count is clamped into 0..30 before the range is worked out; for
			// example, 50 becomes 30 and -4 becomes 0.
			if (count > 30)
			{
				count = 30;
			}
			else if (count < 0)
			{
				count = 0;
			}
			long start = 0;
			long end = 0;
			// With no begin sequence, the range ends at the group's latest known seq from
			// groupseqList. Mode 1 takes count messages ending there, so seq 100 with count 20
			// gives 81..100. Higher modes reach one further back, so the same input gives 80..100.
			if (begin == 0 && mode == 1)
			{
				Long seq = FlowActionBaseRecentList.groupseqList.get(groupuin);
				if (seq == null)
					return null;// 没有seq无法上拉
				start = seq - count + 1;
				end = seq;
			}
			else if (begin == 0)
			{
				Long seq = FlowActionBaseRecentList.groupseqList.get(groupuin);
				if (seq == null)
					return null;// 没有seq无法上拉
				start = seq - count;
				end = seq;
			}
			else
			{
				// With a begin seq, the range ends just before it and starts count earlier,
				// floored at 0. Begin 50 with count 20 gives 30..49, and begin 5 with count 20
				// gives 0..4.
				start = begin - count;
				if (start < 0)
				{
					start = 0;
				}
				end = begin - 1;
			}

			QQLog.d("TAG", "start = " + start + "; end = " + end);

			// An empty range yields null; for example, mode 1 with count 0 and seq 100 gives start
			// 101 and end 100.
			if (end < start)
			{
				return null;
			}
			else
			{
				getGroupMsg.groupUin = group_uin;
				getGroupMsg.beginSeq = start;
				getGroupMsg.endSeq = end;
				// The roaming pull uses request type 4 with roamFlag set, while the unread flow
				// below uses request type 3.
				getGroupMsg.requestFlag = 0x1;
				getGroupMsg.syncFlag = 0x1;
				getGroupMsg.requestType = 0x4;
				getGroupMsg.roamFlag = 1;
				package_out.put("req_GetGroupMsg", getGroupMsg);
				sendBuffer = package_out.encode();
			}

		}
		else
		{
			/** 以前老流程，需要按照groupcode去找已经获得过的消息，然后找最后一条消息seq **/
			ConcurrentHashMap<String, QQGroupUser> mem_list = null;
			if (serviceLayer != null)
			{
				mem_list = serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getGroupUserMap();
			}

			// The cached group entry is keyed by the caller's uin; a missing one is created empty
			// and stored, so later calls find the same object.
			QQGroupUser groupUser = mem_list.get(msg.getUin());
			if (groupUser == null)
			{
				groupUser = new QQGroupUser();
				mem_list.put(msg.getUin(), groupUser);
			}

			String groupuin = bundle.getString("groupuin");
			long group_uin = MQQUtils.convertUin(groupuin);
			if (group_uin == 0)
			{
				return null;
			}

			ArrayList<GroupInfo> groupinfos = groupUser.getMemberList();
			// When groupinfos is null, nothing is built and null is returned. Otherwise the group
			// must appear in the list with a matching groupCode, or null is returned.
			if (groupinfos != null)
			{
				GroupInfo groupinfo = null;
				for (int i = 0; i < groupinfos.size(); ++i)
				{
					if (group_uin == groupinfos.get(i).groupCode)
					{
						groupinfo = groupinfos.get(i);
						break;
					}
				}

				// Bundle data无效
				if (groupinfo == null)
				{
					return null;
				}

				UniPacket package_out = new UniPacket(true);
				package_out.setEncodeName("utf-8");
				package_out.setRequestId(requestId++);
				package_out.setServantName("MessageSvc");
				package_out.setFuncName("GetGroupMsg");
				SvcRequestGetGroupMsg getGroupMsg = new SvcRequestGetGroupMsg();

				getGroupMsg.selfUin = MQQUtils.convertUin(msg.getUin());
				if (getGroupMsg.selfUin == 0)
				{
					return null;
				}
				getGroupMsg.groupUin = group_uin;
				// The range starts just after the group's read seq and ends at its last seq; for
				// example, readSeq 10 and lastSeq 20 give 11..20.
				getGroupMsg.beginSeq = groupinfo.readSeq + 1;
				getGroupMsg.endSeq = groupinfo.lastSeq;
				getGroupMsg.requestFlag = 0x1;
				getGroupMsg.requestType = 0x3;

				// One past the cached group end seq replaces the start if it is larger, so a
				// cached 14 turns the range above into 15..20. Without a service layer the default
				// of -1 never wins.
				long groupendseq = -1;
				if (serviceLayer != null)
				{
					groupendseq = serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getGroupEndSeq(String.valueOf(group_uin));
					groupendseq += 1;
				}
				if (groupendseq > getGroupMsg.beginSeq)
				{
					getGroupMsg.beginSeq = groupendseq;
				}
				// When the start passes the end there is nothing new to fetch. The listener is
				// told MessageSvc.GetGroupMsg succeeded with nonemsg set, and no packet is sent. A
				// RemoteException from the listener is dropped.
				if (getGroupMsg.beginSeq > getGroupMsg.endSeq)
				{
					FromServiceMsg fromServiceMsg = new FromServiceMsg(msg.getUin(), "MessageSvc.GetGroupMsg");
					fromServiceMsg.extraData.putBoolean("nonemsg", true);
					fromServiceMsg.setMsgSuccess();
					try
					{
						msg.actionListener.onActionResult(fromServiceMsg);
					}
					catch (RemoteException e)
					{
					}
					return null;
				}

				// The packet is encoded only while the cache reports no modify end seq for the
				// group (0) and groupendseq is nonzero. In that case groupendseq is recorded as
				// the modify end seq before the packet is encoded.
				long modifyendseq = 0;
				if (serviceLayer != null)
				{
					modifyendseq = serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getModifyEndSeq(String.valueOf(group_uin));
				}
				if (modifyendseq == 0 && modifyendseq != groupendseq)
				{
					if (serviceLayer != null)
					{
						serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().setModifyEndSeq(String.valueOf(group_uin), groupendseq);
					}

					getGroupMsg.syncFlag = 0x1;
					package_out.put("req_GetGroupMsg", getGroupMsg);
					sendBuffer = package_out.encode();
				}
			}
		}

		return sendBuffer;
	}

	/**
	 * Encodes a group message for MessageSvc.SendGroupMsg. Returns null when either uin converts
	 * to zero or when group_msg is missing or empty. Before the bytes are encoded, the listener is
	 * told MessageSvc.MsgSaved succeeded, so that notice goes out before the send itself happens.
	 */
	private byte[] encodeSendGroupMsg(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("SendGroupMsg");
		Bundle bundle = msg.getExtraData();
		SvcRequestSendGroupMsg sendGroupMsg = new SvcRequestSendGroupMsg();
		sendGroupMsg.selfUin = MQQUtils.convertUin(msg.getUin());
		sendGroupMsg.groupUin = MQQUtils.convertUin(bundle.getString("groupuin"));

		if (sendGroupMsg.selfUin != 0 && sendGroupMsg.groupUin != 0)
		{
			// bodyType picks the byte conversion: 0, the default, runs decodeEmo, and any other
			// value sends UTF-8 bytes. Group type 1 forces bodyType to 2 and also fills the group
			// code, the ptt time and a send time in seconds taken from the local clock without the
			// server offset.
			int bodyType = bundle.getInt("cmd_param_rich_msg_id", 0);

			int grouptype = bundle.getInt("grouptype");
			if (grouptype == 1)
			{
				sendGroupMsg.groupType = 1;
				sendGroupMsg.groupCode = MQQUtils.convertUin(bundle.getString("groupcode"));
				sendGroupMsg.sendTime = (System.currentTimeMillis() / 1000l);
				sendGroupMsg.pttTime = bundle.getInt("grouppttime");
				bodyType = 2;
			}

			sendGroupMsg.msgFlag = 0x1;
			sendGroupMsg.content = bundle.getString("group_msg");
			if ((sendGroupMsg.content == null) || (sendGroupMsg.content.length() <= 0))
			{
				return null;
			}
			else
			{
				byte sendBuf[] = null;
				if (bodyType == 0)
				{
					sendBuf = EmoWindow.decodeEmo(sendGroupMsg.content);
				}
				else
				{
					try
					{
						sendBuf = sendGroupMsg.content.getBytes("utf-8");
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
				}
				sendGroupMsg.setContentBytes(sendBuf);
				package_out.put("req_SendGroupMsg", sendGroupMsg);

				FromServiceMsg fromServiceMsg = new FromServiceMsg(String.valueOf(msg.getUin()), "MessageSvc.MsgSaved");
				fromServiceMsg.setMsgSuccess();
				try
				{
					msg.actionListener.onActionResult(fromServiceMsg);
				}
				catch (RemoteException e)
				{
				}

				sendBuffer = package_out.encode();
			}
		}
		else
		{
			return null;
		}
		return sendBuffer;
	}

	/**
	 * Batches unread-count queries for each uin in array_groupuin. A single uin that converts to
	 * zero makes the whole request null, and an empty array sends an empty list.
	 */
	private byte[] encodeGetGroupUnRead(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("GetGroupUnRead");
		Bundle bundle = msg.getExtraData();
		SvcRequestBatchGetGroupOfflineMsgNum getGrpMsgNum = new SvcRequestBatchGetGroupOfflineMsgNum();
		getGrpMsgNum.groupUinList = new ArrayList<Long>();
		getGrpMsgNum.selfUin = MQQUtils.convertUin(msg.getUin());
		if (getGrpMsgNum.selfUin != 0)
		{
			String array[] = bundle.getStringArray("array_groupuin");
			for (int i = 0; i < array.length; i++)
			{
				long group_uin = MQQUtils.convertUin(array[i]);
				if (group_uin == 0)
					return null;
				getGrpMsgNum.groupUinList.add(group_uin);
			}
			package_out.put("req_GetGroupUnRead", getGrpMsgNum);
			sendBuffer = package_out.encode();
		}
		return sendBuffer;
	}

	/**
	 * Asks for the pending message count and sends the cached sync cookie with it. Only a zero
	 * self uin stops the request, and that check happens after the packet and cookie are already
	 * prepared.
	 */
	private byte[] encodeGetMsgNum(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("getmsgnum");
		SvcRequestGetMsgNum svcRequestGetMsgNum = new SvcRequestGetMsgNum();
		svcRequestGetMsgNum.selfUin = MQQUtils.convertUin(msg.getUin());
		if (serviceLayer != null)
		{
			svcRequestGetMsgNum.syncCookie = serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getSyncCookie();
		}

		if (svcRequestGetMsgNum.selfUin == 0)
		{
			return null;
		}
		package_out.put("req_getmsgnum", svcRequestGetMsgNum);
		sendBuffer = package_out.encode();
		return sendBuffer;
	}

	/**
	 * Asks for message counts for each group in array_groupuin, pairing each group with the end
	 * seq held in the message cache. When the cache reports that group seqs need loading, each
	 * group's end seq is first seeded from DBData.getLastMessageTime(1, group), so the second loop
	 * reads the seeded values. Without a service layer the list stays empty but is still encoded.
	 */
	private byte[] encodeGetGroupMsgNum(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("GetGroupMsgNum");
		SvcRequestGetGroupMsgNum getGroupMsgNum = new SvcRequestGetGroupMsgNum();
		getGroupMsgNum.selfUin = MQQUtils.convertUin(msg.getUin());
		if (getGroupMsgNum.selfUin == 0)
		{
			return null;
		}
		SvcRequestGroupInfo groupInfo = null;
		getGroupMsgNum.groupInfoList = new ArrayList<SvcRequestGroupInfo>();

		String array[] = msg.extraData.getStringArray("array_groupuin");
		if (serviceLayer != null)
		{
			DBData dbData = serviceLayer.getDBData(msg.getUin());

			if (serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().needLoadGroupSeq())
			{
				for (int i = 0; i < array.length; i++)
				{
					long group_uin = dbData.getLastMessageTime(1, array[i]);
					serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().setGroupEndSeq(array[i], group_uin);
				}
			}
			for (int i = 0; i < array.length; i++)
			{
				groupInfo = new SvcRequestGroupInfo();
				groupInfo.groupUin = MQQUtils.convertUin(array[i]);
				groupInfo.lastSeq = serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getGroupEndSeq(array[i]);
				getGroupMsgNum.groupInfoList.add(groupInfo);
			}
		}

		package_out.put("req_GetGroupMsgNum", getGroupMsgNum);
		sendBuffer = package_out.encode();
		return sendBuffer;
	}

	/**
	 * Passes a voice response body and its channel byte through unchanged. No uin is checked, so
	 * zero uins are encoded as they are.
	 */
	private byte[] encodeSendVoiceResp(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;

		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("SendVoiceResp");
		Bundle data = msg.getExtraData();
		SvcRequestSendVoiceResp sendVoiceResp = new SvcRequestSendVoiceResp();
		sendVoiceResp.channel = data.getByte("cChannel");

		sendVoiceResp.selfUin = MQQUtils.convertUin(msg.getUin());
		sendVoiceResp.peerUin = MQQUtils.convertUin(data.getString("uin"));
		sendVoiceResp.msgBody = data.getByteArray("vMsg");
		package_out.put("req_SendVoiceResp", sendVoiceResp);
		sendBuffer = package_out.encode();
		return sendBuffer;
	}

	/**
	 * Same pass-through shape for a voice request, carrying the two caller-supplied byte arrays
	 * vIMsg and vFtnMsg.
	 */
	private byte[] encodeSendVoiceReq(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;

		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("SendVoiceReq");
		Bundle data = msg.getExtraData();
		SvcRequestSendVoiceReq sendVoiceReq = new SvcRequestSendVoiceReq();

		sendVoiceReq.selfUin = MQQUtils.convertUin(msg.getUin());
		sendVoiceReq.peerUin = MQQUtils.convertUin(data.getString("uin"));
		sendVoiceReq.imMsg = data.getByteArray("vIMsg");
		sendVoiceReq.ftnMsg = data.getByteArray("vFtnMsg");

		package_out.put("req_SendVoiceReq", sendVoiceReq);
		sendBuffer = package_out.encode();
		return sendBuffer;
	}

	/**
	 * Encodes a video message with its verify type and body. Send time is set only when the
	 * account is found, using the same seconds formula as the offline message.
	 */
	private byte[] encodeSendVideoMsg(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;

		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc");
		package_out.setFuncName("SendVideoMsg");
		Bundle data = msg.getExtraData();
		SvcRequestSendVideoMsg sendVideoMsg = new SvcRequestSendVideoMsg();

		sendVideoMsg.selfUin = MQQUtils.convertUin(msg.getUin());
		sendVideoMsg.peerUin = MQQUtils.convertUin(data.getString("uin"));
		if (serviceLayer.getAccountManager().getAccount(msg.getUin()) != null)
		{
			sendVideoMsg.sendTime = (int) (((serviceLayer.getAccountManager().getAccount(msg.getUin()).getMessageCache().getServerTimeOffset() + System.currentTimeMillis()) / 1000));
		}
		sendVideoMsg.verifyType = data.getByte("cVerifyType");
		sendVideoMsg.msgBody = data.getByteArray("vMsg");

		package_out.put("req_SendVideoMsg", sendVideoMsg);
		sendBuffer = package_out.encode();
		return sendBuffer;
	}

	/**
	 * Builds a TransService.ReqOffFilePack request whose body is a hand-packed byte layout chosen
	 * by offfile_type. Types 0 to 3 are handled, and any other type leaves the body null.
	 * Multi-byte values are written with PkgTools.DWord2Byte (4 bytes) and Word2Byte (2 bytes).
	 */
	private byte[] encodeOffFilePack(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;

		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("TransService");
		package_out.setFuncName("ReqOffFilePack");
		Bundle data = msg.getExtraData();

		int type = data.getInt("offfile_type");
		byte vPkgBuf[] = null;

		ReqOffFilePack offFilePack = new ReqOffFilePack();

		offFilePack.selfUin = MQQUtils.convertUin(msg.getUin());
		byte[] filePath = data.getByteArray("filepath");
		long fromUin = MQQUtils.convertUin(data.getString("uin"));
		switch (type)
		{
		case 1:
		{
			// The type 1 body is 13 bytes: a leading 6, the peer uin, then two zero words of 4
			// bytes each.
			vPkgBuf = new byte[13];
			vPkgBuf[0] = 6;

			PkgTools.DWord2Byte(vPkgBuf, 1, fromUin);
			PkgTools.DWord2Byte(vPkgBuf, 5, 0);
			PkgTools.DWord2Byte(vPkgBuf, 9, 0);
			break;
		}
		case 2:
		{
			// The type 2 body is byte 2, the result code, the peer uin, a 2-byte path length, then
			// the path, so its size is 8 plus the path length; a 20-byte path gives 28 bytes. With
			// no path the length field is 0 and nothing follows it.
			byte nResultCode = data.getByte("result");
			int cbInBuf = 0;
			if (filePath != null)
			{
				// Result code 3 prefixes /offline to the path, and the length written afterwards
				// counts the prefix. The rebuilt bytes use the platform default charset.
				if (nResultCode == 3)
				{
					try
					{
						filePath = ("/offline" + (new String(filePath, "utf-8"))).getBytes();
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
				}

				cbInBuf = filePath.length;
			}

			vPkgBuf = new byte[8 + cbInBuf];

			int offset = 0;
			vPkgBuf[offset++] = 2;
			vPkgBuf[offset++] = nResultCode;

			PkgTools.DWord2Byte(vPkgBuf, offset, fromUin);
			offset += 4;
			PkgTools.Word2Byte(vPkgBuf, offset, (short) cbInBuf);
			offset += 2;
			if (filePath != null)
			{
				PkgTools.copyData(vPkgBuf, offset, filePath, filePath.length);
			}
			offset += cbInBuf;
			break;
		}
		case 3:
		{
			// Type 3 sends offfile_ftn_msg unchanged as the body.
			vPkgBuf = data.getByteArray("offfile_ftn_msg");
			break;
		}
		case 0:
		{
			// The type 0 body is bytes 3 and 6, three 2-byte words 0, 0 and 1, then the path
			// length and the path, so its size is 10 plus the path length; a 20-byte path gives 30
			// bytes.
			int cbInBuf = 10;
			if (filePath != null)
			{
				cbInBuf += filePath.length;
			}

			int offset = 0;
			vPkgBuf = new byte[cbInBuf];
			vPkgBuf[offset++] = 3;
			vPkgBuf[offset++] = 6;

			PkgTools.Word2Byte(vPkgBuf, offset, (short) 0);
			offset += 2;
			PkgTools.Word2Byte(vPkgBuf, offset, (short) 0);
			offset += 2;
			PkgTools.Word2Byte(vPkgBuf, offset, (short) 1);
			offset += 2;
			PkgTools.Word2Byte(vPkgBuf, offset, (short) filePath.length);
			offset += 2;
			PkgTools.copyData(vPkgBuf, offset, filePath, filePath.length);
			offset += filePath.length;
		}
		}

		offFilePack.body = vPkgBuf;

		package_out.put("ReqOffFilePack", offFilePack);
		sendBuffer = package_out.encode();
		return sendBuffer;
	}

	/**
	 * Builds a picture download request as a hand-packed body: byte 2, the friend uin, the 4-byte
	 * value 1, the path length and the path, a zero 4-byte word and a zero 2-byte length. Any
	 * exception while packing is caught, and the request is still encoded with whatever body was
	 * set by then.
	 */
	private byte[] encodeDownloadPhoto(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;

		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("TransService");
		package_out.setFuncName("ReqOffPicPack");
		Bundle data = msg.getExtraData();
		ReqOffPicPack offPicPack = new ReqOffPicPack();
		try
		{
			long friendUin = MQQUtils.convertUin(data.getString("uin"));
			byte filePath[] = data.getString("filepath").getBytes();
			byte[] vMsg = null;
			// The size matches the layout exactly: 1+4+4+2 = 11 bytes before the path and 4+2
			// after it, so a 30-byte path gives 47 bytes.
			int msgLen = filePath.length + 11 + 4 + 2;
			int offset = 0;
			offPicPack.body = new byte[msgLen];
			offPicPack.body[offset++] = 2;
			// 插入u32的QQ号
			PkgTools.DWord2Byte(offPicPack.body, offset, friendUin);
			offset += 4;
			PkgTools.DWord2Byte(offPicPack.body, offset, 1L);
			offset += 4;
			PkgTools.Word2Byte(offPicPack.body, offset, (short) filePath.length);
			offset += 2;
			PkgTools.copyData(offPicPack.body, offset, filePath, filePath.length);
			offset += filePath.length;
			PkgTools.DWord2Byte(offPicPack.body, offset, 0L);
			offset += 4;
			if (vMsg == null)
			{
				PkgTools.Word2Byte(offPicPack.body, offset, (short) 0);
				offset += 2;
			}
			else
			{
				PkgTools.Word2Byte(offPicPack.body, offset, (short) 0);
				offset += 2;
				PkgTools.copyData(offPicPack.body, offset, vMsg, vMsg.length);
				offset += vMsg.length;
			}
		}
		catch (Exception e)
		{
		}

		offPicPack.selfUin = MQQUtils.convertUin(msg.getUin());
		package_out.put("ReqOffPicPack", offPicPack);
		sendBuffer = package_out.encode();
		return sendBuffer;
	}

	/**
	 * Copies sign-request fields straight from the Bundle without validating them. Unlike most
	 * encoders here, the self uin comes from the selfuin key rather than the message uin.
	 */
	private byte[] encodeReqGetSign(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;

		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("TransService");
		package_out.setFuncName("ReqGetSign");
		Bundle data = msg.getExtraData();
		ReqGetSign getSign = new ReqGetSign();
		getSign.selfUin = MQQUtils.convertUin(data.getString("selfuin"));
		getSign.ssoVersion = data.getInt("ssover");
		getSign.appId = data.getInt("app_id");
		getSign.a2Type = data.getByte("a2type");
		getSign.a2 = data.getByteArray("a2");
		package_out.put("ReqGetSign", getSign);
		sendBuffer = package_out.encode();
		return sendBuffer;
	}

	/**
	 * Builds a picture upload request body: byte 1 and five 4-byte words (self uin, friend uin,
	 * two zeros, source 0), followed by length-prefixed fields and two 4-byte words in a fixed
	 * order.
	 */
	private byte[] encodeUploadPhoto(ToServiceMsg msg)
	{
		byte[] sendBuffer = null;

		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("TransService");
		package_out.setFuncName("ReqOffPicPack");
		Bundle data = msg.getExtraData();
		ReqOffPicPack offPicPack = new ReqOffPicPack();

		long selfUin = MQQUtils.convertUin(data.getString("selfuin"));
		long friendUin = MQQUtils.convertUin(data.getString("uin"));

		byte filePath_toptogroup[] = null;
		try
		{
			filePath_toptogroup = "".getBytes("utf-8");
		}
		catch (UnsupportedEncodingException e1)
		{

		}

		int source = 0;

		long fileSize = data.getLong("filesize");

		byte digest[] = data.getByteArray("filemd5");

		String fileName = data.getString("filename");
		byte dim_downloadcode[] = null;
		try
		{
			dim_downloadcode = fileName.getBytes("utf-8");
		}
		catch (UnsupportedEncodingException e1)
		{

		}

		byte dim_vAuthKey[] = null;
		try
		{
			dim_vAuthKey = "".getBytes("utf-8");
		}
		catch (UnsupportedEncodingException e)
		{

		}
		int offset = 0;
		// cbInBuf sums the layout: 21 for the leading byte and five words, 2 plus the length for
		// each of the path, digest, file name and auth key, and 4 each for the file size and the
		// zero word. For example, a 16-byte digest and a 10-byte name give 21+2+4+18+12+4+2 = 63
		// bytes, plus the path and key lengths.
		int cbInBuf = 21;
		cbInBuf += filePath_toptogroup == null ? 2 : filePath_toptogroup.length + 2;
		source = 0;
		cbInBuf += 4;
		cbInBuf += digest == null ? 2 : digest.length + 2;
		cbInBuf += dim_downloadcode == null ? 2 : dim_downloadcode.length + 2;
		cbInBuf += 4;
		cbInBuf += dim_vAuthKey == null ? 2 : dim_vAuthKey.length + 2;

		offPicPack.selfUin = MQQUtils.convertUin(msg.getUin());
		offPicPack.body = new byte[cbInBuf];
		offPicPack.body[offset++] = 1;
		PkgTools.DWord2Byte(offPicPack.body, offset, selfUin);
		offset += 4;
		PkgTools.DWord2Byte(offPicPack.body, offset, friendUin);
		offset += 4;
		PkgTools.DWord2Byte(offPicPack.body, offset, 0);
		offset += 4;
		PkgTools.DWord2Byte(offPicPack.body, offset, 0);
		offset += 4;
		PkgTools.DWord2Byte(offPicPack.body, offset, source);
		offset += 4;
		if (filePath_toptogroup != null)
		{
			PkgTools.Word2Byte(offPicPack.body, offset, (short) filePath_toptogroup.length);
			offset += 2;
			PkgTools.copyData(offPicPack.body, offset, filePath_toptogroup, filePath_toptogroup.length);
			offset += filePath_toptogroup.length;
		}
		else
		{
			PkgTools.Word2Byte(offPicPack.body, offset, (short) 0);
			offset += 2;
		}
		PkgTools.DWord2Byte(offPicPack.body, offset, fileSize);
		offset += 4;
		if (digest != null)
		{
			PkgTools.Word2Byte(offPicPack.body, offset, (short) digest.length);
			offset += 2;
			PkgTools.copyData(offPicPack.body, offset, digest, digest.length);
			offset += digest.length;
		}
		else
		{
			PkgTools.Word2Byte(offPicPack.body, offset, (short) 0);
			offset += 2;
		}
		// The file name's UTF-8 bytes fill the dim_downloadcode slot.
		if (dim_downloadcode != null)
		{
			PkgTools.Word2Byte(offPicPack.body, offset, (short) dim_downloadcode.length);
			offset += 2;
			PkgTools.copyData(offPicPack.body, offset, dim_downloadcode, dim_downloadcode.length);
			offset += dim_downloadcode.length;
		}
		else
		{
			PkgTools.Word2Byte(offPicPack.body, offset, (short) 0);
			offset += 2;
		}
		// A zero 4-byte word sits between the file name and the auth key, matching the second +4
		// in the size sum.
		PkgTools.DWord2Byte(offPicPack.body, offset, 0);
		offset += 4;
		if (dim_vAuthKey != null)
		{
			PkgTools.Word2Byte(offPicPack.body, offset, (short) dim_vAuthKey.length);
			offset += 2;
			PkgTools.copyData(offPicPack.body, offset, dim_vAuthKey, dim_vAuthKey.length);
			offset += dim_vAuthKey.length;
		}
		else
		{
			PkgTools.Word2Byte(offPicPack.body, offset, (short) 0);
			offset += 2;
		}

		// The uin check comes last, so a zero uin still builds the whole body but sends nothing,
		// and the request id has already been taken.
		if (selfUin == 0 || friendUin == 0)
		{
			return null;
		}

		package_out.put("ReqOffPicPack", offPicPack);
		sendBuffer = package_out.encode();
		return sendBuffer;
	}

	/**
	 * Sets an all-user roaming option from shType and cValue. The servant name here includes the
	 * function name, unlike the MessageSvc encoders above.
	 */
	private byte[] encodeSetRoamMsgAllUser(ToServiceMsg msg)
	{
		byte[] sBuffer = null;
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc.SetRoamMsgAllUser");
		package_out.setFuncName("SetRoamMsgAllUser");

		Bundle data = msg.getExtraData();
		SvcRequestSetRoamMsgAllUser setroamMsgAllUser = new SvcRequestSetRoamMsgAllUser();
		setroamMsgAllUser.selfUin = MQQUtils.convertUin(data.getString("selfuin"));
		setroamMsgAllUser.type = data.getShort("shType");
		setroamMsgAllUser.value = data.getByte("cValue");

		setroamMsgAllUser.flag = 0;

		package_out.put("req_SetRoamMsgAllUser", setroamMsgAllUser);
		sBuffer = package_out.encode();

		return sBuffer;
	}

	/**
	 * Requests roamed messages with a peer between lBeginTime and lEndTime, at most shMaxCnt of
	 * them, with requestFlag 1. The values go through unchecked, and the self uin comes from the
	 * selfuin key.
	 */
	private byte[] encodeGetRoamMsgByTime(ToServiceMsg msg)
	{
		byte[] sBuffer = null;
		UniPacket package_out = new UniPacket(true);
		package_out.setEncodeName("utf-8");
		package_out.setRequestId(requestId++);
		package_out.setServantName("MessageSvc.GetRoamMsgByTime");
		package_out.setFuncName("GetRoamMsgByTime");

		Bundle data = msg.getExtraData();
		SvcRequestGetRoamMsgByTime getRoamMsgByTime = new SvcRequestGetRoamMsgByTime();
		getRoamMsgByTime.selfUin = MQQUtils.convertUin(data.getString("selfuin"));
		getRoamMsgByTime.peerUin = MQQUtils.convertUin(data.getString("uin"));
		getRoamMsgByTime.beginTime = data.getLong("lBeginTime");
		getRoamMsgByTime.endTime = data.getLong("lEndTime");
		getRoamMsgByTime.maxCount = data.getShort("shMaxCnt");
		getRoamMsgByTime.flag = 0;
		getRoamMsgByTime.requestFlag = 1;

		package_out.put("req_GetRoamMsgByTime", getRoamMsgByTime);
		sBuffer = package_out.encode();

		return sBuffer;
	}

	/**
	 * Returns the id the next packet will use, not the one used last.
	 */
	public int getRequestId()
	{
		return requestId;
	}

	private ServiceLayerInterface serviceLayer = null;
	private PushHelper pushHelper;

	/**
	 * Stores the service layer used by the encoders and by handleRequest to fetch the push helper.
	 */
	public ServiceMessageEncoder(ServiceLayerInterface serviceLayer)
	{
		super();
		this.serviceLayer = serviceLayer;

	}

	/**
	 * Keeps the low 48 bits of n and clears the top 16; for example, -1 becomes 0xFFFFFFFFFFFF.
	 */
	long mask48Bits(long n)
	{
		long mask = 0xFFFFFFFFFFFFL;
		return mask & n;
	}

	/**
	 * Wraps the encoded bytes in a ToServiceMsg for MAIN_SERVICE under the packet's uin and
	 * command. It attaches a ServiceActionListener built on the packet, so replies reach that
	 * packet, and passes the message to the packet's send handler. Any exception from sending is
	 * caught and not reported.
	 */
	@Override
	public void sendBuffer(byte[] result, ServicePacket servicePacket)
	{
		ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", servicePacket.getUin(), servicePacket.getServiceCmd());
		msg.actionListener = new ServiceActionListener(servicePacket);
		msg.putWupBuffer(result);
		try
		{
			servicePacket.sendHandler.sendMsg(msg);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Dispatches one request by service command and returns true when it was sent or answered
	 * here. AccostSvc.SvrMsg only registers a push listener and returns false.
	 * MessageSvc.reqPushGroup registers for MessageSvc.PushGroupMsg, reports success at once and
	 * returns true. Other commands call one encoder; an unknown command or a null result returns
	 * false.
	 */
	@Override
	public boolean handleRequest(UniformCacheProcessor processor, ServiceDecoderBase decoder, SendHandler handler, ToServiceMsg msg)
	{
		boolean hasSend = false;
		byte[] result = null;
		ServicePacket packet = null;
		// The push helper is loaded once, on the first request, and reused for every later
		// request.
		if (pushHelper == null)
		{
			msg.extraData.getInt("app_id");
			pushHelper = serviceLayer.getPushHelper();
		}
		if (msg.getServiceCmd().equalsIgnoreCase("AccostSvc.SvrMsg"))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			pushHelper.registerPush(msg.getUin(), "AccostSvc.SvrMsg", new ServiceActionListener(packet));
		}
		else if (msg.getServiceCmd().equals("MessageSvc.reqPushGroup"))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			pushHelper.registerPush(msg.getUin(), "MessageSvc.PushGroupMsg", new ServiceActionListener(packet));
			FromServiceMsg fromServiceMsg = new FromServiceMsg(msg.getUin(), msg.getServiceCmd());
			fromServiceMsg.setMsgSuccess();
			try
			{
				msg.actionListener.onActionResult(fromServiceMsg);
			}
			catch (RemoteException e)
			{
			}
			hasSend = true;
		}
		else if ("MessageSvc.offlinemsg".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeOfflineMsg(msg);
		}
		else if ("MessageSvc.savefilemsg".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeSaveFileMsg(msg);
		}
		else if ("MessageSvc.getmsgnum".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeGetMsgNum(msg);
		}
		else if ("MessageSvc.GetMsgV2".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeGetMsgV2(msg);
		}
		else if ("MessageSvc.SendMsg".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeSendTmpTalkMsg(msg);
		}
		else if ("MessageSvc.SetGroupFilter".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeSetGroupFilter(msg);
		}
		else if ("MessageSvc.GetGroupFilter".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeGetGroupFilter(msg);
		}
		else if ("MessageSvc.GetGroupMsg".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeGetGroupMsg(msg);
		}
		else if ("MessageSvc.DelGroupMsg".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeDelGroupMsg(msg);
		}
		else if ("MessageSvc.SendGroupMsg".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeSendGroupMsg(msg);
		}
		else if ("MessageSvc.GetGroupUnRead".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeGetGroupUnRead(msg);
		}
		else if ("MessageSvc.GetGroupMsgNum".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeGetGroupMsgNum(msg);
		}
		else if ("TransService.UploadPhoto".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeUploadPhoto(msg);
		}
		else if ("TransService.ReqGetSign".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeReqGetSign(msg);
		}
		else if ("TransService.DownloadPhoto".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeDownloadPhoto(msg);
		}
		else if ("TransService.ReqOffFilePack".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeOffFilePack(msg);
		}
		else if ("MessageSvc.SendVoiceReq".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeSendVoiceReq(msg);
		}
		else if ("MessageSvc.SendVoiceResp".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeSendVoiceResp(msg);
		}
		else if ("MessageSvc.SetRoamMsgAllUser".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeSetRoamMsgAllUser(msg);
		}
		else if ("MessageSvc.GetRoamMsgByTime".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeGetRoamMsgByTime(msg);
		}
		else if ("MessageSvc.SendVideoMsg".equalsIgnoreCase(msg.getServiceCmd()))
		{
			packet = new ServicePacket(serviceLayer, processor, this, decoder, handler, msg);
			result = encodeSendVideoMsg(msg);
		}

		// Both must be set: packet is null for unknown commands, and result is null whenever an
		// encoder refused or had nothing to send.
		if (result != null && packet != null)
		{
			sendBuffer(result, packet);
			hasSend = true;
		}
		return hasSend;
	}

	/** 序列化成员属性 **/
	byte[] serializeMemberNature(long memberUin, byte memberFlag, String memberName)
	{
		// Writes the three member fields as one Jce structure and returns only its bytes, with no
		// UniPacket header.
		GrpMemberNature grpMemberNatrue = new GrpMemberNature(memberUin, memberFlag, memberName);
		JceOutputStream jceOutPutStream = new JceOutputStream();
		grpMemberNatrue.writeTo(jceOutPutStream);
		byte outputData[] = jceOutPutStream.toByteArray();
		return outputData;
	}

	/** 序列化创建会话 **/
	byte[] serializeCreateGrp(long groupCode, long time, String defaultGroupName, GrpMsg creatorInfo, long[] memberUin)
	{
		// Each member uin is boxed into the list in array order; a null array throws
		// NullPointerException.
		ArrayList<Long> groupMember = new ArrayList<Long>();
		for (int i = 0; i < memberUin.length; i++)
		{
			groupMember.add(memberUin[i]);
		}
		CreateGrp createGrp = new CreateGrp(defaultGroupName, creatorInfo, groupMember, groupCode);
		JceOutputStream jceOutPutStream = new JceOutputStream();
		createGrp.writeTo(jceOutPutStream);
		byte outputData[] = jceOutPutStream.toByteArray();
		return outputData;
	}

	/** 序列化增加成员 **/
	byte[] serializeAddMember(long time, long[] memberUin)
	{
		// Writes the added members and the time as one GrpAddMember structure; an empty array
		// gives an empty list.
		ArrayList<Long> addList = new ArrayList<Long>();
		for (int i = 0; i < memberUin.length; i++)
		{
			addList.add(memberUin[i]);
		}
		GrpAddMember addNember = new GrpAddMember(addList, time);
		JceOutputStream jceOutPutStream = new JceOutputStream();
		addNember.writeTo(jceOutPutStream);
		byte outputData[] = jceOutPutStream.toByteArray();
		return outputData;
	}

	byte[] serializeSetGrpData(String value)
	{
		// Wraps a single string value in SetGrpData and returns its Jce bytes.
		SetGrpData setGrpData = new SetGrpData(value);
		JceOutputStream jceOutPutStream = new JceOutputStream();
		setGrpData.writeTo(jceOutPutStream);
		byte outputData[] = jceOutPutStream.toByteArray();
		return outputData;
	}

	byte[] serializeRichMsg(byte[] msgItemType, String[] msgItemData)
	{
		// Pairs each item type with the data at the same index, so msgItemData needs at least as
		// many entries as msgItemType. The text is converted with the platform default charset.
		ArrayList<MsgItem> msgList = new ArrayList<MsgItem>();
		for (int i = 0; i < msgItemType.length; i++)
		{
			msgList.add(new MsgItem(msgItemType[i], msgItemData[i].getBytes()));
		}
		RichMsg richMsg = new RichMsg(msgList);
		JceOutputStream jceOutPutStream = new JceOutputStream();
		richMsg.writeTo(jceOutPutStream);
		byte outputData[] = jceOutPutStream.toByteArray();
		return outputData;
	}

	byte[] serializeQuitGrp(long groupCode)
	{
		// Returns the Jce bytes of a QuitGrp that carries only the group code.
		QuitGrp quitGrp = new QuitGrp(groupCode);
		JceOutputStream jceOutPutStream = new JceOutputStream();
		quitGrp.writeTo(jceOutPutStream);
		byte outputData[] = jceOutPutStream.toByteArray();
		return outputData;
	}

}
