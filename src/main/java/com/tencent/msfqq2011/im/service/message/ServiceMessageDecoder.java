/*
 * Decodes server replies for messaging, group and transfer commands into FromServiceMsg results
 * and hands each back through its ServicePacket. decode checks the transport result, decodePacket
 * picks a decoder by service command, and each decoder unpacks a JCE struct, updates the account's
 * DBData or caches from serviceLayer, and delivers. Some replies trigger further sends: GetMsgV2
 * pages onward and asks the server to delete what it fetched, getmsgnum pages onward, and a SvrMsg
 * is acknowledged. Paging relies on shared per-account cache state: the syncing-uin set, the
 * message request map, and the users and group-users maps. The package-private handle* methods
 * turn JCE group notifications into DBData updates.
 */
package com.tencent.msfqq2011.im.service.message;

import AccostSvc.MsgItem;
import AccostSvc.PengYouInfo;
import AccostSvc.RespHeader;
import AccostSvc.RespSvrMsg;
import AccostSvc.RichMsg;
import AccostSvc.SvrMsg;
import AccostSvc.UserInfo;

import BrareRex.GroupInfo;
import BrareRex.SvcDelMsgInfo;
import BrareRex.SvcGetMsgInfo;
import BrareRex.SvcGetMsgNumInfo;
import BrareRex.SvcRequestDelMsgV2;
import BrareRex.SvcResponseBatchGetGroupOfflineMsgNum;
import BrareRex.SvcResponseDelGroupMsg;
import BrareRex.SvcResponseDelMsg;
import BrareRex.SvcResponseGetGroupFilter;
import BrareRex.SvcResponseGetGroupMsg;
import BrareRex.SvcResponseGetGroupMsgNum;
import BrareRex.SvcResponseGetMsgNum;
import BrareRex.SvcResponseGetMsgV2;
import BrareRex.SvcResponseGetRoamMsg;
import BrareRex.SvcResponseGroupInfo;
import BrareRex.SvcResponseOfflineMsg;
import BrareRex.SvcResponseSendGroupMsg;
import BrareRex.SvcResponseSendMsg;
import BrareRex.SvcResponseSendVoiceReq;
import BrareRex.SvcResponseSendVoiceResp;
import BrareRex.SvcResponseSetGroupFilter;
import BrareRex.SvcResponseSetRoamMsg;
import BrareRex.stGroupMsgRecord;

import PushNotifyPack.RequestPushGroupMsg;

import QQService.GrpMemberNatureAlter;
import QQService.QuitGrp;
import QQService.RespGetSign;
import QQService.RespOffFilePack;
import QQService.RespOffPicPack;
import QQService.SetGrpData;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.HexUtil;
import com.qq.taf.jce.JceInputStream;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.corecache.QQGroupUser;
import com.tencent.msfqq2011.im.data.cache.corecache.QQUser;
import com.tencent.msfqq2011.im.data.cache.uicache.UICacheManager;
import com.tencent.msfqq2011.im.data.db.struct.Card;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.logic.flow.FlowActionBaseRecentList;
import com.tencent.msfqq2011.im.service.ServiceDecoderBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.msfqq2011.im.service.ServicePacket;
import com.tencent.msfqq2011.im.service.resultstruct.FriendsMessageResult;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point is decode, which is the ServiceDecoderBase override; every other decoder is private
 * and reached through decodePacket.
 */
public class ServiceMessageDecoder extends ServiceDecoderBase {

	private QQAppProxy appProxy;

	/**
	 * Log tag used by the delete and roam decoders.
	 */
	private final static String TAG = "MessageFactoryReceiver";
	/**
	 * Supplies per-account DBData and the service cache; most decoders check it for null before
	 * use.
	 */
	private ServiceLayerInterface serviceLayer;
	
	
	public ServiceMessageDecoder(ServiceLayerInterface serviceLayer,QQAppProxy appProxy){
		this.appProxy = appProxy;
		this.serviceLayer = serviceLayer;
	}

