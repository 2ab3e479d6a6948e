/*
 * Routes three kinds of traffic to registered receivers: service replies (FromServiceMsg) go to
 * UIRequestActionListener objects, Handler messages to HandlerMsgDispatcher objects, and
 * file-transfer messages to FileTransMsgDispatcher objects. Listeners and Handler dispatchers each
 * have a global list plus a map keyed by account, while file-transfer dispatchers are kept only
 * per account. Senders tag the Message's Bundle with the account, and the main or file-transfer
 * handler then runs dispatchMessage or dispatchFileTransMsg on the main looper. Listeners and
 * Handler dispatchers are sorted into priority buckets that are walked from priority 1 upward.
 */
package com.tencent.padqq.global;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.padqq.app.FileTransMsgDispatcher;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.UIRequestActionListener;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Description: 按优先级分发服务应答、界面Handler消息和文件传输消息
 * </p>
 */
public class GloabalUiMsgDispatcher {
    /**
     * Created lazily by getInstance; the public constructor still allows separate instances.
     */
    private static GloabalUiMsgDispatcher instance;
    /**
     * Zero-length array used only as the monitor for creating the instance in getInstance.
     */
    private static byte[] initLock = new byte[0];
    /**
     * Listeners of type 1 receive every service reply; other listeners are kept per account key in
     * listenersByUin. Both collections are read and written under listLock.
     */
    private ArrayList globalListeners;
    private HashMap listenersByUin;

    /**
     * Dispatchers of type 1 get every Handler message; the others are listed per account in
     * dispatchersByAccount. Register and unregister check that they run on the main thread, the
     * thread on which dispatchMessage runs.
     */
    private ArrayList globalDispatchers;
    private HashMap dispatchersByAccount;

    private Object listLock;

    /**
     * There is no global file-transfer list, so a file-transfer message without an account tag
     * reaches no one.
     */
    private HashMap fileTransDispatchersByAccount;

    /**
     * Both handlers use the main looper, so dispatchMessage and dispatchFileTransMsg run on the UI
     * thread.
     */
    private Handler mainHandler;
    private Handler fileTransHandler;

    public static final String GLOBAL_HANDLER_MSG_ACCOUNT_TAG = "global_msg_account_info";

    /**
     * Reused by dispatchHandlerMsg, with one bucket per entry of
     * HandlerMsgDispatcher.priorityLevels; bucket i holds receivers of priority i + 1.
     */
    private ArrayList priorityBuckets;
    /**
     * These are the highest accepted priorities, taken from the last entry of each priority array,
     * and receivers above them are skipped. Buckets are indexed by priority - 1, so priorities are
     * expected to start at 1.
     */
    private short listenerMaxPriority;
    private short dispatcherMaxPriority;

    public GloabalUiMsgDispatcher() {
        globalListeners = new ArrayList();
        listenersByUin = new HashMap();

        globalDispatchers = new ArrayList();
        dispatchersByAccount = new HashMap();

        listLock = new Object();

        fileTransDispatchersByAccount = new HashMap();

        mainHandler = new MainMsgHandler(this, Looper.getMainLooper());
        fileTransHandler = new FileTransMsgHandler(this, Looper.getMainLooper());

        priorityBuckets = new ArrayList();
        listenerMaxPriority = UIRequestActionListener.priorityArray[UIRequestActionListener.priorityArray.length - 1];
        for (int idx = 0; idx < HandlerMsgDispatcher.priorityLevels.length; idx++) {
            priorityBuckets.add(new ArrayList());
        }

        dispatcherMaxPriority = HandlerMsgDispatcher.priorityLevels[HandlerMsgDispatcher.priorityLevels.length - 1];
    }

    /**
     * Delivers one Handler message to the given dispatchers in priority order, using the shared
     * buckets. The buckets are cleared first in case an earlier call stopped partway through, for
     * example when a handler threw. Example: A and B at priority 1 and C at priority 2 give A,
     * then C; B is skipped because A's priority of 1 ends the first bucket. A null list delivers
     * nothing.
     */
    private void dispatchHandlerMsg(int what, Message msg, ArrayList handlers) {
        for (Object staleBucket : priorityBuckets)
            ((ArrayList) staleBucket).clear();
        if (handlers != null) {
            Iterator iterator = handlers.iterator();
            while (iterator.hasNext()) {
                HandlerMsgDispatcher handler = (HandlerMsgDispatcher) iterator.next();
                int priority = handler.getPriority(what);
                if (priority <= dispatcherMaxPriority)
                    ((ArrayList) priorityBuckets.get(priority - 1)).add(handler);
            }

            Iterator bucketIterator = priorityBuckets.iterator();
            while (bucketIterator.hasNext()) {
                ArrayList bucket = (ArrayList) bucketIterator.next();
                Iterator bktIterator = bucket.iterator();
                while (bktIterator.hasNext()) {
                    HandlerMsgDispatcher handler = (HandlerMsgDispatcher) bktIterator.next();
                    handler.handleMsg(msg);

                    // The priority is asked for again after handling, and only a result of 1 ends
                    // this bucket; later buckets still run.
                    if (handler.getPriority(what) == 1)
                        break;
                }

                bucket.clear();
            }
        }
    }

