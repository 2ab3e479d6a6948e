/*
 * Forwards core-manager lifecycle callbacks to per-account controllers. Service messages, pause
 * and resume go only to the message controller, while adding or removing an account goes to both
 * the message and login controllers. The constructor builds all four controllers for one account,
 * and they share a single interaction object that wraps this center. onStart and onStateChanged do
 * nothing.
 */
package com.tencent.msfqq2011.im.logic;

import com.tencent.msfqq2011.im.CoreManagerInterface;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.qphone.base.remote.FromServiceMsg;

public class FlowControllerCenter implements CoreManagerInterface {
    private String account;
    private LogicLayerInteractInterface interactInterface;
    public LoginController loginController;
    public MessageController messageController;
    public NonFlowController nonFlowController;
    public SimpleFlowController simpleFlowController;

    public FlowControllerCenter(String uin, QQAppProxy qqAppProxy, LogicLayerInterface logicLayer) {
        // The interaction object is created first because every controller constructor below takes
        // it.
        this.interactInterface = new FlowControllerAdapter(this);
        this.account = uin;
        this.messageController = new MessageController(uin, qqAppProxy, logicLayer, this.interactInterface);
        this.loginController = new LoginController(uin, logicLayer, this.interactInterface);
        this.simpleFlowController = new SimpleFlowController(uin, logicLayer, this.interactInterface);
        this.nonFlowController = new NonFlowController(uin, logicLayer, this.interactInterface);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onMessage(FromServiceMsg msg) {
        this.messageController.handleServiceMsg(msg);
    }

    @Override
    public void onPause() {
        this.messageController.onDisconnect();
    }

    @Override
    public void onResume() {
        this.messageController.onReconnect();
    }

    @Override
    public void addAccount(String uin) {
        this.messageController.onLoginSuccess(uin);
        // After the message controller is told of the login, the login controller asks for online
        // friend status and the troop list; a null or empty uin makes that second call do nothing.
        this.loginController.refreshFriendsAndTroops(uin);
    }

    @Override
    public void removeAccount(String uin) {
        this.messageController.onAccountLogout(uin);
        this.loginController.onTroopsRefreshed(uin);
    }
}
