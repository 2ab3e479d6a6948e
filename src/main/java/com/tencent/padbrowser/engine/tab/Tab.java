/*
 * A browser tab that owns a container view (a LinearLayout wrapping a FrameLayout) into which
 * either a MttWebView or, for the start page, content supplied by the main handler is placed. One
 * web view client, chrome client and download listener are built per tab and attached to every web
 * view it installs. Navigation calls delegate to the main web view and fall back to the original
 * URL while there is no view. Error dialogs are queued and shown one at a time only while the tab
 * is in the foreground. init builds the content, and reset returns the tab to a blank state so
 * TabControl can reuse it.
 */
package com.tencent.padbrowser.engine.tab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.padbrowser.R;
import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.MainHandler;
import com.tencent.padbrowser.engine.QDownloadListener;
import com.tencent.padbrowser.engine.QWebChromeClient;
import com.tencent.padbrowser.engine.QWebViewClient;
import com.tencent.padbrowser.engine.webview.IWebView;
import com.tencent.padbrowser.engine.webview.MttPage;
import com.tencent.padbrowser.engine.webview.MttWebView;

import java.util.LinkedList;
import java.util.Vector;

public class Tab implements IWebView{

    /**
     * Queued error entry; showError uses only the title resource id and the description.
     */
    private class ErrorDialog {
        public final int mTitle;
        public final String mDescription;
        public final int mError;

        ErrorDialog(int title, String desc, int error) {
            mTitle = title;
            mDescription = desc;
            mError = error;
        }
    };
    
    /*
     * id of the app this tab was opened for
     * takes 'appid' as key
     */
    private int mAppId;
    private final static String APPID = "appid";

    private Bundle mSavedState;
    private Bitmap mTouchIcon;
    
    // close Tab when app exit
    private boolean mCloseOnExit;
    private final static String CLOSEONEXIT = "closeonexit";
    
    
    private boolean mIsLocked = false;
    
    public void setTabLocked(boolean isLocked) {
        mIsLocked = isLocked;
    }
    
    public boolean getTabIsLocked() {
        return mIsLocked;
    }

    private boolean mInForeground;

    private boolean mInLoad;
    
    /**
     * Assigned from sIDCard in the constructor, so ids start at 0 and grow by one per Tab created
     * in the process.
     */
    private final int mId;

    /**
     * The head is the dialog currently shown; processNextError sets the list to null once it
     * empties.
     */
    private LinkedList<ErrorDialog> mQueuedErrors;
   
    private String mOriginalUrl;   
    private Vector<Tab> mChildTabs;
    private Tab mParentTab;
    
    private MttWebView mMainView;
    private MttWebView mSubView;
    private Context mContext;
    
    /**
     * Holds the active web view; mContainer, which wraps it, is what getContentView hands out and
     * what the start page message carries.
     */
    private ViewGroup flWebviewWrapper;
    private View mContainer;
    
    private final QWebViewClient mWebViewClient;
    private final QWebChromeClient mWebChromeClient;
    private final DownloadListener mDownloadListener;
    
    private View mTabView;
    
    private final static String CURRPICTURE = "currentPicture";
    private final static String CURRTAB = "currentTab";
    private final static String CURRTITLE = "currentTitle";
    private final static String CURRURL = "currentUrl";
    private final static String NUMTABS = "numTabs";
    private final static String ORIGINALURL = "originalUrl";
    private final static String PARENTTAB = "parentTab";
    private final static String WEBVIEW = "webview";
    private final static String TAG = "Tab";

    
    private static int sIDCard = 0;