    /**
     * Called by MainMsgHandler for each message sent through mainHandler. A non-empty cmd_key
     * sends the message only to the first dispatcher whose getCmd matches, searching the global
     * list first and then each account's list. With no cmd, or no match, it goes to every global
     * dispatcher and then to those of the tagged account.
     */
    void dispatchMessage(Message msg) {
        try {
            String account = "";
            Bundle bundle = msg.getData();
            if (bundle != null) {
                account = msg.getData().getString(GLOBAL_HANDLER_MSG_ACCOUNT_TAG);
            }

            int what = msg.what;

            // 带cmd的消息只交给对应cmd的dispatcher处理
            String cmd = bundle.getString("cmd_key");
            if (!TextUtils.isEmpty(cmd)) {
                for (HandlerMsgDispatcher dispatcher : (ArrayList<HandlerMsgDispatcher>) globalDispatchers) {
                    String enCmd = dispatcher.getCmd();
                    if (cmd.equals(enCmd)) {
                        dispatcher.handleMsg(msg);
                        return;
                    }
                }

                // HashMap iteration order is unspecified, so if two accounts' dispatchers share a
                // cmd, which one gets the message is not fixed.
                for (Map.Entry entry : (Set<Map.Entry>) dispatchersByAccount.entrySet()) {
                    for (HandlerMsgDispatcher dispatcher : (ArrayList<HandlerMsgDispatcher>) entry.getValue()) {
                        if (cmd.equals(dispatcher.getCmd())) {
                            dispatcher.handleMsg(msg);
                            return;
                        }
                    }
                }
            }

            dispatchHandlerMsg(what, msg, globalDispatchers);
            // A message with a null or empty account reaches only the global dispatchers.
            if (account != null && account.length() > 0)
                dispatchHandlerMsg(what, msg, (ArrayList) dispatchersByAccount.get(account));
        }
        catch (Exception e) {
            // An exception from any dispatcher is printed, and the remaining dispatchers for this
            // message are not called.
            e.printStackTrace();
        }
    }