	/**
	 * Parses RespOffPicPack.packData field by field with a running offset: a 1-byte sub command, a
	 * 4-byte existence value, a 2-byte host length and host bytes, a 4-byte upload IP, a 2-byte
	 * port, length-prefixed file path and file key, then a 1-byte exist flag. Example: host 3,
	 * path 5, key 16 bytes puts the exist flag at offset 1+4+2+3+4+2+2+5+2+16 = 41.
	 */
	private void decodeUploadPhotoResp(ServicePacket servicePacket) {
		RespOffPicPack resp = (RespOffPicPack)servicePacket.decode("RespOffPicPack",new RespOffPicPack());
		// A null struct means the named field could not be decoded, so only a bare failure goes
		// back.
		if(resp==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(),servicePacket.getServiceCmd());
			// The pack is parsed only for reply code 0; any other code is delivered as a failure
			// without touching packData.
			if(resp.replyCode==0){
				fromServiceMsg.setMsgSuccess();
				try{
					byte data[] = resp.packData;
					int offset=0;
					// The sub command and existence value are read only so the offset moves past
					// them.
					byte subCmd = data[offset];
					offset++;
					int IsExistFile = (int)PkgTools.getLongData(data, offset);
					offset+=4;
					short hostSize = PkgTools.getShortData(data, offset);
					offset+=2;
					// readBytes checks the length against the buffer, so a corrupt host length
					// ends in the catch below rather than in a partial copy.
					byte[] hostData = readBytes(data, offset, hostSize);
					offset+=hostSize;
					long uploadIpLong = PkgTools.getLongData(data, offset);
					offset+=4;
					short uploadPort = PkgTools.getShortData(data, offset);
					offset+=2;
					short filePathSize = PkgTools.getShortData(data, offset);
					offset+=2;
					byte[] filePathData = readBytes(data, offset, filePathSize);
					offset+=filePathSize;
					short fileKeySize = PkgTools.getShortData(data, offset);
					offset+=2;
					byte[] fileKeyData = readBytes(data, offset, fileKeySize);
					offset+=fileKeySize;
					byte bIsExist = data[offset];
					offset++;
					PkgTools.getLongData(data, offset);
					PkgTools.getLongData(data, offset+4);
					// The key is delivered as a hex string of the raw bytes, not as the bytes
					// themselves.
					String fileKey = HexUtil.bytes2HexStr(fileKeyData);

					fromServiceMsg.extraData.putString("fileKey", fileKey);
					fromServiceMsg.extraData.putLong("uploadIp", uploadIpLong);
					fromServiceMsg.extraData.putShort("uploadPort", uploadPort);

					// Built with the platform default charset, unlike the utf-8 decoding used
					// elsewhere in this class.
					String filePath = new String(filePathData);
					fromServiceMsg.extraData.putString("filePath", filePath);
					fromServiceMsg.extraData.putByte("isExist", bIsExist);
				}catch(IndexOutOfBoundsException e){
					fromServiceMsg.setMsgFail();
				}
				// Exactly one delivery per response, whether parsing succeeded or not.
				servicePacket.deliver(fromServiceMsg);
			}
			else{
				fromServiceMsg.setMsgFail();
				servicePacket.deliver(fromServiceMsg);
			}
		}
	}

	/**
	 * Handles the reply to an offline-message send. The uin used for the result comes from the
	 * response, and the request's message id and chat uin are copied back so the caller can match
	 * the reply to the message it sent.
	 */
	private void decodeOfflineMsg(ServicePacket servicePacket) {
		SvcResponseOfflineMsg respOfflineMsg = (SvcResponseOfflineMsg)servicePacket.decode("resp_offlinemsg",
				new SvcResponseOfflineMsg());
		if(respOfflineMsg!=null){
			if(respOfflineMsg.replyCode==0){
				FromServiceMsg fromServiceMsg = new FromServiceMsg(String.valueOf(respOfflineMsg.uin), 
						"MessageSvc.offlinemsg");
				// The message id and chat uin are read from the request extras, because the
				// response itself carries neither.
				long msgId = servicePacket.getExtras().getLong("cmd_param_msgid");
				fromServiceMsg.extraData.putLong("cmd_param_msgid", msgId);
				String uin = servicePacket.getExtras().getString("uin");
				fromServiceMsg.extraData.putString("uin", uin);
				fromServiceMsg.setMsgSuccess();
				// The reply code goes under this key in both branches; here it is always 0.
				fromServiceMsg.extraData.putByte("extra_bundle_set_offlinemessage_error_back", respOfflineMsg.replyCode);
				servicePacket.deliver(fromServiceMsg);
			}
			else{
				FromServiceMsg fromServiceMsg = new FromServiceMsg(String.valueOf(respOfflineMsg.uin), 
						"MessageSvc.offlinemsg");
				// setBusinessFail carries the server's code and result text to the caller.
				fromServiceMsg.setBusinessFail(respOfflineMsg.replyCode, respOfflineMsg.result);
				// Reply code 16 also removes the chat partner from the local friend list, and
				// names that uin in the result so the UI can react.
				if(respOfflineMsg.replyCode==16){
					if(serviceLayer!=null){
						DBData dbData = serviceLayer.getDBData(String.valueOf(respOfflineMsg.uin));
						if(dbData!=null){
							// The friend removed is the uin the request was sent to, not the
							// responding uin.
							String fname = servicePacket.getExtras().getString("uin");
							fromServiceMsg.extraData.putString("extra_bundle_get_chat_frienduin", fname);
							QQLog.d("" ,"friendUin = "+fname);
							dbData.removeFriend(fname);
						}
					}
				}
				fromServiceMsg.extraData.putByte("extra_bundle_set_offlinemessage_error_back", respOfflineMsg.replyCode);
				servicePacket.deliver(fromServiceMsg);
			}
		}
		else{
			sendFailResponse(servicePacket);
		}
	}

	/**
	 * Handles a server message. If the sender is a local friend in group -1002, nothing is stored
	 * or listed, but a result and an acknowledgment are still sent. Only body type 5 is parsed:
	 * its content is a JCE RichMsg whose items each become a MessageRecord, saved in one batch and
	 * delivered.
	 */
	private void decodeSvrMsg(ServicePacket servicePacket) {
		SvrMsg respSvrMsg = (SvrMsg) servicePacket.decode("SvrMsg", new SvrMsg());
		
		RespSvrMsg respMsg = null;
		Friends localFriend = null;
		DBData dbData = null;
		boolean ignoreNotify = false;
		// The sender uin is used both to look up the local friend and as frienduin on every
		// record.
		String frienduin = String.valueOf(respSvrMsg.body.fromUin);
		dbData = serviceLayer.getDBData(servicePacket.getUin());
		if(dbData!=null){
			localFriend = dbData.getFriend(frienduin);
		}
		// friends in group -1002 are not notified
		if((localFriend!=null)&&(localFriend.groupid==-1002)){
			ignoreNotify = true;
		}

		// Stays empty when notification is ignored or the body type is not 5, yet it is still
		// delivered.
		ArrayList list = new ArrayList();
		if(!ignoreNotify){
			switch(respSvrMsg.body.msgType){
			case 5 : {
				// The body content is itself a JCE-encoded RichMsg, read with utf-8 strings.
				JceInputStream jceis = new JceInputStream(respSvrMsg.body.content);
				jceis.setServerEncoding("utf-8");
				RichMsg richmsg =new RichMsg();
				richmsg.readFrom(jceis);
				ArrayList msgItemlist = richmsg.items;
				// Sized to the item count; slots for items that set no msg text (type 10 and
				// unknown types) stay null when passed to saveMessages.
				MessageRecord[] messageRecArrary = new MessageRecord[msgItemlist.size()];
				Card card= null;
				// The sender's nickname from userInfo is stored before any item is processed.
				saveCardNick(dbData,richmsg.userInfo,String.valueOf(respSvrMsg.body.fromUin));
				for(int i=0;i<msgItemlist.size();i++){
					MsgItem msgItem = (MsgItem) msgItemlist.get(i);
					//msgItme.b 包含描述和URL。目前先按照之前处理		
					String content =new String( msgItem.content);
					MessageRecord messageRec = new MessageRecord();
					messageRec.selfuin = servicePacket.getUin();
					messageRec.frienduin = String.valueOf(respSvrMsg.body.fromUin);
					messageRec.senderuin = messageRec.frienduin;
					messageRec.time = respSvrMsg.body.msgTime;
					messageRec.shmsgseq = (int) respSvrMsg.body.msgSeq;
					// msgseq is filled from the message time, not from msgSeq; shmsgseq above
					// holds the truncated msgSeq.
					messageRec.msgseq = respSvrMsg.body.msgTime; 

					// msgid is derived from msgseq and the item index, so items of one message get
					// distinct ids: time 1300000000 and item 2 give 1300000000002. A zero time
					// falls back to the current clock in milliseconds.
					if(messageRec.msgseq==0){
						messageRec.msgid = System.currentTimeMillis();
					}
					else{
						messageRec.msgid =messageRec.msgseq*1000L+ i;
					}
					
					messageRec.msgtag = 0;
					// Item type decides the text and tag: 1 is run through the emoticon
					// conversion, 3 sets msgtag 1, 4 sets msgtag 2, and 10 only updates the
					// sender's card and leaves msg null.
					switch(msgItem.type){
					case 1:

							try {
								// The raw content is encoded by EmoWindow, read back as utf-8 and
								// mapped to emoticon codes; if utf-8 were unsupported the plain
								// content is used instead.
								messageRec.msg = EmoWindow.idToEmoCode(new String(EmoWindow.encodeEmo(msgItem.content), "utf-8"));
							} catch (UnsupportedEncodingException e1) {
								messageRec.msg = content;
							}

							break;
					case 3:
						messageRec.msg = content;
						messageRec.msgtag = 1;
						break;
					case 4:
						//包括如描述信息，tittle 和URL信息等;目前先按照之前处理						
						messageRec.msg = content;
						messageRec.msgtag = 2;

						break;
					// A type 10 item carries a nested PengYouInfo in JCE form. A new card takes
					// its nick, face URL and location; an existing card always takes the face URL
					// and location, but keeps its nick when the new one is empty.
					case 10: {
						jceis = new JceInputStream(msgItem.content);
						jceis.setServerEncoding("utf-8");
						PengYouInfo pengYou = new PengYouInfo();
						pengYou.readFrom(jceis);
						Card pcard = dbData.getCard(messageRec.frienduin);
						if(pcard==null){
							card = new Card();
							card.uin = messageRec.frienduin;
							card.strNick = pengYou.nick;
							card.pyFaceUrl = pengYou.faceUrl;
							card.location = pengYou.location;
							dbData.saveCard(card);
						}
						else{
							card = pcard;
							card.pyFaceUrl = pengYou.faceUrl;
							if(!"".equals(pengYou.nick)){
								card.strNick = pengYou.nick;
							}
							card.location = pengYou.location;
							dbData.saveCard(card);
						}
						break;
					 }
				}
					 // Only items that produced text are placed in the array and marked istroop
					 // 1001.
					 if(messageRec.msg!=null){
						 messageRecArrary[i] = messageRec; 
						 messageRec.istroop = 1001;
						 // With officialFlag 1 the frienduin is replaced by the fixed uin 9999
						 // after senderuin was already copied, so senderuin keeps the real sender.
						 if(respSvrMsg.body.officialFlag ==1){
							 messageRec.frienduin = String.valueOf(9999L);
						 }
					 }
				}
				if(dbData!=null){
					// saveMessages returns the records it stored, and those are what the caller
					// receives.
					MessageRecord messageRecords[] = dbData.saveMessages(messageRecArrary, true);
					for(int i=0;i<messageRecords.length;i++){
						list.add(messageRecords[i]);
					}
				}
				break;
			}
		    default : {
			
			break;
		   }
	     }
	    }

		FromServiceMsg fromServiceMsg =new FromServiceMsg(servicePacket.getUin(),
				"AccostSvc.SvrMsg");
		fromServiceMsg.setMsgSuccess();
		// The flag name is spelled as the receiver expects it; it tells the receiver whether the
		// message was skipped for group -1002.
		fromServiceMsg.extraData.putBoolean("bIngnoreNotify", ignoreNotify);
		fromServiceMsg.extraData.putParcelableArrayList("extra_bundle_put_list_messagerecord", 
				list);
		servicePacket.deliver(fromServiceMsg);
		// The acknowledgment echoes the request header's version and seq with code 0 and the
		// original body, so the server can match it to the message.
		RespHeader respHeader = new RespHeader(respSvrMsg.header.version, respSvrMsg.header.seq,0,"");
		respMsg = new RespSvrMsg(respHeader,respSvrMsg.body);
		// Sent only after the local delivery; sendWupRequest gives no result back.
		sendWupRequest(servicePacket,servicePacket.sendHandler,"AccostObj","CMD_SVR_Msg","RespSvrMsg",respMsg,"AccostSvc.SvrMsg");
	}

	/**
	 * Does nothing for a null userInfo. Otherwise it creates a card holding the nick, or
	 * overwrites the nick on an existing card when the new one is not empty; either way the card
	 * is saved.
	 */
	private void saveCardNick(DBData dbData, UserInfo userInfo, String friendUin) {
		if(userInfo!=null){
			Card fCard = dbData.getCard(friendUin);
			if (fCard == null) {
				fCard = new Card();
				fCard.uin = friendUin;
				fCard.strNick = userInfo.nick;

				dbData.saveCard(fCard);
			} else {
				if (!"".equals(userInfo.nick))
					fCard.strNick = userInfo.nick;
				dbData.saveCard(fCard);
			}
		}
	}

	/**
	 * Wraps one named parameter in a utf-8 UniPacket for the given servant and function, puts the
	 * encoded bytes into a ToServiceMsg for the account, and sends it. Any exception from sendMsg
	 * is dropped, so the caller never hears whether the send worked.
	 */
	private void sendWupRequest(ServicePacket servicePacket, SendHandler sendHandler , String servant,String func,
			String paraName,Object paraValue,String cmd) {
		// 创建默认Wup协议包
		UniPacket wupPcket = new UniPacket(true);
		wupPcket.setEncodeName("utf-8");
		// 设置服务器名称
		wupPcket.setServantName(servant);

		// 设置调用的方法名称
		wupPcket.setFuncName(func);

		// 设置参数
		wupPcket.put(paraName, paraValue);

		// 编码数据
		byte data[] = wupPcket.encode();
		ToServiceMsg toServiceMsg = new ToServiceMsg("MAIN_SERVICE", servicePacket.getUin(), 
				cmd);
		toServiceMsg.putWupBuffer(data);
		try{
			sendHandler.sendMsg(toServiceMsg);
		}catch(Exception e){

		}
	}

	/**
	 * Returns an empty list unless the content has more than two bytes and byte index 2 equals 1;
	 * in that case it decodes the message with the flag true and keeps the first record only if it
	 * has a frienduin. The result is never null and holds at most one record.
	 */
	private ArrayList queryMessageRecords(int i, SvcGetMsgInfo svgMsgInfo, 
				String localuin,
				byte videoData[],
				long uin,
				int type) {
		ArrayList arrayList = new ArrayList();
		if(videoData!=null&& videoData.length>2){
			byte flag = videoData[2];
			if(flag==1){
				if(serviceLayer!=null){
					DBData dbData = serviceLayer.getDBData(localuin);
					if(dbData!=null){
						MessageRecord msg = null;
						List listTemp = new ArrayList();
						dbData.decodeFriendMessage(i,svgMsgInfo,listTemp,true);
						if(listTemp.size()>0) {
							msg = (MessageRecord)listTemp.get(0);
						}
						if((msg!=null)&&(msg.frienduin!=null)){
							arrayList.add(msg);
						}
					}
				}
			}
		}
		return arrayList;
	}

	/**
	 * Three outcomes. With messages and reply 0, it stores them, asks the server to delete them,
	 * and then either fetches the next page or finishes the sync. With no messages but syncFlag
	 * set, it only fetches the next page; this also happens for a nonzero reply code. An empty
	 * answer with reply 0 ends the sync with no messages; anything else is a failure.
	 */
	private void decodeGetMsgV2(ServicePacket servicePacket) {
		// The raw WUP buffer is decoded directly rather than through decode, using the key
		// resp_GetMsgV2.
		byte data[] = servicePacket.response.getWupBuffer() ;
		SvcResponseGetMsgV2 respGetMsgV2 = (SvcResponseGetMsgV2)servicePacket.decodeBuffer(data,"resp_GetMsgV2",
				new SvcResponseGetMsgV2());
		ArrayList list = new ArrayList();
		ArrayList videoList = new ArrayList();
		ArrayList videoUinList = new ArrayList();
		boolean ignoreNotify = false;
		boolean isAddFriends = false;
		boolean isAddTroopBack = false;
		byte initVideoData[] = null;
		
		// First case: a good reply with at least one message. A page with only extraMsgInfos also
		// enters, but since only msgInfos are read, it sends no delete and stores nothing.
		if((respGetMsgV2!=null) 
				&& (respGetMsgV2.replyCode==0) 
				&& ((respGetMsgV2.msgInfos.size()>0)||((respGetMsgV2.extraMsgInfos.size()>0)))){

			if(serviceLayer!=null){
				// The sync time is saved before the messages are processed, so a later fetch
				// starts from this page even if processing throws.
				serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache()
						.setLastMsgTime(respGetMsgV2.syncTime);
			}
			//delete server message from card
			String uinStr = String.valueOf(respGetMsgV2.uin);
			
			// Built up front but sent only if at least one delete entry is added.
			UniPacket wupPcket = new UniPacket(true);
			wupPcket.setEncodeName("utf-8");
			// 设置服务器名称
			wupPcket.setServantName("MessageSvc");

			// 设置调用的方法名称
			wupPcket.setFuncName("DelMsgV2");
			
			SvcRequestDelMsgV2 req = new SvcRequestDelMsgV2();
			// Long.parseLong throws NumberFormatException if the packet uin is not numeric.
			req.uin = Long.parseLong(servicePacket.getUin());
			req.delMsgInfos = new ArrayList();
			req.delExtraMsgInfos = new ArrayList();
			
			// Every fetched message gets a delete entry, whatever its type, so ignored and video
			// messages are removed from the server too.
			for(int i=0;i<respGetMsgV2.msgInfos.size();i++){
				SvcGetMsgInfo svgMsgInfo = (SvcGetMsgInfo)respGetMsgV2.msgInfos.get(i);
				SvcDelMsgInfo delMsgInfo = new SvcDelMsgInfo();
				delMsgInfo.fromUin = svgMsgInfo.fromUin;
				delMsgInfo.msgTime =svgMsgInfo.msgTime ;
				delMsgInfo.msgSeq = svgMsgInfo.msgSeq;
				req.delMsgInfos.add(delMsgInfo);
				// Video messages go to a separate list for notifyVideoMessages; initVideoData ends
				// up holding the content of the last video that produced a record.
				if(svgMsgInfo.msgType==193){
					// video
					ArrayList listTemp = queryMessageRecords(i,svgMsgInfo,servicePacket.getUin(),
							svgMsgInfo.msgContent,svgMsgInfo.fromUin,svgMsgInfo.msgTime);
					if(listTemp!=null){
						if(listTemp.size()>0){
							initVideoData = svgMsgInfo.msgContent;
						}
					}
					// A lone video or self-sent type 9 message suppresses notification; in a
					// larger batch the other messages still notify.
					if(respGetMsgV2.msgInfos.size()==1)
						ignoreNotify = true;
					list.addAll(listTemp);
					videoList.add(svgMsgInfo.msgContent);
					videoUinList.add(String.valueOf(svgMsgInfo.fromUin));
				}
				else if((svgMsgInfo.msgType==9)&&(uinStr.equals(String.valueOf(svgMsgInfo.fromUin)))){
					// if message that send to me , don't noitfy message;
					if(respGetMsgV2.msgInfos.size()==1)
						ignoreNotify=true;
				}
				else if((svgMsgInfo.msgType ==169)&&(svgMsgInfo.msgContent[0]!=1)){
					ignoreNotify = true;
				}
				else {
				 // All other types are decoded by DBData; a result msgType of 1 marks a friend
				 // addition, and only records with a frienduin reach the caller.
				 if(serviceLayer!=null){
						DBData dbData = serviceLayer.getDBData(servicePacket.getUin());
						if(dbData!=null){
							List listTemp = new ArrayList();
							MessageRecord msg =null;
							FriendsMessageResult  result = 
								dbData.decodeFriendMessage(i,svgMsgInfo,listTemp,
									false);
							if((result!=null)&&(result.msgType==1)){
								isAddFriends = true;
							}
								if(listTemp.size()>0){
									msg = (MessageRecord)listTemp.get(0);
								}
								if((msg!=null)&&(msg.frienduin!=null))
								{	
									list.add(msg);
									if ((msg.msgtype == 8))
									{}
									
									// With result.flag set, types 85 and 36 mark a group join
									// reply for the caller; the 187 to 191 range sets nothing
									// here.
									if((result!=null)&&(result.flag)){
										 if((svgMsgInfo.msgType >=187 )&&
												(svgMsgInfo.msgType <=191 )){
											 if((svgMsgInfo.msgType !=188)&&(svgMsgInfo.msgType ==189)){
												 
											 }
										 }
										 else if((svgMsgInfo.msgType ==85) ||
												(svgMsgInfo.msgType ==36)) 
											 isAddTroopBack = true;	
									}
								} 
						}
					}	
					byte msgTagVaue[] = svgMsgInfo.msgContent;
					svgMsgInfo.getMsgTag();
				}
			}
			// The delete request goes out only when there is something to delete.
			if ((req != null) && (((req.delMsgInfos != null) && (req.delMsgInfos.size() > 0)) || ((req.delExtraMsgInfos != null) && (req.delExtraMsgInfos.size() > 0))))
	  {
	    QQLog.d("MessageFactoryReceiver", "send del message to back....");
	    wupPcket.put("req_DelMsgV2", req);
	    byte[] wupReq = wupPcket.encode();
	    // A separate packet carries the delete, copying the callback, transport, send handler,
	    // context and owner so its DelMsgV2 reply reaches decodeDelMsgResp through the same
	    // callback.
	    ServicePacket delmsgServicePacket = new ServicePacket();

	    ToServiceMsg tsmDelMsg = new ToServiceMsg("qqhd3.service", servicePacket.response.uin, "MessageSvc.DelMsgV2");

	    tsmDelMsg.putWupBuffer(wupReq);
	    
	    tsmDelMsg.serviceName="";
	    delmsgServicePacket.callback = servicePacket.callback;
	    delmsgServicePacket.transport = servicePacket.transport;
		delmsgServicePacket.sendHandler = servicePacket.sendHandler;
	    delmsgServicePacket.context = servicePacket.context;
	    delmsgServicePacket.owner = servicePacket.owner;	    
	    delmsgServicePacket.setRequest(tsmDelMsg);
		// Sent straight through the transport with the encoded bytes, bypassing the original
		// packet's send.
		delmsgServicePacket.transport.sendBuffer(wupReq, delmsgServicePacket);
	  }

	  // syncFlag nonzero means more pages remain. The next GetMsgV2 is sent on the same packet,
	  // flagged continue, before this page's messages are delivered; the uin stays in the syncing
	  // set.
	  if (respGetMsgV2.syncFlag != 0) {
	     	ToServiceMsg toServiceMsg = new ToServiceMsg("qqhd3.service",servicePacket.response.uin,"MessageSvc.GetMsgV2");
	     	toServiceMsg.extraData.putBoolean("continue", true);
			servicePacket.attachRequest(toServiceMsg);
			servicePacket.setRequest(toServiceMsg);
			servicePacket.send();
			FromServiceMsg fromServiceMsg = new FromServiceMsg(String.valueOf(respGetMsgV2.uin),"MessageSvc.GetMsgV2");
			fromServiceMsg.extraData.putBoolean("ignoreNotify", ignoreNotify);
			fromServiceMsg.resultCode = BaseConstants.CODE_OK;
			fromServiceMsg.extraData.putParcelableArrayList("extra_bundle_put_list_messagerecord", 
					list);
			fromServiceMsg.extraData.putBoolean("isAddFriends", isAddFriends);
			fromServiceMsg.extraData.putBoolean("param_add_troop_back_msg", isAddTroopBack);
			// Null when no video in this page produced a record.
			fromServiceMsg.addAttribute("param_video_init_bytes", initVideoData);
			servicePacket.deliver(fromServiceMsg);
			// Video content is delivered as its own result after the message result.
			notifyVideoMessages(servicePacket,videoUinList,videoList);
			return;
	  }
	  else{
		  	boolean ifhasLbsMsg = false;
			FromServiceMsg fromServiceMsg =new FromServiceMsg(String.valueOf(respGetMsgV2.uin),"MessageSvc.GetMsgV2");
			fromServiceMsg.extraData.putBoolean("ignoreNotify", ignoreNotify);
			fromServiceMsg.resultCode = BaseConstants.CODE_OK;
			fromServiceMsg.extraData.putParcelableArrayList("extra_bundle_put_list_messagerecord", 
					list);

			fromServiceMsg.extraData.putBoolean("ifhasLbsMsg", ifhasLbsMsg);

			fromServiceMsg.extraData.putBoolean("isAddFriends", isAddFriends);
			fromServiceMsg.extraData.putBoolean("param_add_troop_back_msg", isAddTroopBack);
			fromServiceMsg.addAttribute("param_video_init_bytes", initVideoData);
			// Only the final page removes the uin from the syncing set; the sync is no longer in
			// flight, so the next notification fetches again.
			if(serviceLayer!=null){
				serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache()
						.getSyncingUins().remove(servicePacket.getUin());
				serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache()
						.getMsgRequestMap().remove(servicePacket.getUin());
			}
			// Delivered only after the syncing state is cleared, so a receiver that starts a new
			// sync is not blocked by the old entry.
			servicePacket.deliver(fromServiceMsg);
			notifyVideoMessages(servicePacket,videoUinList,videoList);
		}
	}else if ((respGetMsgV2 != null) && (respGetMsgV2.syncFlag != 0))
  {
    if (this.serviceLayer != null)
    {
      this.serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache()
      		.setLastMsgTime(respGetMsgV2.syncTime);
    }

    ToServiceMsg toServiceMsg = new ToServiceMsg("qqhd3.service", servicePacket.response.uin, "MessageSvc.GetMsgV2");

    toServiceMsg.extraData.putBoolean("continue", true);
    servicePacket.attachRequest(toServiceMsg);

    servicePacket.setRequest(toServiceMsg);

    servicePacket.send();

    return;
  }
  else {
			// the sync is over (nothing more for the account, or it failed)
			if(serviceLayer!=null){
				serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache()
						.getSyncingUins().remove(servicePacket.getUin());
				serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache()
						.getMsgRequestMap().remove(servicePacket.getUin());
			}
			if ((respGetMsgV2 != null) && (respGetMsgV2.replyCode == 0)) {
				// an empty inbox: a sync with no new messages
				FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), "MessageSvc.GetMsgV2");
				fromServiceMsg.resultCode = BaseConstants.CODE_OK;
				fromServiceMsg.extraData.putParcelableArrayList("extra_bundle_put_list_messagerecord", list);
				servicePacket.deliver(fromServiceMsg);
				return;
			}
			// Reached for a null response, or a nonzero reply code with syncFlag 0. The syncing
			// state has already been cleared, so failure ends the sync.
			sendFailResponse(servicePacket);
		}
	}

