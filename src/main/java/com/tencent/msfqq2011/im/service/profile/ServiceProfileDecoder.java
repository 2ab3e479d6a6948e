/*
 * Turns server responses for profile, troop, signature, avatar, group-filter and registration
 * commands into reply messages for the requesting side. decode routes each packet by its service
 * command; a handler decodes the WUP buffer by passing an empty prototype object to
 * parseWupResponse (or decoding inline), may update the per-account DBData or account cache from
 * the shared service layer, and sends a new FromServiceMsg through pkt.sendResponse. Values echoed
 * in replies are read from the request extras attached to the packet, so the sender must have put
 * them there. Most handlers answer an undecodable buffer with replyFailure, a bare failed message.
 */
package com.tencent.msfqq2011.im.service.profile;

import AvatarInfo.GetAvatarUrlResp;
import AvatarInfo.UserAvatarInfo;

import KQQ.ChangeFriendNameRes;
import KQQ.GroupMngRes;
import KQQ.ProfFriendInfoRes;
import KQQ.ProfGroupInfoRes;
import KQQ.ProfIncInfoRes;
import KQQ.ProfRecentRes;
import KQQ.ProfSigSetResp;
import KQQ.ProfSmpInfoRes;
import KQQ.ProfUsrFullInfoRes;
import KQQ.ProfVipqqInfoRes;
import KQQ.WeatherInfoRes;

import BrareRex.SvcResponseBatchGetGroupFilter;
import BrareRex.SvcResponseBatchSetGroupFilter;

import QQService.protocol.SvcRespRegister;

import com.qq.jce.wup.UniPacket;
import com.tencent.msfqq2011.im.CacheAccountManager;
import com.tencent.msfqq2011.im.MsfQQ;
import com.tencent.msfqq2011.im.bean.GetSigBatchReq;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.AccountDataInfo;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.data.db.struct.FriendInfo;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Stranger;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.im.service.ServiceDecoderBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.msfqq2011.im.service.ServicePacket;
import com.tencent.msfqq2011.utils.MQQUtils;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Each private handler builds and sends exactly one reply for its command, except where it returns
 * early after a decode exception.
 */
public class ServiceProfileDecoder extends ServiceDecoderBase {

