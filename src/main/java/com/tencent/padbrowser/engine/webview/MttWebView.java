/*
 * An Android WebView that sets itself up for desktop-style browsing and adds a custom request
 * header to ordinary page loads. The constructor sets zoom, caching, storage and plugin options,
 * and from API 17 up it exposes a script bridge that also backs the DOM queries used for plugin
 * detection. loadUrl chooses the user agent by host, redirects internal page addresses, and
 * otherwise passes the URL to loadUrlImpl. The WML detector callbacks either fall back to that
 * same path or convert fetched WML to HTML, reporting progress, finish and errors to the stored
 * chrome and view clients. Link actions ask WebView for the focused link, and a private handler
 * routes the reply by a message code.
 */
package com.tencent.padbrowser.engine.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.MainHandler;
import com.tencent.padbrowser.engine.QWebChromeClient;
import com.tencent.padbrowser.engine.QWebViewClient;
import com.tencent.padbrowser.engine.WebEngine;
import com.tencent.padbrowser.engine.webview.javascript.JavascriptDomAccessor;
import com.tencent.padbrowser.engine.webview.javascript.JavascriptExecutor;
import com.tencent.padbrowser.engine.wml.WapJSInterface;
import com.tencent.padbrowser.engine.wml.WmlDetector;
import com.tencent.padbrowser.engine.wml.WmlParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Layer         : UI Control
 * Description   : WebView Object of Android
 */
public class MttWebView extends WebView implements IWebView,  WmlDetector.WmlDetectorListener, View.OnLongClickListener{

	private final String TAG = "MttWebView";

	/**
	 * Page-cache size passed to the hidden settings setter in the constructor; it takes effect
	 * only if that reflective call succeeds.
	 */
	private final int PAGECACHE_CAPACITY_DEFAULT = 5;
		
	private JavascriptDomAccessor mJsAcc;

	private Context mContext;

	/**
	 * Pixels of vertical travel from touch-down after which parent views are asked not to
	 * intercept the gesture.
	 */
	public static final int TOUCH_FRICTION = 10;

	/** iPad user agent */
	private static final String UA_IPAD = "Mozilla/5.0 (iPad; U; CPU OS 3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML,like Gecko) Version/4.0.4 Mobile/7B334b Safari/531.21.10";
	
