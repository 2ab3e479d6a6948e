/*
 * Receives core service callbacks and turns them into UI messages and data-layer calls. For a
 * service message, onNoticeMessage first hands it to the global UI dispatcher. When the command is
 * non-empty, it then passes the message to the per-account data controller and, for some commands,
 * to the session manager or the app's global processor. Last, it posts a UI message whose code
 * comes from the result code or the command. A network state change becomes UI message 27 for the
 * current account, while the plain notice and flag callbacks go only to the one registered status
 * observer, if any.
 */
package com.tencent.padqq.global;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.msfqq2011.im.CoreNotice;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.datacontroller.UIGetCoreDataController;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.remote.FromServiceMsg;

/**
 * 本类负责push提醒等全局未知事件的响应
 *
 */
public class CoreGlobalProcessor implements CoreNotice {

    private static final String TAG = "CoreGlobalProcessor";

    protected void release(){

    }
    /**
     * Used only to reach the global processor when a picture server configuration response
     * arrives.
     */
    private QQAppProxy appProxy;
    /**
     * Single observer set through setCoreStatusChangeObserver; it stays null until set, and while
     * null onNotice and onNoticeFlag do nothing.
     */
    private CoreStatusChangeObserver statusObserver;

    public CoreGlobalProcessor(QQAppProxy appProxy){
        this.appProxy=appProxy;
    }

    /**
     * Wraps a service response in a UI message with the given code. The bundle carries the account
     * uin, the result code and the whole message as a parcelable under fixed keys that receivers
     * read back. The message is routed to the account named by msg.uin, not to the current
     * account.
     */
    private void sendResultToUi(FromServiceMsg msg,int what){
        Message message=GloabalUiMsgDispatcher.getInstance().
                obtainMessage(what);
        Bundle bundle=new Bundle();
        bundle.putString("selfuin", msg.uin);
        bundle.putInt("result_code", msg.resultCode);
        bundle.putParcelable("from_service_resp", msg);
        message.setData(bundle);
        GloabalUiMsgDispatcher.getInstance().
                sendAccountMsg(msg.uin,message);
    }