	/**
	 * Source of per-account DBData, the account cache and troop removal; most handlers skip their
	 * storage step when it is null.
	 */
	private ServiceLayerInterface serviceLayer;
	/**
	 * Accepts a null interface; handlers then still reply but store nothing and return null
	 * parcelables.
	 */
	public ServiceProfileDecoder(ServiceLayerInterface iface){
		serviceLayer = iface;
	}
	@Override
	public void decode(ServicePacket pkt) {
		FromServiceMsg msg = pkt.fromServiceMsg;
		// Only a transport-level success reaches the per-command handlers. A successful message
		// whose command matches none of these branches gets no reply from this method.
		if(msg.resultCode == BaseConstants.CODE_OK){
			if("ProfileService.GetWeatherInfo".equals(msg.serviceCmd)){
				handleWeatherInfo(pkt);
			}else if("ProfileService.GetSimpleInfo".equals(msg.serviceCmd)){
				handleSimpleInfo(pkt);
			}else if ("ProfileService.GetSignature".equals(msg.serviceCmd)) {
				handleSignatureGet(pkt);
			}else if ("ProfileService.SetSignature".equals(msg.serviceCmd)) {
				handleSignatureSet(pkt);
			}else if("ProfileService.ChangeFriendName".equals(msg.serviceCmd)){
				handleChangeFriendName(pkt);
			}
			else if ("ProfileService.GetSglUsrFullInfo".equals(msg.serviceCmd)) {
				handleFullInfo(pkt);
			}
			else if ("ProfileService.GetProfIncInfo".equals(msg.serviceCmd)) {
				handleIncInfo(pkt);
			}
			else if ("ProfileService.ProfVipqqInfo".equals(msg.serviceCmd)) {
				handleVipInfo(pkt);
			}
			else if ("AvatarInfoSvr.GetAvatarUrlReq".equals(msg.serviceCmd)) {
				handleAvatarUrl(pkt);
			}
			else if("ProfileService.getFriendInfoReq".equals(msg.serviceCmd)){
				handleFriendInfo(pkt);
			}
			else if("ProfileService.getGroupInfoReq".equals(msg.serviceCmd)){
				handleGroupInfo(pkt);
			}
			else if("StatSvc.register".equals(msg.serviceCmd)){
				handleRegister(pkt);
			}
			else if("MessageSvc.BatchSetGroupFilter".equals(msg.serviceCmd)){
				handleBatchSetGroupFilter(pkt);
			}
			else if("MessageSvc.BatchGetGroupFilter".equals(msg.serviceCmd)){
				handleBatchGetGroupFilter(pkt);
			}
			else if ("ProfileService.GetRecentReq".equals(msg.serviceCmd)) {
				handleRecent(pkt);
			}
			else if ("ProfileService.GroupMngReq".equals(msg.serviceCmd)) {
				handleGroupMng(pkt);
			}
		}else{
			// On transport failure the original message is forwarded as is, after copying back the
			// request extras that the receiving side needs to tell which request failed, such as
			// the group codes and operations of a filter change.
			if("MessageSvc.BatchSetGroupFilter".equals(msg.serviceCmd)){
				String[] group_code_array = pkt.getExtras().getStringArray("group_codes");
				msg.extraData.putStringArray("group_codes", group_code_array);
				int[] group_op_array = pkt.getExtras().getIntArray("group_ops");
				msg.extraData.putIntArray("group_ops", group_op_array);
				int[] group_oop_array = pkt.getExtras().getIntArray("group_oops");
				msg.extraData.putIntArray("group_oops", group_oop_array);
			}
			else if("MessageSvc.BatchGetGroupFilter".equals(msg.serviceCmd)){
				String[] group_code_array = pkt.getExtras().getStringArray("group_codes");
				msg.extraData.putStringArray("group_codes", group_code_array);
			}
			else if("StatSvc.register".equals(msg.serviceCmd)){
				msg.extraData.putInt("status", pkt.getExtras().getInt("status"));
			}
			else if ("ProfileService.GetSignature".equals(msg.serviceCmd)) {
				GetSigBatchReq req = pkt.getExtras().getParcelable("getSigBatchReq");
				msg.extraData.putParcelable("getSigBatchReq", req);
			}
			// This single send covers every failing command, including ones with no extras to
			// copy.
			pkt.sendResponse(msg);
		}
	}
	/**
	 * Decodes a WUP buffer and reads the named response object.
	 * Returns null if the buffer cannot be decoded.
	 */
	private Object parseWupResponse(byte[] wupBuffer, String respName,Object rs) {
		UniPacket uniPacket = new UniPacket(true);
		try {
		    uniPacket.setEncodeName("utf-8");
		    uniPacket.decode(wupBuffer);
		} catch (RuntimeException rte) {
		    rte.printStackTrace();
		    return null;
		} catch (Exception e) {
		    e.printStackTrace();
		    return null;
		}
		// The passed instance is a template: it tells the decoder which type to build for the
		// named entry, so every caller passes a fresh empty object of the type it casts to.
		Object result = uniPacket.getByClass(respName, rs);
		return result;
	}

