/*
 * A process-wide singleton that builds and holds the browser's managers and offers helpers for
 * screen metrics, toasts, bitmaps, URL handling and entry statistics. initUIManager stores the
 * context and then calls init. init initializes the DBHelper, constructs each manager, starts
 * hot-word fetching, launches a Bootstrapper on a new thread with the DBHelper as a loader, and
 * finally initializes WebEngine. Every manager getter returns null until init has run, and most
 * helpers read mContext, so initUIManager has to come first. The URL_FROM_* codes pass through
 * resolveUrl and statEntryType to choose search fallback and the statistics entry type.
 */
package com.tencent.padbrowser.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.common.utils.UrlUtility;
import com.tencent.padbrowser.db.DBHelper;
import com.tencent.padbrowser.engine.boot.Bootstrapper;
import com.tencent.padbrowser.engine.cache.PageManager;
import com.tencent.padbrowser.engine.cache.QImageManager;
import com.tencent.padbrowser.engine.cookie.CookieManager;
import com.tencent.padbrowser.engine.download.DownloadManager;
import com.tencent.padbrowser.engine.history.HistoryManager;
import com.tencent.padbrowser.engine.network.NetworkChangedReceiver;
import com.tencent.padbrowser.engine.quicklink.QuickLinkManager;
import com.tencent.padbrowser.engine.setting.SettingManager;
import com.tencent.padbrowser.engine.tab.TabControl;
import com.tencent.padbrowser.engine.wml.WmlWhiteList;
import com.tencent.padbrowser.hotwords.HotWordManager;

public class AppEngine {
    private static final String TAG = "AppEngine";
    /**
     * Values for toastInfo's second argument. Any value other than TOAST_POSITION_CENTER leaves
     * the toast at its default position.
     */
    public static final int TOAST_POSITION_DEFAULT = 0;
    public static final int TOAST_POSITION_CENTER = 1;
    /**
     * Codes for where a URL came from. resolveUrl and EntryType_BrwWin2WebStat branch on them.
     */
    public static final byte URL_FROM_WEBVIEW = 0;
    public static final byte URL_FROM_MENU = 1;
    public static final byte URL_FROM_HISTORY = 2;
    public static final byte URL_FROM_BOOKMARK = 3;
    public static final byte URL_FROM_ADDRESSINPUT = 4;
    public static final byte URL_FROM_SEARCHINPUT = 5;
    public static final byte URL_FROM_STARTLINK = 6;
    public static final byte URL_FROM_FASTLINK = 7;
    public static final byte URL_FROM_OFTENUSE = 8;
    public static final byte URL_FROM_EXTERNAL = 9;    
    public static final byte URL_FROM_APP = 10;
    /**
     * Created when the class loads, but its fields stay null until init runs.
     */
    private static AppEngine mInstance = new AppEngine();
    private QuickLinkManager mQuickLinkManager;
    private TabControl mTabControl;
    private SettingManager mSettingManager;
    private HistoryManager mHistoryManager;
    private CookieManager mCookieManager;
    private WmlWhiteList mWmlWhiteList;
    private QImageManager mQImageManager;
    private PageManager mPageManager;
    private DownloadManager mDownloadManager;
    private Context mContext;
    private Bootstrapper mBootstrapper;
    private MainHandler mMainHandler;
    private NetworkChangedReceiver mNetworkChangedReceiver;
    /**
     * Only setInitialed changes this flag; init itself never sets it.
     */
    private boolean mIsInitialed = false;
    private ConnectivityManager mConnectivityManager;
    private HotWordManager mHotWordManager;
    
    public static AppEngine getInstance() {
        return mInstance;
    }

    public void setInitialed(boolean isTrue) {
        mIsInitialed = isTrue;
    }

    public boolean isInitialed() {
        return mIsInitialed;
    }
    
    public MainHandler getMainHandler(){
    	return mMainHandler;
    }
    