    /**
     * Uses the same bucket scheme as dispatchHandlerMsg, but builds fresh local buckets sized by
     * UIRequestActionListener.priorityArray on each call. Within the first bucket only the first
     * listener runs. A RuntimeException from a listener ends delivery to the rest of this list.
     */
    private void notifyListeners(String serviceCmd, FromServiceMsg msg, ArrayList listeners) {
        if (listeners != null) {
            try {
                ArrayList eventBuckets = new ArrayList();
                for (int idx = 0; idx < UIRequestActionListener.priorityArray.length; idx++) {
                    eventBuckets.add(new ArrayList());
                }

                for (UIRequestActionListener listener : (ArrayList<UIRequestActionListener>)listeners) {
                    int priority = listener.getPriority(serviceCmd);
                    if (priority <= listenerMaxPriority)
                        ((ArrayList) eventBuckets.get(priority - 1)).add(listener);
                }

                for (ArrayList listnersInBucket : (ArrayList<ArrayList>)eventBuckets) {
                    for (UIRequestActionListener listener : (ArrayList<UIRequestActionListener>)listnersInBucket) {
                        listener.onActionResult(msg);
                        
                        if (listener.getPriority(serviceCmd) == 1) {
                            break;
                        }
                    }

                    listnersInBucket.clear();
                }

                eventBuckets.clear();
            }
            catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by FileTransMsgHandler; it hands the message to every file-transfer dispatcher
     * registered under the tagged account, in registration order and without priorities. Untagged
     * messages are dropped.
     */
    void dispatchFileTransMsg(Message msg) {
        try {
            String account = "";
            Bundle bundle = msg.getData();
            if (bundle != null) {
                account = msg.getData().getString(GLOBAL_HANDLER_MSG_ACCOUNT_TAG);
            }

            if (account != null && account.length() > 0) {
                ArrayList dispatchers = (ArrayList) fileTransDispatchersByAccount.get(account);
                if (dispatchers != null) {
                    for (FileTransMsgDispatcher dispatcher : (ArrayList<FileTransMsgDispatcher>)dispatchers) {
                        dispatcher.handleMsg(msg);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked creation under initLock, so concurrent first calls create one instance
     * between them.
     */
    public static GloabalUiMsgDispatcher getInstance() {
        if (instance == null) {
            synchronized (initLock) {
                if (instance == null) {
                    instance = new GloabalUiMsgDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 
     * @param what
     * @return Returns a new Message from the global message pool
     */
    public Message obtainMessage(int what) {
        // Pair this with sendAccountMsg, which adds the account tag that dispatchMessage reads.
        return mainHandler.obtainMessage(what);
    }

    /**
     * Empties the listeners under listLock and the Handler dispatchers without the lock;
     * file-transfer dispatchers are kept.
     */
    public void clear() {
        synchronized (listLock) {
            globalListeners.clear();
            listenersByUin.clear();
        }
        dispatchersByAccount.clear();
        globalDispatchers.clear();
    }

    /**
     * Throws NotRunInUIThreadException off the main thread. A dispatcher without an account is
     * ignored, and one already listed for its account is not added twice.
     */
    public void registerFileTransDispatcher(FileTransMsgDispatcher dispatcher) {
        String account = dispatcher.getAccount();

        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            throw new NotRunInUIThreadException("registerMsgDispatcher: not run in UiThread");
        }

        if (account == null || account.length() <= 0) {
            return;
        }

        if (!fileTransDispatchersByAccount.containsKey(account)) {
            ArrayList dispatchers = new ArrayList();
            fileTransDispatchersByAccount.put(account, dispatchers);

            dispatchers.add(dispatcher);
        }
        else {
            ArrayList dispatchers = (ArrayList) fileTransDispatchersByAccount.get(account);
            if (!dispatchers.contains(dispatcher))
                dispatchers.add(dispatcher);
        }
    }

    /**
     * Type 1 dispatchers join the global list whatever their account; any other type needs a
     * non-empty account and joins that account's list. Null is ignored, a wrong thread throws, and
     * contains (relying on equals) keeps duplicates out.
     */
    public void registerHandlerDispatcher(HandlerMsgDispatcher dispatcher) {
        if (dispatcher == null)
            return;

        String account = dispatcher.getAccount();

        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            throw new NotRunInUIThreadException("registerMsgDispatcher: not run in UiThread");
        }

        int handlerType = dispatcher.getDispatcherType();
        if (handlerType == 1) {
            if (!globalDispatchers.contains(dispatcher))
                globalDispatchers.add(dispatcher);
            return;
        }

        if (account == null || account.length() <= 0) {
            return;
        }

        if (!dispatchersByAccount.containsKey(account)) {
            ArrayList dispatchers = new ArrayList();
            dispatchersByAccount.put(account, dispatchers);

            dispatchers.add(dispatcher);
        }
        else {
            ArrayList dispatchers = (ArrayList) dispatchersByAccount.get(account);
            if (!dispatchers.contains(dispatcher))
                dispatchers.add(dispatcher);
        }
    }

    /**
     * Routes listeners the same way registerHandlerDispatcher routes dispatchers, but under
     * listLock and without a thread check, so any thread may register.
     */
    public void registerListener(UIRequestActionListener listener) {
        int listenerType = listener.getListenerType();

        if (listenerType == 1) {
            synchronized (listLock) {
                if (!globalListeners.contains(listener))
                    globalListeners.add(listener);
            }
            return;
        }

        String uin = listener.getAccountKey();
        if (uin == null || uin.length() <= 0) {
            return;
        }

        synchronized (listLock) {
            if (!listenersByUin.containsKey(uin)) {
                ArrayList listeners = new ArrayList();
                listenersByUin.put(uin, listeners);

                listeners.add(listener);
            }
            else {
                ArrayList listeners = (ArrayList) listenersByUin.get(uin);
                if (!listeners.contains(listener))
                    listeners.add(listener);
            }
        }
    }

    /**
     * Copies the global and per-uin listeners under listLock and then notifies outside the lock,
     * so a listener can register or unregister during its callback without changing this delivery.
     * Global listeners are notified first, then the uin's own listeners, with priorities applied
     * separately in each group. A reply without a uin reaches only global listeners.
     */
    public void dispatchServiceMsg(FromServiceMsg msg) {
        ArrayList listeners = new ArrayList();
        ArrayList orderedListeners = new ArrayList();
        String uin = msg.getUin();
        String serviceCmd = msg.getServiceCmd();

        synchronized (listLock) {
            for (UIRequestActionListener listener : (ArrayList<UIRequestActionListener>)globalListeners) {
                listeners.add(listener);
            }

            if (uin != null && uin.length() > 0) {
                ArrayList userListeners = (ArrayList) listenersByUin.get(uin);
                if (userListeners != null) {
                    for (UIRequestActionListener listener : (ArrayList<UIRequestActionListener>)userListeners) {
                        orderedListeners.add(listener);
                    }
                }
            }
        }

        notifyListeners(serviceCmd, msg, listeners);
        listeners.clear();

        notifyListeners(serviceCmd, msg, orderedListeners);
        orderedListeners.clear();
    }

    /**
     * Drops the account's listener list and its Handler dispatcher list; the account's
     * file-transfer dispatchers stay registered.
     */
    public void removeAccount(String account) {
        if (account == null || account.length() <= 0) {
            return;
        }

        synchronized (listLock) {
            globalListeners.remove(account);
            listenersByUin.remove(account);
        }

        dispatchersByAccount.remove(account);
    }

    public void sendAccountMsg(String account, Message msg) {
        sendAccountMsgDelayed(account, msg, 0);
    }

    /**
     * Tags msg with the account and queues it on mainHandler after delayMillis. A null or empty
     * account means the message is never sent. Sending through mainHandler makes it the target, so
     * dispatchMessage receives the message whichever handler obtained it.
     */
    public void sendAccountMsgDelayed(String account, Message msg, int delayMillis) {
        if (account != null && account.length() > 0) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                bundle = new Bundle();
                msg.setData(bundle);
            }
            bundle.putString(GLOBAL_HANDLER_MSG_ACCOUNT_TAG, account);
            mainHandler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Pair this with sendFileTransMsg, which adds the account tag that dispatchFileTransMsg needs.
     */
    public Message obtainFileTransMessage(int what) {
        return fileTransHandler.obtainMessage(what);
    }

    /**
     * Removes the dispatcher from its account's list; the list stays in the map even when it is
     * emptied.
     */
    public void unregisterFileTransDispatcher(FileTransMsgDispatcher dispatcher) {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            throw new NotRunInUIThreadException("registerMsgDispatcher: not run in UiThread");
        }

        String account = dispatcher.getAccount();
        if (account == null || account.length() <= 0) {
            return;
        }

        ArrayList dispatchers = (ArrayList) fileTransDispatchersByAccount.get(account);
        if (dispatchers != null) {
            dispatchers.remove(dispatcher);
        }
    }

    /**
     * Mirrors registerHandlerDispatcher: type 1 dispatchers are removed from the global list,
     * others from their account's list, and dispatchers that are not listed are left alone.
     */
    public void unregisterHandlerDispatcher(HandlerMsgDispatcher dispatcher) {
        if (dispatcher == null)
            return;

        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            throw new NotRunInUIThreadException("registerMsgDispatcher: not run in UiThread");
        }

        String account = dispatcher.getAccount();
        int handlerType = dispatcher.getDispatcherType();
        if (handlerType == 1) {
            globalDispatchers.remove(dispatcher);
            return;
        }

        if (account == null || account.length() <= 0) {
            return;
        }

        ArrayList dispatchers = (ArrayList) dispatchersByAccount.get(account);
        if (dispatchers != null) {
            dispatchers.remove(dispatcher);
        }
    }

    /**
     * Mirrors registerListener, under listLock; a listener without an account key is ignored.
     */
    public void unregisterListener(UIRequestActionListener listener) {
        int listenerType = listener.getListenerType();
        if (listenerType == 1) {
            synchronized (listLock) {
                globalListeners.remove(listener);
            }
            return;
        }

        synchronized (listLock) {
            String uin = listener.getAccountKey();
            if (uin == null || uin.length() <= 0) {
                return;
            }

            ArrayList listeners = (ArrayList) listenersByUin.get(uin);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Works like sendAccountMsg but with no delay and through fileTransHandler, so the message
     * reaches dispatchFileTransMsg.
     */
    public void sendFileTransMsg(String account, Message msg) {
        if (account != null && account.length() > 0) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                bundle = new Bundle();
                msg.setData(bundle);
            }
            bundle.putString(GLOBAL_HANDLER_MSG_ACCOUNT_TAG, account);
            fileTransHandler.sendMessage(msg);
        }
    }
}