	/**
	 * Reply for group-management request type 0; troopInfo stays null when there is no service
	 * layer or DBData, but the server result and request type are still sent.
	 */
	private void replyTroopInfo(ServicePacket pkt, GroupMngRes respGroupMngRes){
		TroopInfo troopInfo =null;
		if (serviceLayer != null) {
			DBData dbData = serviceLayer.getDBData(pkt.getUin());
			if (dbData != null) {
				troopInfo = dbData.convertTroopInfo(respGroupMngRes);
			}
		}

		FromServiceMsg msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
		msg.setMsgSuccess();
		msg.extraData.putParcelable("key_get_troopinfo_back", troopInfo);
		msg.extraData.putByte("searchgroup_result",respGroupMngRes.result);
		msg.extraData.putInt("groupreqtype",respGroupMngRes.reqType);
		pkt.sendResponse(msg);
	}
	/**
	 * Handles the registration response: on result 0 it stores the server's interval, optionally
	 * persists the login status, and echoes service_flag and status; otherwise it replies failed
	 * with service_flag only.
	 */
	private void handleRegister(ServicePacket pkt){
		FromServiceMsg msg = pkt.fromServiceMsg;
		SvcRespRegister respRegister = (SvcRespRegister) parseWupResponse(msg.getWupBuffer(),"SvcRespRegister",new SvcRespRegister());
		FromServiceMsg failmsg = null;
		
		// A decode failure (null) and a non-zero result both take the failure branch below.
		if (respRegister != null && respRegister.result == 0) {
			if (serviceLayer != null) {
				CacheAccountManager manager = serviceLayer.getCacheAccountManager();
				AccountDataInfo dataInfo = manager.getAccountInfo(pkt.getUin());
				// Multiplied in long arithmetic, so a value such as 300 becomes 300000 with no int
				// overflow.
				dataInfo.getMessageCache().setInterval(respRegister.interval * 1000L);
			}
			int flag = pkt.getExtras().getInt("service_flag");
			int status = pkt.getExtras().getInt("status");
			// Only these two status values are written to the saved login parameters and the
			// runtime account info; any other status is only echoed.
			if(status == 41 || status == 11){
				// Read, change and save under the settings lock, so a setting saved meanwhile is kept.
				synchronized (MsfQQ.PARAM_LOCK) {
				MsfQQSharedPre msp = new MsfQQSharedPre(pkt.getUin());
				LoginParam loginParam = msp.getLoginParam();
				loginParam.loginStatus = status;
				msp.saveLoginParam(loginParam);
				CacheAccountManager caManager = this.serviceLayer.getCacheAccountManager();
				if (caManager != null) {
					AccountDataInfo accountDataInfo = caManager.getAccountInfo(pkt.getUin());
					if (accountDataInfo != null) {
						accountDataInfo.getRuntimeAccountInfo().setLoginParam(loginParam);
					}
				}
				}
			}
			// Replaces the incoming message so the reply carries only the echoed flag and status.
			msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
			msg.extraData.putInt("service_flag", flag);
			msg.extraData.putInt("status", status);
			msg.setMsgSuccess();
		} else {
			failmsg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
			failmsg.setMsgFail();
			int flag = pkt.getExtras().getInt("service_flag");
			failmsg.extraData.putInt("service_flag", flag);
			msg = failmsg;
		}
		
		pkt.sendResponse(msg);
	}
	/**
	 * A null decode and a non-zero result both fail; on success the converted FriendInfo (null
	 * without storage) is returned under key_get_friendinfo_back.
	 */
	private void handleFriendInfo(ServicePacket pkt){
		FromServiceMsg serviceMsg = pkt.fromServiceMsg;
		ProfFriendInfoRes repProfFriendInfoRes = (ProfFriendInfoRes) parseWupResponse(serviceMsg.getWupBuffer(),"res",new ProfFriendInfoRes());
		if(repProfFriendInfoRes == null || repProfFriendInfoRes.result != 0){
			replyFailure(pkt);
			return ;
		}
		FriendInfo friendInfo = null;
		if (serviceLayer != null) {
			DBData dbData = serviceLayer.getDBData(pkt.getUin());
			if (dbData != null) {
				friendInfo = dbData.convertFriendInfo(repProfFriendInfoRes);
			}
		}

		FromServiceMsg msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
		msg.setMsgSuccess();
		
		msg.extraData.putParcelable("key_get_friendinfo_back", friendInfo);
		pkt.sendResponse(msg);
	}
	/**
	 * Replies success whenever the buffer decodes, putting the server result in actionResult so
	 * the caller can tell outcomes apart.
	 */
	private void handleGroupInfo(ServicePacket pkt){ 
		FromServiceMsg serviceMsg = pkt.fromServiceMsg;
		ProfGroupInfoRes repProfGroupInfoRes = (ProfGroupInfoRes) parseWupResponse(serviceMsg.getWupBuffer(),"res",new ProfGroupInfoRes());
		if(repProfGroupInfoRes == null ){
			replyFailure(pkt);
			return ;
		}
		
		TroopInfo troopInfo = null;
		boolean refreshTroopList = false;
		if (serviceLayer != null && 0 == repProfGroupInfoRes.result) {
			DBData dbData = serviceLayer.getDBData(pkt.getUin());
			if (dbData != null) {
				// A group with no local self info is new to this account, so the caller is told to
				// refresh its troop list.
				if (dbData.getTroopSelfInfo(String.valueOf(repProfGroupInfoRes.groupCode)) == null) {
					refreshTroopList = true;
				}
				troopInfo = dbData.convertGroupInfo(repProfGroupInfoRes);
			}
		} else if (null != serviceLayer && 0 != repProfGroupInfoRes.result) {
			DBData dbData = serviceLayer.getDBData(pkt.getUin());
			String troopUin = pkt.getExtras().getString("troop_uin");
			if (dbData != null && null != troopUin) {
				dbData.removeProfile(troopUin);
			}
		}
		FromServiceMsg msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
		msg.setMsgSuccess();
		// The troop details and uin are added only on result 0 with storage available.
		if(troopInfo != null){
			msg.extraData.putParcelable("key_get_troopdetails_back", troopInfo);
			msg.extraData.putString("troopuin", troopInfo.troopuin);
		}
		
		msg.extraData.putBoolean("refreshTroopList", refreshTroopList);
		msg.extraData.putByte("actionResult", repProfGroupInfoRes.result);
		pkt.sendResponse(msg);
	}
	