    /**
     * loadHandler is passed on to the Bootstrapper, and it is null when init is reached through
     * initUIManager.
     */
    public void init(Handler loadHandler){
        // The database is initialized before any manager is constructed.
        DBHelper.getInstance().init(mContext);
		mMainHandler = new MainHandler(mContext);
        mHistoryManager = new HistoryManager();
        mCookieManager = new CookieManager();
        mQuickLinkManager = new QuickLinkManager();
        mSettingManager = new SettingManager(getContext());
        mQImageManager = new QImageManager();
        mPageManager = new PageManager();
        mDownloadManager = new DownloadManager();
        mTabControl = new TabControl(mContext);  
        mNetworkChangedReceiver = new NetworkChangedReceiver();
        mWmlWhiteList = new WmlWhiteList(mContext);
        mBootstrapper = new Bootstrapper(loadHandler);        
        // The DBHelper is registered as a loader before the bootstrap thread starts, so it is in
        // place when the Bootstrapper runs.
        mBootstrapper.addLoader(DBHelper.getInstance());
        mHotWordManager = new HotWordManager();
        mHotWordManager.startGetHotWord();
        mConnectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Bootstrapping runs in the background while this thread goes on to initialize WebEngine.
        new Thread(mBootstrapper).start();
        WebEngine.getInstance().init(getContext());
    }
    public void initUIManager(Context context) {
		// init reads mContext throughout, so mContext must be set before init is called.
		mContext = context;
		init(null);
	}
    public TabControl getTabControl() {
        return mTabControl;
    }
    
    public SettingManager getSettingManager() {
        return mSettingManager;
    }
    
    public HistoryManager getHistoryManager() {
        return mHistoryManager;
    }

    public CookieManager getCookieManager() {
        return mCookieManager;
    }      
    
    public QImageManager getQImageManager() {
        return mQImageManager;
    }
    
    public PageManager getPageManager() {
    	return mPageManager;
    }
    
    public Context getContext() {
        return mContext;
    }

    public void onOutOfMemoryError(int reason) {
       
    }

    public QuickLinkManager getQuickLinkManager(){
    	return mQuickLinkManager;
    }
    
    public DownloadManager getDownloadManager(){
    	return mDownloadManager;
    }
    
    public WmlWhiteList getWmlWhiteList(){
    	return mWmlWhiteList;
    }
    
    /**
     * The default display's width in pixels, read fresh on each call.
     */
    public int getScreenWidth(){
    	 WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
         Display display = windowManager.getDefaultDisplay();
         return display.getWidth();
    }
    
    public int getScreenHeight(){
    	 WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
         Display display = windowManager.getDefaultDisplay();
         return display.getHeight();
    }
    /**
     * Casts mContext to Activity, so the stored context must be an Activity or this throws
     * ClassCastException. The result is the top edge of the decor view's visible frame.
     */
    public int getStatusBarHeight(){
        Rect rect = new Rect();   
        Window window = ((Activity) mContext).getWindow(); 
        window.getDecorView().getWindowVisibleDisplayFrame(rect);   
        return rect.top;
    }
    // add to listen quick link foolder is Full
    public void onQuickLinkIsFull(){
    	Logger.d(TAG,"onQuickLinkIsFull(), QUICK LINK IS FULL!!!!!" );
    }   
    
    public void onOutOfMemoryError(){
        
    }
    
    public void onDestory(){
    }
    