/**
 * Sends the raw content of every video message in the page, including videos that produced no
 * record, as a ReceiverVideoMsg result. chatteruin[k] is the sender of video k. Nothing is sent
 * for an empty list.
 */
private void notifyVideoMessages(
		ServicePacket servicePacket, ArrayList videoUinList, ArrayList videoList) {
	if((videoList!=null)&&(videoList.size()!=0)){
		FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), "MessageSvc.ReceiverVideoMsg");
		fromServiceMsg.setMsgSuccess();
		fromServiceMsg.addAttribute("param_video_bytes", videoList);
		fromServiceMsg.extraData.putStringArrayList("chatteruin", videoUinList);
		servicePacket.deliver(fromServiceMsg);
	}
}

	/**
	 * Reply to the DelMsgV2 request sent by decodeGetMsgV2; success carries no data, and any
	 * nonzero code becomes a generic failure.
	 */
	private void decodeDelMsgResp(ServicePacket servicePacket) {
		SvcResponseDelMsg delMsgRespone = (SvcResponseDelMsg) servicePacket
				.decode("resp_DelMsgV2", new SvcResponseDelMsg());
		QQLog.d(TAG, "decodeDelMessageResp  start");
		
		if (delMsgRespone == null) {
			QQLog.d(TAG, "decodeDelMessageResp  start delMsgRespone = null");
			sendFailResponse(servicePacket);
		}
		else{
			QQLog.d(TAG, "decodeDelMessageResp  start delMsgRespone.cReplyCode = "+delMsgRespone.replyCode);
			if(delMsgRespone.replyCode==0){
				FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), 
						servicePacket.getServiceCmd());
				fromServiceMsg.setMsgSuccess();
				servicePacket.deliver(fromServiceMsg);
			}
			else{
				sendFailResponse(servicePacket);
			}
		}
	}

	 /**
	  * Reply to a one-to-one send. A failure carries the server's command byte, reply code and
	  * error text, decoded with the platform default charset, so the caller can show why the send
	  * failed.
	  */
	 private void decodeSendMsgResp(ServicePacket servicePacket) {
		 SvcResponseSendMsg delMsgRespone = (SvcResponseSendMsg) servicePacket
					.decode("resp_SendMsg", new SvcResponseSendMsg());
			if (delMsgRespone == null) {
				QQLog.d(TAG, "decodeDelMessageResp  start delMsgRespone = null");
				sendFailResponse(servicePacket);
			}
			else{
				if(delMsgRespone.replyCode==0){
					FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), 
							servicePacket.getServiceCmd());
					fromServiceMsg.setMsgSuccess();
					servicePacket.deliver(fromServiceMsg);
				}
				else{
					FromServiceMsg fsMsg = new FromServiceMsg(servicePacket.getUin(), 
							servicePacket.getServiceCmd());
					fsMsg.setMsgFail();
					fsMsg.extraData.putByte("cCmd", delMsgRespone.cmd);
					fsMsg.extraData.putByte("reply_code", delMsgRespone.replyCode);
					fsMsg.extraData.putString("vErrMsg", new String(delMsgRespone.errMsg));
					servicePacket.deliver(fsMsg);
				}
			}
	}
	
	 /**
	  * Reply to the roaming-message setting; success and failure carry no data.
	  */
	 private void decodeSetRoamMsgResp(ServicePacket servicePacket){
		 SvcResponseSetRoamMsg svcResp = (SvcResponseSetRoamMsg) servicePacket.decode("resp_SetRoamMsg", new SvcResponseSetRoamMsg());
		 
		 if(svcResp == null){
			 sendFailResponse(servicePacket);
		 } else {
			 if(svcResp.replyCode == 0){
				 FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
				 
				 fromServiceMsg.setMsgSuccess();
				 servicePacket.deliver(fromServiceMsg);
			 }else{
				 sendFailResponse(servicePacket);
			 }
		 }
	 }
	 
	 
	 /**
	  * Fetches roamed chat history for a time window. A reply code of 0 or more counts as success.
	  * The first download only stores the messages; a later download first deletes stored roam
	  * messages for that peer in lBeginTime..lEndTime, so the window is replaced rather than
	  * duplicated.
	  */
	 private void decodeGetRoamMsgByTime(ServicePacket servicePacket){
		 byte data[] = servicePacket.response.getWupBuffer() ;
		 SvcResponseGetRoamMsg svcResp = (SvcResponseGetRoamMsg) servicePacket.decodeBuffer(data, "resp_GetRoamMsg", new SvcResponseGetRoamMsg());
		 // The chat uin from the request, written back into the request extras on failure.
		 String chatUin = servicePacket.getExtras().getString("uin");
		 
		 if(svcResp == null){
			 FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
			 fromServiceMsg.setMsgFail();
			 servicePacket.getExtras().putString("uin",chatUin);
			 servicePacket.deliver(fromServiceMsg);
		 } else {
			 if(svcResp != null){
				 //success
				 if(svcResp.replyCode >= 0){
					 FromServiceMsg fromServiceMsg = null;
					 
					 MessageRecord myArrayMsgRec [] = null;
					 ArrayList results = null;
					 boolean firstTimeDownload = servicePacket.getExtras().getBoolean("download_firsttime",false);
					 
					 // DBData is chosen by the uin in the response, not the packet uin.
					 final String rspuin = String.valueOf(svcResp.uin);
					 
					 if(svcResp.getMsgList().size() > 0){
						 long leftTime = servicePacket.getExtras().getLong("lBeginTime");
						 long rightTime = servicePacket.getExtras().getLong("lEndTime");
						 
						 if(serviceLayer != null){
							 DBData dbData = serviceLayer.getDBData(rspuin);
							 if(dbData != null){
								 QQLog.d(TAG,"chat room msessage firsttime = "+firstTimeDownload);
								 
								 if(firstTimeDownload){								 
									 myArrayMsgRec = dbData.saveRoamMessages(String.valueOf(svcResp.peerUin), svcResp.getMsgList());
								 }else{
									 dbData.deleteRoamMessages(0, String.valueOf(svcResp.peerUin), leftTime, rightTime); 
									 myArrayMsgRec = dbData.saveRoamMessages(String.valueOf(svcResp.peerUin), svcResp.getMsgList());
								 }
							 }
						 }
					 }
					 
					 // The peer uin and first-time flag are returned on every success, even one
					 // with no messages.
					 fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
					 fromServiceMsg.setMsgSuccess();
					 fromServiceMsg.extraData.putString("extra_bundle_get_chat_frienduin", String.valueOf(svcResp.peerUin));
					 fromServiceMsg.extraData.putBoolean("download_firsttime",firstTimeDownload);
					 if(myArrayMsgRec != null){
						 results = new ArrayList();
						 for(int i = 0; i < myArrayMsgRec.length; i++)
							 results.add(myArrayMsgRec[i]);
						 
						 // The stored records are attached only when saveRoamMessages returned at
						 // least one.
						 if(results != null && results.size() > 0){
							 fromServiceMsg.extraData.putParcelableArrayList("cmd_param_download_retrundata", results);
						 }
					 }
					 
					 servicePacket.deliver(fromServiceMsg);					 
				 }else{
					 FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
					 fromServiceMsg.setMsgFail();
					 servicePacket.getExtras().putString("uin",chatUin);
					 servicePacket.deliver(fromServiceMsg);
				 }
			 }
		 }
	 }
	 
	 
	 /**
	  * A failure with the packet's own uin and command and no extras; most decoders use it for a
	  * null struct or a nonzero reply.
	  */
	 private void sendFailResponse(ServicePacket servicePacket) {
		FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), 
				servicePacket.getServiceCmd());
		fromServiceMsg.setMsgFail();
		servicePacket.deliver(fromServiceMsg);
	}

	/**
	 * Copies size bytes from offset, or throws IndexOutOfBoundsException. The check compares
	 * offset with data.length - size instead of offset + size, so large values cannot overflow.
	 * Example: length 10, offset 7, size 4 fails (7 > 6) while size 3 copies bytes 7 to 9. A
	 * negative length, as from a short or byte above its signed range, is rejected.
	 */
	private static byte[] readBytes(byte[] data, int offset, int size) {
		if (size < 0 || offset < 0 || offset > data.length - size) {
			throw new IndexOutOfBoundsException("size " + size + " at offset " + offset);
		}
		byte[] bytes = new byte[size];
		PkgTools.copyData(bytes, 0, data, offset, size);
		return bytes;
	}

	/**
	 * On success the local group filter is set from the request's shield flag (1 or 0) and group
	 * uin, not from anything in the response. On failure the reply code and result text are
	 * returned.
	 */
	private void decodeSetGroupFilterResp(ServicePacket servicePacket) {
		SvcResponseSetGroupFilter resSetGroupFilter = (SvcResponseSetGroupFilter)
				servicePacket.decode("resp_SetGroupFilter", new SvcResponseSetGroupFilter());
		if(resSetGroupFilter==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
			if(resSetGroupFilter.replyCode==0){
				boolean shied = servicePacket.getExtras().getBoolean("shield");
				String groupuin = servicePacket.getExtras().getString("groupuin");
				DBData dbData = null;
				if(serviceLayer!=null){
					dbData = serviceLayer.getDBData(servicePacket.getUin());
					if(dbData!=null){
						dbData.setGroupFilter(groupuin,shied? 1 : 0);
					}
				}
				fromServiceMsg.setMsgSuccess();
			}
			else{
				fromServiceMsg.setMsgFail();
				fromServiceMsg.extraData.putInt("reply_code", resSetGroupFilter.replyCode);
				fromServiceMsg.extraData.putString("result", resSetGroupFilter.result);
			}
			servicePacket.deliver(fromServiceMsg);
		}
	}

	/**
	 * The group uin and issetting flag are returned in both outcomes; issetting is true for any
	 * nonzero filterFlag. Only on success is the server's flag written to DBData unchanged.
	 */
	private void decodeGetGroupFilterResp(ServicePacket servicePacket) {
		SvcResponseGetGroupFilter respGetGroupFilter = (SvcResponseGetGroupFilter)
				servicePacket.decode("resp_GetGroupFilter", new SvcResponseGetGroupFilter());
		DBData dbData = null;
		if(respGetGroupFilter==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
			fromServiceMsg.extraData.putString("groupuin", String.valueOf(respGetGroupFilter.groupUin));
			fromServiceMsg.extraData.putBoolean("issetting",respGetGroupFilter.filterFlag==0? false : true);
			if(respGetGroupFilter.replyCode==0){
				fromServiceMsg.setMsgSuccess();
				if(serviceLayer!=null){
					dbData = serviceLayer.getDBData(servicePacket.getUin());
					if(dbData!=null){
						dbData.setGroupFilter(String.valueOf(respGetGroupFilter.groupUin),respGetGroupFilter.filterFlag);
					}
				}
			}
			else{
				fromServiceMsg.setMsgFail();
				fromServiceMsg.extraData.putInt("reply_code", respGetGroupFilter.replyCode);
				fromServiceMsg.extraData.putString("result", respGetGroupFilter.result);
			}
			servicePacket.deliver(fromServiceMsg);
		}
	}

	/**
	 * Handles a group message pushed by the server. The last message time is set to msgTime times
	 * 1000: 1300000000 becomes 1300000000000. The sender's group card is saved only when the UI
	 * cache has no such member. The stored messages and infoSeq are delivered, and the group seq
	 * is updated.
	 */
	private void decodePushGroupMsg(ServicePacket servicePacket) {
		byte data[] = servicePacket.response.getWupBuffer() ;
		RequestPushGroupMsg respPushGrop= (RequestPushGroupMsg) servicePacket
								.decodeBuffer(data,"req_PushGroupMsg", new RequestPushGroupMsg());
		
		if(respPushGrop==null ){
			sendFailResponse(servicePacket);
		}
		else{
			//group message
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(),
					"MessageSvc.PushGroupMsg");
			fromServiceMsg.extraData.putString("groupuin", String.valueOf(respPushGrop.groupUin));
			ArrayList list = new ArrayList();
			fromServiceMsg.setMsgSuccess();
			if(serviceLayer!=null){
				DBData dbData = serviceLayer.getDBData(servicePacket.response.getUin());

				// Updated whenever serviceLayer exists, even if DBData is missing below.
				serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache()
						.setLastMsgTime(respPushGrop.msgTime*1000L);
				if(dbData!=null){
					
					UICacheManager uiCache = serviceLayer.getServiceCache().getUICacheManager(servicePacket.response.uin);
					boolean valid = false;
					if(uiCache!=null){
						if(uiCache.getTroopMember(String.valueOf(respPushGrop.groupUin), 
								String.valueOf(respPushGrop.senderUin))!=null){
							valid = true;
						}
					}
					
					if(!valid){
						dbData.saveTroopMemberCard(String.valueOf(respPushGrop.senderUin), 
								String.valueOf(respPushGrop.groupUin),respPushGrop.senderCard);
					}
					// savePushGroupMessage returns the stored records, which become the delivered
					// list.
					ArrayList msg = dbData.savePushGroupMessage(respPushGrop);
					if(msg!=null){
						if(msg.size()>0){
							list.addAll(msg);
						}
					}
					// update group seq
					serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache()
							.updateGroupSeq(String.valueOf(respPushGrop.groupUin),respPushGrop.groupSeq);
				}
			}
			
			fromServiceMsg.extraData.putParcelableArrayList("extra_bundle_put_list_messagerecord", 
					list);
			// infoSeq is returned even when nothing was stored.
			fromServiceMsg.extraData.putLong("extra_bundle_put_group_message_linfoseq",respPushGrop.infoSeq);
			servicePacket.deliver(fromServiceMsg);
		}
	}

	/**
	 * Reply to a group message delete; success or failure only.
	 */
	private void decodeDelGroupMsgResp(ServicePacket servicePacket) {
		byte data[] = servicePacket.response.getWupBuffer() ;
		SvcResponseDelGroupMsg respDelGropMsg = (SvcResponseDelGroupMsg) servicePacket.decodeBuffer(data,
				"resp_DelGroupMsg",new SvcResponseDelGroupMsg());
		if(respDelGropMsg==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(),
					servicePacket.getServiceCmd());
			if(respDelGropMsg.replyCode==0){
				fromServiceMsg.setMsgSuccess();
			}
			else{
				fromServiceMsg.setMsgFail();
			}
			servicePacket.deliver(fromServiceMsg);
		}
	}

	/**
	 * The request's roamGroup extra picks one of two paths: 1 or more stores history without the
	 * unread flag, and otherwise unread messages are stored with it. Both first save any new group
	 * card names the reply carries. A null reply still returns the group uin and roamGroup so the
	 * caller can tell which request failed.
	 */
	private void decodeGetGroupMsgResp(ServicePacket servicePacket) {
		int roamGroup = 0;
		String groupUIN;
		byte data[] = servicePacket.response.getWupBuffer() ;
		SvcResponseGetGroupMsg respGetGroupMsg = (SvcResponseGetGroupMsg)servicePacket.decodeBuffer(data,
				"resp_GetGroupMsg", new SvcResponseGetGroupMsg());
		roamGroup = servicePacket.getExtras().getInt("extra_bundle_get_chat_roam_group");
		groupUIN = servicePacket.getExtras().getString("groupuin");
		
		if(respGetGroupMsg==null){
				FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
				fromServiceMsg.setMsgFail();
				fromServiceMsg.extraData.putString("groupuin", groupUIN);
				fromServiceMsg.extraData.putInt("extra_bundle_get_chat_roam_group", roamGroup);
				servicePacket.deliver(fromServiceMsg);
		}	
		else{	
			// updata card nick
			Map mapCardNick = respGetGroupMsg.cardNicks;
			// Entries with uin 0 or an empty name are skipped; a name is saved only when the UI
			// cache does not already know that member of the group.
			if ((mapCardNick != null) && (mapCardNick.size() > 0)){
				Iterator iterator = mapCardNick.entrySet().iterator();
				while (iterator.hasNext()){
					Map.Entry entry = (Map.Entry)iterator.next();
					Long uin = (Long)entry.getKey();
					String cardName = (String)entry.getValue();
					 
					if((uin.longValue()!=0)&&(cardName!=null)&&(!cardName.equalsIgnoreCase(""))){
						UICacheManager uiCache = serviceLayer.getServiceCache().getUICacheManager(servicePacket.response.uin);
						boolean valid = false;
						if(uiCache!=null){
							if(uiCache.getTroopMember(String.valueOf(respGetGroupMsg.groupUin), 
									String.valueOf(uin))!=null){
								valid = true;
							}
						}
						if(!valid){
							serviceLayer.getDBData(servicePacket.response.getUin()).saveTroopMemberCard(String.valueOf(uin),String.valueOf(respGetGroupMsg.groupUin),cardName);
						}
					}
				}
			}
  
			ArrayList list = new ArrayList();
			if(roamGroup>=1){
				//roam groups
				FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
				fromServiceMsg.extraData.putString("groupuin", String.valueOf(respGetGroupMsg.groupUin));
				fromServiceMsg.extraData.putInt("extra_bundle_get_chat_roam_group", roamGroup);
				
				// For the history path, linfoseq is the largest infoSeq in the page: infoSeqs 5,
				// 9, 7 give 9.
				if(respGetGroupMsg.replyCode==0){
					fromServiceMsg.setMsgSuccess();
					if(serviceLayer!=null){
						DBData dbData = serviceLayer.getDBData(String.valueOf(respGetGroupMsg.uin));
						if(dbData!=null){
							ArrayList msgList = dbData.saveGroupMessages(respGetGroupMsg.msgRecords, false);
							if(msgList!=null){
								if(msgList.size()>0){
										list.addAll(msgList);
								}
							}
						}
					}
					long tLastSeq = 0;
					for(int i=0;i<respGetGroupMsg.msgRecords.size();i++){
						if(tLastSeq<((stGroupMsgRecord)respGetGroupMsg.msgRecords.get(i)).infoSeq){
							tLastSeq = ((stGroupMsgRecord)respGetGroupMsg.msgRecords.get(i)).infoSeq;
						}
					}
					fromServiceMsg.extraData.putLong("extra_bundle_put_group_message_linfoseq", tLastSeq);
					fromServiceMsg.extraData.putParcelableArrayList("extra_bundle_put_list_messagerecord", 
							list);
				}
				else{

					fromServiceMsg.setMsgFail();
					byte errNum = respGetGroupMsg.replyCode;
					// Reply codes 1, 2 and 3 remove the group from local storage.
					if((errNum==1)||(errNum==2)||(errNum==3)){
						DBData dbData = null;
						if(serviceLayer!=null){
							dbData = serviceLayer.getDBData(servicePacket.response.getUin());
							if(dbData!=null){
								dbData.removeTroop(String.valueOf(respGetGroupMsg.groupUin));
							}
						}
					}

					fromServiceMsg.extraData.putInt("reply_code", respGetGroupMsg.replyCode);
					fromServiceMsg.extraData.putString("result", respGetGroupMsg.result);
				}

				
				servicePacket.deliver(fromServiceMsg);			
			}
			else{
				// unread groups
				FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
				fromServiceMsg.extraData.putString("groupuin", String.valueOf(respGetGroupMsg.groupUin));
				if(respGetGroupMsg.replyCode==0){
					fromServiceMsg.setMsgSuccess();
					if(serviceLayer!=null){
						DBData dbData = serviceLayer.getDBData(String.valueOf(respGetGroupMsg.uin));
						if(dbData!=null){
							// The unread path stores with the flag true and then moves each
							// record's group seq to its msgSeq in record order.
							ArrayList msgList = dbData.saveGroupMessages(respGetGroupMsg.msgRecords, true);
							if(msgList!=null){
								if(msgList.size()>0){
										list.addAll(msgList);
								}
							}
						}
					}
					for(int i=0;i<respGetGroupMsg.msgRecords.size();i++){
							stGroupMsgRecord record = (stGroupMsgRecord) respGetGroupMsg.msgRecords.get(i);
							if(serviceLayer!=null){
								serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache().updateGroupSeq(
										record.groupCode+"",record.msgSeq);
							}
					}
						
					// Three parallel lists: entry k of content, time and sender all describe
					// record k.
					ArrayList msgList =new ArrayList();
					ArrayList msgTime = new ArrayList();
					ArrayList uinList = new ArrayList();
					long tLastseq = 0;
					for(int i=0;i<respGetGroupMsg.msgRecords.size();i++){
						long tSeq = ((stGroupMsgRecord)respGetGroupMsg.msgRecords.get(i)).groupCode;
						msgList.add(((stGroupMsgRecord)respGetGroupMsg.msgRecords.get(i)).msgContent);
						msgTime.add(Integer.valueOf(((stGroupMsgRecord)respGetGroupMsg.msgRecords.get(i)).msgTime));
						uinList.add(String.valueOf(((stGroupMsgRecord)respGetGroupMsg.msgRecords.get(i)).senderUin));
						// Here linfoseq is the infoSeq of the last record, not the largest:
						// infoSeqs 5, 9, 7 give 7.
						tLastseq = ((stGroupMsgRecord)respGetGroupMsg.msgRecords.get(i)).infoSeq;
					}

					fromServiceMsg.extraData.putLong("extra_bundle_put_group_message_linfoseq",tLastseq);
					fromServiceMsg.extraData.putStringArrayList("group_msg", msgList);
					fromServiceMsg.extraData.putIntegerArrayList("group_msg_time", msgTime);
					fromServiceMsg.extraData.putStringArrayList("group_msg_sender", uinList);
					
					fromServiceMsg.extraData.putInt("extra_bundle_get_chat_roam_group", roamGroup);
					fromServiceMsg.extraData.putParcelableArrayList("extra_bundle_put_list_messagerecord", 
							list);
				}
				else{
					fromServiceMsg.setMsgFail();
					fromServiceMsg.extraData.putInt("reply_code", respGetGroupMsg.replyCode);
					fromServiceMsg.extraData.putString("result", respGetGroupMsg.result);
				}
				
				servicePacket.deliver(fromServiceMsg);			
			}
		}
	}

	/**
	 * Reply to a group send. On success the stored message, found by the request's group uin and
	 * msgid, is marked with status 1 and the server's send time. On failure, codes 1 to 3 remove
	 * the group locally, and the code, text and group uin are returned.
	 */
	private void decodeSendGroupMsgResp(ServicePacket servicePacket) {
		SvcResponseSendGroupMsg respSendGroupMsg = (SvcResponseSendGroupMsg)
				servicePacket.decode("resp_SendGroupMsg", new SvcResponseSendGroupMsg());
		
		if(respSendGroupMsg == null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg =  new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
			if(respSendGroupMsg.replyCode == 0){
				fromServiceMsg.setMsgSuccess();
				DBData dbdata = serviceLayer.getDBData(servicePacket.response.getUin());

				if (dbdata != null)
			      {
					String messageTroopuin = servicePacket.getExtras().getString("groupuin");
					long senderMsgId = servicePacket.getExtras().getLong("cmd_param_msgid");

					QQLog.d("", "troopuin = " + messageTroopuin + "; msgId = " + senderMsgId);
			      	
			      	dbdata.updateGroupMessageStatus(messageTroopuin, 1, 
			      			senderMsgId,respSendGroupMsg.sendTime);
			      	
				}
			}
			else{
				fromServiceMsg.setMsgFail();
				byte errNum = respSendGroupMsg.replyCode;
				
					if((errNum==1)||(errNum==2)||(errNum==3)){
						DBData dbdata = null;
						
						if(serviceLayer!=null){
							dbdata = serviceLayer.getDBData(servicePacket.response.getUin());
					    	String invalidTroopuin = servicePacket.getExtras().getString(
					    			"groupuin");
					    	QQLog.d("", "troopuin = " + invalidTroopuin);
					    	if(dbdata!=null){
					    		dbdata.removeTroop(invalidTroopuin);
					    	}
						}
					}
					fromServiceMsg.extraData.putInt("reply_code", respSendGroupMsg.replyCode);
					fromServiceMsg.extraData.putString("result", respSendGroupMsg.result);
					fromServiceMsg.extraData.putString("groupuin",servicePacket.getExtras().getString("groupuin"));

			}
			servicePacket.deliver(fromServiceMsg);
		}
	}

	/**
	 * Batch unread counts for groups. On success the group infos replace those in the account's
	 * QQGroupUser, which is created if absent. Each group's count is lastSeq minus readSeq, cast
	 * to int: 120 and 115 give 5. Counts and group codes are returned as parallel lists.
	 */
	private void decodeGetGroupUnReadResp(ServicePacket servicePacket) {
		SvcResponseBatchGetGroupOfflineMsgNum reponseBatchGetMsgNum = (SvcResponseBatchGetGroupOfflineMsgNum)
				servicePacket.decode("resp_GetGroupUnRead",
						new SvcResponseBatchGetGroupOfflineMsgNum());

		if(reponseBatchGetMsgNum==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg =new FromServiceMsg(servicePacket.getUin(), servicePacket.getServiceCmd());
			
			if(reponseBatchGetMsgNum.replyCode==0){
				ConcurrentHashMap hashMap = null;
				if(serviceLayer!=null){
					hashMap = serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache().getGroupUsers();
				}
				QQGroupUser qqGroup = (QQGroupUser) hashMap.get(servicePacket.getUin());
				if(qqGroup==null){
					qqGroup = new QQGroupUser();
					hashMap.put(servicePacket.getUin(), qqGroup);
				}
				qqGroup.setGroupInfos(reponseBatchGetMsgNum.groupInfos);

				fromServiceMsg.setMsgSuccess();
				
				ArrayList msgNum = new ArrayList();
				ArrayList uinStrList = new ArrayList();
				for(int i=0;i<reponseBatchGetMsgNum.groupInfos.size();i++){
					GroupInfo groupInfo = (GroupInfo) reponseBatchGetMsgNum.groupInfos.get(i);
					msgNum.add(Integer.valueOf((int)(groupInfo.lastSeq-groupInfo.readSeq)));
					uinStrList.add(String.valueOf(groupInfo.groupCode));
				}
				fromServiceMsg.extraData.putIntegerArrayList("group_num", msgNum);
				fromServiceMsg.extraData.putStringArrayList("group_uin", uinStrList);
			}
			else{
				fromServiceMsg.setMsgFail();
				fromServiceMsg.extraData.putInt("reply_code", reponseBatchGetMsgNum.replyCode);
				fromServiceMsg.extraData.putString("result", reponseBatchGetMsgNum.result);
			}
			servicePacket.deliver(fromServiceMsg);
		}
	}

	/**
	 * Counts arrive in pages. Each page is added to one QQUser per uin, and continueFlag != 0
	 * sends the same command again on the same packet without delivering anything. The last page
	 * delivers everything collected. A page with no entries delivers null arrays unless the
	 * account already has a QQUser collecting counts.
	 */
	private void decodeGetMsgNumResp(ServicePacket servicePacket){
		String uinStr = null;
		byte[] bytes = servicePacket.response.getWupBuffer();
		SvcResponseGetMsgNum respGetMsgNum = (SvcResponseGetMsgNum)
				servicePacket.decodeBuffer(bytes,
						"resp_getmsgnum",new SvcResponseGetMsgNum());
		// Write index into the result arrays; used only on the final page.
		int i = 0;
		if(respGetMsgNum==null){
			sendFailResponse(servicePacket);
		}
		else{
			if(respGetMsgNum.replyCode!=0){
				sendFailResponse(servicePacket);
			}
			else{
				ConcurrentHashMap msgNumUsers = null;
				if(serviceLayer!=null){
					msgNumUsers = serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache().getUsers();
				}
				// A page with no entries still reaches the collector if one is already open for
				// this account, so a last empty page delivers what earlier pages gathered.
				QQUser pagedUser = (msgNumUsers==null) ? null : (QQUser) msgNumUsers.get(String.valueOf(respGetMsgNum.uin));
				if(respGetMsgNum.msgNumInfos.size()<=0 && pagedUser==null){
					FromServiceMsg fromServiceMsg = new FromServiceMsg(String.valueOf(respGetMsgNum.uin),
								"MessageSvc.getmsgnum");
					fromServiceMsg.setMsgSuccess();
					fromServiceMsg.extraData.putStringArray("uins", null);
					fromServiceMsg.extraData.putIntArray("msgnum", null);
					servicePacket.deliver(fromServiceMsg);
				}
				else{
					uinStr = String.valueOf(respGetMsgNum.uin);
					ConcurrentHashMap hashMap = null;
					if(serviceLayer!=null){
						hashMap = serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache().getUsers();
					}
					// putIfAbsent keeps one QQUser per uin across pages, so each page appends to
					// the same collector.
					hashMap.putIfAbsent(uinStr, new QQUser(uinStr));
					QQUser qqUser = (QQUser) hashMap.get(uinStr);
					if(qqUser==null){
						sendFailResponse(servicePacket);
					}
					else{
						for(SvcGetMsgNumInfo svcGetMsgNumInfo : (ArrayList<SvcGetMsgNumInfo>) respGetMsgNum.msgNumInfos){
							qqUser.addMsgNumInfo(svcGetMsgNumInfo);
						}
						// The same packet carries the next request and this method runs again on
						// its reply; nothing is delivered for this page.
						if(respGetMsgNum.continueFlag!=0){
							ToServiceMsg toServiceMsg = new ToServiceMsg( "qqhd3.service",
									servicePacket.getUin(), "MessageSvc.getmsgnum");
							servicePacket.setRequest(toServiceMsg);
							servicePacket.send();
						}
						else{
							FromServiceMsg fromServiceMsg = new FromServiceMsg(String.valueOf(respGetMsgNum.uin),
									"MessageSvc.getmsgnum");
							// The arrays are sized from what takeMsgNumInfos returns, so
							// uinStrs[k] and msgNums[k] always describe the same info.
							SvcGetMsgNumInfo[] svcGetMsgNumInfos = qqUser.takeMsgNumInfos();
							String[] uinStrs = new String[svcGetMsgNumInfos.length];
							int[] msgNums =new int[svcGetMsgNumInfos.length]; 
							for(SvcGetMsgNumInfo svcGetMsgNumInfo : svcGetMsgNumInfos){
								uinStrs[i] = String.valueOf(svcGetMsgNumInfo.fromUin);
								msgNums[i] = svcGetMsgNumInfo.msgNum;
								i++;
							}
							
							fromServiceMsg.setMsgSuccess();
							fromServiceMsg.extraData.putStringArray("uins", uinStrs);
							fromServiceMsg.extraData.putIntArray("msgnum", msgNums);
							servicePacket.deliver(fromServiceMsg);
						}
					}
				}
			}
		}
	}

	/**
	 * Reply to a group unread-count request. The request's online type, roaming send count and
	 * group uin array are echoed back, with a null array becoming an empty list, in both outcomes.
	 * Only groups with a nonzero lastSeq minus readSeq are listed: 50 and 47 give 3 and are kept,
	 * 50 and 50 are left out.
	 */
	private void decodeGetGroupMsgNumResp(ServicePacket servicePacket){
		byte[] bytes = servicePacket.response.getWupBuffer();
		SvcResponseGetGroupMsgNum respGetGroupMsgNum = (SvcResponseGetGroupMsgNum)
					servicePacket.decodeBuffer(bytes, "resp_GetGroupMsgNum",
							new SvcResponseGetGroupMsgNum());
		int onlineType = servicePacket.getExtras().getInt("extra_bundle_get_group_msgnum_online_type");
		int troopSendCount =servicePacket.getExtras().getInt("extra_bundle_get_group_msgnum_roming_sendcount");
		String[] uinList= servicePacket.getExtras().getStringArray("array_groupuin");
		
		if(uinList==null){
			uinList = new String[0];
		}
		
		ArrayList troopUinList = new ArrayList();
		for(int i=0;i<uinList.length;i++){
			troopUinList.add(uinList[i]);
		}
		
		if(respGetGroupMsgNum==null){
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(),
					servicePacket.getServiceCmd());
			fromServiceMsg.setMsgFail();
			fromServiceMsg.extraData.putInt("extra_bundle_get_group_msgnum_online_type", onlineType);
			fromServiceMsg.extraData.putStringArrayList("groupUinRomingList", troopUinList);
			servicePacket.deliver(fromServiceMsg);
		}
		else{
			ArrayList gorupUinList = new ArrayList();
			ArrayList onlineList 	= new ArrayList();
			ArrayList msgNumList    = new ArrayList();
			ArrayList groupinfoList = new ArrayList();
			
			for(int i=0;i<respGetGroupMsgNum.groupInfos.size();i++){
				SvcResponseGroupInfo groupInfo = (SvcResponseGroupInfo) respGetGroupMsgNum.groupInfos.get(i);
				// With online type 1 or more, every group's lastSeq goes into the static
				// groupseqList map, including groups with no unread messages.
				if(onlineType>=1){
					FlowActionBaseRecentList.groupseqList.put(String.valueOf(groupInfo.groupCode), 
							groupInfo.lastSeq);
				}
				// The difference is cast to int before the zero test.
				int msgInfo =(int)(groupInfo.lastSeq-groupInfo.readSeq);
				if(msgInfo!=0){
					gorupUinList.add(String.valueOf(groupInfo.groupCode));
					onlineList.add(Integer.valueOf(groupInfo.onlineState));
					msgNumList.add(Integer.valueOf(msgInfo));
					GroupInfo gInfo = new GroupInfo();
					gInfo.groupCode = groupInfo.groupCode;
					gInfo.lastSeq = groupInfo.lastSeq;
					gInfo.readSeq = groupInfo.readSeq;
					groupinfoList.add(gInfo);
				}
			}
			
			ConcurrentHashMap hashMap = null;
			if(serviceLayer!=null){
				serviceLayer.getDBData(servicePacket.response.getUin());
				hashMap = serviceLayer.getServiceCache().getUserCache(servicePacket.response.getUin()).getMessageCache().getGroupUsers();
			}
			QQGroupUser qqGroup = (QQGroupUser) hashMap.get(servicePacket.getUin());
			if(qqGroup==null){
				qqGroup = new QQGroupUser();
				hashMap.put(servicePacket.getUin(), qqGroup);
			}
			// The account's QQGroupUser is replaced with only the groups that have unread
			// messages.
			qqGroup.setGroupInfos(groupinfoList);
		
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.response.uin,
					"MessageSvc.GetGroupMsgNum");
			fromServiceMsg.extraData.putString("uin", String.valueOf(respGetGroupMsgNum.uin));
			fromServiceMsg.extraData.putStringArrayList("groupuin", gorupUinList);
			fromServiceMsg.extraData.putIntegerArrayList("online", onlineList);
			fromServiceMsg.extraData.putIntegerArrayList("msgnum", msgNumList);
			fromServiceMsg.extraData.putStringArrayList("groupUinRomingList", troopUinList);
			fromServiceMsg.extraData.putInt("extra_bundle_get_group_msgnum_online_type", onlineType);
			 
			fromServiceMsg.extraData.putInt("extra_bundle_get_group_msgnum_roming_sendcount", troopSendCount);
			fromServiceMsg.setMsgSuccess();
			servicePacket.deliver(fromServiceMsg);
		}
	}	

	
	/**
	 * Delivers a bare success for a push notification; no data from the push body is passed on.
	 */
	private void decodePushNotify(ServicePacket servicePacket){
		byte[] bytes = servicePacket.response.getWupBuffer();
		FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(),servicePacket.getServiceCmd());
		fromServiceMsg.setMsgSuccess();
		servicePacket.deliver(fromServiceMsg);
	}
	
	private void decodeSendVideoMsg(ServicePacket servicePacket){
		
	}
	
	/**
	 * Reply to a voice send; success or failure only.
	 */
	private void decodeSendVoiceResp(ServicePacket servicePacket){
		SvcResponseSendVoiceResp respSendVoiceResp = (SvcResponseSendVoiceResp)
				servicePacket.decode("resp_SendVoiceResp",new SvcResponseSendVoiceResp());
		if(respSendVoiceResp==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg =new FromServiceMsg(servicePacket.getUin(),servicePacket.getServiceCmd());
			if(respSendVoiceResp.replyCode==0){
				fromServiceMsg.setMsgSuccess();
			}
			else{
				fromServiceMsg.setMsgFail();
			}
			servicePacket.deliver(fromServiceMsg);
		}
	}
	
	/**
	 * The channel and message data are returned in both outcomes, so a failed reply still hands
	 * back whatever the server sent.
	 */
	private void decodeSendVoiceReq(ServicePacket servicePacket){
		SvcResponseSendVoiceReq respSendVoiceReq = (SvcResponseSendVoiceReq)
				servicePacket.decode("resp_SendVoiceReq",new SvcResponseSendVoiceReq());
		if(respSendVoiceReq==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg =new FromServiceMsg(servicePacket.getUin(),servicePacket.getServiceCmd());
			if(respSendVoiceReq.replyCode==0){
				fromServiceMsg.setMsgSuccess();
			}
			else{
				fromServiceMsg.setMsgFail();
			}
			fromServiceMsg.extraData.putByte("cChannel", respSendVoiceReq.channel);
			fromServiceMsg.extraData.putByteArray("vMsg", respSendVoiceReq.msgData);
			servicePacket.deliver(fromServiceMsg);
		}
		
	}
	
	/**
	 * The reply code, key and signature are returned whatever the outcome.
	 */
	private void decodeGetSignResp (ServicePacket servicePacket){
		RespGetSign respGetSign = (RespGetSign)servicePacket.decode("RespGetSign",new RespGetSign());
		if(respGetSign==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(),servicePacket.getServiceCmd());
			if(respGetSign.replyCode==0){
				fromServiceMsg.setMsgSuccess();
			}
			else{
				fromServiceMsg.setMsgFail();
			}
			fromServiceMsg.extraData.putInt("reply_code", respGetSign.replyCode);
			fromServiceMsg.extraData.putByteArray("vKey", respGetSign.key);
			fromServiceMsg.extraData.putByteArray("vSign", respGetSign.sign);
			servicePacket.deliver(fromServiceMsg); 
		}
	}
	
	/**
	 * packData starts with a result byte, a 4-byte result value, a 2-byte host length and the host
	 * bytes from byte 7. The result byte selects the rest: 1 gives upload address, uuid and check
	 * key; 2 only the result value; 3 download address, MD5 and file name; 6 a friend signature;
	 * any other value adds nothing. Example: a 4-byte host puts the variable part at offset 11.
	 */
	private void decodeOffFilePackResp(ServicePacket servicePacket){
		RespOffFilePack respOffFilePack = (RespOffFilePack)servicePacket.decode("RespOffFilePack",
				new RespOffFilePack());
		if(respOffFilePack==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(),servicePacket.getServiceCmd());
			if(respOffFilePack.replyCode==0){
				fromServiceMsg.setMsgSuccess();
			}
			else{
				// A nonzero reply marks the message failed; parsing still continues, and
				// fromServiceMsg is delivered once below.
				fromServiceMsg.setMsgFail();
			}
			try{
			byte bResult = respOffFilePack.packData[0];
			long dwResult = PkgTools.getLongData(respOffFilePack.packData, 1);
			short sHostSize = PkgTools.getShortData(respOffFilePack.packData, 5);
			byte []sHost = readBytes(respOffFilePack.packData, 7, sHostSize);
			int offSet = 5+2+sHostSize;
			switch(bResult){
				case 1:{
					// Case 1 reads two 8-byte values and then two 4-byte ones; the second 4-byte
					// value is delivered as uploadIp.
					long dwHostIp = PkgTools.getLongLongData(respOffFilePack.packData, offSet);
					offSet+=8;
					long dwHostIpExt = PkgTools.getLongLongData(respOffFilePack.packData, offSet);
					offSet+=8;
					long dwNonCheckRouterBandwidth = PkgTools.getLongData(respOffFilePack.packData, offSet);
					offSet+=4;
					long dwLenIp = PkgTools.getLongData(respOffFilePack.packData, offSet);
					offSet+=4;
					short sUploadPort = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet+=2;
					short sLanUuidSize = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet+=2;
					byte[] sLanUuid = readBytes(respOffFilePack.packData, offSet, sLanUuidSize);
					offSet+=sLanUuid.length;
					short sCheckKeySize = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet+=2;
					byte sCheckKey[] = readBytes(respOffFilePack.packData, offSet, sCheckKeySize);
					offSet +=sCheckKey.length;
					byte bFlag = respOffFilePack.packData[offSet];
					offSet++;
					long dwRandKey = PkgTools.getLongData(respOffFilePack.packData, offSet);
					offSet +=4;
					
					fromServiceMsg.extraData.putLong("uploadIp", dwLenIp);
					fromServiceMsg.extraData.putShort("uploadPort", sUploadPort);
					fromServiceMsg.extraData.putByteArray("sUuid", sLanUuid);
					fromServiceMsg.extraData.putByteArray("sCheckKey", sCheckKey);
				}
				break;
				case 2:{
					fromServiceMsg.extraData.putLong("dwResult", dwResult);
				}
				break;
				case 3:{
					byte bFlag = respOffFilePack.packData[offSet];
					offSet++;
					short sHttpOnlineSize = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet +=2;
					short sHttpLanSize = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet +=2;
					short sHttpRouter = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet +=2;
					short sExtraSize = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet +=2;
					byte bEntryCnt = respOffFilePack.packData[offSet];
					offSet++;
					long dwRand =  PkgTools.getLongData(respOffFilePack.packData, offSet);					
					offSet +=4;
					
					short sResSize = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet +=2;
					byte tmp[] = readBytes(respOffFilePack.packData, offSet, sResSize);
					offSet +=tmp.length;
					
					short sOnlineDownUrlSize = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet+=2;
					byte sOnlineDownUrl[] = readBytes(respOffFilePack.packData, offSet, sOnlineDownUrlSize);
					offSet +=sOnlineDownUrl.length;
					
					byte bExtraFlag = respOffFilePack.packData[offSet];
					offSet++;
					
					// The extra info and MD5 lengths are single bytes, so values of 128 or more
					// read as negative and readBytes rejects them.
					byte sExtraInfo[] = readBytes(respOffFilePack.packData, offSet, bExtraFlag);
					offSet +=sExtraInfo.length;
					
					byte dwMd5Length = respOffFilePack.packData[offSet];
					offSet++;
					
					byte sMd5[] = readBytes(respOffFilePack.packData, offSet, dwMd5Length);
					offSet +=sMd5.length;
					
					short dwFileNameSize = PkgTools.getShortData(respOffFilePack.packData, offSet);					
					offSet +=2;
					byte[] dwFileName = readBytes(respOffFilePack.packData, offSet, dwFileNameSize);
					offSet +=dwFileName.length;
					// Stays empty only if utf-8 decoding is unsupported.
					String fileName = "";
					try{
						fileName = new String(dwFileName, "utf-8");
					}catch(UnsupportedEncodingException e){
						e.printStackTrace();
					}
					
					byte bExpiredays =  respOffFilePack.packData[offSet];
					offSet++;
					
					long dwFileSize = PkgTools.getLongData(respOffFilePack.packData, offSet);
					offSet +=4;
					long dwUploadIp = PkgTools.getLongData(respOffFilePack.packData, offSet);
					offSet +=4;
					short sUploadPort = PkgTools.getShortData(respOffFilePack.packData, offSet);
					offSet +=2;
					long dwModifyTime = PkgTools.getLongData(respOffFilePack.packData, offSet);
					offSet +=4;
					long dwDownloadTimes = PkgTools.getLongData(respOffFilePack.packData, offSet);
					offSet +=4;
					fromServiceMsg.extraData.putString("onlineDownUrl", 
							HexUtil.bytes2HexStr(sOnlineDownUrl));
					fromServiceMsg.extraData.putShort("onlineDownPort", sUploadPort);
					fromServiceMsg.extraData.putLong("onlineDownIp", dwUploadIp);
					fromServiceMsg.extraData.putByteArray("onlineDownMd5", sMd5);
					fromServiceMsg.extraData.putLong("onlineDownFileSize", dwFileSize);
					fromServiceMsg.extraData.putString("filerealname", fileName);
				}
				break;
				case 6:{
					// The length is read at the current offset and the signature starts two bytes
					// after it.
					short lengthfriendSig = PkgTools.getShortData(respOffFilePack.packData, offSet);
					byte friendSig[] = readBytes(respOffFilePack.packData, offSet+2, lengthfriendSig);
					fromServiceMsg.extraData.putByteArray("friendSig", friendSig);	
				}
				break;

				default:{
					
				}
				break;
				}
			// The sub command is added only after the case parsed fully; a short pack skips it and
			// is marked failed.
			fromServiceMsg.extraData.putInt("subcmd", bResult);
			}catch(IndexOutOfBoundsException e){
				fromServiceMsg.setMsgFail();
			}
			servicePacket.deliver(fromServiceMsg);
		}
	}
	
	
	/**
	 * Parses the download answer for a picture: result byte, 4-byte id, length-prefixed LAN URL,
	 * 4-byte IP, 2-byte port, length-prefixed URL and MD5, then the format. Example: empty LAN
	 * URL, 10-byte URL, 16-byte MD5 end at offset 43, and the format is read at 47.
	 */
	private void decodeDownloadPhotoResp(ServicePacket servicePacket){
		RespOffPicPack respOffPicPack = (RespOffPicPack)servicePacket.decode("RespOffPicPack",new RespOffPicPack());
		if(respOffPicPack==null){
			sendFailResponse(servicePacket);
		}
		else{
			FromServiceMsg fromServiceMsg = new FromServiceMsg(servicePacket.getUin(),servicePacket.getServiceCmd());
			// As with file packs, a nonzero reply marks the message failed and it is delivered
			// once below.
			if(respOffPicPack.replyCode==0){
				fromServiceMsg.setMsgSuccess();
			}
			else{
				fromServiceMsg.setMsgFail();
			}
			try{
				int offSet = 0;
				byte[] data = respOffPicPack.packData;
				byte bResult = data[offSet];
				offSet++;
				int dwFieId = (int)PkgTools.getLongData(data, offSet);
				offSet +=4;
				short sLanDownUrlSize = PkgTools.getShortData(data, offSet);
				offSet +=2;
				byte sLanDownUrl[] = readBytes(data, offSet, sLanDownUrlSize);
				offSet += sLanDownUrlSize;
				long downIp = PkgTools.getLongData(data, offSet);
				offSet += 4;
				short downPort = PkgTools.getShortData(data, offSet);
				offSet += 2;
				short downUrlSize = PkgTools.getShortData(data, offSet);
				offSet += 2;
				byte[] downUrl = readBytes(data, offSet, downUrlSize);
				offSet += downUrlSize;
				String urlStr = HexUtil.bytes2HexStr(downUrl);
				short md5Size = PkgTools.getShortData(data, offSet);
				offSet +=2;
				byte md5[] = readBytes(data, offSet, md5Size);
				offSet += md5Size;
				// the picture format follows four skipped bytes
				long width = PkgTools.getHShortData(data, offSet+4);
				fromServiceMsg.extraData.putString("downloadUrl",urlStr);
				fromServiceMsg.extraData.putShort("downloadPort", downPort);
				fromServiceMsg.extraData.putLong("downloadIp", downIp);
				fromServiceMsg.extraData.putByteArray("downloadMd5",md5);
				fromServiceMsg.extraData.putShort("picFormat", (short)width);
			}catch(IndexOutOfBoundsException e){
				fromServiceMsg.setMsgFail();
			}
			servicePacket.deliver(fromServiceMsg);			
		}
	}
	
	/**
	 * Picks a decoder by service command. The offline-message test is case sensitive and the rest
	 * ignore case; a command that matches none gets no result at all.
	 */
	public void decodePacket(ServicePacket servicePacket) {
		if ("AccostSvc.SvrMsg".equals(servicePacket.response.serviceCmd)) {
		
		}
		if ("MessageSvc.offlinemsg".equals(servicePacket.response.serviceCmd)) {
			decodeOfflineMsg(servicePacket);
		} else if("MessageSvc.GetMsgV2".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeGetMsgV2(servicePacket);
		}else if("MessageSvc.SendMsg".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeSendMsgResp(servicePacket);
		}
		else if("MessageSvc.DelMsgV2".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeDelMsgResp(servicePacket);
		}
		else if("MessageSvc.SetGroupFilter".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeSetGroupFilterResp(servicePacket);
		}
		else if("MessageSvc.GetGroupFilter".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeGetGroupFilterResp(servicePacket);	
		}else if("MessageSvc.GetGroupMsg".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeGetGroupMsgResp(servicePacket);
		}
		else if("MessageSvc.DelGroupMsg".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeDelGroupMsgResp(servicePacket);	
		}
		else if("MessageSvc.SendGroupMsg".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeSendGroupMsgResp(servicePacket);	
		}
		else if("MessageSvc.GetGroupUnRead".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeGetGroupUnReadResp(servicePacket);
		}
		else if("MessageSvc.getmsgnum".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeGetMsgNumResp(servicePacket);
		}
		else if("MessageSvc.GetGroupMsgNum".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeGetGroupMsgNumResp(servicePacket);
		}
		else if("MessageSvc.PushGroupMsg".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodePushGroupMsg(servicePacket);
		}
		else if("TransService.UploadPhoto".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeUploadPhotoResp(servicePacket);
		}
		else if("TransService.DownloadPhoto".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeDownloadPhotoResp(servicePacket);
		}
		else if("TransService.ReqOffFilePack".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeOffFilePackResp(servicePacket);
		}
		else if("TransService.ReqGetSign".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeGetSignResp(servicePacket);
		}
		else if("MessageSvc.SendVoiceReq".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeSendVoiceReq(servicePacket);
		}
		else if("MessageSvc.SendVoiceResp".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeSendVoiceResp(servicePacket);
		}
		else if("MessageSvc.PushNotify".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodePushNotify(servicePacket);
		}else if("MessageSvc.SetRoamMsgAllUser".equalsIgnoreCase(servicePacket.response.serviceCmd)){ 
			decodeSetRoamMsgResp(servicePacket);
		} else if ("MessageSvc.GetRoamMsgByTime".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeGetRoamMsgByTime(servicePacket);
		}else if ("MessageSvc.SendVideoMsg".equalsIgnoreCase(servicePacket.response.serviceCmd)){
			decodeSendVideoMsg(servicePacket);
		}
	}

	public void setAppProxy(QQAppProxy appProxy) {
		this.appProxy = appProxy;
	}
	
	/**
	 * 管理员权限变更通知
	 * @param uin
	 * @param localuin
	 * @param jceis
	 * @param opuin
	 */
	void handleMemberNatureAlter(String uin, long localuin,JceInputStream jceis, int opuin){
		 GrpMemberNatureAlter quitIns = new GrpMemberNatureAlter();
		 quitIns.readFrom(jceis);
         ArrayList alterMembers = quitIns.memberList;
 	     if(serviceLayer!=null){
 		   DBData dbData = serviceLayer.getDBData(uin);
 		   if (dbData != null)
 		   {
 			   dbData.updateMemberNature(localuin, alterMembers);
 		   }
 	     }	 
	}
	
	@Override
	public void decode(ServicePacket servicePacket) {
		if (servicePacket.response.resultCode == BaseConstants.CODE_OK) {
			decodePacket(servicePacket);
		} else {
			servicePacket.deliver(servicePacket.response);
		}
	}
	
	/**
	 * Reads a QuitGrp struct; its memberUin is used as the group code. The member keyed by that
	 * code and qqConfigId is removed, and a tip is stored whose text is the code followed by a
	 * fixed suffix, with opuin passed on.
	 */
	void handleQuitGroup(String uin, long qqConfigId, JceInputStream jis, int opuin)
	{
	      QuitGrp quitIns = new QuitGrp();
	      quitIns.readFrom(jis);
	      long grpCode = quitIns.memberUin;
	      String messageTip = grpCode + "\u9000\u51fa\u8be5\u7fa4";
	      if(serviceLayer!=null){
	    	DBData dbData = this.serviceLayer.getDBData(uin);
	    	if (dbData != null)
	    	{
			    dbData.removeTroopMember(String.valueOf(grpCode), String.valueOf(qqConfigId));
			    dbData.addTroopTip(String.valueOf(grpCode), String.valueOf(qqConfigId), messageTip, opuin);
	    	}
	      }
	  }

	/**
	 * Reads a SetGrpData struct and renames the group whose id is qqConfigId; nothing happens
	 * without serviceLayer or DBData.
	 */
	void handleSetGroupData(String uin, long qqConfigId, JceInputStream jis, int opuinInt){
	      SetGrpData setGrpData = new SetGrpData();
	      setGrpData.readFrom(jis);
	      String grpName = setGrpData.groupName;
	      if(serviceLayer!=null){
	    	DBData dbData = serviceLayer.getDBData(uin);
	    	if(dbData!=null){
	    		dbData.updateGroupName(String.valueOf(qqConfigId), grpName);
	    	}
	      }
	}
}