	/**
	 * Forwards only the level field; the result code of the response is not inspected.
	 */
	private void handleVipInfo(ServicePacket pkt){
		FromServiceMsg msg  = pkt.fromServiceMsg;
		ProfVipqqInfoRes resProfVipqqInfoRes = (ProfVipqqInfoRes) parseWupResponse(msg.getWupBuffer(),"res",new ProfVipqqInfoRes());
		if(resProfVipqqInfoRes == null ){
			replyFailure(pkt);
			return ;
		}
		msg = new FromServiceMsg(pkt.getUin(),pkt.getServiceCmd());
		msg.setMsgSuccess();
		msg.extraData.putShort("level", resProfVipqqInfoRes.level);
		pkt.sendResponse(msg);
	}
	/**
	 * Forwards level, online time and remaining time; as with the VIP reply, no result code is
	 * checked.
	 */
	private void handleIncInfo(ServicePacket pkt){
		FromServiceMsg msg  = pkt.fromServiceMsg;
		ProfIncInfoRes respProfIncInfoRes = (ProfIncInfoRes) parseWupResponse(msg.getWupBuffer(),"res",new ProfIncInfoRes());
		if(respProfIncInfoRes == null){
			replyFailure(pkt);
			return ;
		}
		msg = new FromServiceMsg(pkt.getUin(),pkt.getServiceCmd());
		msg.setMsgSuccess();
		msg.extraData.putShort("level", respProfIncInfoRes.level);
		msg.extraData.putInt("online_time", respProfIncInfoRes.onlineTime);
		msg.extraData.putInt("remain_time", respProfIncInfoRes.remainTime);
		pkt.sendResponse(msg);
	}
	/**
	 * Saves the decoded full info together with the request extras, then hands the raw WUP buffer
	 * back so the caller can decode the fields itself.
	 */
	private void handleFullInfo(ServicePacket pkt) {
		FromServiceMsg msg = pkt.fromServiceMsg;
		ProfUsrFullInfoRes respProfUsraFullInfoRes = (ProfUsrFullInfoRes) parseWupResponse(msg.getWupBuffer(),"res",new ProfUsrFullInfoRes());
		if(respProfUsraFullInfoRes == null){
			replyFailure(pkt);
			return ;
		}
		
		if (serviceLayer != null) {
			DBData dbData = serviceLayer.getDBData(pkt.getUin());
			if (dbData != null) {
				dbData.saveUserInfo(respProfUsraFullInfoRes, pkt.getExtras());
			}
		}

		msg = new FromServiceMsg(pkt.getUin(),pkt.getServiceCmd());
		msg.setMsgSuccess();
		msg.putWupBuffer(pkt.fromServiceMsg.getWupBuffer());
		pkt.sendResponse(msg);
	}
	/**
	 * Sets the own signature; the request's sig_value is both stored and echoed.
	 */
	private void handleSignatureSet(ServicePacket pkt){
		FromServiceMsg msg = pkt.fromServiceMsg;
		ProfSigSetResp respProfSigSetResp = (ProfSigSetResp) parseWupResponse(msg.getWupBuffer(),"res1",new ProfSigSetResp());
		if(respProfSigSetResp == null || respProfSigSetResp.resultMap == null){
			replyFailure(pkt);
			return ;
		}
		Map<Long, Integer> uinResultList = respProfSigSetResp.resultMap;
		Iterator<Entry<Long, Integer>> iter = null;
		iter = uinResultList.entrySet().iterator();
		Entry<Long, Integer> element = null;
		long uin = 0;
		int code = 0;
		// Only the first entry of the result map is read. With an empty map uin and code stay 0,
		// so the reply reports success under uin 0.
		if (iter.hasNext()) {
			element = iter.next();
			uin = element.getKey().longValue();
			code = element.getValue().intValue();
		}
		msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
		if (code != 0) {
			msg.setMsgFail();
		} else {
			msg.setMsgSuccess();
			String signature = pkt.getExtras().getString("sig_value");
			if (signature != null) {
				if (serviceLayer != null) {
					DBData dbData = serviceLayer.getDBData(pkt.getUin());
					if (dbData != null) {
						// Stores the signature under the uin taken from the server's result entry,
						// not under the packet's account uin.
						dbData.updateProfileValue(MQQUtils.convertUin(uin), signature);
					}
				}
			}
		}
		// Echoed on success and on failure alike.
		msg.extraData.putString("uin", MQQUtils.convertUin(uin));
		msg.extraData.putString("signature", pkt.getExtras().getString("sig_value"));
		
		pkt.sendResponse(msg);
	}
	/**
	 * Changes a friend's remark; the request's uin and com_value are echoed whether the server
	 * result is 0 or not.
	 */
	private void handleChangeFriendName(ServicePacket pkt){
		FromServiceMsg msg = pkt.fromServiceMsg;
		ChangeFriendNameRes respChangeFriendNameRes = (ChangeFriendNameRes) parseWupResponse(msg.getWupBuffer(),"res",new ChangeFriendNameRes());
		if (respChangeFriendNameRes == null) {
			replyFailure(pkt);
			return;
		}
		msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
		if(respChangeFriendNameRes.result != 0){
			msg.setMsgFail();
		}else{
			String uin = pkt.getExtras().getString("uin");
			String com_value = pkt.getExtras().getString("com_value");
			// The local alias is updated only when both request values are present.
			if (uin != null && com_value != null) {
				if (serviceLayer != null) {
					DBData dbData = serviceLayer.getDBData(pkt.getUin());
					if (dbData != null) {
						dbData.updateFriendAlias(uin, com_value);
					}
				}
			}
			msg.setMsgSuccess();
		}
		msg.extraData.putString("uin", pkt.getExtras().getString("uin"));
		msg.extraData.putString("com_value", pkt.getExtras().getString("com_value"));
		
		pkt.sendResponse(msg);
	}
	