    /**
     * No web view exists after construction; call init (or setNewWebView) before navigation
     * methods have anything to act on. The main handler is registered as observer on both clients.
     */
    public Tab(Context context, boolean closeOnExit, int appID, String originalUrl) {

        mChildTabs = null;
        mMainView = null;
        mSubView = null;
        mQueuedErrors = null;
        mIsLocked = false;
        mId = sIDCard++;
        mContext = context;
        mCloseOnExit = closeOnExit;
        mAppId = appID;
        mOriginalUrl = originalUrl;
        mInLoad = false;
        mInForeground = false;

        mContainer = new LinearLayout(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(p);
        
        flWebviewWrapper = new FrameLayout(context);       
        FrameLayout.LayoutParams p1 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        flWebviewWrapper.setLayoutParams(p1);
        ((LinearLayout) mContainer).addView(flWebviewWrapper);
        mWebViewClient = new QWebViewClient(this, AppEngine.getInstance().getMainHandler());
        mWebViewClient.addObserver(AppEngine.getInstance().getMainHandler());
        mWebChromeClient = new QWebChromeClient(this, AppEngine.getInstance().getMainHandler());
        mWebChromeClient.addObserver(AppEngine.getInstance().getMainHandler());
        mDownloadListener = new QDownloadListener();
    }


    // a click to finish closing the dialog
    private DialogInterface.OnDismissListener mDialogListener = new DialogInterface.OnDismissListener() {

        // Dismissing a dialog pops it from the queue and shows the next one, so queued errors
        // appear one after another.
        @Override
        public void onDismiss(DialogInterface d) {
            processNextError();
        }

    };

    public int getId() {
        return mId;
    }
        
    public void setIsLoading(boolean isLoading) {
        mInLoad = isLoading;
    }
    
    public boolean getIsLoading() {
        return mInLoad;
    }
    
    //return the title
    //1 from the real webview
    //2 from original url
    //return a empty string if there is no title now
    @Override
    public String getTitle() {

        // Without a web view, an Mtt original URL gets its title from MttPage; any other case
        // without a view gives an empty string.
        return mMainView != null ? mMainView.getTitle() : isCurrentMttPage()
                ? MttPage.getTitle(mOriginalUrl) : "";

    }

    @Override
    public String getUrl() {
        String url;
        // A view that hasn't loaded anything yet may report null or empty, so the original URL
        // stands in.
        if (mMainView != null) {
            url = mMainView.getUrl();
            if (url == null || url.length() == 0) {
                url = mOriginalUrl;
            }
        } else {
            url = mOriginalUrl;
        }
        return url;
    }

    @Override
    public boolean canGoBack() {
        // Returns false with no view, and also when the view shows an Mtt page that needs special
        // handling, so history can't navigate out of it.
        return (mMainView != null) ? ((mMainView.isCurrentMttPage() && MttPage
                .isNeedSpecific(MttPage.getMttUrl(mMainView.getUrl()))) ? false : mMainView
                .canGoBack())
                : false;
    }

    @Override
    public boolean canGoForward() {
        // Same rule as canGoBack: false with no view or on an Mtt page needing special handling.
        return (mMainView != null) ? ((mMainView.isCurrentMttPage() && MttPage
                .isNeedSpecific(MttPage.getMttUrl(mMainView.getUrl()))) ? false : mMainView
                .canGoForward())
                : false;
    }
    
    /**
     * return the sub webview.
     */
    public WebView getSubView() {
        return mSubView;
    }

    public Tab getParentTab() {
        return mParentTab;
    }

    public boolean isInForeground() {
        return mInForeground;
    }

    public void setTabView(View view) {
        mTabView = view;
    }

    public View getTabView() {
        return mTabView;
    }

    public void setNewWebView() {
        setWebView(new MttWebView(mContext));
    }

    /**
     * Does nothing when w is already the main view. The previous view is not removed here;
     * switchSpecificMttPage empties the wrapper before installing a new one.
     */
    private void setWebView(MttWebView w) {
        if (mMainView != w) {
            mMainView = w;
            if (mMainView != null) {
                // Attach the current WebView to the container and show it.
                flWebviewWrapper.addView(mMainView);
                mMainView.setWebViewClient(mWebViewClient);
                mMainView.setWebChromeClient(mWebChromeClient);
                mMainView.setDownloadListener(mDownloadListener);

            }
           
        }
    }

    public MttWebView getWebView() {
        return mMainView;
    }

    /**
     * Orphans each child and unlinks this tab from its parent's child list; this tab's own child
     * list is left in place.
     */
    void removeFromTree() {
        // detach its children
        if (mChildTabs != null) {
            for (Tab t : mChildTabs) {
                t.setParentTab(null);
            }
        }
        // remove itself from the parent list
        if (mParentTab != null && mParentTab.mChildTabs != null) {
            mParentTab.mChildTabs.remove(this);
        }
    }

    /**
     * Clearing the parent also drops the parent key from any saved state bundle.
     */
    void setParentTab(Tab parent) {
        mParentTab = parent;

        if (mSavedState != null) {
            if (parent != null) {
                throw new RuntimeException("need impl!!!");
            } else {
                mSavedState.remove(PARENTTAB);
            }
        }
    }

    // this function use for get no deal with url 
    public String getOriginalUrl() {
        return mOriginalUrl;
    }
    
    /**
     * Null is ignored and an unchanged URL does nothing. When either the new or the old URL needs
     * special handling, the content is swapped before the URL is stored: a special new URL calls
     * switchSpecificMttPage(url, true), while moving from a special URL to an ordinary one calls
     * it with false, which builds a fresh web view.
     */
    public void setOriginalUrl(String url) {
        if (url == null){
            return;
        }
        
        if (!url.equals(mOriginalUrl)) {

            if (MttPage.isNeedSpecific(url)
                    || MttPage.isNeedSpecific(mOriginalUrl)) {
                switchSpecificMttPage(url, MttPage.isNeedSpecific(url));
            }

            mOriginalUrl = url;
        }
    }
    
    public void forceCheckStartPage() {
        // Prefers the URL the view reports, falling back to the original URL when there is no view
        // or it reports null.
        String url = (mMainView != null && mMainView.getUrl() != null) ? mMainView.getUrl()
                : mOriginalUrl;
        
        if ( MttPage.isNeedSpecific(url) ) {
            switchSpecificMttPage(url, true);
        }
    }

    public ViewGroup getWebViewWrapper() {
        return flWebviewWrapper;
    }

    /**
     * With isNeed true the web view is destroyed and the wrapper emptied; only "mtt:start" then
     * asks the main handler to fill the container, and other special URLs are left empty. With
     * isNeed false the wrapper is cleared and a new web view installed.
     */
    public void switchSpecificMttPage(String url, boolean isNeed) {

        if (isNeed) {
            if (mMainView != null) {
                flWebviewWrapper.removeView(mMainView);               
                mMainView.destroy();
                mMainView = null;
            }
            // Emptied even when there was no web view, so nothing from earlier content stays
            // behind.
            flWebviewWrapper.removeAllViews();
            MainHandler mh = AppEngine.getInstance().getMainHandler();
            Message message = mh.obtainMessage();
            if ("mtt:start".equals(url)) {
                // ask the main handler to show the start page in this tab's container
                message.what = 29;
                message.obj = mContainer;
                message.sendToTarget();
            }else if("mtt:config".equals(url)){
            }

            // The touch icon belonged to the replaced content.
            mTouchIcon = null;
        } else {
            flWebviewWrapper.removeAllViews();           
            setWebView(new MttWebView(mContext));
        }
    }
    
   public void putInBackground(boolean isOnCreate) {
            
        // Once cleared, showError stops displaying dialogs; new errors wait in the queue until
        // putInForeground.
        mInForeground = false;
        pause();
        
        if ("mtt:start".equals(getUrl())  ) {
            // need nothing
        }
   }
   
    public void putInForeground() {
       
        mInForeground = true;
        resume();
       
        // Errors that arrived while in the background were queued but not shown, so the head is
        // shown now.
        if (mQueuedErrors != null && mQueuedErrors.size() > 0) {
            showError(mQueuedErrors.getFirst());
        }

        if ("mtt:start".equals(getUrl())) {
            // need nothing
        }
    }

    private void resume() {
        
        
    }
    
    private void pause() {
        
        ;
       
    }
    
    private void showError(ErrorDialog errDialog) {

        // In the background nothing is shown and the entry stays queued for putInForeground.
        if (mInForeground) {
            AlertDialog d = new AlertDialog.Builder(AppEngine.getInstance().getContext())
                    .setTitle(errDialog.mTitle)
                    .setMessage(errDialog.mDescription)
                    .setPositiveButton(R.string.cmd_ok, null).create();
            d.setOnDismissListener(mDialogListener);
            d.show();
        }
    }

    /**
     * Drops the head that was just dismissed; an empty queue becomes null so putInForeground's
     * check short-circuits.
     */
    private void processNextError() {
        if (mQueuedErrors == null) {
            return;
        }
        mQueuedErrors.removeFirst();
        if (mQueuedErrors.size() == 0) {
            mQueuedErrors = null;
            return;
        }

        showError(mQueuedErrors.getFirst());
    }

    public Bundle getSavedState() {
        return mSavedState;
    }

    /**
     * clears the saved state if a bundle is given
     * 
     * @param b
     * @return true if b is not null, false otherwise
     */
    public boolean restoreState(Bundle b) {
        if (b == null) {
            return false;
        }
        
        mSavedState = null;

        return true;
    }

    public void loadUrl(int fromwhere) {

        Logger.d(TAG, " load url orig url is " + mOriginalUrl +" from "+fromwhere);

        // Entry statistics are recorded only when a web view exists; the original URL is loaded
        // either way.
        if (null != mMainView) {
            AppEngine.getInstance().statEntryType(mOriginalUrl, fromwhere);
        }

        loadUrl(mOriginalUrl);
    }

    /**
     * if input is null or empty, load original url instead
     */
    @Override
    public void loadUrl(String url) {
        if (url == null || url.length() == 0) {
            url = mOriginalUrl;
        }
        
        // Without a web view nothing loads, but the touch icon is still cleared.
        if (mMainView != null) {
            mMainView.loadUrl(url);
        }
        mTouchIcon = null;
    }

    /**
     * Order matters: the web view must exist before forceCheckStartPage, which may destroy it
     * again and show the start page if the URL needs special handling.
     */
    public void init() {
        setNewWebView();
        forceCheckStartPage();
    }

    /**
     * Returns the tab to a blank state for TabControl's resting pool; the app id of -1 matches the
     * default createNewTab passes.
     */
    public void reset() {
        if (null != mMainView) {
            mMainView.destroy();
        }
        if (null != mSubView) {
            mSubView.destroy();
        }
        mParentTab = null;
        mChildTabs = null;
        mOriginalUrl = null;
        mInLoad = false;
        mInForeground = false;
        mTouchIcon = null;
        mAppId = -1;
    }

    @Override
    public void clearHistory() {
        
    }

    @Override
    public void destroy() {
        // Only the main view is destroyed here; reset also destroys the sub view.
        if (null != mMainView) {
            mMainView.destroy();
        }
        
    }

    @Override
    public void flingScroll(int vx, int vy) {
        
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public float getScale() {
        return 0;
    }

    @Override
    public void goBack() {
        if (null != mMainView) {
            mMainView.goBack();
        }
        
    }

    @Override
    public void goForward() {
        if (null != mMainView) {
            mMainView.goForward();
        }
        
    }

    @Override
    public boolean isCurrentMttPage() {
        // Without a web view the original URL decides.
        return null != mMainView ? mMainView.isCurrentMttPage() : MttPage.isMttPage(mOriginalUrl);
    }

    @Override
    public boolean pageDown(boolean bottom) {
        return false;
    }

    @Override
    public boolean pageUp(boolean top) {
        return false;
    }

    @Override
    public void reload() {
        // Reloads the URL the view reports, or the original URL when the view reports null;
        // nothing happens without a view.
        if (null != mMainView) {
            String url = mMainView.getUrl();
            Log.d("Tab", "reload mMainView.getUrl() = "+ url);

            Log.d("Tab", "mOriginalUrl = "+ mOriginalUrl);
            if (null != url) {
                mMainView.loadUrl(url);
            } else {
                mMainView.loadUrl(mOriginalUrl);
            }
        }
        
    }

    @Override
    public void stopLoading() {
        if (null != mMainView) {
            mMainView.stopLoading();
        }
        
    }

    @Override
    public Bitmap getFavicon() {
        if (mMainView != null) {
            mMainView.getFavicon();
        }
        return null;
    }

    @Override
    public Bitmap getTouchIcon() {
        return mTouchIcon;
    }
    
    

    public void setTouchIcon(Bitmap bm) {
        mTouchIcon = bm;
    }

    @Override
    public void clearCache(boolean isIncludeDiskFile) {
        // clear main webview cache
        if (null != mMainView) {
            // Both the main and the sub view caches are cleared, each only if present.
            mMainView.clearCache(isIncludeDiskFile);
        }
        
        if (null != mSubView) {
            mSubView.clearCache(isIncludeDiskFile);
        }
    }
    
    public void setAppID (int id) {
        mAppId = id;
    }
    
    public int getAppID (){
        return mAppId;
    }

}