    /**
     * Static, and uses the singleton's context, so it needs initUIManager to have run. An empty
     * resource string shows nothing. Passing TOAST_POSITION_CENTER centers the long toast.
     */
    public static void toastInfo(int resId ,int st) {
		Context ctx = getInstance().getContext();
		String text = ctx.getResources().getString(resId);
		if (text != null && text.length() > 0) {
			Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_LONG);
			if (st == TOAST_POSITION_CENTER) {
				toast.setGravity(Gravity.CENTER, 0, 0);// center to screen
			}
			toast.show();
		}
	}
    /**
     * Divides by the display density, for example 300 px at density 1.5 gives 200 dip.
     */
    public float px2dip(float s) {
    	// 将px值转换为dip值
		DisplayMetrics dm = new DisplayMetrics();    
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);    
        wm.getDefaultDisplay().getMetrics(dm);
		return s / dm.density;
    }
    /**
     * A blank URL from the search input is replaced by the configured search engine, and any other
     * blank URL is returned unchanged. Otherwise "&amp;" is turned into "&", for example
     * "a?x=1&amp;y=2" becomes "a?x=1&y=2", before UrlUtility decides between a search and an
     * address.
     */
    public String resolveUrl(String url , byte urlStatType) {
    	if (isEmptyUrl(url)) {
			if (urlStatType == URL_FROM_SEARCHINPUT) {
				url = AppEngine.getInstance().getSettingManager().getSearchEngine();
			} 
		} else {
			url = url.replaceAll("&amp;", "&");
			Logger.d(TAG, "url is : " + url);
			url = UrlUtility.getUrlAsSearchKeyOrAddress(url, urlStatType);
		} 
    	return url;
	}
    /**
     * Returns true for null, for "" and for whitespace-only strings such as "   ".
     */
    public final boolean isEmptyUrl(String url) {
		boolean status = true;
		if ((url != null) && (url.trim().length() > 0)) {
			status = false;
		}
		return status;
	}
    // Maps a URL_FROM_* source to the stat manager's entry type, or -1 if it is not counted.
    public static int EntryType_BrwWin2WebStat(int nEnterType)
	{    
		int iStatType;  

		// MENU and EXTERNAL both map to 6. WEBVIEW, APP and any unknown code fall to -1. The
		// getStatManager() calls discard their results.
		switch ( nEnterType )
		{
		case URL_FROM_MENU:  //from menu
			WebEngine.getInstance().getStatManager();
			iStatType = 6;
			break;
		case URL_FROM_HISTORY:  //from history
			WebEngine.getInstance().getStatManager();
			iStatType = 3;
			break;
		case URL_FROM_BOOKMARK:  //from bookmark
			WebEngine.getInstance().getStatManager();
			iStatType = 2;
			break;
		case URL_FROM_ADDRESSINPUT:  //from addressinput
			WebEngine.getInstance().getStatManager();
			iStatType = 1;
			break;
		case URL_FROM_SEARCHINPUT:  //from searchinput
			WebEngine.getInstance().getStatManager();
			iStatType = 7;
			break;	
		case URL_FROM_STARTLINK:  //from 'quicklink start web'
			WebEngine.getInstance().getStatManager();
			iStatType = 0;
			break;
		case URL_FROM_FASTLINK:  //from 'popular'
			WebEngine.getInstance().getStatManager();
			iStatType = 5;
			break; 
		case URL_FROM_OFTENUSE:  //from oftenuse
			WebEngine.getInstance().getStatManager();
			iStatType = 4;
			break;
		case URL_FROM_EXTERNAL: //from external
			WebEngine.getInstance().getStatManager();
			iStatType = 6;
		    break;
		default:
			iStatType = -1;
			break;
		}

		return iStatType;
	}    
	
    public void statEntryType(String url, int entryType)
	{
		// A visit is recorded only when the source maps to a stat type and the URL is non-null.
		int entrytype=EntryType_BrwWin2WebStat(entryType);	
		   
	    if (entrytype != -1&&url!=null)
	    {
	    	WebEngine.getInstance().getStatManager().statEnter(url, entrytype);
	    }
	}	
	
    public void onResume() {  
        WebEngine.getInstance().onResume();
    }    
	 /** get bitmap
	 * @param id
	 * @return
	 */
	public Bitmap getBitmap(int id) {

		// Stays null when decoding runs out of memory or when the resource cannot be decoded, so
		// callers must handle null.
		Bitmap bitmap = null;
		// add safe try/catch for decoding bitmap
		try {
			bitmap = BitmapFactory.decodeResource(mContext.getResources(), id); 
		} catch (OutOfMemoryError e) {
			Logger.d(TAG, "Alert! QImage! OutOfMemoryError occured!");
			// Calls the int overload of onOutOfMemoryError.
			onOutOfMemoryError(0);// nOOM = 0
		}     
        return bitmap;
    } 

    public boolean isSmallScreen() {
    	// Always treated as a small screen.
    	return true;
    }
    
    /**
     * Null until init has run.
     */
    public ConnectivityManager getConnectivityManager(){
    	return mConnectivityManager;
    }
    
    public HotWordManager getHotWordManager(){
    	return mHotWordManager;
    }
}