	/**
	 * Changes group message filters. Unlike replyFailure, a decode failure here still echoes the
	 * request arrays so the caller can undo or report the specific groups.
	 */
	private void handleBatchSetGroupFilter(ServicePacket pkt){
		FromServiceMsg msg = pkt.fromServiceMsg;
		SvcResponseBatchSetGroupFilter  resp_BatchSetGroupFilter = (SvcResponseBatchSetGroupFilter) parseWupResponse(msg.getWupBuffer(),"resp_BatchSetGroupFilter",new SvcResponseBatchSetGroupFilter());
		if(resp_BatchSetGroupFilter == null){
			msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
			msg.setMsgFail();
			msg.extraData.putString("uin", pkt.getExtras().getString("uin"));
			msg.extraData.putStringArray("group_codes", pkt.getExtras().getStringArray("group_codes"));
			msg.extraData.putIntArray("group_ops", pkt.getExtras().getIntArray("group_ops"));
			msg.extraData.putIntArray("group_oops", pkt.getExtras().getIntArray("group_oops"));
			pkt.sendResponse(msg);
			return;
		}
		msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
		if (resp_BatchSetGroupFilter.result != 0) {
			msg.setMsgFail();
		} else {
			msg.setMsgSuccess();
			if (serviceLayer != null) {
				DBData dbData = serviceLayer.getDBData(pkt.getUin());
				if (dbData != null) {
					int[] group_op_array = pkt.getExtras().getIntArray("group_ops");
					String[] group_code_array = pkt.getExtras().getStringArray("group_codes");
					// Codes and operations are paired by index, so both arrays must exist, be
					// non-empty and have equal length; for example two codes with ops [1, 0]
					// update two flags, while two codes with one op update none.
					if (group_op_array != null && group_code_array != null && group_op_array.length > 0 && group_op_array.length == group_code_array.length) {
						for (int i = 0; i < group_op_array.length; i++) {
							dbData.updateFriendFlag(group_code_array[i], group_op_array[i]);
						}
					}
				}
			}

		}
		msg.extraData.putString("uin", pkt.getExtras().getString("uin"));
		msg.extraData.putStringArray("group_codes", pkt.getExtras().getStringArray("group_codes"));
		msg.extraData.putIntArray("group_ops", pkt.getExtras().getIntArray("group_ops"));
		msg.extraData.putIntArray("group_oops", pkt.getExtras().getIntArray("group_oops"));
		pkt.sendResponse(msg);
	}
	/**
	 * Group-management responses are dispatched on the request type the server echoes back.
	 */
	private void handleGroupMng(ServicePacket pkt){
		FromServiceMsg msg = pkt.fromServiceMsg;

		GroupMngRes resp_GroupMng = (GroupMngRes) parseWupResponse(msg.getWupBuffer(),"GroupMngRes",new GroupMngRes());
		if(resp_GroupMng == null ){
			replyFailure(pkt);
			return ;
		}else{
			msg = new FromServiceMsg(pkt.getUin(),pkt.getServiceCmd());
			// Server result of the operation; only type 6 consults it before acting.
			byte respType = resp_GroupMng.result;
			String troopuin = null;
			switch (resp_GroupMng.reqType) {
			// Type 0 has its own reply with converted troop info, so it returns instead of using
			// the common reply below.
			case 0:
				replyTroopInfo(pkt, resp_GroupMng);
				return;
			case 1:
				break;
			case 2:
				// The body must hold at least eight bytes, since two big-endian ints are read from
				// it.
				byte[] result = resp_GroupMng.getResultBody();
				if (result == null) {
					break;
				}
				ByteBuffer  byteBuffer = ByteBuffer.wrap(result);
				if(byteBuffer != null){
					// the first value is skipped, the second one is looked up locally
					long joinuin = byteBuffer.getInt() & 0XFFFFFFFFl;
					// Masking reads the int as unsigned: bytes FF FF FF FF give -1 as an int and
					// 4294967295 after the mask.
					long operatoruin = byteBuffer.getInt() & 0XFFFFFFFFl;
					String operatour = String.valueOf(operatoruin);
					if (serviceLayer != null) {
						DBData dbData = serviceLayer.getDBData(pkt.getUin());
						if (dbData != null) {
							// The operator uin is matched against local troop self info; a match
							// removes that troop locally and reports its uin back.
							TroopSelfInfo tsi = dbData.getTroopSelfInfoByUin(operatour);
							if (tsi != null) {
								troopuin = tsi.troopuin;
								dbData.removeProfile(tsi.troopuin);
								msg.extraData.putString("key_reje_troop_back_troopuin", troopuin);
							}
						}
					}
				}
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case 6:
				// Leaving or dissolving is applied locally only when the server result is 0 and
				// the request named the troop.
				String troop_uin = pkt.getExtras().getString("troop_uin");
				if (troop_uin != null && respType == 0 && serviceLayer != null) {
					serviceLayer.removeTroop(pkt.getUin(), troop_uin);
				}
				
				break;
			case 7:
				break;
			case 8:
				break;
			// Unknown request types get a bare failed reply.
			default:
				replyFailure(pkt);
				return ;
			}
			
			// Marked success even when the server result is non-zero; the caller reads
			// searchgroup_result and group_result_error for the outcome.
			msg.setMsgSuccess();
			msg.extraData.putByte("searchgroup_result",resp_GroupMng.result);
			msg.extraData.putString("group_result_error", resp_GroupMng.errorString);
			msg.extraData.putInt("groupreqtype",resp_GroupMng.reqType);
			pkt.sendResponse(msg);
		}
	}
	/**
	 * Saves the recent-contact list only on result 0; either way the reply carries just the
	 * success or failure flag and the account uin.
	 */
	private void handleRecent(ServicePacket pkt){
		FromServiceMsg msg = pkt.fromServiceMsg;
		ProfRecentRes respProfRecentRes = (ProfRecentRes) parseWupResponse(msg.getWupBuffer(),"res",new ProfRecentRes());
		
		if(respProfRecentRes == null){
			replyFailure(pkt);
			return ;
		}
		
		if(respProfRecentRes.result == 0){
			if (serviceLayer != null) {
				DBData dbData = serviceLayer.getDBData(pkt.getUin());
				if (dbData != null) {
					dbData.saveRecentContacts(respProfRecentRes);
				}
			}

			msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
			msg.uin = pkt.getUin();
			msg.setMsgSuccess();
		}else{
			msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
			msg.uin = pkt.getUin();
			msg.setMsgFail();
		}
		
		pkt.sendResponse(msg);
	}
	/**
	 * Fetches group filters and returns the matching local troop self info list; the list is sent
	 * empty rather than null when storage or the query yields nothing.
	 */
	private void handleBatchGetGroupFilter(ServicePacket pkt){
		FromServiceMsg msg = pkt.fromServiceMsg;
		SvcResponseBatchGetGroupFilter resp_BatchGetGroupFilter = (SvcResponseBatchGetGroupFilter) parseWupResponse(msg.getWupBuffer(),"resp_BatchGetGroupFilter",new SvcResponseBatchGetGroupFilter());
		
		if(resp_BatchGetGroupFilter == null){
			replyFailure(pkt);
			return ;
		}
		msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
		if(resp_BatchGetGroupFilter.result != 0){
			msg.setMsgFail();
		}else{
			msg.setMsgSuccess();
			ArrayList<TroopSelfInfo> list = new ArrayList<TroopSelfInfo>();
			
			if (serviceLayer != null) {
				DBData dbData = serviceLayer.getDBData(pkt.getUin());
				if (dbData != null) {
					ArrayList<TroopSelfInfo> listTmp = dbData.queryFriendsList(pkt.getUin(),resp_BatchGetGroupFilter.filterList);
					if(list != null && listTmp != null)
						list.addAll(listTmp);
				}
			}
			msg.extraData.putParcelableArrayList("key_get_troop_mask_all",list);
		}
		pkt.sendResponse(msg);
	}
	/**
	 * Batch signature fetch: the response is a uin-to-value map that DBData turns into parallel
	 * uin and signature arrays.
	 */
	private void handleSignatureGet(ServicePacket pkt){
		String array_uin[] = null;
		String array_sig[] = null;
		FromServiceMsg msg = pkt.fromServiceMsg;
		Map<Long, String> map = new HashMap<Long, String>();
		// The single sample entry is the template that tells the decoder to build a map with long
		// keys and string values.
		map.put((long)1, "");
		Map<Long, ?> uinResultList = (Map<Long, ?>) parseWupResponse(msg.getWupBuffer(),"res",map);
		// The original request is sent back in both outcomes so the caller can match or retry it.
		GetSigBatchReq req = (GetSigBatchReq) pkt.getExtras().getParcelable("getSigBatchReq");
		if(uinResultList == null){
			msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
			msg.setMsgFail();
			msg.extraData.putParcelable("getSigBatchReq", req);
			pkt.sendResponse(msg);
			return;
		}else{
			ArrayList<String[]> albums = null;
			if (serviceLayer != null) {
				DBData dbData = serviceLayer.getDBData(pkt.getUin());
				if (dbData != null) {
					albums = dbData.queryFriendsByMap(uinResultList);
				}
			}
			// The first list element holds uins and the second signatures; with fewer than two,
			// both arrays are sent as null.
			if (null != albums && albums.size() >= 2) {
				array_uin = albums.get(0);
				array_sig = albums.get(1);
			} 
			
			
			msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
			msg.setMsgSuccess();
			msg.extraData.putStringArray("array_uin", array_uin);
			msg.extraData.putStringArray("array_sig", array_sig);
			msg.extraData.putParcelable("getSigBatchReq", req);
			
			pkt.sendResponse(msg);
		}
	}
	
	
	/**
	 * Carries no extras, so callers can only see that the command failed.
	 */
	private void replyFailure(ServicePacket pkt){
		FromServiceMsg msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
		msg.setMsgFail();
		pkt.sendResponse(msg);
	}
	
