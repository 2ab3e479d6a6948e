/*
 * Builds a session between 10001 and 10002 from plain message records, then checks the order and
 * time-header flags of what it holds. appendMessage adds newer messages at the end, while
 * addMessages puts older history in front. getMessages and getItems are read index by index, so
 * each id lines up with its item's showTime.
 */
package com.tencent.padqq.module.chat.session;

import static org.junit.Assert.assertArrayEquals;

import com.tencent.msfqq2011.im.MsfQQ;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.CoreGlobalProcessor;
import com.tencent.padqq.module.chat.ChatMessageItem;
import com.tencent.qphone.base.kernel.MsfTestApp;
import com.tencent.qphone.base.util.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The chat session keeps its messages oldest first, older history going in front, and shows a
 * time header on a message that comes 5 minutes or more after the last shown time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MsfTestApp.class)
public class SessionOrderTest {

    private static MessageRecord record(long id, long time) {
        MessageRecord r = new MessageRecord();
        r.setId(id);
        r.selfuin = "10001";
        r.frienduin = "10002";
        r.senderuin = "10002";
        r.msg = "m" + id;
        r.time = time;
        return r;
    }

    @Test
    public void keepsOrderAndTimeHeaders() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        QQAppProxy proxy = new QQAppProxy(app, app.getPackageName());
        // The static core is set before the Session is created; it is built from the running test
        // application, with no server involved.
        QQAppProxy.QQCore = new MsfQQ(proxy, new CoreGlobalProcessor(proxy));

        Session session = new Session("10001", "10002", 0);
        session.appendMessage(record(1, 1000));
        session.appendMessage(record(2, 1100));
        session.appendMessage(record(3, 1500));
        session.addMessages(Arrays.asList(record(4, 100), record(5, 200)));
        session.appendMessage(record(6, 1700));

        long[] ids = new long[6];
        boolean[] times = new boolean[6];
        for (int i = 0; i < 6; i++) {
            ChatMessageItem item = (ChatMessageItem) session.getItems().get(i);
            ids[i] = ((QQMessage) session.getMessages().get(i)).getId();
            times[i] = item.showTime;
        }
        assertArrayEquals(new long[] {4, 5, 1, 2, 3, 6}, ids);
        // Traced with a gap of 300: message 4 at 100 opens the list; 5 at 200 is 100 later; 1 at
        // 1000 is 900 after 100; 2 is 100 after that; 3 at 1500 is 500 after 1000; 6 at 1700 is
        // 200 after 1500.
        assertArrayEquals(new boolean[] {true, false, true, false, true, false}, times);
    }
}
