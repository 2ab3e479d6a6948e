/*
 * Stand-in IM server (test/stub code, not part of the app): the answer to each service command,
 * read and written with the app's own JCE structs in the WUP packets the app's decoders read.
 */
package stubs.im;

import AccostSvc.ClientMsg;
import AccostSvc.RespClientMsg;
import AccostSvc.RespDeleteBlackList;
import AccostSvc.RespInsertBlackList;
import AvatarInfo.DestUserInfo;
import AvatarInfo.GetAvatarUrlReq;
import AvatarInfo.GetAvatarUrlResp;
import AvatarInfo.UserAvatarInfo;
import BrareRex.GroupInfo;
import BrareRex.MsgRecord;
import BrareRex.SvcDelMsgInfo;
import BrareRex.SvcGetMsgInfo;
import BrareRex.SvcGetMsgNumInfo;
import BrareRex.SvcRequestBatchGetGroupOfflineMsgNum;
import BrareRex.SvcRequestDelMsgV2;
import BrareRex.SvcRequestGetGroupMsg;
import BrareRex.SvcRequestGetGroupMsgNum;
import BrareRex.SvcRequestGetRoamMsgByTime;
import BrareRex.SvcRequestGroupInfo;
import BrareRex.SvcRequestOfflineMsg;
import BrareRex.SvcRequestSendGroupMsg;
import BrareRex.SvcRequestSendMsg;
import BrareRex.SvcRequestSendVideoMsg;
import BrareRex.SvcRequestSendVoiceResp;
import BrareRex.SvcResponseBatchGetGroupFilter;
import BrareRex.SvcResponseBatchGetGroupOfflineMsgNum;
import BrareRex.SvcResponseBatchSetGroupFilter;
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
import BrareRex.SvcResponseSendVoiceResp;
import BrareRex.SvcResponseSetGroupFilter;
import BrareRex.SvcResponseSetRoamMsg;
import BrareRex.stGroupMsgRecord;
import EncounterSvc.RespGetEncounterV2;
import KQQ.ChangeFriendNameReq;
import KQQ.ChangeFriendNameRes;
import KQQ.FriendUinInfo;
import KQQ.GroupMngReq;
import KQQ.GroupMngRes;
import KQQ.ProfFriendInfoReq;
import KQQ.ProfFriendInfoRes;
import KQQ.ProfGroupInfoReq;
import KQQ.ProfGroupInfoRes;
import KQQ.ProfIncInfoRes;
import KQQ.ProfRecentRes;
import KQQ.ProfSigSetReq;
import KQQ.ProfSigSetResp;
import KQQ.ProfSmpInfoRes;
import KQQ.ProfUsrFullInfoRes;
import KQQ.ProfUsrQryReq;
import KQQ.ProfVipqqInfoRes;
import KQQ.WeatherInfoReq;
import KQQ.WeatherInfoRes;
import KQQConfig.GrayCheckRes;
import KQQConfig.PortraitRestoreTask;
import KQQConfig.SdkConfRes;
import KQQConfig.ServerInfo;
import KQQConfig.ServerListRes;
import KQQConfig.UpgradeResponse;
import NeighborComm.RespHeader;
import NeighborSvc.RespGetNeighbors;
import NeighborSvc.RespSetUserState;
import PushNotifyPack.RequestPushGroupMsg;
import QQService.RespAddFace;
import QQService.RespCommonCard;
import QQService.RespDelFace;
import QQService.RespFaceInfo;
import QQService.RespGetSign;
import QQService.RespHYCommonCard;
import QQService.RespHYMakeFriendsCard;
import QQService.RespHead;
import QQService.RespPicSafetyCheck;
import QQService.protocol.SvcReqRegister;
import QQService.protocol.SvcRespRegister;
import Security.CustomSigContent;
import Security.RequestAuth;
import Security.RequestAuthWlogin;
import Security.RequestHeader;
import Security.RequestVerifyPic;
import Security.RespondAuth;
import Security.RespondCustomSig;
import Security.RespondGetServerTime;
import Security.RespondHeader;
import Security.RespondReFetchSid;
import Security.RespondRefreshVPic;
import Security.RespondVerifyPic;
import Security.ResponseAuthWlogin;
import Security.ResponseNameExchangeUin;
import Security.UserMainAccount;
import Security.UserSimpleInfo;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.HexUtil;
import com.tencent.padqq.app.GetServerListResV2;
import com.tencent.qphone.base.util.Cryptor;
import com.tencent.qphone.base.util.MD5;
import friendlist.AddFriendReq;
import friendlist.AddFriendResp;
import friendlist.AnswerAddedFriendReq;
import friendlist.AnswerAddedFriendResp;
import friendlist.CheckFriendReq;
import friendlist.CheckFriendResp;
import friendlist.DelFriendReq;
import friendlist.DelFriendResp;
import friendlist.FriendInfo;
import friendlist.GetFriendListReq;
import friendlist.GetFriendListResp;
import friendlist.GetMultiTroopInfoReq;
import friendlist.GetMultiTroopInfoResp;
import friendlist.GetSimpleOnlineFriendInfoResp;
import friendlist.GetTroopListResp;
import friendlist.GetTroopMemberListReq;
import friendlist.GetTroopMemberListResp;
import friendlist.GetTroopRemarkResp;
import friendlist.GetUserAddFriendSettingReq;
import friendlist.GetUserAddFriendSettingResp;
import friendlist.MovGroupMemReq;
import friendlist.MovGroupMemResp;
import friendlist.SetGroupReq;
import friendlist.SetGroupResp;
import friendlist.SimpleOnlineFriendInfo;
import friendlist.stTroopInfoV2;
import friendlist.stTroopMemberInfo;
import friendlist.stTroopNum;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

final class ImCommands {
    /** Business code for "not logged in": the app logs the account out and reports 2001. */
    static final int NOT_LOGGED_IN = -10103;
    /** Business code for a login signature the server does not know: the app reports 2011. */
    static final int SIGNATURE_EXPIRED = -10101;
    /** Message types of the GetMsgV2 list: text, troop temporary talk, video signalling. */
    static final short MSG_TEXT = 9;
    static final short MSG_TMP_TALK = 8;
    static final short MSG_VIDEO = 193;
    /** A voice message or an offline file on the file server (the content names its server path). */
    static final short MSG_TRANSFER = 169;
    /** The head of a binary offline message before its content (type at bytes 26..27). */
    static final int TRANSFER_HEAD = 40;
    /**
     * System messages: a friend request to answer, the request accepted, a friend added the receiver;
     * a member joined / left the receiver's troop.
     */
    static final short MSG_FRIEND_REQUEST = 187;
    static final short MSG_FRIEND_ACCEPTED = 188;
    static final short MSG_FRIEND_ADDED = 191;
    static final short MSG_TROOP_JOINED = 33;
    static final short MSG_TROOP_LEFT = 34;
    /** The friend group id the app keeps its black list in (DBData.BLACK_LIST_GROUP). */
    static final int BLACK_LIST_GROUP = -9;

    private final ImServer server;
    private final ImData data;
    private final ImFiles files;
    private final SecureRandom random = new SecureRandom();
    /** Troop messages, per troop uin, in seq order (seq = index + 1). */
    private final Map<Long, List<stGroupMsgRecord>> troopMsgs = new ConcurrentHashMap<>();
    /** What each member has read of each troop: uin -> troop uin -> seq. */
    private final Map<Long, Map<Long, Long>> troopRead = new ConcurrentHashMap<>();
    /** The text chats between two uins ("low-high"), oldest first: their roaming history. */
    private final Map<String, List<MsgRecord>> chats = new ConcurrentHashMap<>();
    /** Each uin's recent contacts, by "type:uin". */
    private final Map<Long, Map<String, FriendUinInfo>> recents = new ConcurrentHashMap<>();
    /** Troops whose messages a member blocked (MessageSvc.SetGroupFilter / BatchSetGroupFilter). */
    private final Map<Long, Map<Long, Byte>> troopFilter = new ConcurrentHashMap<>();
    /** Wrong passwords in a row per account; from VERIFY_AFTER on, a login must also type the code of a picture. */
    static final int VERIFY_AFTER = 3;
    private final Map<Long, Integer> wrongPasswords = new ConcurrentHashMap<>();
    /** The code each account's verify picture shows, while a login waits for it. */
    private final Map<Long, String> verifyCodes = new ConcurrentHashMap<>();

    ImCommands(ImServer server) {
        this.server = server;
        this.data = server.data;
        this.files = new ImFiles(server.data);
    }

