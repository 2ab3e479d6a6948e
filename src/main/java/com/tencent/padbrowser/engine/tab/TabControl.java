/*
 * Manages up to 16 displayed tabs: mTabQueue holds them in display order, and mCurrentTabIndex
 * points into it (-1 before any tab is current). mTabs is a pool of every Tab this control has
 * built, each wrapped in a TabCache with a status, and setTabStatusInCache runs the tab's reset or
 * init on status changes, so removed tabs are recycled by createNewTab. Creating a tab neither
 * shows it nor queues it: callers add it with addTab or insertTab and bring it forward with
 * setCurrentTab. After each queue change the current index is recomputed so the same tab stays
 * current.
 */
package com.tencent.padbrowser.engine.tab;

import android.content.Context;
import android.webkit.WebView;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.engine.webview.MttPage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TabControl implements ITabControl{
    public static final int MAX_TABS = 16;
    
    private final Context mContext;
    
    private final static String TAG = "TabControl";

    // Cache entries for every created tab
    private final ArrayList<TabCache> mTabs = new ArrayList<TabCache>(MAX_TABS);
    
    // Tabs in display order
    private final ArrayList<Tab> mTabQueue = new ArrayList<Tab>(MAX_TABS);

    // Current position in mTabQueue.
    private int mCurrentTabIndex = -1;
    
    public TabControl(Context context) {
        mContext = context;
    }

    /**
     * Null when no tab is current or the current tab has no web view yet.
     */
    private WebView getCurrentWebView() {
        Tab current = getTab(mCurrentTabIndex);

        return (current == null) ? null : current.getWebView();
    }

    public int getTabCount() {
        return mTabQueue.size();
    }

    /**
     * Counts tabs in the queue that aren't locked, skipping null entries.
     */
    public int getUnlockedTabCount() {
        int unlocked = 0;
        for (Tab  t : mTabQueue) {
            if (t != null && !t.getTabIsLocked()) {
                unlocked++;
            }
        }
        return unlocked;
    }

    @Override
    public Tab getCurrentTab() {
        Logger.d(TAG,
                " ************** current tab index " + mCurrentTabIndex);
        return getTab(mCurrentTabIndex);
    }

    public int getCurrentIndex() {
        return mCurrentTabIndex;
    }

    public int getTabIndex(Tab tab) {
        return (null == tab ? -1 : mTabQueue.indexOf(tab));
    }

    /**
     * The limit applies to the display queue, not to the pool of cached tabs.
     */
    public boolean canCreateNewTab() {
        return mTabQueue.size() < MAX_TABS;
    }

    /**
     * Create a new tab.
     * 
     * @return The newly createw tab or null if the maximum number of tabs is
     *         reached.
     */
    public Tab createNewTab() {
        return createNewTab(false, -1, null);
    }
    
    public Tab createNewTab(String url) {
        return createNewTab(false, -1, url);
    }
   
    
    /**
     * Returns the first resting tab in creation order, or null when none is free.
     */
    public Tab getRestTab() {
        for (TabCache tabCache : mTabs) {
            if (tabCache.isRest() && null != tabCache.getTab()) {
                return tabCache.getTab();
            }
        }
        
        return null;
    }
    
    /**
     * A tab missing from the pool is ignored. Passing 2 for an entry that isn't resting resets the
     * tab, and passing 1 for a resting entry runs init, which builds a new web view; any other
     * combination only records the status.
     */
    public void setTabStatusInCache(Tab tab , int status) {
        TabCache findTab =  TabCache.findTabInList(mTabs, tab);
        if (null != findTab) {
            if (status == 2 && !findTab.isRest()) {
                tab.reset();
            }else if (status == 1 && findTab.isRest()) {
                tab.init();
            }
            findTab.setStatus(status);
        }
    }

    /**
     * Create a new tab, reusing a resting tab if one is available.
     */
    public Tab createNewTab(boolean closeOnExit, int appId, String url) {

        int numTabs = mTabQueue.size();
        if (MAX_TABS <= numTabs) {
            return null;
        }
        
        // A recycled tab gets only the new URL; closeOnExit and appId apply only to a freshly
        // built tab.
        Tab t = getRestTab();
        
        if (null == t) {
            t = new Tab(mContext, closeOnExit, appId, url);
            // Registered with status 2, the value removeTab uses for resting tabs, before
            // setTabStatusInCache below switches it to 1.
            mTabs.add(new TabCache(t, 2));
        }else {
            t.setOriginalUrl(url);
        }
       
        // A new tab starts in the background; it becomes visible only through setCurrentTab.
        t.putInBackground(true);
        setTabStatusInCache(t, 1);

        return t;
    }

    public boolean setCurrentTab(Tab tab) {
        return setCurrentTab(tab, false);
    }

    /**
     * If force is true, this method skips the check for newTab == current.
     */

    public boolean setCurrentTab(Tab newTab, boolean force) {
        Tab current = getTab(mCurrentTabIndex);
        
        if (current == newTab && !force) {
            return true;
        }
        
        if (newTab == null) {
            return false;
        }
        
        if (current != null) {
            current.putInBackground(false);
        }
        mCurrentTabIndex = mTabQueue.indexOf(newTab);
        // Checked before putInForeground, since whether the tab has a web view decides if saved
        // state is handed back.
        boolean needRestore = newTab.getWebView() == null ? true : false;
        newTab.putInForeground();
        if (needRestore) {
           newTab.restoreState(newTab.getSavedState());
        }

        // Special pages are rebuilt once the tab is in front.
        if ( null != newTab && MttPage.isNeedSpecific(newTab.getUrl()) ) {
            newTab.forceCheckStartPage();
        }

        return true;
    }

    public Tab getTab(int index) {
        Logger.d(TAG,
                " **************** tab queue size " + mTabQueue.size());
        // Any index out of range, including -1, gives null.
        return (index >= 0 && index < mTabQueue.size() ? mTabQueue.get(index) : null);
    }
    
    public ArrayList<Tab> getAllTabs() {
        // Returns the live queue, not a copy; changes to it bypass the index bookkeeping.
        return mTabQueue;
    }

    public Tab getTabById(int tabId) {
        for (Tab t : mTabQueue) {
            if (t.getId() == tabId) {
                return t;
            }
        }

        return null;
    }

    /**
     * An existing tab is removed first, so position refers to the list without it. Example: queue
     * [A,B,C] with C current (index 2); insertTab(D, 0) gives [D,A,B,C] and the index becomes 3.
     */
    public void insertTab(Tab tab, int position) {
        Tab current = getTab(mCurrentTabIndex);

        if (mTabQueue.indexOf(tab) != -1) {    
            mTabQueue.remove(tab);         
        }
        
        mTabQueue.add(position, tab);
        if (current != null) {
            mCurrentTabIndex = mTabQueue.indexOf(current);
        }
        setTabStatusInCache(tab, 1);
    }

    /*
     * just add this tab to tabQueue, may not be currentTab
     */
    public void addTab(Tab tab) {
        // Null is ignored, and a tab already last returns early without touching its status;
        // otherwise the tab is moved or appended to the end.
        if (null == tab) {
            return;
        }

        Tab current = getTab(mCurrentTabIndex);
        int ret = mTabQueue.indexOf(tab);

        if (ret != -1) {  
            if (ret == mTabQueue.size() - 1) {  
                // has inert this tab into tabcontrol already
                return;
            }

            mTabQueue.remove(tab);          
        }

        setTabStatusInCache(tab, 1);
        mTabQueue.add(tab);
        if (current != null) {
            mCurrentTabIndex = mTabQueue.indexOf(current);
        }
        Logger.d(TAG, "add tab in  "+getCurrentIndex());
        
    }

    /**
     * Out-of-range positions are ignored. Example: queue [A,B,C] with current 2; removeTab(1)
     * gives [A,C] and current 1, still C. Removing the current tab moves the index to the previous
     * one, or keeps 0 at the front, where getTab returns null if the queue is now empty.
     */
    public void removeTab(int position) {
        if (position < 0 || position >= mTabQueue.size()) {
            return;
        }

        Tab tab = getTab(position);

        // Status 2 resets the tab (destroying its views) and makes it available to createNewTab.
        setTabStatusInCache(tab, 2);
        mTabQueue.remove(position);

        // keep the current index pointing at a valid neighbour
        if (mCurrentTabIndex == position) {
            if (position > 0) {
                mCurrentTabIndex--;
            } else {
                mCurrentTabIndex = 0;
            }
        } else if (mCurrentTabIndex > position) {
            mCurrentTabIndex--;
        }
        Tab currentTab = getTab(mCurrentTabIndex);

        if (currentTab != null && MttPage.isNeedSpecific(currentTab.getUrl())){
            currentTab.forceCheckStartPage();
        }
    }

    public void removeTab(Tab tab) {
        int index = getTabIndex(tab);
        removeTab(index);
    }

    public void pauseAllWebViewPlugin() {
        for (Tab t : mTabQueue) {
            if (t != null) {
                callHiddenWebViewMethod("onPause", t.getWebView());
            }
        }
    }
    
    public void resumeAllWebViewPlugin() {
        for (Tab t : mTabQueue) {
            if (t != null) {
                callHiddenWebViewMethod("onResume", t.getWebView());
            }
        }
    }
    
    /**
     * Looks up a public no-argument WebView method by name through reflection; lookup or call
     * failures are logged and otherwise ignored.
     */
    private void callHiddenWebViewMethod(String name, WebView wv) {
        if (wv != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(wv);
            } catch (NoSuchMethodException e) {
                Logger.e("No such method: " + name, e);
            } catch (IllegalAccessException e) {
                Logger.e("Illegal Access: " + name, e);
            } catch (InvocationTargetException e) {
                Logger.e("Invocation Target Exception: " + name, e);
            }
        }
    }

    /**
     * Scans the whole queue and returns the last tab with that app id, or null when none matches.
     */
    public Tab getAppTabIndex(int appId) {
        Tab resultTab = null;
        for (Tab tab : mTabQueue) {
            if (null != tab && tab.getAppID() == appId) {
                resultTab = tab;
            }
        }

        return resultTab;
    }
}
