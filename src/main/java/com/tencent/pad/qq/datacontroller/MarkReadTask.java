package com.tencent.pad.qq.datacontroller;

import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.padqq.app.process.QQAppProxy;

import java.util.List;

/**
 * Persists a list of records on its own thread, off the caller's thread.
 */
class MarkReadTask implements Runnable {

    final UIGetCoreDataController controller;
    final List items;

    MarkReadTask(UIGetCoreDataController uiGetCoreDataController, List list) {
        controller = uiGetCoreDataController;
        items = list;
    }

    @Override
    public void run() {
        // The store can be absent for this account, such as after logout; then the list is dropped
        // without marking.
        DBData data = QQAppProxy.QQCore.getDBData(controller.selfUin);
        if (data != null) {
            data.markConversationsRead(items);
        }
    }

}