    /**
     * Only forwards to the observer; no UI message is posted for this callback.
     */
    @Override
    public void onNotice() {
        if (this.statusObserver != null)
            this.statusObserver.onNotice();
    }
    /**
     * Posts UI message 27 with the new state under msg_net_state_change, addressed to the account
     * QQ3 reports as current; the status observer's onNoticeCode is not called from here.
     */
    @Override
    public void onNoticeCode(int state){
        QQLog.d("onNetStateChange","MSG_WHAT_NET_STATE_CHANGE state = " + state);
        Message message = GloabalUiMsgDispatcher.getInstance().obtainMessage(27);
        Bundle data = new Bundle();
        data.putInt("msg_net_state_change", state);
        message.setData(data);
        GloabalUiMsgDispatcher.getInstance().
                sendAccountMsg(QQ3.getInstance().getSelfUin(), message);
    }
    /**
     * Replaces any earlier observer, since only one is held; passing null stops forwarding.
     */
    public void setCoreStatusChangeObserver(CoreStatusChangeObserver observer) {
        this.statusObserver = observer;
    }
    /**
     * 程序全局数据
     */
    @Override
    public void onNoticeMessage(FromServiceMsg msg){
        // The dispatcher sees every message first, including those with an empty command, which
        // get no further handling below.
        GloabalUiMsgDispatcher.getInstance().dispatchServiceMsg(msg);
        String cmd = msg.serviceCmd;

        if (!TextUtils.isEmpty(cmd)) {
            //数据转向数据服务中心
            if(msg!=null){
                 // Every non-empty command reaches the data controller for the message's account
                 // before any command-specific branch runs.
                 UIGetCoreDataController.getInstance(msg.uin).handleServiceResult(msg);
            }
            // 未列出处理的命令在此不做额外处理
            if (cmd.equalsIgnoreCase("MessageSvc.PushNotify")) {

            }else if(cmd.equalsIgnoreCase("MessageSvc.PushGroupMsg")){
                // Group pushes, offline messages, message fetches and sends go on to the session
                // manager. Many listed commands have empty branches and rely only on the
                // controller call above and the UI message below. Commands are matched
                // case-insensitively, so for example messagesvc.pushgroupmsg takes this branch
                // too.
                SessionManager.getInstance().handleServiceMsg(msg);
            }else if(cmd.equalsIgnoreCase("MessageSvc.offlinemsg")){
                SessionManager.getInstance().handleServiceMsg(msg);
            }else if(cmd.equalsIgnoreCase("MessageSvc.getmsgnum")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.GetMsgV2")){
                SessionManager.getInstance().handleServiceMsg(msg);
            }else if(cmd.equalsIgnoreCase("MessageSvc.GetGroupMsg")){
                SessionManager.getInstance().handleServiceMsg(msg);
            }else if(cmd.equalsIgnoreCase("MessageSvc.DelGroupMsg")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.SendGroupMsg")){
                SessionManager.getInstance().handleServiceMsg(msg);
            }else if(cmd.equalsIgnoreCase("MessageSvc.GetGroupUnRead")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.SetRoamMsgAllUser")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.GetRoamMsgByTime")) {

            }else if(cmd.equalsIgnoreCase("MessageSvc.svrmsg")) {

            }else if(cmd.equalsIgnoreCase("MessageSvc.savefilemsg")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.GetGroupMsgNum")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.reqPushGroup")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.reqPushFriend")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.MsgSaved")){

            }else if(cmd.equalsIgnoreCase("TransService.UploadPhoto")){

            }else if(cmd.equalsIgnoreCase("TransService.DownloadPhoto")){

            }else if(cmd.equalsIgnoreCase("TransService.ReqOffFilePack")){
                // Only a successful reply whose sub-command is 3 reaches the session manager. A
                // failed reply or any other sub-command skips it but still gets the UI message
                // below.
                if(msg.resultCode == FromServiceMsg.CODE_OK&&msg.extraData.getInt("subcmd") == 3){
                    SessionManager.getInstance().handleServiceMsg(msg);
                }
            }else if(cmd.equalsIgnoreCase("TransService.ReqGetSign")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.SendVoiceReq")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.SendVoiceResp")){

            }else if(cmd.equalsIgnoreCase("MessageSvc.SendVideoMsg")){

            }else if (cmd.equalsIgnoreCase("MessageSvc.SendMsg")) {
                SessionManager.getInstance().handleServiceMsg(msg);
            } else if (cmd.equalsIgnoreCase("ProfileService.GetSglUsrFullInfo")) {

            } else if (cmd.equalsIgnoreCase("ProfileService.GetSimpleInfo")) {

            } else if (cmd.equalsIgnoreCase("ProfileService.GetSignature")) {

            } else if (cmd.equalsIgnoreCase("ProfileService.SetSignature")) {

            } else if (cmd.equalsIgnoreCase("ProfileService.ChangeFriendName")) {

            } else if (cmd.equalsIgnoreCase("ProfileService.GetWeatherInfo")) {

            } else if (cmd.equalsIgnoreCase("ProfileService.GetProfIncInfo")) {

            } else if (cmd.equalsIgnoreCase("ProfileService.ProfVipqqInfo")) {

            } else if(cmd.equalsIgnoreCase("AvatarInfoSvr.GetAvatarUrlReq")){

            } else if(cmd.equalsIgnoreCase("ProfileService.getFriendInfoReq")){

            } else if(cmd.equalsIgnoreCase("ProfileService.getGroupInfoReq")){

            } else if(cmd.equalsIgnoreCase("StatSvc.register")){

            } else if (cmd.equalsIgnoreCase("ProfileService.GroupMngReq")) {

            }
             else if (cmd.equalsIgnoreCase("ProfileService.JoinTroopReq")) {
                QQLog.d("","fight.....................CoreGlobalProcessor.............cmd =  CMD_JOINTROOPREQ");

            } else if (cmd.equalsIgnoreCase("EncounterSvc.ReqGetEncounter")) {

            } else if (cmd.equalsIgnoreCase("NeighborSvc.ReqGetNeighbors")){

            } else if (cmd.equalsIgnoreCase("NeighborSvc.ReqSetUserState")) {

            } else if (cmd.equalsIgnoreCase("QzoneService.BaddBlogInfo")) {

            } else if (cmd.equalsIgnoreCase("MCardSvc.ReqCommonCard")) {

            } else if (cmd.equalsIgnoreCase("MCardSvc.ReqAddFace")) {

            } else if (cmd.equalsIgnoreCase("MCardSvc.ReqUpdateQQFace")) {

            } else if (cmd.equalsIgnoreCase("MCardSvc.ReqDelFace")) {

            } else if (cmd.equalsIgnoreCase("MCardSvc.ReqFaceInfo")) {

            } else if (cmd.equalsIgnoreCase("MCardSvc.ReqHYCommonCard")) {

            } else if (cmd.equalsIgnoreCase("MCardSvc.ReqMakeFriendsCard")) {

            } else if (cmd.equalsIgnoreCase("MCardSvc.ReqHYMakeFriendsCard")) {

            } else if (cmd.equalsIgnoreCase("AccostSvc.ClientMsg")) {

            } else if (cmd.equalsIgnoreCase("AccostSvc.SvrMsg")) {

            } else if (cmd.equalsIgnoreCase("AccostSvc.ReqInsertBlackList")) {

            } else if (cmd.equalsIgnoreCase("AccostSvc.ReqGetBlackList")) {

            } else if (cmd.equalsIgnoreCase("AccostSvc.ReqDeleteBlackList")) {

            } else if (cmd.equalsIgnoreCase("friendlist.getFriendGroupList")) {

            } else if (cmd.equalsIgnoreCase("friendlist.delFriend")) {
            	// Friend deletion also goes to the session manager, like the message commands
            	// above.
            	SessionManager.getInstance().handleServiceMsg(msg);
            } else if (cmd.equalsIgnoreCase("friendlist.addFriend")) {

            } else if (cmd.equalsIgnoreCase("friendlist.checkFriend")) {

            } else if (cmd.equalsIgnoreCase("friendlist.getUserAddFriendSetting")) {

            } else if (cmd.equalsIgnoreCase("friendlist.getTroopList")) {

            } else if (cmd.equalsIgnoreCase("friendlist.getTroopMemberList")) {

            } else if (cmd.equalsIgnoreCase("friendlist.getTroopRemark")) {

            } else if (cmd.equalsIgnoreCase("friendlist.getOnlineFriend")) {

            } else if (cmd.equalsIgnoreCase("friendlist.answerAddedFriend")) {

            } else if (cmd.equalsIgnoreCase("friendlist.getMultiTroopInfo")) {

            } else if (cmd.equalsIgnoreCase("cmd_message_getdata_from_db_back")) {

            } else if(cmd.equalsIgnoreCase("ProfileService.GetRecentReq")){//最近联系人．

            }else if(msg.serviceCmd.equals("login.auth")){

            }else if (msg.serviceCmd.equalsIgnoreCase("MessageSvc.BatchSetGroupFilter")) {

            }else if (msg.serviceCmd.equalsIgnoreCase("MessageSvc.BatchGetGroupFilter")) {

            }else if (msg.serviceCmd.equalsIgnoreCase("friendlist.MovGroupMemReq")) {

            }else if (msg.serviceCmd.equalsIgnoreCase("MessageSvc.ReceiverVideoMsg")) {

            }else if(msg.serviceCmd.equalsIgnoreCase("friendlist.SetGroupReq")) {

            }else if(msg.serviceCmd.equalsIgnoreCase("MessageSvc.PushForceOffline")) {

            }else if(msg.serviceCmd.equalsIgnoreCase("ConfigService.ClientReq")) {

            }else if(msg.serviceCmd.equalsIgnoreCase("ConfigService.GetPictureServerReq")) {
                // Picture server list responses are handed to the app's global processor for
                // saving, in addition to the UI message sent below.
                appProxy.getGlobalProcessor().saveServerListConfig(msg);
            }

            // Every message with a non-empty command reaches this point, whether or not a branch
            // above handled it. The UI message code comes from the result code first. For example,
            // resultCode 2008 gives 2089 and 2001 gives 2090, whatever the command. Any other code
            // uses the app command mapped from the service command.
            //响应界面数据
            int uiCode = msg.resultCode == 2008 ? 2089 :
                    msg.resultCode == 2001?
                            2090 : AppCmdConstants.switchMsfCmdToAppCmd(cmd) ;
            
            // Posted only after the data controller and any session manager call have returned, so
            // UI listeners get the message after that handling has run.
            sendResultToUi(msg,uiCode);
        }

    }




    /**
     * Forwards the update result to the observer if one is set.
     */
    @Override
    public void onNoticeFlag(boolean updateSuccess) {
        if (this.statusObserver != null)
            this.statusObserver.onNoticeFlag(updateSuccess);
    }

    /**
     * Receiver for the core status callbacks; this class forwards only onNotice and onNoticeFlag
     * to it.
     */
    public abstract interface CoreStatusChangeObserver
    {
    	public abstract void onNotice();

    	public abstract void onNoticeCode(int state);
    	public abstract void onNoticeFlag(boolean updateSuccess);
    }
}