	/**
	 * Decodes inline; a decode exception returns without sending any reply. On success the raw
	 * buffer is passed on for the caller to decode.
	 */
	private void handleWeatherInfo(ServicePacket pkt) {
		FromServiceMsg msg  = pkt.fromServiceMsg;
        UniPacket uniPacket = new UniPacket(true);
        try {
            uniPacket.setEncodeName("utf-8");
            uniPacket.decode(msg.getWupBuffer());
        } catch (RuntimeException rte) {
            return;
        } catch (Exception e) {
            return;
        }
		WeatherInfoRes resWeatherInfoRes = uniPacket.getByClass("res",new WeatherInfoRes());
		if(resWeatherInfoRes == null){
			replyFailure(pkt);
			return ;
		}
		msg = new FromServiceMsg(pkt.getUin(),pkt.getServiceCmd());
		msg.setMsgSuccess();
		msg.putWupBuffer(pkt.fromServiceMsg.getWupBuffer());

		pkt.sendResponse(msg);
	}
	
	private void handleSimpleInfo(ServicePacket pkt) {
		FromServiceMsg msg  = pkt.fromServiceMsg;
        UniPacket uniPacket = new UniPacket(true);
        try {
            uniPacket.setEncodeName("utf-8");
            uniPacket.decode(msg.getWupBuffer());
        } catch (RuntimeException rte) {
            return;
        } catch (Exception e) {
            return;
        }
		// The one-element list is the template for a list of ProfSmpInfoRes; only the first
		// decoded element is used.
		ArrayList<ProfSmpInfoRes> resList = new ArrayList<ProfSmpInfoRes>();
		resList.add(new ProfSmpInfoRes());
		ArrayList<ProfSmpInfoRes> resProfSmpInfoRes = uniPacket.getByClass("res",resList);
        ProfSmpInfoRes proSmpInfoRes = null;
        if (resProfSmpInfoRes != null && resProfSmpInfoRes.size() > 0) {
                proSmpInfoRes = resProfSmpInfoRes.get(0);
        }
		if(proSmpInfoRes == null ){
			msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
			msg.setMsgFail();
			pkt.sendResponse(msg);
			return ;
		}
		msg = new FromServiceMsg(pkt.getUin(), pkt.getServiceCmd());
		msg.setMsgSuccess();
		// Only a flag of exactly 1 means the account exists; when it does not, the reply is a
		// success with exist false and no details.
		boolean exist = proSmpInfoRes.existFlag == 1 ? true : false;
		msg.extraData.putBoolean("exist", exist);
		if(exist){
			msg.extraData.putString("uin", MQQUtils.convertUin(proSmpInfoRes.uin));
			msg.extraData.putString("name", proSmpInfoRes.name);
			msg.extraData.putShort("faceID", proSmpInfoRes.faceId);
			msg.extraData.putByte("sex", proSmpInfoRes.sex);
			msg.extraData.putByte("age", proSmpInfoRes.age);
			String requestFlowType = pkt.getExtras().getString("request_flow_type");
			String getSimpleInfoFlag = pkt.getExtras().getString("getSimpleInfoFlag");
			msg.extraData.putString("request_flow_type", requestFlowType);
			if (getSimpleInfoFlag != null) {
				msg.extraData.putString("getSimpleInfoFlag", getSimpleInfoFlag);
			}
			if (serviceLayer != null) {
				DBData dbData = serviceLayer.getDBData(pkt.getUin());
				if (dbData != null) {
					// Compared ignoring case; any other or missing flag stores the result as a
					// friend rather than a stranger.
					if (getSimpleInfoFlag != null && getSimpleInfoFlag.equalsIgnoreCase("getinfo_strange_type")) {
						QQLog.d("", "FLOW_TYPE_GET_STRANGER_INFO save data");
						// The parsers read the fields just put into extraData, so these puts must
						// stay before this call.
						Stranger stranger = dbData.parseStranger(msg.extraData, MQQUtils.convertUin(proSmpInfoRes.uin));
						msg.extraData.putParcelable("key_get_stranger_back", stranger);
					} else {
						Friends friends = dbData.parseFriends(msg.extraData, MQQUtils.convertUin(proSmpInfoRes.uin));
						msg.extraData.putParcelable("key_get_friends_back", friends);
					}
				}
			}
		}

		pkt.sendResponse(msg);
	}
	