	/** pc user agent */
	private static final String UA_PC = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_5_7; en-us) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Safari/530.17";
	/**
	 * Typed copies of the clients, kept only when the supplied client is of the custom type. The
	 * WML callbacks call them directly, so matching clients must be set before those callbacks
	 * arrive.
	 */
	private QWebChromeClient mWebChromeClient;
	private QWebViewClient mWebViewClient;

	/**
	 * Created with the no-argument Handler constructor, so it runs on the looper of the thread
	 * that built this view.
	 */
	private Handler mHitResultHandler;
	
	/**
	 * Copy the URL to clipboard
	 */
	private static final int MSG_COPY_URL = 0x2;
	
	/**
	 * Share the URL
	 */
	private static final int MSG_SHARE_URL = 0x3;
	
	/**
	 * Open the URL in a new tab
	 */
	private static final int MSG_OPEN_NEW_TAB = 0x0;
	
	/**
	 * Open the URL in the background in a new tab
	 */
	private static final int MSG_OPEN_NEW_TAB_BACK = 0x1;
	
	public MttWebView(Context context) {
		super(context);
		
		mContext = context;

		setScrollbarFadingEnabled(true);
		setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

		setMapTrackballToArrowKeys(false);

		// Add Javascript interfaces; below API 17 a page's script could reach every public method
		// of the bridge object by reflection, so there the page gets none
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				JavascriptExecutor jsExecutor = new JavascriptExecutor(this);
				WapJSInterface wapJSInterface = new WapJSInterface(jsExecutor);
				this.addJavascriptInterface(wapJSInterface, "wap");
				mJsAcc = new JavascriptDomAccessor(jsExecutor);
		}

		// Webkit setting
		WebSettings settings = getSettings();
		
		// setPluginState exists from API 8; older platforms only have the boolean setter.
		if (Build.VERSION.SDK_INT>=8)
		{
			getSettings().setPluginState(WebSettings.PluginState.ON);
		}else
		{
			getSettings().setPluginsEnabled( true );
		}
		

		// Starting agent; loadUrl re-chooses it for every URL.
		settings.setUserAgentString(UA_PC);
		settings.setBuiltInZoomControls(true);

        //According to screen density, set the default zoom level.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int dpi = dm.densityDpi;
        
        // Density picks the initial zoom: high gets FAR, medium gets MEDIUM, and any other
        // density, including low and extra-high, gets CLOSE.
        if (dpi == DisplayMetrics.DENSITY_HIGH)
        {
        	settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        else if (dpi == DisplayMetrics.DENSITY_MEDIUM)
        {
        	settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        else 
        {
        	settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
		
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setLoadWithOverviewMode(true);
		// Used when a page does not declare its own charset.
		settings.setDefaultTextEncodingName("gb2312");
		settings.setSupportMultipleWindows(false);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);

		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		 
		// Cache, database and geolocation stores all sit under the app's private files directory.
		settings.setAppCachePath(context.getFilesDir().getPath() + "/app_cache");
		settings.setDatabasePath(context.getFilesDir().getPath() + "/app_database");
		settings.setGeolocationDatabasePath(context.getFilesDir().getPath()+"/app_geolocationdatabase");

		setLongClickable(false);
		// Registering a listener makes the view long-clickable again, and onLongClick returns
		// false, so the press still reaches default handling.
		setOnLongClickListener(this);

		mHitResultHandler = new HitResultHanlder();
		
		
		//Use this method to pass the default cache size
		setPageCacheCapacity(PAGECACHE_CAPACITY_DEFAULT);

	}

	public void setWebChromeClient(WebChromeClient client) {
		super.setWebChromeClient(client);
		// A client of another type is still installed on WebView, but the previous typed reference
		// is left unchanged.
		if (client instanceof QWebChromeClient) {
			mWebChromeClient = (QWebChromeClient) client;
		}
	}

	@Override
	public void setWebViewClient(WebViewClient client) {
		super.setWebViewClient(client);
		if (client instanceof QWebViewClient) {
			mWebViewClient = (QWebViewClient) client;
		}
	}

	@Override
	public void goBack() {
		super.goBack();
	}

	@Override
	public void goForward() {
		super.goForward();
	}

	@Override
	public View getContentView() {
		return null;
	}

	
	@Override
	public void loadUrl(String url) {
		Logger.d(TAG, " url " + url);
		// A null URL is ignored before the user agent is touched.
		if (url == null) {
			return;
		}

		// Matches anywhere in the URL, query included. Passing null restores WebView's default
		// agent for these hosts; every other URL gets the PC agent.
		if (url.contains("3g.qq.com") || url.contains("app.qq.com")) {
			getSettings().setUserAgentString(null);
		} else {
			getSettings().setUserAgentString(UA_PC);
		}

		// Internal page addresses are translated and loaded directly, without the Q-UA header. If
		// translation yields null, the original URL goes through loadUrlImpl instead.
		if (MttPage.isMttPage(url)) {
			String mttUrl = MttPage.getRealUrl(url);

			if (mttUrl != null) {
				super.loadUrl(mttUrl);
				return;		
			}
		}

		loadUrlImpl(url);
	}

	
	
	/**
	 * Builds the Q-UA header value. A null context gives the fixed "QUA"; otherwise the device
	 * model is filtered and cut, the screen size is taken in portrait terms, and both are joined
	 * into a fixed template.
	 */
	public final String getQUA(Context context) {
		if (context == null) {
			return "QUA";
		}else {

			String quaParam = "";

			// 对型号进行策略
			String model = Build.MODEL;

			if (model != null) {

				// Drops spaces, control characters and / _ & | -, so "AB-12 C" becomes "AB12C". If
				// every character is dropped, the unfiltered model is kept.
				char[] cTemp = model.toCharArray();
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < cTemp.length; ++i) {
					// 将ASCII码值小于等于0x20的字符、
					// slash、_、&、|、-过滤掉
					if (cTemp[i] <= 0x20 || 
							cTemp[i] == '/' || 
							cTemp[i] == '_' || 
							cTemp[i] == '&' || 
							cTemp[i] == '|' || 
							cTemp[i] == '-'){
						continue;
					}
					buffer.append(cTemp[i]);
				}
			
				if (buffer.length() > 0) {
					model = buffer.toString();
				}

			}
			
			// 生成Q-UA 
			if (model.length() > 20) {
				model = model.substring(0, 20);
			}

			int w = context.getResources().getDisplayMetrics().widthPixels;
			int h = context.getResources().getDisplayMetrics().heightPixels;
			
			// The XOR swap exchanges w and h without a temporary. A landscape 1280x800 screen
			// becomes w=800, h=1280, so w is always the portrait width.
			if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
			{ 
			        // 横屏
			        w ^= h;
			        h ^= w;
			        w ^= h;
			} 
			
			// w/16 and h/16 are concatenated as decimal text with no separator, and integer
			// division drops remainders. For 800x1280 this gives "5080" followed by "16&".
			quaParam = "APQQ_GA/130040&NA/010040&AP&" + w / 16 + h / 16 + "16&" + model + "&V2" ;
			
			Logger.d(TAG, "Q-UA:"+quaParam);
			return quaParam;
		}
	}


	private void loadUrlImpl(String url) {
			Log.d(TAG, "Build.VERSION.SDK_INT:"+Build.VERSION.SDK_INT);
			
			// loadUrl with a header map exists from API 8; older platforms load the URL without
			// the Q-UA header.
			if (Build.VERSION.SDK_INT >= 8  ){
				WebEngine.getInstance().getWUPManager();
				Map<String,String> headers = new HashMap<String, String>();
				String quaParam = getQUA(mContext);
				headers.put("Q-UA", quaParam);
				Log.d(TAG, quaParam);
				 super.loadUrl(url, headers);
			}else{
				 super.loadUrl(url);
			}	
	}

	@Override
	public String getTitle() {
		// For internal pages, the loaded real URL is mapped back to its internal address so
		// callers see that address and its title.
		return isCurrentMttPage() ? MttPage.getTitle(MttPage.getMttUrl(super.getUrl())) : super.getTitle();
	}

	@Override
	public String getUrl() {
		return isCurrentMttPage() ? MttPage.getMttUrl(super.getUrl()) : super.getUrl();  
	}

	@Override
	public boolean isCurrentMttPage() {
		return MttPage.isMttPage(super.getUrl());
	}

	@Override
	public Bitmap getTouchIcon() {
		return null;
	}

	private int pointX = 0;
	private int pointY = 0;
	private long downTime = 0L;
	private boolean estimated = false;
	private float mLastY = 0;
	private boolean mHasMoved = false;
	private boolean mInTextSelect = false;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// WebView handles the event first, so scrolling and zooming work as usual; the switch only
		// adjusts parent interception.
		boolean retValue = super.onTouchEvent(ev);

		switch(ev.getAction()){
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			// mLastY is set only on ACTION_DOWN, so travel is measured from touch-down. For
			// example, down at y=100 and a move to y=112 gives 12 > 10, and the parent stops
			// intercepting.
			if ((int)Math.abs(y - mLastY) > TOUCH_FRICTION) {
				this.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting the finger hands interception back to the parent for the next gesture.
			this.requestDisallowInterceptTouchEvent(false);
			break;
		}

		return retValue;
	}

	private void textSelectMode() {
		// selectText is looked up at runtime. Any failure, including the method being absent,
		// falls back to emulateShiftHeld.
		try{
			Class c = WebView.class;
			Method selectText = c.getMethod("selectText");
			selectText.invoke(this);
		}catch(Exception e){
			e.printStackTrace();
			emulateShiftHeld();
		}
	}

	private void openInNewTab(String url) {
		
		// When the tab control refuses a new tab, the option path is taken. Otherwise the main
		// handler receives MSG_OPEN_URL with the URL in obj and arg1 set to 1.
		if (!canCreateNewWindow()) {
			showCreateNewWindowOption(url);
		} else {
			Message msg = AppEngine.getInstance().getMainHandler().obtainMessage(MainHandler.MSG_OPEN_URL);
			msg.obj = url;  
			msg.arg1 = 1;
			msg.sendToTarget();
		}
	}

	private void openInNewTabScrImageAnchor() {

		// requestFocusNodeHref fills the message's data bundle with the focused anchor's "url" and
		// sends it to mHitResultHandler, where arg1 chooses the action.
		Message msg = mHitResultHandler.obtainMessage();
		msg.arg1 = MSG_OPEN_NEW_TAB;
		requestFocusNodeHref(msg);
	}

	private void openInNewTabBack(String url) {
		if (!canCreateNewWindow()) {
			showCreateNewWindowOption(url);
		} else {
			Message msg = AppEngine.getInstance().getMainHandler().obtainMessage(MainHandler.MSG_OPEN_URL);
			msg.obj = url;
			// arg1 becomes 1 + 2 = 3, which differs from the 1 sent by openInNewTab.
			msg.arg1 = MSG_OPEN_NEW_TAB_BACK + 2;
			msg.sendToTarget();
		}
	}

	private void openInNewTabBackScrImageAnchor() {
		Message msg = mHitResultHandler.obtainMessage();
		msg.arg1 = MSG_OPEN_NEW_TAB_BACK;
		requestFocusNodeHref(msg);
	}

	private void copyUrlToClipboard(String url) {
	}

	private void copyUrlToClipboardScrImageAnchor() {

		Message msg = mHitResultHandler.obtainMessage();
		msg.arg1 = MSG_COPY_URL;
		requestFocusNodeHref(msg);
	}

	private void shareUrl(String url) {
	}

	private void shareUrlToClipboardScrImageAnchor() {
		Message msg = mHitResultHandler.obtainMessage();
		msg.arg1 = MSG_SHARE_URL;
		requestFocusNodeHref(msg);
	}

	private void downloadImage(String url) {
	}

	/**
	 * Set the capacity of page cache
	 * 
	 * @param size
	 *            the page cache capacity
	 */
	public void setPageCacheCapacity(int size) {

		// WebSettings hidden API, invoked through reflection
		try {
			// getDeclaredMethod searches only the runtime settings class, not its superclasses.
			// setAccessible is needed because the method is not public, and any exception is
			// logged with the cache size left as it was.
			Method setPageCacheCapacity = getSettings().getClass().getDeclaredMethod("setPageCacheCapacity", new Class[] {int.class});

			setPageCacheCapacity.setAccessible(true);
			setPageCacheCapacity.invoke(getSettings(), new Object[] {Integer.valueOf(size)});
		} catch (Exception ex) {
			Logger.d(TAG, "exception = " + ex);
		}
	}

	private boolean canCreateNewWindow() {
		return AppEngine.getInstance().getTabControl().canCreateNewTab();
	}

	private void showCreateNewWindowOption(final String url) {
	}


	/**
	 * 处理requestFocusNodeHref返回的链接
	 */
	private final class HitResultHanlder extends Handler {

		/**
		 * The bundle's url is null when no link had focus. An arg1 that matches none of the four
		 * codes is ignored.
		 */
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bData = msg.getData();
			String url = (String) bData.get("url");
			if (url == null) {
				Logger.d(TAG, "null in HitResultHanlder");
				return;
			}

			if(msg.arg1 == MSG_OPEN_NEW_TAB){
				openInNewTab(url);
			}
			else if(msg.arg1 == MSG_OPEN_NEW_TAB_BACK){
				openInNewTabBack(url);
			}
			else if(msg.arg1 == MSG_COPY_URL){
				copyUrlToClipboard(url);
			}
			else if(msg.arg1 == MSG_SHARE_URL){
				shareUrl(url);
			}
		}
	}

	@Override
	public void onResult(String url, boolean bMatch) {
		// A match is only logged here. A non-match loads the URL as an ordinary page, Q-UA header
		// included.
		if (bMatch) {
			Log.d(TAG, "THIS IS A WML PAGE... url : " + url);			
		} else {
			// WAP访问
			loadUrlImpl(url);
		}
	}

	@Override
	public void onProgress(String url, int progress) {
		Log.d(TAG, "WML LOADING... url : " + url + " progress is : " + progress);
		// Detector progress is shown through the chrome client as if WebView had reported it.
		mWebChromeClient.onProgressChanged(this, progress);

	}

	@Override
	public void onFinishLoading(String url, byte[] pagecontent, String encoding) {

		try {
			// Decodes the bytes with the encoding supplied by the detector, then re-encodes them
			// as UTF-8 for the parser, which writes HTML into out. The URL serves as both base and
			// history URL, so relative links resolve against it.
			String content = new String(pagecontent,encoding);
			ByteArrayInputStream in = new ByteArrayInputStream(content.getBytes("UTF-8"));

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			WmlParser wmlParser = new WmlParser();

			try {
				wmlParser.parseWMLStream(in, out, null);
				content = out.toString();
				this.loadDataWithBaseURL(url, content, "text/html", encoding, url);
			} catch (ParserConfigurationException e) {
				// A parse failure is reported as error 500, and the unconverted page is not shown.
				mWebViewClient.onReceivedError(this, 500,null,url);
				e.printStackTrace();
			} catch (SAXException e) {
				mWebViewClient.onReceivedError(this, 500,null,url);
				e.printStackTrace();
			} catch (IOException e) {
				mWebViewClient.onReceivedError(this, 500,null,url);
				e.printStackTrace();
			}

			Log.d(TAG, "WML onFinishLoading... url : " + url + " pagecontent is : " + content.toString());
		} catch (UnsupportedEncodingException e) {
			// An unknown encoding skips parsing entirely. In every case the flow still reaches
			// onPageFinished below.
			e.printStackTrace();
		}
		mWebViewClient.onPageFinished(this, url);
	}

	@Override
	public void onError(String url, int error) {
		// The detector's error code is forwarded unchanged, with no description.
		mWebViewClient.onReceivedError(this, error,null,url);
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	public void onOrientationChange() {
		
	}
	
	public void setFontSize(int size){
		
	}
	
	public void setPicDisplayMode(int state){
		
	}
	
	public void setHtmlDisplayMode(int state){
		
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		try {
			// A NullPointerException from the platform resize is caught and logged instead of
			// propagating.
			super.onSizeChanged(w,h,ow,oh);
		} catch (NullPointerException e) {
			Logger.e(TAG, e);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		try {
			super.onAttachedToWindow();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 判断是否安装了Flash
	 * @return true 安装了flash插件 false 未安装flash插件
	 */
	public boolean isFlashInstalled(){
		boolean isInstalled=true;
		
		try{
			// getApplicationInfo throws NameNotFoundException when the package is not installed,
			// which sets the result to false.
			ApplicationInfo info=mContext.getPackageManager().getApplicationInfo("com.adobe.flashplayer", 0);
			if(info==null)
				isInstalled=false;
		}
		catch(PackageManager.NameNotFoundException e){
			isInstalled=false;
		}
		return isInstalled;
	}
	
	/**
	 * 判断当前页面是否存在Flash 
	 * @return true 存在 false不存在 (always false below API 17, where the page has no bridge to answer)
	 */
	public boolean isFlashExists(){
		
		// Asks the page's DOM, through the script bridge, whether any object tag is present.
		boolean isExist=mJsAcc!=null && mJsAcc.isTagFound("object");
		return isExist;
	}
}