    void handle(ImServer.Connection c, ImServer.Request r) throws IOException {
        if (r.cmd.startsWith("login.")) {
            login(c, r);
            return;
        }
        if (!isPublic(r.cmd) && !authorized(c, r)) {
            // a login signature this server did not hand out (an earlier run's) has run out
            if (r.a2.length > 0) {
                c.fail(r, SIGNATURE_EXPIRED, "signature expired");
            } else {
                c.fail(r, NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        UniPacket in = decode(r.body);
        byte[] out;
        synchronized (data) {
            out = answer(c, r, in);
        }
        if (out != null) {
            c.reply(r, out);
        }
    }

    /** Commands sent before login or for no account (uin "0"). */
    private static boolean isPublic(String cmd) {
        return cmd.startsWith("ConfigService.") || cmd.equals("GrayUinPro.Check") || cmd.equals("PhSigLcId.Check")
                || cmd.equals("CliLogSvc.UploadReq");
    }

    /** A connection may use a uin it logged in itself, or one whose login signature it shows. */
    private boolean authorized(ImServer.Connection c, ImServer.Request r) {
        long uin = parseUin(r.uin);
        if (c.uins.contains(uin)) {
            return true;
        }
        byte[] a2 = server.sessions.get(uin);
        if (a2 != null && r.a2.length > 0 && Arrays.equals(a2, r.a2)) {
            c.login(uin);
            return true;
        }
        return false;
    }

    /** The reply body, or null when the command has no reply (the app expects none). */
    private byte[] answer(ImServer.Connection c, ImServer.Request r, UniPacket in) {
        long self = parseUin(r.uin);
        switch (r.cmd) {
            case "ConfigService.ClientReq":
                return configReq(in);
            case "ConfigService.GetPictureServerReq": {
                // the portrait server: the HTTP stand-in on this machine
                com.tencent.padqq.app.ServerListInfo pictures = new com.tencent.padqq.app.ServerListInfo();
                pictures.ip = data.pictureServerHost;
                pictures.port = data.pictureServerPort;
                GetServerListResV2 res = new GetServerListResV2();
                res.mobileServerList = new ArrayList();
                res.mobileServerList.add(pictures);
                res.wifiServerList = new ArrayList();
                res.wifiServerList.add(pictures);
                return pack(in, "GetPictureServerRes", "GetServerListResV2", res);
            }
            case "GrayUinPro.Check": {
                GrayCheckRes res = new GrayCheckRes();
                // Every uin gets status 0; the request is not read.
                res.status = 0;
                return pack(in, "ClientRes", "res", res);
            }
            case "PhSigLcId.Check":
                // Answers result 0 without reading the request.
                return pack(in, "ClientRes", "iResult", Integer.valueOf(0));
            case "CliLogSvc.UploadReq":
                // The uploaded log is not read or kept; the answer is always result 0.
                return pack(in, "UploadRes", "iResult", Integer.valueOf(0));
            case "StatSvc.register":
            case "StatSvc.get":
                return register(self, in);
            case "friendlist.getFriendGroupList":
                return friendList(self, in);
            case "friendlist.getOnlineFriend":
                return onlineFriends(self, in);
            case "friendlist.getTroopList":
                return troopList(self, in);
            case "friendlist.getMultiTroopInfo":
                return multiTroopInfo(in);
            case "friendlist.getTroopMemberList":
                return troopMembers(in);
            case "friendlist.getTroopRemark":
                return troopRemarks(in);
            case "friendlist.addFriend":
                return addFriend(self, in);
            case "friendlist.answerAddedFriend":
                return answerAddedFriend(self, in);
            case "friendlist.delFriend":
                return delFriend(self, in);
            case "friendlist.checkFriend": {
                CheckFriendReq req = in.getByClass("CF", new CheckFriendReq());
                ImData.Account a = data.accounts.get(self);
                boolean friend = a != null && a.friends.containsKey(req.friendUin);
                return pack(in, "CheckFriendResp", "CFRESP", new CheckFriendResp(self, req.friendUin, (byte) (friend ? 0 : 1), 0));
            }
            case "friendlist.getUserAddFriendSetting": {
                GetUserAddFriendSettingReq req = in.getByClass("FS", new GetUserAddFriendSettingReq());
                ImData.Account a = data.accounts.get(req.queryUin);
                return pack(in, "GetUserAddFriendSettingResp", "FSRESP",
                        new GetUserAddFriendSettingResp(req.queryUin, a != null && a.verify ? 1 : 0, new ArrayList(), a != null ? 0 : 1));
            }
            case "friendlist.MovGroupMemReq":
                return moveFriends(self, in);
            case "friendlist.SetGroupReq":
                return setGroup(self, in);
            case "MessageSvc.offlinemsg":
                return offlineMsg(self, in);
            case "MessageSvc.GetMsgV2":
                return getMsg(self, in);
            case "MessageSvc.DelMsgV2":
                return delMsg(self, in);
            case "MessageSvc.getmsgnum":
                return msgNum(self, in);
            case "MessageSvc.SendMsg":
                return sendTmpTalk(self, in);
            case "MessageSvc.SendVideoMsg": {
                SvcRequestSendVideoMsg req = in.getByClass("req_SendVideoMsg", new SvcRequestSendVideoMsg());
                store(self, req.peerUin, MSG_VIDEO, req.msgBody);
                return pack(in, "SendVideoMsg", "resp_SendVideoMsg", new SvcResponseSendMsg((byte) 0, (byte) 0, new byte[0]));
            }
            case "MessageSvc.SendVoiceReq":
                return files.sendVoiceReq(self, in);
            case "MessageSvc.SendVoiceResp": {
                // the uploaded voice message goes to the peer as a transfer message
                SvcRequestSendVoiceResp req = in.getByClass("req_SendVoiceResp", new SvcRequestSendVoiceResp());
                byte code = 1;
                if (data.accounts.containsKey(req.peerUin) && req.msgBody != null) {
                    store(self, req.peerUin, MSG_TRANSFER, req.msgBody);
                    code = 0;
                }
                return pack(in, "SendVoiceResp", "resp_SendVoiceResp", new SvcResponseSendVoiceResp(self, code, ""));
            }
            case "MessageSvc.SendGroupMsg":
                return sendGroupMsg(self, in);
            case "MessageSvc.GetGroupMsg":
                return getGroupMsg(self, in);
            case "MessageSvc.DelGroupMsg":
                // Answers success, but nothing is removed from the troop log, so the messages are
                // still returned by later GetGroupMsg calls.
                return pack(in, "DelGroupMsg", "resp_DelGroupMsg", new SvcResponseDelGroupMsg(self, (byte) 0, ""));
            case "MessageSvc.GetGroupMsgNum":
                return groupMsgNum(self, in);
            case "MessageSvc.GetGroupUnRead":
                return groupUnread(self, in);
            case "MessageSvc.SetGroupFilter":
                return setGroupFilter(self, in);
            case "MessageSvc.GetGroupFilter":
                return getGroupFilter(self, in);
            case "MessageSvc.BatchSetGroupFilter":
                return batchSetGroupFilter(self, in);
            case "MessageSvc.BatchGetGroupFilter":
                return batchGetGroupFilter(self, in);
            case "MessageSvc.SetRoamMsgAllUser":
                // Answers success, but no roaming setting is stored.
                return pack(in, "SetRoamMsgAllUser", "resp_SetRoamMsg", new SvcResponseSetRoamMsg(self, (byte) 0, ""));
            case "MessageSvc.GetRoamMsgByTime":
                return roamMessages(self, in);
            case "ProfileService.GetSimpleInfo":
                return simpleInfo(in);
            case "ProfileService.GetSignature":
                return signatures(in);
            case "ProfileService.SetSignature":
                return setSignature(self, in);
            case "ProfileService.getFriendInfoReq":
                return friendInfo(in);
            case "ProfileService.getGroupInfoReq":
                return groupInfo(in);
            case "ProfileService.GroupMngReq":
                return groupMng(self, in);
            case "ProfileService.ChangeFriendName": {
                ChangeFriendNameReq req = in.getByClass("req", new ChangeFriendNameReq());
                ChangeFriendNameRes res = new ChangeFriendNameRes();
                ImData.Account a = data.accounts.get(self);
                res.result = a != null && a.friends.containsKey(req.friendUin) ? 0 : 1;
                if (res.result == 0) {
                    a.remarks.put(req.friendUin, req.name);
                }
                return pack(in, "ChangeFriendName", "res", res);
            }
            case "ProfileService.GetSglUsrFullInfo": {
                // the comments are the names the asker gave its friends
                ProfUsrFullInfoRes res = new ProfUsrFullInfoRes();
                res.comments = new HashMap(data.accounts.get(self).remarks);
                return pack(in, "GetSglUsrFullInfo", "res", res);
            }
            case "ProfileService.GetProfIncInfo":
                // Empty structs: no profile data is filled in.
                return pack(in, "GetProfIncInfo", "res", new ProfIncInfoRes());
            case "ProfileService.ProfVipqqInfo":
                return pack(in, "ProfVipqqInfo", "res", new ProfVipqqInfoRes());
            case "ProfileService.GetWeatherInfo": {
                WeatherInfoReq req = in.getByClass("req", new WeatherInfoReq());
                WeatherInfoRes res = new WeatherInfoRes();
                res.seq = req.seq;
                res.city = req.city;
                // The weather text is always empty; only seq and city are echoed from the request.
                res.weather = "";
                return pack(in, "GetWeatherInfo", "res", res);
            }
            case "ProfileService.GetRecentReq":
                return recentList(self, in);
            case "AvatarInfoSvr.GetAvatarUrlReq":
                return avatarUrls(in);
            case "NeighborSvc.ReqGetNeighbors": {
                RespGetNeighbors res = new RespGetNeighbors();
                res.header = okHeader();
                res.userData = new NeighborSvc.UserData();
                // Only an empty context is set, and no neighbour list is filled in.
                res.userData.context = new byte[0];
                return pack(in, "CMD_GET_NEIGHBORS", "RespGetNeighbors", res);
            }
            case "NeighborSvc.ReqSetUserState": {
                RespSetUserState res = new RespSetUserState();
                res.header = okHeader();
                return pack(in, "CMD_SET_USER_STATE", "RespSetUserState", res);
            }
            case "EncounterSvc.ReqGetEncounter": {
                RespGetEncounterV2 res = new RespGetEncounterV2();
                // The encounter data is an empty struct.
                res.userData = new EncounterSvc.UserData();
                return pack(in, "CMD_GET_ENCOUNTERV2", "RespHeader", okHeader(), "RespGetEncounterV2", res);
            }
            case "MCardSvc.ReqFaceInfo": {
                RespFaceInfo res = new RespFaceInfo();
                // Only an empty header is returned, with no face data.
                res.header = new RespHead();
                return pack(in, "ReqFaceInfo", "RespFaceInfo", res);
            }
            case "MCardSvc.ReqCommonCard": {
                // the account's own card: its nick and signature
                RespCommonCard res = commonCard(in);
                ImData.Account a = data.accounts.get(self);
                res.card.nick = a.nick;
                res.card.description = a.signature;
                return pack(in, "ReqCommonCard", "RespCommonCard", res);
            }
            case "MCardSvc.ReqHYCommonCard": {
                RespHYCommonCard res = new RespHYCommonCard();
                res.header = new RespHead();
                res.card = commonCard(in).card;
                return pack(in, "ReqHYCommonCard", "RespHYCommonCard", res);
            }
            case "MCardSvc.ReqHYMakeFriendsCard":
            case "MCardSvc.ReqMakeFriendsCard": {
                RespHYMakeFriendsCard res = new RespHYMakeFriendsCard();
                res.header = new RespHead();
                res.card = new QQService.MakeFriendsCard();
                return pack(in, "ReqHYMakeFriendsCard", "RespHYMakeFriendsCard", res);
            }
            case "MCardSvc.ReqAddFace":
            case "MCardSvc.ReqUpdateQQFace": {
                // Answers success, but no face is stored.
                RespAddFace res = new RespAddFace();
                res.header = new RespHead();
                return pack(in, "ReqAddFace", "RespAddFace", res);
            }
            case "MCardSvc.ReqDelFace": {
                RespDelFace res = new RespDelFace();
                res.header = new RespHead();
                res.timestamp = (int) (System.currentTimeMillis() / 1000);
                // Only the current time in seconds is returned; nothing is deleted.
                return pack(in, "ReqDelFace", "RespDelFace", res);
            }
            case "MCardSvc.ReqPicSafetyCheck": {
                RespPicSafetyCheck res = new RespPicSafetyCheck();
                res.header = new RespHead();
                // Every picture passes, with an empty header.
                return pack(in, "ReqPicSafetyCheck", "RespPicSafetyCheck", res);
            }
            case "AccostSvc.ClientMsg":
                return accostMsg(self, in);
            case "AccostSvc.ReqInsertBlackList": {
                AccostSvc.ReqInsertBlackList req = in.getByClass("ReqInsertBlackList", new AccostSvc.ReqInsertBlackList());
                if (req.uins != null) {
                    data.accounts.get(self).blackList.addAll(req.uins);
                }
                RespInsertBlackList res = new RespInsertBlackList();
                res.header = accostHeader();
                return pack(in, "CMD_INSERT_BlackList", "RespInsertBlackList", res);
            }
            case "AccostSvc.ReqDeleteBlackList": {
                AccostSvc.ReqDeleteBlackList req = in.getByClass("ReqDeleteBlackList", new AccostSvc.ReqDeleteBlackList());
                if (req.uins != null) {
                    data.accounts.get(self).blackList.removeAll(req.uins);
                }
                RespDeleteBlackList res = new RespDeleteBlackList();
                res.header = accostHeader();
                return pack(in, "CMD_DELETE_BlackList", "RespDeleteBlackList", res);
            }
            case "AccostSvc.ReqGetBlackList": {
                // no struct of the app carries the list back (it reads nothing of this answer): the
                // black list reaches it in the friend list
                RespDeleteBlackList res = new RespDeleteBlackList();
                res.header = accostHeader();
                return pack(in, "CMD_DELETE_BlackList", "RespDeleteBlackList", res);
            }
            case "AccostSvc.SvrMsg":
                // the receiver's acknowledgement of a pushed stranger message
                return null;
            case "TransService.UploadPhoto":
                return files.uploadPhoto(in);
            case "TransService.DownloadPhoto":
                return files.downloadPhoto(in);
            case "TransService.ReqOffFilePack":
                return files.offFilePack(in);
            case "TransService.ReqGetSign":
            {
                RespGetSign res = new RespGetSign();
                // A fresh random key and sign are made on each call; neither depends on the
                // request.
                res.key = randomBytes(16);
                res.sign = randomBytes(16);
                return pack(in, "ReqGetSign", "RespGetSign", res);
            }
            default:
                c.fail(r, 1001, "unknown command " + r.cmd);
                return null;
        }
    }

    // ---- login -------------------------------------------------------------------------------

    private void login(ImServer.Connection c, ImServer.Request r) {
        UniPacket in = decode(r.body);
        RequestHeader head = in.getByClass("RequestHeader", new RequestHeader());
        if (head == null) {
            c.fail(r, 1001, "no request header");
            return;
        }
        UniPacket out = packet(in, "cmdstr");
        RespondHeader rh = new RespondHeader();
        rh.version = head.version;
        rh.cmd = head.cmd;
        rh.requestID = head.requestID;
        rh.svrSeqNo = head.svrSeqNo == 0 ? 1 : head.svrSeqNo;
        rh.uin = head.uin;
        ImData.Account account = findAccount(head.uin);
        switch (head.cmd) {
            case 13: // name to uin
                if (account == null) {
                    refuse(out, rh, 1, "帐号不存在");
                    break;
                }
                rh.uin = String.valueOf(account.uin);
                ResponseNameExchangeUin ex = new ResponseNameExchangeUin();
                ex.ksid = randomBytes(16);
                ex.sigSession = randomBytes(16);
                out.put("ResponseNameExchangeUin", ex);
                break;
            case 12:
            case 14: { // password login
                byte[] a1;
                if (head.cmd == 12) {
                    RequestAuth ra = in.getByClass("RequestAuth", new RequestAuth());
                    a1 = ra == null ? null : ra.a1;
                } else {
                    RequestAuthWlogin rw = in.getByClass("RequestAuthWlogin", new RequestAuthWlogin());
                    a1 = rw == null ? null : rw.a1;
                }
                if (account == null || !String.valueOf(account.uin).equals(head.uin)) {
                    refuse(out, rh, 1, "帐号不存在");
                    break;
                }
                byte[] pwdMd5 = MD5.toMD5Byte(account.password.getBytes(StandardCharsets.UTF_8));
                byte[] keyK = passwordKey(account.uin, pwdMd5);
                boolean passwordOk = passwordMatches(a1, keyK, pwdMd5);
                if (wrongPasswords.getOrDefault(account.uin, 0) >= VERIFY_AFTER) {
                    // after repeated wrong passwords the login waits for the code of a picture
                    c.pendingKeys.remove(account.uin);
                    if (passwordOk) {
                        c.pendingKeys.put(account.uin, keyK);
                    }
                    String code = newVerifyCode(account.uin);
                    if (head.cmd == 12) {
                        RespondAuth ask = new RespondAuth();
                        ask.sig = randomBytes(16);
                        ask.pic = verifyPicture(code);
                        ask.notice = "请输入验证码";
                        out.put("RespondAuth", ask);
                    } else {
                        ResponseAuthWlogin ask = new ResponseAuthWlogin();
                        ask.sig = randomBytes(16);
                        ask.pic = verifyPicture(code);
                        ask.notice = "请输入验证码";
                        out.put("ResponseAuthWlogin", ask);
                    }
                    rh.result = 101;
                    break;
                }
                if (!passwordOk) {
                    wrongPasswords.merge(account.uin, 1, Integer::sum);
                    refuse(out, rh, 203, "密码错误");
                    break;
                }
                wrongPasswords.remove(account.uin);
                acceptLogin(c, out, rh, account, keyK);
                break;
            }
            case 1: { // the code of the verify picture
                RequestVerifyPic typed = in.getByClass("RequestVerifyPic", new RequestVerifyPic());
                String code = account == null ? null : verifyCodes.get(account.uin);
                if (code == null || typed == null) {
                    refuse(out, rh, 1, "no verify code asked for");
                    break;
                }
                if (!code.equalsIgnoreCase(typed.verifyCode == null ? "" : typed.verifyCode.trim())) {
                    RespondVerifyPic again = new RespondVerifyPic();
                    again.sig = randomBytes(16);
                    again.pic = verifyPicture(newVerifyCode(account.uin));
                    out.put("RespondVerifyPic", again);
                    rh.result = 101;
                    break;
                }
                verifyCodes.remove(account.uin);
                byte[] key = c.pendingKeys.remove(account.uin);
                if (key == null) {
                    wrongPasswords.merge(account.uin, 1, Integer::sum);
                    refuse(out, rh, 203, "密码错误");
                    break;
                }
                wrongPasswords.remove(account.uin);
                acceptLogin(c, out, rh, account, key);
                break;
            }
            case 2: { // another verify picture
                if (account == null || !verifyCodes.containsKey(account.uin)) {
                    refuse(out, rh, 1, "no verify code asked for");
                    break;
                }
                RespondRefreshVPic next = new RespondRefreshVPic();
                next.sig = randomBytes(16);
                next.pic = verifyPicture(newVerifyCode(account.uin));
                next.notice = "请输入验证码";
                out.put("RespondRefreshVPic", next);
                rh.result = 101;
                break;
            }
            case 6: { // new sid
                if (account == null || !c.uins.contains(account.uin)) {
                    refuse(out, rh, 1, "not logged in");
                    break;
                }
                RespondReFetchSid sid = new RespondReFetchSid();
                String newSid = randomAscii(24);
                WebKeys.handOut(newSid, account);
                sid.sid = newSid.getBytes(StandardCharsets.UTF_8);
                out.put("RespondReFetchSid", sid);
                break;
            }
            case 15: { // server time
                RespondGetServerTime t = new RespondGetServerTime();
                t.serverTime = System.currentTimeMillis() / 1000;
                out.put("RespondGetServerTime", t);
                break;
            }
            default: { // token changes after login (custom signatures)
                if (account == null || !c.uins.contains(account.uin)) {
                    refuse(out, rh, 1, "not logged in");
                    break;
                }
                RespondCustomSig sigs = new RespondCustomSig();
                sigs.SigList = new ArrayList();
                byte[] webKey = randomAscii(32).getBytes(StandardCharsets.UTF_8);
                WebKeys.handOut(HexUtil.bytes2HexStr(webKey), account);
                sigs.SigList.add(sig(8, webKey));
                sigs.SigList.add(sig(3, randomBytes(16)));
                out.put("RespondCustomSig", sigs);
            }
        }
        out.put("RespondHeader", rh);
        c.reply(r, out.encode());
    }

    /** A new code of 4 digits for the account's verify picture. */
    private String newVerifyCode(long uin) {
        String code = String.format("%04d", random.nextInt(10000));
        verifyCodes.put(uin, code);
        return code;
    }

    /** The code as an image a user can read: its digits drawn from a 5x7 dot font, 4 pixels a dot. */
    static byte[] verifyPicture(String code) {
        BufferedImage image = new BufferedImage(8 + code.length() * 28, 44, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String[] rows = DIGITS[code.charAt(i) - '0'].split(",");
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (rows[row].charAt(col) == '1') {
                        for (int d = 0; d < 16; d++) {
                            image.setRGB(8 + i * 28 + col * 4 + d % 4, 8 + row * 4 + d / 4, 0x203080);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static final String[] DIGITS = {
        "01110,10001,10011,10101,11001,10001,01110", "00100,01100,00100,00100,00100,00100,01110",
        "01110,10001,00001,00010,00100,01000,11111", "11111,00010,00100,00010,00001,10001,01110",
        "00010,00110,01010,10010,11111,00010,00010", "11111,10000,11110,00001,00001,10001,01110",
        "00110,01000,10000,11110,10001,10001,01110", "11111,00001,00010,00100,01000,01000,01000",
        "01110,10001,10001,01110,10001,10001,01110", "01110,10001,10001,01111,00001,00010,01100",
    };

    /** The code the account's last verify picture shows; null when none is asked for. */
    String verifyCode(long uin) {
        return verifyCodes.get(uin);
    }

    private static void refuse(UniPacket out, RespondHeader rh, int result, String notice) {
        rh.result = result;
        RespondAuth auth = new RespondAuth();
        auth.notice = notice;
        out.put("RespondAuth", auth);
    }

    /**
     * The keys as the app's AccountCenter reads them: D1 = (temp key, A2) under the password key,
     * A3 = (length, session key, 4 bytes, sid) under the temp key.
     */
    private void acceptLogin(ImServer.Connection c, UniPacket out, RespondHeader rh, ImData.Account account, byte[] keyK) {
        Cryptor cryptor = new Cryptor();
        byte[] tmpKey = randomBytes(16);
        byte[] a2 = randomBytes(64);
        byte[] sessionKey = randomBytes(16);
        String sid = randomAscii(24);
        WebKeys.handOut(sid, account);
        ByteBuffer d1 = ByteBuffer.allocate(16 + a2.length).put(tmpKey).put(a2);
        ByteBuffer a3 = ByteBuffer.allocate(4 + sessionKey.length + 4 + 24);
        a3.putInt(sessionKey.length + 4).put(sessionKey).put(randomBytes(4)).put(sid.getBytes(StandardCharsets.US_ASCII));
        rh.result = 0;
        rh.D1 = cryptor.encrypt(d1.array(), keyK);
        rh.A3 = cryptor.encrypt(a3.array(), tmpKey);
        rh.sidLen = 24;

        ResponseAuthWlogin wlogin = new ResponseAuthWlogin();
        wlogin.ksid = randomBytes(16);
        out.put("ResponseAuthWlogin", wlogin);
        UserSimpleInfo info = new UserSimpleInfo();
        info.nick = account.nick.getBytes(StandardCharsets.UTF_8);
        out.put("UserSimpleInfo", info);
        RespondCustomSig sigs = new RespondCustomSig();
        sigs.SigList = new ArrayList();
        sigs.SigList.add(sig(1, randomBytes(32)));
        out.put("RespondCustomSig", sigs);
        UserMainAccount main = new UserMainAccount();
        main.type = 1;
        main.account = String.valueOf(account.uin).getBytes(StandardCharsets.UTF_8);
        out.put("UserMainAccount", main);

        server.sessions.put(account.uin, a2);
        forceOffline(c, account.uin);
        c.login(account.uin);
    }

    /**
     * A password login of an account that is online on other connections: as a login server does,
     * those older sessions get the force-offline push and are dropped (their signature is gone).
     */
    private void forceOffline(ImServer.Connection current, long uin) {
        List<ImServer.Connection> list = server.online.get(uin);
        if (list == null) {
            return;
        }
        for (ImServer.Connection old : list) {
            if (old != current) {
                old.send(server.nextPushSeq(), 1000, 0, String.valueOf(uin), "MessageSvc.PushForceOffline", "",
                        pack(null, "PushForceOffline", "req_PushForceOffline", Long.valueOf(uin)));
                old.uins.remove(uin);
                list.remove(old);
            }
        }
    }

    /** MD5 of (password digest, 4 zero bytes, uin as 4 bytes big-endian): what A1 is encrypted with. */
    static byte[] passwordKey(long uin, byte[] pwdMd5) {
        ByteBuffer b = ByteBuffer.allocate(24);
        b.put(pwdMd5, 0, 16).putInt(0).putInt((int) uin);
        return MD5.toMD5Byte(b.array());
    }

    /** A1 must open with the key and carry the password digest after its 35-byte head. */
    private static boolean passwordMatches(byte[] a1, byte[] keyK, byte[] pwdMd5) {
        if (a1 == null) {
            return false;
        }
        byte[] plain = new Cryptor().decrypt(a1, keyK);
        return plain != null && plain.length >= 35 + 16 && Arrays.equals(Arrays.copyOfRange(plain, 35, 51), pwdMd5);
    }

    private ImData.Account findAccount(String name) {
        try {
            ImData.Account a = data.accounts.get(Long.parseLong(name));
            if (a != null) {
                return a;
            }
        } catch (NumberFormatException e) {
            // not a number: a nick
        }
        for (ImData.Account a : data.accounts.values()) {
            if (a.nick.equalsIgnoreCase(name)) {
                return a;
            }
        }
        return null;
    }

    private static CustomSigContent sig(long type, byte[] content) {
        CustomSigContent s = new CustomSigContent();
        s.ulSigType = type;
        s.SigContent = content;
        return s;
    }

    // ---- config and status ---------------------------------------------------------------------

    private byte[] configReq(UniPacket in) {
        int type = in.getByClass("iCmdType", Integer.valueOf(0));
        UniPacket out = packet(in, "ClientRes");
        out.put("iResult", Integer.valueOf(0));
        out.put("iCmdType", Integer.valueOf(type));
        if (type == 16) {
            ServerListRes res = new ServerListRes();
            res.refreshInterval = 86400;
            res.mobileServerList = new ArrayList();
            res.wifiServerList = new ArrayList();
            ServerInfo self = new ServerInfo();
            self.host = "127.0.0.1";
            self.port = server.getPort();
            self.protocol = 1;
            res.mobileServerList.add(self);
            res.wifiServerList.add(self);
            out.put("GetServerListResV2", res);
        } else if (type == 32) {
            SdkConfRes res = new SdkConfRes();
            res.result = 0;
            // The SDK configuration is always empty.
            res.conf = "";
            res.espConf = "";
            out.put("SDKConfRes", res);
        } else if (type == 1) {
            UpgradeResponse res = new UpgradeResponse();
            res.upgradeInfoList = new ArrayList();
            // the newest build of the data is offered to a client whose build (app id) is older
            PortraitRestoreTask req = in.getByClass("SDKUpgradeReq", new PortraitRestoreTask());
            if (data.upgrade != null && req != null && req.appids != null) {
                for (Object appId : req.appids) {
                    if (((Number) appId).longValue() < data.upgrade.appId) {
                        res.upgradeInfoList.add(data.upgrade);
                        break;
                    }
                }
            }
            out.put("SDKUpgradeRes", res);
        }
        return out.encode();
    }

    private byte[] register(long self, UniPacket in) {
        SvcReqRegister req = in.getByClass("SvcReqRegister", new SvcReqRegister());
        if (req != null && req.status != 0) {
            byte before = shownStatus(self);
            server.status.put(self, req.status);
            if (shownStatus(self) != before) {
                statusChanged(self);
            }
        }
        SvcRespRegister res = new SvcRespRegister();
        res.result = 0;
        // The heartbeat interval is a fixed 180 seconds, whatever status was registered.
        res.interval = 180;
        res.timeStamp = System.currentTimeMillis() / 1000;
        return pack(in, "SvcRespRegister", "SvcRespRegister", res);
    }

    /**
     * The uin logged in or out or changed its status: every online account that has it in its
     * friend list gets its online friends again (the push the app registered for).
     */
    void statusChanged(long uin) {
        synchronized (data) {
            for (ImData.Account a : data.accounts.values()) {
                if (a.uin != uin && a.friends.containsKey(uin) && server.online.containsKey(a.uin)) {
                    server.push(a.uin, "friendlist.getOnlineFriend", onlineFriends(a.uin, null));
                }
            }
        }
    }

    /** The status friends see: 10 online, 30 away, 20 offline (invisible and the app's offline 3 show as offline). */
    private byte shownStatus(long uin) {
        if (!server.online.containsKey(uin)) {
            return 20;
        }
        int s = server.status.getOrDefault(uin, 11);
        if (s == 31 || s == 30) {
            return 30;
        }
        return (byte) (s == 41 || s == 40 || s == 21 || s == 20 || s == 3 ? 20 : 10);
    }

    // ---- friend lists -----------------------------------------------------------------------------

    private byte[] friendList(long self, UniPacket in) {
        GetFriendListReq req = in.getByClass("FL", new GetFriendListReq());
        ImData.Account a = data.accounts.get(self);
        List<Map.Entry<Long, Integer>> all = new ArrayList<>(a.friends.entrySet());
        // after the friends, the others on the black list, in the group the app keeps its black list in
        for (Long uin : a.blackList) {
            if (!a.friends.containsKey(uin)) {
                all.add(new java.util.AbstractMap.SimpleEntry<>(uin, BLACK_LIST_GROUP));
            }
        }
        int start = Math.max(0, req.startIndex);
        int count = req.getfriendCount <= 0 ? all.size() : req.getfriendCount;
        int end = Math.min(all.size(), start + count);
        ArrayList friends = new ArrayList();
        for (Map.Entry<Long, Integer> e : all.subList(Math.min(start, end), end)) {
            ImData.Account f = data.accounts.get(e.getKey());
            FriendInfo fi = new FriendInfo();
            fi.friendUin = e.getKey();
            fi.groupId = (byte) e.getValue().intValue();
            fi.nick = f == null ? String.valueOf(e.getKey()) : f.nick;
            fi.remark = a.remarks.getOrDefault(e.getKey(), "");
            fi.isRemark = (byte) (a.remarks.containsKey(e.getKey()) ? 1 : 0);
            fi.status = shownStatus(e.getKey());
            friends.add(fi);
        }
        ArrayList groups = new ArrayList();
        for (Map.Entry<Integer, String> g : a.groups.entrySet()) {
            friendlist.GroupInfo gi = new friendlist.GroupInfo();
            gi.groupId = (byte) g.getKey().intValue();
            gi.groupName = g.getValue();
            gi.seqId = (byte) g.getKey().intValue();
            for (Map.Entry<Long, Integer> e : all) {
                if (e.getValue().equals(g.getKey())) {
                    gi.friendCount++;
                    if (shownStatus(e.getKey()) != 20) {
                        gi.onlineFriendCount++;
                    }
                }
            }
            groups.add(gi);
        }
        GetFriendListResp res = new GetFriendListResp((short) start, (short) (end - Math.min(start, end)),
                (short) all.size(), friends, groups);
        return pack(in, "GetFriendListResp", "FLRESP", res);
    }

    private byte[] onlineFriends(long self, UniPacket in) {
        ArrayList list = new ArrayList();
        for (Long f : data.accounts.get(self).friends.keySet()) {
            byte s = shownStatus(f);
            if (s != 20) {
                SimpleOnlineFriendInfo i = new SimpleOnlineFriendInfo();
                i.friendUin = f;
                i.status = s;
                list.add(i);
            }
        }
        return pack(in, "GetSimpleOnlineFriendInfoResp", "FSOLRESP", new GetSimpleOnlineFriendInfoResp(0, list));
    }

    /** The app swaps troopuin and troopcode of these replies; they are sent the other way round. */
    private byte[] troopList(long self, UniPacket in) {
        ArrayList list = new ArrayList();
        for (ImData.Troop t : data.troopsOf(self)) {
            list.add(new stTroopNum(t.code, t.uin));
        }
        return pack(in, "GetTroopListResp", "GTLRESP", new GetTroopListResp(0, list));
    }

    private byte[] multiTroopInfo(UniPacket in) {
        GetMultiTroopInfoReq req = in.getByClass("GMTIREQ", new GetMultiTroopInfoReq());
        ArrayList list = new ArrayList();
        for (Long id : ImServer.list(req.troopUinList)) {
            ImData.Troop t = data.troopByCode(id);
            if (t != null) {
                list.add(new stTroopInfoV2(t.uin, t.code, t.name, ""));
            }
        }
        return pack(in, "GetMultiTroopInfoResp", "GMTIRESP", new GetMultiTroopInfoResp(0, list));
    }

    private byte[] troopMembers(UniPacket in) {
        GetTroopMemberListReq req = in.getByClass("GTML", new GetTroopMemberListReq());
        ImData.Troop t = data.troopByCode(req.troopUin != 0 ? req.troopUin : req.troopCode);
        if (t == null) {
            return pack(in, "GetTroopMemberListResp", "GTMLRESP", new GetTroopMemberListResp(req.troopCode, req.troopUin, new ArrayList(), 0, 1));
        }
        ArrayList members = new ArrayList();
        for (Long m : t.members) {
            ImData.Account a = data.accounts.get(m);
            stTroopMemberInfo i = new stTroopMemberInfo();
            i.memberUin = m;
            i.nick = a == null ? String.valueOf(m) : a.nick;
            i.status = shownStatus(m);
            members.add(i);
        }
        return pack(in, "GetTroopMemberListResp", "GTMLRESP", new GetTroopMemberListResp(t.code, t.uin, members, 0, 0));
    }

    private byte[] troopRemarks(UniPacket in) {
        friendlist.GetTroopRemarkReq req = in.getByClass("GTR", new friendlist.GetTroopRemarkReq());
        ImData.Troop t = data.troopByCode(req.troopUin != 0 ? req.troopUin : req.troopCode);
        ArrayList remarks = new ArrayList();
        if (t != null) {
            for (Long m : t.members) {
                ImData.Account a = data.accounts.get(m);
                remarks.add(new friendlist.stTroopRemarkInfo(m, a == null ? "" : a.nick, ""));
            }
        }
        long uin = t == null ? req.troopUin : t.uin;
        long code = t == null ? req.troopCode : t.code;
        return pack(in, "GetTroopRemarkResp", "GTRRESP", new GetTroopRemarkResp(code, uin, remarks, 0, t == null ? 1 : 0));
    }

    /**
     * An account takes friend requests without asking (setting 0): both sides become friends; one that
     * answers them itself (setting 1) gets the request as a system message (friendlist.answerAddedFriend).
     */
    private byte[] addFriend(long self, UniPacket in) {
        AddFriendReq req = in.getByClass("AF", new AddFriendReq());
        ImData.Account me = data.accounts.get(self);
        ImData.Account other = data.accounts.get(req.addUin);
        AddFriendResp res = new AddFriendResp();
        res.uin = self;
        res.adduin = req.addUin;
        res.friendUin = req.addUin;
        res.groupId = req.groupId;
        if (other == null || other.uin == self) {
            res.result = 1;
            res.errorCode = 1;
        } else if (other.verify) {
            res.setting = 1;
            store(self, other.uin, MSG_FRIEND_REQUEST, (req.msg == null ? "" : req.msg).getBytes(StandardCharsets.UTF_8));
        } else {
            me.friends.put(other.uin, (int) req.groupId);
            boolean isNew = other.friends.putIfAbsent(self, firstGroup(other)) == null;
            if (isNew) {
                // the other side hears that it was added (system message "added you")
                store(self, other.uin, MSG_FRIEND_ADDED, (req.msg == null ? "" : req.msg).getBytes(StandardCharsets.UTF_8));
            }
        }
        return pack(in, "AddFriendResp", "AFRESP", res);
    }

    private byte[] answerAddedFriend(long self, UniPacket in) {
        AnswerAddedFriendReq req = in.getByClass("AnsAddF", new AnswerAddedFriendReq());
        ImData.Account me = data.accounts.get(self);
        ImData.Account other = data.accounts.get(req.adduin);
        AnswerAddedFriendResp res = new AnswerAddedFriendResp(self, req.adduin, req.adduin, req.groupId, 0);
        if (other == null) {
            res.result = 1;
        } else if (req.myAllowFlag == 0) {
            me.friends.put(other.uin, (int) req.groupId);
            other.friends.putIfAbsent(self, firstGroup(other));
            // the asker hears that the request was accepted
            store(self, other.uin, MSG_FRIEND_ACCEPTED, new byte[0]);
        }
        return pack(in, "AnswerAddedFriendResp", "AnsAddFRESP", res);
    }

    private static int firstGroup(ImData.Account a) {
        return a.groups.isEmpty() ? 0 : a.groups.keySet().iterator().next();
    }

    private byte[] delFriend(long self, UniPacket in) {
        DelFriendReq req = in.getByClass("DF", new DelFriendReq());
        boolean removed = data.accounts.get(self).friends.remove(req.delUin) != null;
        return pack(in, "DelFriendResp", "DFRESP", new DelFriendResp(self, req.delUin, removed ? 0 : 1));
    }

    /** Body: flag, length (2), then per friend its uin (4) and new group id (1). */
    private byte[] moveFriends(long self, UniPacket in) {
        MovGroupMemReq req = in.getByClass("MovGroupMemReq", new MovGroupMemReq());
        ByteBuffer b = ByteBuffer.wrap(req.body);
        b.get();
        int n = (b.getShort() & 0xFFFF) / 5;
        Map<Long, Integer> friends = data.accounts.get(self).friends;
        int result = 0;
        for (int i = 0; i < n; i++) {
            long uin = b.getInt() & 0xFFFFFFFFL;
            int group = b.get();
            if (friends.containsKey(uin) && data.accounts.get(self).groups.containsKey(group)) {
                friends.put(uin, group);
            } else {
                result = 1;
            }
        }
        return pack(in, "MovGroupMemResp", "MovGroupMemResp", new MovGroupMemResp(self, req.reqtype, result));
    }

    /** Type 0 adds a friend group (body: sort id, name length, name); the reply names its id. */
    private byte[] setGroup(long self, UniPacket in) {
        SetGroupReq req = in.getByClass("SetGroupReq", new SetGroupReq());
        ImData.Account a = data.accounts.get(self);
        SetGroupResp res = new SetGroupResp((byte) req.reqType, self, 0, new byte[0]);
        if (req.reqType == 0 && req.body != null && req.body.length >= 2) {
            int sort = req.body[0] & 0xFF;
            String name = new String(req.body, 2, Math.min(req.body[1] & 0xFF, req.body.length - 2), StandardCharsets.UTF_8);
            int id = 0;
            while (a.groups.containsKey(id)) {
                id++;
            }
            a.groups.put(id, name);
            res.body = ByteBuffer.allocate(10).putInt((int) self).putInt(id).put((byte) sort).put((byte) 0).array();
        } else if (req.reqType != 0) {
            // Any other request type answers success without changing the groups.
            res.result = 0;
        }
        return pack(in, "SetGroupResp", "SetGroupResp", res);
    }

    // ---- friend messages ------------------------------------------------------------------------

    /** Keeps the message for the receiver and tells the receiver's connections to fetch it. */
    private void store(long from, long to, short type, byte[] content) {
        int now = (int) (System.currentTimeMillis() / 1000);
        int seq = server.msgSeq.getAndIncrement();
        server.offlineOf(to).add(new ImServer.StoredMsg(from, now, type, seq, content));
        if (type == MSG_TEXT) {
            // the chat between the two is kept for their history, and each is the other's recent contact
            chatLog(from, to).add(new MsgRecord(from, type, seq, (short) seq, now, content));
            touchRecent(from, to, 0, now);
            touchRecent(to, from, 0, now);
        }
        server.push(to, "MessageSvc.PushNotify", pack(null, "PushNotify", "req_PushNotify", Long.valueOf(to)));
    }

    private List<MsgRecord> chatLog(long a, long b) {
        return chats.computeIfAbsent(Math.min(a, b) + "-" + Math.max(a, b), k -> new CopyOnWriteArrayList<>());
    }

    /** The conversation (a friend, type 0, or a troop, type 1) is the uin's newest recent contact. */
    private void touchRecent(long uin, long peer, int type, int time) {
        Map<String, FriendUinInfo> list = recents.computeIfAbsent(uin, k -> new ConcurrentHashMap<>());
        FriendUinInfo info = new FriendUinInfo();
        info.uin = peer;
        info.type = type;
        info.time = time;
        list.put(type + ":" + peer, info);
    }

    /** The uin's recent contacts, newest first (troops by their code, as the app maps them). */
    private byte[] recentList(long self, UniPacket in) {
        ArrayList<FriendUinInfo> list = new ArrayList<>(recents.getOrDefault(self, new ConcurrentHashMap<>()).values());
        list.sort((x, y) -> Integer.compare(y.time, x.time));
        ProfRecentRes res = new ProfRecentRes();
        res.uinInfos = new ArrayList(list);
        return pack(in, "GetRecentReq", "res", res);
    }

    /** The newest messages of the chat with the peer in the time range, at most as many as asked. */
    private byte[] roamMessages(long self, UniPacket in) {
        SvcRequestGetRoamMsgByTime req = in.getByClass("req_GetRoamMsgByTime", new SvcRequestGetRoamMsgByTime());
        ArrayList found = new ArrayList();
        for (MsgRecord m : chatLog(self, req.peerUin)) {
            if (m.msgTime >= req.beginTime && m.msgTime <= req.endTime) {
                found.add(m);
            }
        }
        if (req.maxCount > 0 && found.size() > req.maxCount) {
            found = new ArrayList(found.subList(found.size() - req.maxCount, found.size()));
        }
        return pack(in, "GetRoamMsgByTime", "resp_GetRoamMsg", new SvcResponseGetRoamMsg(self, (byte) 0, "", req.peerUin, found));
    }

    private byte[] offlineMsg(long self, UniPacket in) {
        SvcRequestOfflineMsg req = in.getByClass("req_offlinemsg", new SvcRequestOfflineMsg());
        SvcResponseOfflineMsg res = new SvcResponseOfflineMsg(self, (byte) 0, "");
        if (!data.accounts.containsKey(req.toUin)) {
            res.replyCode = 16;
            res.result = "no such account";
        } else {
            byte[] content = req.contentBytes != null && req.contentBytes.length > 0 ? req.contentBytes
                    : (req.content == null ? "" : req.content).getBytes(StandardCharsets.UTF_8);
            if (req.contentType == 1 && content.length > TRANSFER_HEAD && (content[26] << 8 | content[27] & 0xFF) == MSG_TRANSFER) {
                // an offline file's message: its 40-byte head names the message type, the rest goes on
                store(self, req.toUin, MSG_TRANSFER, Arrays.copyOfRange(content, TRANSFER_HEAD, content.length));
            } else {
                store(self, req.toUin, MSG_TEXT, content);
            }
        }
        return pack(in, "offlinemsg", "resp_offlinemsg", res);
    }

    /**
     * A temp talk to a member of a troop who is no friend: its body (the troop code, the sender, the
     * text) is kept for the member when both are in the troop.
     */
    private byte[] sendTmpTalk(long self, UniPacket in) {
        SvcRequestSendMsg req = in.getByClass("req_SendMsg", new SvcRequestSendMsg());
        ImData.Troop t = req.message != null && req.message.length >= 8
                ? data.troopByCode(ByteBuffer.wrap(req.message).getInt() & 0xFFFFFFFFL) : null;
        byte code = 0;
        if (t != null && t.members.contains(self) && t.members.contains(req.toUin)) {
            store(self, req.toUin, MSG_TMP_TALK, req.message);
        } else {
            code = 1;
        }
        return pack(in, "SendMsg", "resp_SendMsg", new SvcResponseSendMsg(req.cmd, code, new byte[0]));
    }

    private byte[] accostMsg(long self, UniPacket in) {
        ClientMsg req = in.getByClass("ClientMsg", new ClientMsg());
        RespClientMsg res = new RespClientMsg();
        res.header = accostHeader();
        if (req != null && req.msg != null && data.accounts.containsKey(req.msg.toUin)) {
            AccostSvc.SvrMsg push = new AccostSvc.SvrMsg();
            push.header = accostHeader();
            push.body = req.msg;
            push.body.fromUin = self;
            push.body.msgTime = (int) (System.currentTimeMillis() / 1000);
            server.push(req.msg.toUin, "AccostSvc.SvrMsg", pack(in, "CMD_SVR_Msg", "SvrMsg", push));
        } else {
            res.header.replyCode = 1;
        }
        return pack(in, "CMD_CLT_Msg", "RespClientMsg", res);
    }

    /** All messages kept for the uin that this login has not been handed yet, in one page. */
    private byte[] getMsg(long self, UniPacket in) {
        SvcResponseGetMsgV2 res = new SvcResponseGetMsgV2();
        res.uin = self;
        res.result = "";
        res.syncTime = (int) (System.currentTimeMillis() / 1000);
        res.msgInfos = new ArrayList();
        res.extraMsgInfos = new ArrayList();
        for (ImServer.StoredMsg m : server.offlineOf(self)) {
            // kept until the receiver deletes it (DelMsgV2)
            res.msgInfos.add(new SvcGetMsgInfo(m.from, m.time, m.type, m.seq, (short) m.seq, m.content, 0));
        }
        return pack(in, "GetMsgV2", "resp_GetMsgV2", res);
    }

    private byte[] delMsg(long self, UniPacket in) {
        SvcRequestDelMsgV2 req = in.getByClass("req_DelMsgV2", new SvcRequestDelMsgV2());
        List<ImServer.StoredMsg> box = server.offlineOf(self);
        if (req.delMsgInfos != null) {
            for (Object o : req.delMsgInfos) {
                SvcDelMsgInfo d = (SvcDelMsgInfo) o;
                box.removeIf(m -> m.from == d.fromUin && m.seq == d.msgSeq && m.time == d.msgTime);
            }
        }
        return pack(in, "DelMsgV2", "resp_DelMsgV2", new SvcResponseDelMsg(self, (byte) 0, ""));
    }

    private byte[] msgNum(long self, UniPacket in) {
        Map<Long, Integer> counts = new HashMap<>();
        for (ImServer.StoredMsg m : server.offlineOf(self)) {
            counts.merge(m.from, 1, Integer::sum);
        }
        ArrayList list = new ArrayList();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            list.add(new SvcGetMsgNumInfo(e.getKey(), e.getValue()));
        }
        return pack(in, "getmsgnum", "resp_getmsgnum", new SvcResponseGetMsgNum(self, (byte) 0, "", list, (byte) 0));
    }

    // ---- troop messages ------------------------------------------------------------------------

    private List<stGroupMsgRecord> troopLog(long troopUin) {
        return troopMsgs.computeIfAbsent(troopUin, k -> new CopyOnWriteArrayList<>());
    }

    private long readSeq(long uin, long troopUin) {
        return troopRead.computeIfAbsent(uin, k -> new ConcurrentHashMap<>()).getOrDefault(troopUin, 0L);
    }

    /** Stores the message in the troop and pushes it to the other members who are online. */
    private byte[] sendGroupMsg(long self, UniPacket in) {
        SvcRequestSendGroupMsg req = in.getByClass("req_SendGroupMsg", new SvcRequestSendGroupMsg());
        ImData.Troop t = data.troopByCode(req.groupUin);
        long now = System.currentTimeMillis() / 1000;
        if (t == null || !t.members.contains(self)) {
            return pack(in, "SendGroupMsg", "resp_SendGroupMsg", new SvcResponseSendGroupMsg(self, (byte) 1, "not a member", now));
        }
        byte[] content = req.contentBytes != null && req.contentBytes.length > 0 ? req.contentBytes
                : (req.content == null ? "" : req.content).getBytes(StandardCharsets.UTF_8);
        List<stGroupMsgRecord> log = troopLog(t.uin);
        long seq = log.size() + 1;
        stGroupMsgRecord rec = new stGroupMsgRecord(t.uin, t.code, self, (int) now, (short) 82, seq, seq, seq, content);
        log.add(rec);
        troopRead.computeIfAbsent(self, k -> new ConcurrentHashMap<>()).put(t.uin, seq);
        for (Long m : t.members) {
            touchRecent(m, t.code, 1, (int) now);
        }
        ImData.Account sender = data.accounts.get(self);
        for (Long m : t.members) {
            if (m != self && !isFiltered(m, t.uin)) {
                RequestPushGroupMsg push = new RequestPushGroupMsg();
                push.groupUin = t.uin;
                push.senderUin = self;
                push.senderCard = sender == null ? "" : sender.nick;
                push.msgTime = (int) now;
                push.msgType = rec.msgType;
                push.shMsgSeq = seq;
                push.groupSeq = seq;
                push.infoSeq = seq;
                push.msgContent = content;
                server.push(m, "MessageSvc.PushGroupMsg", pack(null, "PushGroupMsg", "req_PushGroupMsg", push));
            }
        }
        return pack(in, "SendGroupMsg", "resp_SendGroupMsg", new SvcResponseSendGroupMsg(self, (byte) 0, "", now));
    }

    private byte[] getGroupMsg(long self, UniPacket in) {
        SvcRequestGetGroupMsg req = in.getByClass("req_GetGroupMsg", new SvcRequestGetGroupMsg());
        ImData.Troop t = data.troopByCode(req.groupUin);
        if (t == null || !t.members.contains(self)) {
            return pack(in, "GetGroupMsg", "resp_GetGroupMsg",
                    new SvcResponseGetGroupMsg(self, (byte) 1, "not a member", req.groupUin, new ArrayList(), new HashMap()));
        }
        ArrayList records = new ArrayList();
        HashMap cards = new HashMap();
        long end = req.endSeq == 0 ? Long.MAX_VALUE : req.endSeq;
        for (stGroupMsgRecord rec : troopLog(t.uin)) {
            if (rec.msgSeq >= req.beginSeq && rec.msgSeq <= end) {
                records.add(rec);
                ImData.Account a = data.accounts.get(rec.senderUin);
                if (a != null) {
                    cards.put(Long.valueOf(a.uin), a.nick);
                }
            }
        }
        if (!records.isEmpty()) {
            long last = ((stGroupMsgRecord) records.get(records.size() - 1)).msgSeq;
            troopRead.computeIfAbsent(self, k -> new ConcurrentHashMap<>()).merge(t.uin, last, Math::max);
        }
        return pack(in, "GetGroupMsg", "resp_GetGroupMsg", new SvcResponseGetGroupMsg(self, (byte) 0, "", t.uin, records, cards));
    }

    private byte[] groupMsgNum(long self, UniPacket in) {
        SvcRequestGetGroupMsgNum req = in.getByClass("req_GetGroupMsgNum", new SvcRequestGetGroupMsgNum());
        ArrayList infos = new ArrayList();
        if (req.groupInfoList != null) {
            for (Object o : req.groupInfoList) {
                SvcRequestGroupInfo g = (SvcRequestGroupInfo) o;
                ImData.Troop t = data.troopByCode(g.groupUin);
                if (t != null && t.members.contains(self)) {
                    long last = troopLog(t.uin).size();
                    long read = Math.max(g.lastSeq, readSeq(self, t.uin));
                    infos.add(new SvcResponseGroupInfo(t.uin, Math.min(read, last), last, 1));
                }
            }
        }
        return pack(in, "GetGroupMsgNum", "resp_GetGroupMsgNum", new SvcResponseGetGroupMsgNum(self, (byte) 0, "", infos));
    }

    private byte[] groupUnread(long self, UniPacket in) {
        SvcRequestBatchGetGroupOfflineMsgNum req = in.getByClass("req_GetGroupUnRead", new SvcRequestBatchGetGroupOfflineMsgNum());
        ArrayList infos = new ArrayList();
        for (Long id : ImServer.list(req.groupUinList)) {
            ImData.Troop t = data.troopByCode(id);
            if (t != null && t.members.contains(self)) {
                long last = troopLog(t.uin).size();
                infos.add(new GroupInfo(t.uin, t.uin, readSeq(self, t.uin), last, last));
            }
        }
        return pack(in, "GetGroupUnRead", "resp_GetGroupUnRead", new SvcResponseBatchGetGroupOfflineMsgNum(self, (byte) 0, "", infos));
    }

    private boolean isFiltered(long uin, long troopUin) {
        Map<Long, Byte> f = troopFilter.get(uin);
        return f != null && f.getOrDefault(troopUin, (byte) 0) != 0;
    }

    private byte[] setGroupFilter(long self, UniPacket in) {
        BrareRex.SvcRequestSetGroupFilter req = in.getByClass("req_SetGroupFilter", new BrareRex.SvcRequestSetGroupFilter());
        ImData.Troop t = data.troopByCode(req.groupUin);
        if (t != null) {
            troopFilter.computeIfAbsent(self, k -> new ConcurrentHashMap<>()).put(t.uin, req.shield);
        }
        return pack(in, "SetGroupFilter", "resp_SetGroupFilter", new SvcResponseSetGroupFilter(self, (byte) (t == null ? 1 : 0), ""));
    }

    private byte[] getGroupFilter(long self, UniPacket in) {
        BrareRex.SvcRequestGetGroupFilter req = in.getByClass("req_GetGroupFilter", new BrareRex.SvcRequestGetGroupFilter());
        ImData.Troop t = data.troopByCode(req.groupUin);
        byte flag = t != null && isFiltered(self, t.uin) ? (byte) 1 : 0;
        return pack(in, "GetGroupFilter", "resp_GetGroupFilter", new SvcResponseGetGroupFilter(self, (byte) 0, "", req.groupUin, flag));
    }

    private byte[] batchSetGroupFilter(long self, UniPacket in) {
        BrareRex.SvcRequestBatchSetGroupFilter req = in.getByClass("req_BatchSetGroupFilter", new BrareRex.SvcRequestBatchSetGroupFilter());
        if (req.groupFilters != null) {
            for (Object o : req.groupFilters) {
                BrareRex.GroupFilterInfo f = (BrareRex.GroupFilterInfo) o;
                ImData.Troop t = data.troopByCode(f.groupCode != 0 ? f.groupCode : f.troopUin);
                if (t != null) {
                    troopFilter.computeIfAbsent(self, k -> new ConcurrentHashMap<>()).put(t.uin, f.op);
                }
            }
        }
        return pack(in, "BatchSetGroupFilter", "resp_BatchSetGroupFilter", new SvcResponseBatchSetGroupFilter(self, 0));
    }

    private byte[] batchGetGroupFilter(long self, UniPacket in) {
        BrareRex.SvcRequestBatchGetGroupFilter req = in.getByClass("req_BatchGetGroupFilter", new BrareRex.SvcRequestBatchGetGroupFilter());
        ArrayList list = new ArrayList();
        for (Long code : ImServer.list(req.groupCodes)) {
            ImData.Troop t = data.troopByCode(code);
            if (t != null) {
                BrareRex.GroupFilterInfo f = new BrareRex.GroupFilterInfo();
                f.groupCode = code;
                f.troopUin = t.uin;
                f.troopMask = isFiltered(self, t.uin) ? (byte) 1 : 0;
                list.add(f);
            }
        }
        return pack(in, "BatchGetGroupFilter", "resp_BatchGetGroupFilter", new SvcResponseBatchGetGroupFilter(self, 0, list));
    }

    // ---- profiles ---------------------------------------------------------------------------------

    private byte[] simpleInfo(UniPacket in) {
        ProfUsrQryReq req = in.getByClass("req", new ProfUsrQryReq());
        ArrayList list = new ArrayList();
        for (Long uin : ImServer.list(req.uins)) {
            ImData.Account a = data.accounts.get(uin);
            ProfSmpInfoRes i = new ProfSmpInfoRes();
            i.uin = uin;
            i.name = a == null ? "" : a.nick;
            i.existFlag = a == null ? 0 : 1;
            list.add(i);
        }
        return pack(in, "GetSimpleInfo", "res", list);
    }

    private byte[] signatures(UniPacket in) {
        ProfUsrQryReq req = in.getByClass("req", new ProfUsrQryReq());
        HashMap map = new HashMap();
        for (Long uin : ImServer.list(req.uins)) {
            ImData.Account a = data.accounts.get(uin);
            if (a != null) {
                map.put(uin, a.signature);
            }
        }
        if (map.isEmpty()) {
            map.put(Long.valueOf(0), "");
        }
        return pack(in, "GetSignature", "res", map);
    }

    private byte[] setSignature(long self, UniPacket in) {
        ProfSigSetReq req = in.getByClass("req", new ProfSigSetReq());
        ImData.Account a = data.accounts.get(self);
        a.signature = req.sig == null ? "" : req.sig;
        ProfSigSetResp res = new ProfSigSetResp();
        res.resultMap = new HashMap();
        res.resultMap.put(Long.valueOf(self), Integer.valueOf(0));
        return pack(in, "SetSignature", "res1", res);
    }

    /** Field 20002 is the nick; the data file has nothing for the other fields. */
    private byte[] friendInfo(UniPacket in) {
        ProfFriendInfoReq req = in.getByClass("req", new ProfFriendInfoReq());
        ImData.Account a = data.accounts.get(req.uin);
        ProfFriendInfoRes res = new ProfFriendInfoRes();
        res.friendUin = req.uin;
        res.profileTags = new HashMap();
        if (a == null) {
            res.result = 1;
        } else {
            // Only the nick is given, under tag 20002. A missing account gets result 1 and an
            // empty tag map.
            res.profileTags.put(Short.valueOf((short) 20002), a.nick.getBytes(StandardCharsets.UTF_8));
        }
        return pack(in, "FriendInfoReq", "res", res);
    }

    private byte[] groupInfo(UniPacket in) {
        ProfGroupInfoReq req = in.getByClass("req", new ProfGroupInfoReq());
        ImData.Troop t = data.troopByCode(req.groupUin);
        ProfGroupInfoRes res = new ProfGroupInfoRes();
        if (t == null) {
            res.result = 1;
        } else {
            res.groupCode = t.uin;
            res.troopUin = t.uin;
            res.troopCode = t.code;
            res.ownerUin = t.owner;
            res.troopName = t.name;
            // Both memos are always empty.
            res.troopMemo = "";
            res.fingerTroopMemo = "";
        }
        return pack(in, "GroupInfoReq", "res", res);
    }

    /**
     * 0 looks a troop up (reply: code, uin, then tag/length/value fields), 1 asks to join (the
     * stand-in lets every request in), 2 leaves, 6 lets a requester in, 8 invites members.
     */
    private byte[] groupMng(long self, UniPacket in) {
        GroupMngReq req = in.getByClass("GroupMngReq", new GroupMngReq());
        GroupMngRes res = new GroupMngRes();
        res.reqType = req.reqType;
        res.errorString = "";
        res.resultBody = new byte[0];
        ByteBuffer body = ByteBuffer.wrap(req.body == null ? new byte[0] : req.body);
        try {
            switch (req.reqType) {
                case 0: {
                    // the number the app shows is the troop's uin, not its code
                    ImData.Troop t = data.troops.get(body.getInt() & 0xFFFFFFFFL);
                    if (t == null) {
                        res.result = 1;
                        break;
                    }
                    byte[] name = t.name.getBytes(StandardCharsets.UTF_8);
                    res.resultBody = ByteBuffer.allocate(8 + 6 + 2 + name.length + 4).putInt((int) t.code).putInt((int) t.uin)
                            .put((byte) 4).put((byte) 4).putInt((int) t.owner)
                            .put((byte) 13).put((byte) name.length).put(name)
                            .put((byte) 18).put((byte) 2).putShort((short) t.members.size()).array();
                    break;
                }
                case 1: {
                    // a join is answered with its outcome: 3 joined, 6 already a member, 7 no such troop
                    ImData.Troop t = data.troopByCode(body.getInt() & 0xFFFFFFFFL);
                    if (t == null) {
                        res.result = 7;
                    } else if (t.members.contains(self)) {
                        res.result = 6;
                    } else {
                        res.result = 3;
                        t.members.add(self);
                        troopNotice(t, MSG_TROOP_JOINED, self);
                    }
                    break;
                }
                case 2: {
                    body.getInt();
                    ImData.Troop t = data.troopByCode(body.getInt() & 0xFFFFFFFFL);
                    if (t == null) {
                        res.result = 1;
                    } else {
                        t.members.remove(Long.valueOf(self));
                        troopNotice(t, MSG_TROOP_LEFT, self);
                        res.resultBody = ByteBuffer.allocate(8).putInt((int) self).putInt((int) t.uin).array();
                    }
                    break;
                }
                case 6: {
                    ImData.Troop t = data.troopByCode(body.getInt() & 0xFFFFFFFFL);
                    long requester = body.getInt() & 0xFFFFFFFFL;
                    if (t != null && data.accounts.containsKey(requester) && !t.members.contains(requester)) {
                        t.members.add(requester);
                    }
                    break;
                }
                case 8: {
                    ImData.Troop t = data.troopByCode(body.getInt() & 0xFFFFFFFFL);
                    body.getInt();
                    int n = body.getShort();
                    for (int i = 0; i < n && t != null; i++) {
                        long uin = body.getInt() & 0xFFFFFFFFL;
                        if (data.accounts.containsKey(uin) && !t.members.contains(uin)) {
                            t.members.add(uin);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (RuntimeException e) {
            res.result = 1;
        }
        return pack(in, "GroupMngReq", "GroupMngRes", res);
    }

    /**
     * A troop system message to the troop's owner: troop code (4 bytes), op, the member (4), the
     * manager (4, 0), then an empty note and empty authentication (2-byte lengths).
     */
    private void troopNotice(ImData.Troop t, short type, long member) {
        if (t.owner == member) {
            return;
        }
        byte[] content = ByteBuffer.allocate(4 + 1 + 4 + 4 + 2 + 2).putInt((int) t.code).put((byte) 0).putInt((int) member)
                .putInt(0).putShort((short) 0).putShort((short) 0).array();
        store(member, t.owner, type, content);
    }

    private byte[] avatarUrls(UniPacket in) {
        GetAvatarUrlReq req = in.getByClass("GetAvatarUrlReq", new GetAvatarUrlReq());
        GetAvatarUrlResp res = new GetAvatarUrlResp();
        res.avatarInfoList = new ArrayList();
        if (req != null && req.destUserInfos != null) {
            for (Object o : req.destUserInfos) {
                UserAvatarInfo i = new UserAvatarInfo();
                i.uin = ((DestUserInfo) o).destUin;
                // An account that never uploaded a portrait keeps an empty download URL and
                // userDefineFlag 0.
                i.downloadUrl = "";
                // an account that uploaded its portrait: where the portrait server hands it out
                String key = ImHttpHandler.avatarKey(i.uin);
                if (key != null) {
                    i.userDefineFlag = 1;
                    i.downloadUrl = "http://" + data.pictureServerHost + ":" + data.pictureServerPort + "/mmd/" + key;
                    i.timestamp = ImHttpHandler.avatarTime(i.uin);
                }
                res.avatarInfoList.add(i);
            }
        }
        return pack(in, "GetAvatarUrlReq", "GetAvatarUrlResp", res);
    }

    private RespCommonCard commonCard(UniPacket in) {
        RespCommonCard res = new RespCommonCard();
        res.header = new RespHead();
        res.card = new QQService.CommonCard();
        res.card.nick = "";
        res.extInfo = new byte[0];
        return res;
    }

    private static RespHeader okHeader() {
        RespHeader h = new RespHeader();
        h.replyCode = 0;
        return h;
    }

    private static AccostSvc.RespHeader accostHeader() {
        AccostSvc.RespHeader h = new AccostSvc.RespHeader();
        h.message = "";
        return h;
    }

    // ---- packets ----------------------------------------------------------------------------------

    static UniPacket decode(byte[] body) {
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        // A body shorter than 4 bytes is not decoded. The packet stays empty, so each getByClass
        // on it falls back to the default struct passed in.
        if (body != null && body.length >= 4) {
            p.decode(body);
        }
        return p;
    }

    /** A reply packet to the request's servant with the request's id. */
    static UniPacket packet(UniPacket req, String func) {
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        String servant = req == null ? null : req.getServantName();
        p.setServantName(servant == null || servant.isEmpty() ? "MessageSvc" : servant);
        p.setRequestId(req == null ? 0 : req.getRequestId());
        p.setFuncName(func);
        return p;
    }

    static byte[] pack(UniPacket req, String func, Object... namesAndValues) {
        UniPacket p = packet(req, func);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            p.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return p.encode();
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private String randomAscii(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append((char) ('A' + random.nextInt(26)));
        }
        return s.toString();
    }

    static long parseUin(String uin) {
        try {
            return Long.parseLong(uin);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
