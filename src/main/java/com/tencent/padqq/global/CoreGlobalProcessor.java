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
    private QQAppProxy appProxy;
    private CoreStatusChangeObserver statusObserver;

    public CoreGlobalProcessor(QQAppProxy appProxy){
        this.appProxy=appProxy;
    }

    /**
     * Packs the sender's uin, result code and the full response into the message, then routes it
     * to that uin's account, so each account only sees its own results.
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

    @Override
    public void onNotice() {
        // Dropped silently when no observer is set.
        if (this.statusObserver != null)
            this.statusObserver.onNotice();
    }
    @Override
    public void onNoticeCode(int state){
        // The UI gets this code as message 27, routed to the uin QQ3 reports as current. It is
        // never passed to the status observer.
        QQLog.d("onNetStateChange","MSG_WHAT_NET_STATE_CHANGE state = " + state);
        Message message = GloabalUiMsgDispatcher.getInstance().obtainMessage(27);
        Bundle data = new Bundle();
        data.putInt("msg_net_state_change", state);
        message.setData(data);
        GloabalUiMsgDispatcher.getInstance().
                sendAccountMsg(QQ3.getInstance().getSelfUin(), message);
    }
    /**
     * Holds a single observer: a new call replaces the previous one, and null stops forwarding.
     */
    public void setCoreStatusChangeObserver(CoreStatusChangeObserver observer) {
        this.statusObserver = observer;
    }
    /**
     * 程序全局数据
     */
    @Override
    public void onNoticeMessage(FromServiceMsg paramFromServiceMsg){
        // Every message goes to the global dispatcher first, even one with an empty command, which
        // gets no further handling below.
        GloabalUiMsgDispatcher.getInstance().dispatchServiceMsg(paramFromServiceMsg);
        String str = paramFromServiceMsg.serviceCmd;

        if (!TextUtils.isEmpty(str)) {
            //数据转向数据服务中心
            if(paramFromServiceMsg!=null){
                 // The per-uin data controller sees every non-empty command before the
                 // command-specific branches and before the UI is notified.
                 UIGetCoreDataController.getInstance(paramFromServiceMsg.uin).handleServiceResult(paramFromServiceMsg);
            }
            // 未列出处理的命令在此不做额外处理
            if (str.equalsIgnoreCase("MessageSvc.PushNotify")) {

            }else if(str.equalsIgnoreCase("MessageSvc.PushGroupMsg")){
                // Incoming, offline, fetched and sent messages, plus friend deletion, are the only
                // commands passed to the session manager.
                SessionManager.getInstance().handleServiceMsg(paramFromServiceMsg);
            }else if(str.equalsIgnoreCase("MessageSvc.offlinemsg")){
                SessionManager.getInstance().handleServiceMsg(paramFromServiceMsg);
            }else if(str.equalsIgnoreCase("MessageSvc.getmsgnum")){

            }else if(str.equalsIgnoreCase("MessageSvc.GetMsgV2")){
                SessionManager.getInstance().handleServiceMsg(paramFromServiceMsg);
            }else if(str.equalsIgnoreCase("MessageSvc.GetGroupMsg")){
                SessionManager.getInstance().handleServiceMsg(paramFromServiceMsg);
            }else if(str.equalsIgnoreCase("MessageSvc.DelGroupMsg")){

            }else if(str.equalsIgnoreCase("MessageSvc.SendGroupMsg")){
                SessionManager.getInstance().handleServiceMsg(paramFromServiceMsg);
            }else if(str.equalsIgnoreCase("MessageSvc.GetGroupUnRead")){

            }else if(str.equalsIgnoreCase("MessageSvc.SetRoamMsgAllUser")){

            }else if(str.equalsIgnoreCase("MessageSvc.GetRoamMsgByTime")) {

            }else if(str.equalsIgnoreCase("MessageSvc.svrmsg")) {

            }else if(str.equalsIgnoreCase("MessageSvc.savefilemsg")){

            }else if(str.equalsIgnoreCase("MessageSvc.GetGroupMsgNum")){

            }else if(str.equalsIgnoreCase("MessageSvc.reqPushGroup")){

            }else if(str.equalsIgnoreCase("MessageSvc.reqPushFriend")){

            }else if(str.equalsIgnoreCase("MessageSvc.MsgSaved")){

            }else if(str.equalsIgnoreCase("TransService.UploadPhoto")){

            }else if(str.equalsIgnoreCase("TransService.DownloadPhoto")){

            }else if(str.equalsIgnoreCase("TransService.ReqOffFilePack")){
                // Only a successful reply (1000) with subcmd 3 goes to the session manager. Other
                // replies still reach the data controller and the UI.
                if(paramFromServiceMsg.resultCode == 1000&&paramFromServiceMsg.extraData.getInt("subcmd") == 3){
                    SessionManager.getInstance().handleServiceMsg(paramFromServiceMsg);
                }
            }else if(str.equalsIgnoreCase("TransService.ReqGetSign")){

            }else if(str.equalsIgnoreCase("MessageSvc.SendVoiceReq")){

            }else if(str.equalsIgnoreCase("MessageSvc.SendVoiceResp")){

            }else if(str.equalsIgnoreCase("MessageSvc.SendVideoMsg")){

            }else if (str.equalsIgnoreCase("MessageSvc.SendMsg")) {
                SessionManager.getInstance().handleServiceMsg(paramFromServiceMsg);
            } else if (str.equalsIgnoreCase("ProfileService.GetSglUsrFullInfo")) {

            } else if (str.equalsIgnoreCase("ProfileService.GetSimpleInfo")) {

            } else if (str.equalsIgnoreCase("ProfileService.GetSignature")) {

            } else if (str.equalsIgnoreCase("ProfileService.SetSignature")) {

            } else if (str.equalsIgnoreCase("ProfileService.ChangeFriendName")) {

            } else if (str.equalsIgnoreCase("ProfileService.GetWeatherInfo")) {

            } else if (str.equalsIgnoreCase("ProfileService.GetProfIncInfo")) {

            } else if (str.equalsIgnoreCase("ProfileService.ProfVipqqInfo")) {

            } else if(str.equalsIgnoreCase("AvatarInfoSvr.GetAvatarUrlReq")){

            } else if(str.equalsIgnoreCase("ProfileService.getFriendInfoReq")){

            } else if(str.equalsIgnoreCase("ProfileService.getGroupInfoReq")){

            } else if(str.equalsIgnoreCase("StatSvc.register")){

            } else if (str.equalsIgnoreCase("ProfileService.GroupMngReq")) {

            }
             else if (str.equalsIgnoreCase("ProfileService.JoinTroopReq")) {
                QQLog.d("","fight.....................CoreGlobalProcessor.............cmd =  CMD_JOINTROOPREQ");

            } else if (str.equalsIgnoreCase("EncounterSvc.ReqGetEncounter")) {

            } else if (str.equalsIgnoreCase("NeighborSvc.ReqGetNeighbors")){

            } else if (str.equalsIgnoreCase("NeighborSvc.ReqSetUserState")) {

            } else if (str.equalsIgnoreCase("QzoneService.BaddBlogInfo")) {

            } else if (str.equalsIgnoreCase("MCardSvc.ReqCommonCard")) {

            } else if (str.equalsIgnoreCase("MCardSvc.ReqAddFace")) {

            } else if (str.equalsIgnoreCase("MCardSvc.ReqUpdateQQFace")) {

            } else if (str.equalsIgnoreCase("MCardSvc.ReqDelFace")) {

            } else if (str.equalsIgnoreCase("MCardSvc.ReqFaceInfo")) {

            } else if (str.equalsIgnoreCase("MCardSvc.ReqHYCommonCard")) {

            } else if (str.equalsIgnoreCase("MCardSvc.ReqMakeFriendsCard")) {

            } else if (str.equalsIgnoreCase("MCardSvc.ReqHYMakeFriendsCard")) {

            } else if (str.equalsIgnoreCase("AccostSvc.ClientMsg")) {

            } else if (str.equalsIgnoreCase("AccostSvc.SvrMsg")) {

            } else if (str.equalsIgnoreCase("AccostSvc.ReqInsertBlackList")) {

            } else if (str.equalsIgnoreCase("AccostSvc.ReqGetBlackList")) {

            } else if (str.equalsIgnoreCase("AccostSvc.ReqDeleteBlackList")) {

            } else if (str.equalsIgnoreCase("friendlist.getFriendGroupList")) {

            } else if (str.equalsIgnoreCase("friendlist.delFriend")) {
            	SessionManager.getInstance().handleServiceMsg(paramFromServiceMsg);
            } else if (str.equalsIgnoreCase("friendlist.addFriend")) {

            } else if (str.equalsIgnoreCase("friendlist.checkFriend")) {

            } else if (str.equalsIgnoreCase("friendlist.getUserAddFriendSetting")) {

            } else if (str.equalsIgnoreCase("friendlist.getTroopList")) {

            } else if (str.equalsIgnoreCase("friendlist.getTroopMemberList")) {

            } else if (str.equalsIgnoreCase("friendlist.getTroopRemark")) {

            } else if (str.equalsIgnoreCase("friendlist.getOnlineFriend")) {

            } else if (str.equalsIgnoreCase("friendlist.answerAddedFriend")) {

            } else if (str.equalsIgnoreCase("friendlist.getMultiTroopInfo")) {

            } else if (str.equalsIgnoreCase("cmd_message_getdata_from_db_back")) {

            } else if(str.equalsIgnoreCase("ProfileService.GetRecentReq")){//最近联系人．

            }else if(paramFromServiceMsg.serviceCmd.equals("login.auth")){

            }else if (paramFromServiceMsg.serviceCmd.equalsIgnoreCase("MessageSvc.BatchSetGroupFilter")) {

            }else if (paramFromServiceMsg.serviceCmd.equalsIgnoreCase("MessageSvc.BatchGetGroupFilter")) {

            }else if (paramFromServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.MovGroupMemReq")) {

            }else if (paramFromServiceMsg.serviceCmd.equalsIgnoreCase("MessageSvc.ReceiverVideoMsg")) {

            }else if(paramFromServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.SetGroupReq")) {

            }else if(paramFromServiceMsg.serviceCmd.equalsIgnoreCase("MessageSvc.PushForceOffline")) {

            }else if(paramFromServiceMsg.serviceCmd.equalsIgnoreCase("ConfigService.ClientReq")) {

            }else if(paramFromServiceMsg.serviceCmd.equalsIgnoreCase("ConfigService.GetPictureServerReq")) {
                // The picture-server config reply is handed again to whatever global processor the
                // app proxy returns.
                appProxy.getGlobalProcessor().saveServerListConfig(paramFromServiceMsg);
            }

            boolean bool = true;

            // Every message with a non-empty command reaches this point, whether or not a branch
            // above handled it. The UI message code comes from the result code first. For example,
            // resultCode 2008 gives 2089 and 2001 gives 2090, whatever the command. Any other code
            // uses the app command mapped from the service command.
            if (bool) {
                //响应界面数据
                int i = paramFromServiceMsg.resultCode == 2008 ? 2089 :
                        paramFromServiceMsg.resultCode == 2001?
                                2090 : AppCmdConstants.switchMsfCmdToAppCmd(str) ;
                
                // Commands without a mapping are still sent, using whatever value the mapping
                // returns.
                sendResultToUi(paramFromServiceMsg,i);
            }
        }

    }




    @Override
    public void onNoticeFlag(boolean updateSuccess) {
        // Like onNotice, this reaches the observer only when one is set.
        if (this.statusObserver != null)
            this.statusObserver.onNoticeFlag(updateSuccess);
    }

    /**
     * onNoticeCode here is not called by this processor, which sends network state changes to the
     * UI instead.
     */
    public abstract interface CoreStatusChangeObserver
    {
    	public abstract void onNotice();

    	public abstract void onNoticeCode(int paramByte);
    	public abstract void onNoticeFlag(boolean updateSuccess);
    }
}