	/**
	 * Flattens the avatar list into parallel uin, flag, URL and timestamp arrays sharing one
	 * index, plus the request's troopuin and fromType.
	 */
	private void handleAvatarUrl(ServicePacket pkt){
		FromServiceMsg msg = pkt.fromServiceMsg;
		GetAvatarUrlResp getAvatarUrlResp = (GetAvatarUrlResp) parseWupResponse(msg.getWupBuffer(),"GetAvatarUrlResp",new GetAvatarUrlResp());
		FromServiceMsg msg_response = new FromServiceMsg(pkt.getUin(),pkt.getServiceCmd());
		// A list that is present but empty still succeeds, with all arrays empty.
		if(getAvatarUrlResp != null && getAvatarUrlResp.avatarInfoList != null){
			ArrayList<UserAvatarInfo> userAvatarInfos = new ArrayList<UserAvatarInfo>();
			msg_response.setMsgSuccess();
			ArrayList<String> uinArrayList = new ArrayList<String>();
			ArrayList<Byte> ifUserDefineAvatarArrayList = new ArrayList<Byte>();
			ArrayList<String> downloadUrlArrayList = new ArrayList<String>();
			ArrayList<Long> stampTimeArrayList = new ArrayList<Long>();
			userAvatarInfos = getAvatarUrlResp.avatarInfoList;
			for (UserAvatarInfo userAvatarInfo : userAvatarInfos) {
				uinArrayList.add(String.valueOf(userAvatarInfo.uin));
				ifUserDefineAvatarArrayList.add(userAvatarInfo.userDefineFlag);
				downloadUrlArrayList.add(userAvatarInfo.downloadUrl);
				stampTimeArrayList.add(userAvatarInfo.timestamp);
			}
			String troopuin = pkt.getExtras().getString("troopuin");
			msg_response.extraData.putString("troopuin", troopuin);
			String fromtype = pkt.getExtras().getString("fromType");
			msg_response.extraData.putString("fromType", fromtype);
			
			msg_response.extraData.putStringArrayList("uinArray", uinArrayList);
			// Boxed values are copied into primitive arrays because the extras take byte and long
			// arrays.
			byte[] ifUserDefineAvatarArray = new byte[ifUserDefineAvatarArrayList.size()];
			int i = 0;
			for (Byte byte1 : ifUserDefineAvatarArrayList) {
				ifUserDefineAvatarArray[i] = byte1;
				i++;
			}
			long[] tmphst = new long[stampTimeArrayList.size()];
			int j = 0;
			for (Long long1 : stampTimeArrayList) {
				tmphst[j] = long1;
				j++;
			}
			
			msg_response.extraData.putByteArray("ifUserDefineAvatarArray", ifUserDefineAvatarArray);
			msg_response.extraData.putStringArrayList("downloadUrlArray", downloadUrlArrayList);
			// Attached to the packet at this point, before the timestamps are added below.
			pkt.putBundle("requestdata", msg_response.extraData);
			msg_response.extraData.putLongArray("stamptime", tmphst);
			
		}else{
			msg_response.setMsgFail();
		}
		pkt.sendResponse(msg_response);
	}
}
