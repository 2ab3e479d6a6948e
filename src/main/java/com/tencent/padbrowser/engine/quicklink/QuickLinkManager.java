/*
 * Manages a fixed set of numbered slots of saved page shortcuts per user id, each with a thumbnail
 * image file and a row in the "bookmarks" table. An int array mirrors each slot's state (unused,
 * normal, loading, error); init rebuilds it from the database, and adding, removing or cancelling
 * links updates it. obtainSnapshot claims a slot, loads the url in a WebView sized to the screen,
 * and registers the link and listener in two maps keyed by that WebView and by the link. When the
 * page reports progress 100 or a load error, a SnapshotTaker is posted one second later on the
 * main handler. It renders the page into a small bitmap and hands it to onSnapshotCompleted, which
 * saves the image, inserts or updates the row and calls the listener.
 */
package com.tencent.padbrowser.engine.quicklink;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.padbrowser.common.utils.FileUtils;
import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.common.utils.UrlUtility;
import com.tencent.padbrowser.db.DBHelper;
import com.tencent.padbrowser.engine.AppEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Snapshot Management
 * 1. Provide static snapshot functionality, which can get page snapshot repeatedly.
 * 2. Provide snapshot entries (12, or 9 on small screens) for saving, remove or replacing snapshot items
 * 
 */
public class QuickLinkManager
{
    private static final String TAG = "QuickLink";

    /**
     * Target bitmap width and height given to every SnapshotTaker posted here; the captured page
     * is scaled and cropped into this size.
     */
    public static final int W = 194;
    public static final int H = 116;

    /**
     * Slot states stored in mSequenceFlag; the code assigns exactly one of these values to a slot
     * at a time and compares states with ==.
     */
    public static final int SANPSHOT_UNUSED = 0;
    public static final int SANPSHOT_USED_NORMAL = 1; // QuickLink is used
    public static final int SANPSHOT_USED_LOADING = 2;
    public static final int SANPSHOT_USED_ERROR = 4;
    public static final int QUICKLINK_SIZE = 12;
    public static final int QUICKLINK_SIZE_SMALL = 9;
    /**
     * Static, so it is shared by all instances: a constructor lowers it to 9 on a small screen,
     * and nothing here sets it back to 12, so getQuickLinkSize reports the value left by the last
     * constructed manager.
     */
    private static int linksize = QUICKLINK_SIZE;

    /**
     * One state per slot, indexed by quick-link index; its length is fixed at construction to
     * linksize, so the range checks against linksize match the array bounds.
     */
    private int[] mSequenceFlag;

    /**
     * WebViews still loading a snapshot, mapped to the link each one captures; an entry is removed
     * on a load error, on cancel, or when a capture is accepted.
     */
    private HashMap<WebView, QuickLink> mDataSet = new HashMap<WebView, QuickLink>();
    /**
     * Callback per pending link, keyed by the QuickLink object, so a lookup needs the same
     * instance or one equal to it under QuickLink's equals and hashCode.
     */
    private HashMap<QuickLink, SnapshotListener> mListenerSet = new HashMap<QuickLink, SnapshotListener>();
    /**
     * One client pair is shared by every snapshot WebView, so the callbacks tell views apart only
     * through mDataSet and the view tag.
     */
    private WebViewClient mWebViewObserver = new SnapshotObserver();
    private WebChromeClient mWebChromeClient = new SnapshotChromeClient();
    
    public QuickLinkManager()
    {
        // Slot count must be settled here because the array size is fixed below; until init runs,
        // every slot reads as SANPSHOT_UNUSED.
        if (AppEngine.getInstance().isSmallScreen())
        	linksize = QUICKLINK_SIZE_SMALL;
        
    	mSequenceFlag = new int[linksize];
    }

	public void setQQUin(String uin)
	{
		init(uin);
	}
	
    /**
     * Call before findIndex, addQuickLink or obtainSnapshot so that slots already stored for this
     * uin are not handed out again.
     */
    public void init(String uin)
    {
        refreshFlag(uin);
    }

    /**
     * 
     * @param index of mSequenceFlag
     * @return sequence flag if index in [0, linksize), otherwise return -1.
     */
    public int getSequenceFlag(int index)
    {
        if (index >= 0 && index < linksize)
        {
            return mSequenceFlag[index];
        }

        return -1;
    }

    /**
     * Update mSequenceFlag according to index
     * @param index int
     * @param flag int
     */
    public void setSequenceFlag(int index, int flag)
    {
        if (index >= 0 && index < linksize)
        {
            mSequenceFlag[index] = flag;
        }
    }

    /**
     * Walks slots 0..linksize-1 alongside the links sorted by quick_link_index, advancing in the
     * list only when a link's index equals the current slot. Example: stored indexes [1,3] with
     * paths "a" and "" give flags [0,1,0,4,0,...]. A stored index lower than the current slot,
     * such as a duplicate, is never matched, and the links after it are not reached. If the query
     * returns null, the loop is skipped and the flags keep their previous values.
     */
    private void refreshFlag(String uin)
    {
        List<QuickLink> snapshots = getQuickLinks(uin);

        int dataPos = -1;

        if (snapshots != null && snapshots.size() > 0)
        {
            dataPos = 0;
        }
        
        for (int i = 0; snapshots != null && i < mSequenceFlag.length; i++)
        {
            int dataindex = -1;
            if(dataPos >= 0 && dataPos < snapshots.size())
            	dataindex = snapshots.get(dataPos).index;

            if (dataPos >= 0 && dataPos < snapshots.size() && dataindex == i)
            {
                if (snapshots.get(dataPos).snapshotPath.length() > 0)
                    mSequenceFlag[i] = SANPSHOT_USED_NORMAL;
                else
                    mSequenceFlag[i] = SANPSHOT_USED_ERROR;
                dataPos++;
            }
            else
            {
                mSequenceFlag[i] = SANPSHOT_UNUSED;
            }
        }
    }

    /**
     * Returns DBHelper's insert result for the row built by quickLink2ContentValue; a null link
     * gives -1.
     */
    private int addQuickLink(QuickLink quicklink)
    {
        if (quicklink != null)
        {
            ContentValues values = quickLink2ContentValue(quicklink);
            return DBHelper.getInstance().insert("bookmarks", values);
        }
        
        return -1;
    }

    /**
     * Save quicklink to database and snapshot image to disk
     * @param quicklink
     * @param snapImage
     * @return result of the database insert, -1 on failure, -2 if no free slot is left
     */
    public int addQuickLink(QuickLink quicklink, Bitmap snapImage)
    {
    	int result = -1;
    	try
    	{
            if (quicklink != null)
            {
                // An index of -1 means no slot has been chosen yet, so the lowest unused slot is
                // claimed.
                if (quicklink.index == -1)
                {
                    int index = findIndex();
                    if(index == -1)
                    {
                    	return -2; 
                    }
                    
                    quicklink.index = index;
                }
                
                // The slot is marked used before the image and row are written; if either step
                // throws, the exception is swallowed, -1 is returned and the flag stays set.
                mSequenceFlag[quicklink.index] = SANPSHOT_USED_NORMAL;

                // The file name is the index followed by the uin, for example index 3 and uin
                // "100" give "3100.png"; removeQuickLink and onSnapshotCompleted build names the
                // same way.
                String snapshotPath = new StringBuilder().append(quicklink.index).append(quicklink.uin).append(".png").toString();

    			  // The corners are rounded before saving, so the stored file differs from the
    			  // captured bitmap.
    			  Bitmap roundBitmap = getRoundedCornerBitmap(snapImage);
                FileUtils.saveSnapshotImage(snapshotPath, roundBitmap);
                quicklink.snapshotPath = snapshotPath;
                result = addQuickLink(quicklink);
            }
    	}
    	catch (Exception e)
    	{}
    	return result;
    }

    /**
     * True when any quick-link row, for any uin, has a url containing the given text; a null url
     * is embedded as the text null, and percent or underscore characters still act as LIKE
     * wildcards.
     */
    public boolean isQuickLink(String url)
    {
        Cursor cur = null;
        try
        {
            // escape quotes so the url stays inside the SQL string literal
            String escapedUrl = (url == null) ? null : url.replace("'", "''");
            String whereClause = "quick_links='1' AND url like '%" + escapedUrl + "%'";
            cur = DBHelper.getInstance().query("bookmarks", whereClause, null);
            // moveToFirst is true only if at least one row matched; the cursor is closed in
            // finally either way.
            return cur.moveToFirst();
        }
        catch (Exception e)
        {
            Logger.e(TAG, e);
            return false;
        }
        finally
        {
            if (cur != null)
                cur.close();
        }
    }

    /**
     * Draws an opaque rounded rectangle with a 4-pixel corner radius, then draws the source with
     * SRC_IN, so source pixels survive only inside that shape and the corners stay transparent in
     * the ARGB_8888 output. The paint color serves only as the mask and does not show in the
     * result.
     */
    private Bitmap getRoundedCornerBitmap(Bitmap bitmap)
    {
    	Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(output);

    	final int color = 0xff424242;
    	final Paint paint = new Paint();
    	final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    	final RectF rectF = new RectF(rect);
    	final float roundPx = 4;

    	paint.setAntiAlias(true);
    	canvas.drawARGB(0, 0, 0, 0);
    	paint.setColor(color);
    	canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    	canvas.drawBitmap(bitmap, rect, rect, paint);

    	return output;
    }
	
    /**
     * Start to load a url in a WebView sized to the screen,
     * and will be available for displaying , then capture the WebView.
     * @param quicklink snap
     * @param listener SnapshotListener register listener
     */
    public void obtainSnapshot(QuickLink quicklink, SnapshotListener listener)
    {    	
    	// Does nothing for a null link or a url that UrlUtility rejects.
    	if(quicklink != null && UrlUtility.isCandidateUrl(quicklink.url))
    	{
            // For an already placed slot whose stored url is unchanged and whose image file loads,
            // the stored image is reused: the row is updated and the listener is answered at once,
            // with no page load.
            if (quicklink.index != -1)
            {
                // update quick link
            	QuickLink old = findQuickLink(quicklink.index, quicklink.uin);
            	if(old != null && old.url.equals(quicklink.url))
            	{
                    Bitmap snapshot = FileUtils.getSnapshot(old.snapshotPath);
                    // With a null listener the reuse path is skipped and the page is loaded again.
                    if (snapshot != null && listener != null)
                    {
                        quicklink.snapshotPath = old.snapshotPath;
                        updateQuickLink(quicklink);

                        listener.onSuccess(snapshot, quicklink.title, quicklink.index);
                        return;
                    }
            	}
            }
            else
            {
            	int index = findIndex();
            	// When every slot is taken, AppEngine is told and nothing is registered, so no
            	// callback follows.
            	if(index == -1)
            	{
            		AppEngine.getInstance().onQuickLinkIsFull();
            		return; 
            	}
            	
            	quicklink.index = index;
            }
    
            // The loading state keeps findIndex from giving this slot to another request while the
            // page loads.
            mSequenceFlag[quicklink.index] = SANPSHOT_USED_LOADING;
            
            int width = AppEngine.getInstance().getScreenWidth();
            int height = AppEngine.getInstance().getScreenHeight();
            Logger.d(TAG, "Start to obtain snapshot, screen width: "+width+" height: "+height);
            WebView webView = new WebView(AppEngine.getInstance().getContext());
            webView.setVisibility(View.VISIBLE);
            
            WebSettings webSetting = webView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setPluginsEnabled(true);
            webSetting.setAllowFileAccess(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            
            webView.setWebChromeClient(mWebChromeClient);
            webView.setWebViewClient(mWebViewObserver);
            String encodedUrl = UrlUtility.resolvValidUrl(quicklink.url);
            webView.loadUrl(encodedUrl);
            
            // Gives the view the screen's width and height so the page lays out as on screen; this
            // code never adds the view to a layout.
            webView.measure(width, height);
            webView.layout(0, 0, width, height);
            // The tag holds the slot index, which cancelQuickLink uses to find a pending view.
            webView.setTag(Integer.valueOf(quicklink.index));

            // Both maps must hold this link for onSnapshotCompleted to report; a null listener is
            // stored too, and then completion does nothing.
            mListenerSet.put(quicklink, listener);
            mDataSet.put(webView, quicklink);
    	}
    }
    
    /**
     * Remove quicklink from both database and disk
     * @param index int
     * @return true if success
     */
    public boolean removeQuickLink(int index, QuickLink quicklink)
    {
		// The index parameter, not quicklink.index, selects the file, the row and the slot;
		// quicklink only supplies the uin, and a null quicklink ends in the catch with false.
		boolean success = false;
		try
		{
            String uin = quicklink.uin;
			String snapshot = new StringBuilder().append(index).append(uin).append(".png").toString();
            FileUtils.deleteSnapshotImage(snapshot);

			// Deletes only this uin's row in that slot; a null uin becomes description=NULL, which
			// SQL never evaluates as true, so no row is deleted.
			String whereClause = "quick_link_index='" + index + "' AND description=" + toSqlLiteral(uin);
			DBHelper.getInstance().delete("bookmarks", whereClause);
            // An index outside the slot range throws here, after the file and row deletions have
            // already run, so false is returned.
            mSequenceFlag[index] = SANPSHOT_UNUSED;
            success = true;
		}
		catch (Exception e)
		{
		}
        return success;
    }

    /**
     * Returns the lowest slot whose state is SANPSHOT_UNUSED, or -1 when every slot is loading,
     * used or in error.
     */
    public int findIndex()
    {
        int index = -1;
        for (int i = 0; i < mSequenceFlag.length; i++) {
			if(mSequenceFlag[i] == SANPSHOT_UNUSED)
			{
				return i;
			}
		}
        
		return index;
    }
    
    /**
     * Builds the link from the first matching row before the finally block closes the cursor;
     * returns null when no row matches or the query throws.
     */
    public QuickLink findQuickLink(int index, String uin)
    {
    	Cursor cur = null;
		try
		{
			String whereClause = "quick_link_index='" + index + "' AND description=" + toSqlLiteral(uin);
			cur = DBHelper.getInstance().query("bookmarks", whereClause, null);
			return cursor2QuickLink(cur, 0);
		}
		catch (Exception e)
		{}
		finally
		{
			if(cur != null)
				cur.close();
		}
		
    	return null;
    }
    /**
     * Get quick link from database according quickLinkIndex
     * @return List<QuickLink>
     */
    public List<QuickLink> getQuickLinks()
    {
        // Returns the links of every uin, ordered by slot index, or null if the query throws.
        List<QuickLink> quickLinkList = null;

        try
        {
            Cursor cur = DBHelper.getInstance().query("bookmarks", "quick_links='1'", "quick_link_index ASC");
            quickLinkList = getQuickLinkList(cur);
        }
        catch (Exception e)
        {
           Logger.d(TAG, e.toString());
        }
        
        return quickLinkList;
    }
    
	/**
	 * Read all quick links from the cursor and close it
	 * @param cur Cursor
	 * @return list of quick links, or null if the cursor is null
	 */
	private List<QuickLink> getQuickLinkList(Cursor cur)
	{
		List<QuickLink> result = null;

		if (cur != null)
		{
			result = new ArrayList<QuickLink>();
			try
			{
				// The moveToFirst check makes an empty cursor give an empty list rather than null;
				// cursor2QuickLink moves to each row by itself.
				if (cur.moveToFirst())
				{
					for (int i = 0; i < cur.getCount(); i++)
					{
						QuickLink snapshot = cursor2QuickLink(cur, i);
						result.add(snapshot);
					}
				}
			}
			finally
			{
				cur.close();
			}
		}

		return result;
	}

	/**
	 * Reads columns by position, so the table must keep id, title and url at 0 to 2, the uin at 8,
	 * snapshot_path at 13 and quick_link_index at 14. An index at or past the row count returns
	 * null.
	 */
	private QuickLink cursor2QuickLink(Cursor cur, int index)
	{
		QuickLink snapshot = null;

		if (cur != null && index < cur.getCount())
		{
			cur.moveToPosition(index);
			
            snapshot = new QuickLink();
            snapshot.id = cur.getInt(0);
            snapshot.title = cur.getString(1);
            snapshot.url = cur.getString(2);
            snapshot.uin = cur.getString(8);
            snapshot.snapshotPath = cur.getString(13);
            snapshot.index = cur.getInt(14);
		}

		return snapshot;
	}
	
	/**
	 * The uin goes into the description column, which every per-user query here filters on;
	 * quick_links=1 is what the list, url and update queries select. A null link gives empty
	 * values.
	 */
	private ContentValues quickLink2ContentValue(QuickLink quickLink)
	{
        ContentValues values = new ContentValues();

        if (quickLink != null)
        {
            values.put("title", quickLink.title);
            values.put("url", quickLink.url);
            values.put("quick_links", Integer.valueOf(1));
            values.put("snapshot_path", quickLink.snapshotPath);
            values.put("quick_link_index", quickLink.index);
            values.put("description", quickLink.uin);
        }
        
        return values;
	}
	
    /**
     * Frees the slot and drops the first pending view tagged with this index, along with its
     * listener, so a capture that runs later reports nothing. This method does not stop the view's
     * load, and an out-of-range index returns false.
     */
    public boolean cancelQuickLink(int index)
    {
        try
        {
            mSequenceFlag[index] = SANPSHOT_UNUSED;

            Iterator<WebView> iterator = mDataSet.keySet().iterator();

            while (iterator.hasNext())
            {
                WebView webView = iterator.next();
                if (index == ((Integer) webView.getTag()).intValue())
                {
                    QuickLink snap = mDataSet.remove(webView);
                    mListenerSet.remove(snap);
                    break;
                }
            }

            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
    
    public boolean updateQuickLink(QuickLink quickLink, Bitmap snapImage)
    {
		boolean success = false;
    	try
    	{
            // This name is only the index, without the uin that the other paths append, so it is a
            // different file from the one addQuickLink writes.
            String snapshotPath = new StringBuilder().append(quickLink.index).append(".png").toString();
            FileUtils.saveSnapshotImage(snapshotPath, snapImage);
            quickLink.snapshotPath = snapshotPath;
            success = updateQuickLink(quickLink);
    	}
    	catch (Exception e)
    	{}
    	return success;
    }
    
    public boolean updateQuickLink(QuickLink quickLink)
    {
        boolean success = false;
    
        try
        {
            // Matches only the quick-link row for this slot and this uin.
            String whereClause = "quick_links='1' AND quick_link_index='" + quickLink.index + "' AND description=?";
            // The uin is bound as a selection argument rather than joined into the text. The
            // number of changed rows is ignored, so true is returned even when no row matched.
            DBHelper.getInstance().update("bookmarks", quickLink2ContentValue(quickLink), whereClause, new String[] { quickLink.uin });
            success = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return success;
    }

    /**
     * Called by SnapshotTaker once a capture passes its size check. Nothing happens unless a
     * listener is still registered for this link, which cancelQuickLink or an unregistered link
     * prevents.
     */
    public void onSnapshotCompleted(Bitmap snapshotBitmap, String title, QuickLink snap)
    {
        Logger.d(TAG, "onSnapshotCompleted(Bitmap snapshotBitmap, String title, QuickLink snap)");
        SnapshotListener listener = mListenerSet.get(snap);
        if (snap != null && listener != null)
        {
        	Bitmap snapImage = snapshotBitmap;
        	
            // A title supplied by the caller is kept; the page title only fills an empty one.
            if (snap.title == null || snap.title.length() == 0)
            {
                snap.title = title;
            }

        	// An existing row for this slot and uin is updated with the new image; otherwise
        	// addQuickLink inserts a row and rounds the image's corners.
        	QuickLink old = findQuickLink(snap.index, snap.uin);
            if(old != null)
            {
            	// This branch saves the captured image without rounding its corners.
            	String snapshotPath = new StringBuilder().append(snap.index).append(snap.uin).append(".png").toString();
            	FileUtils.saveSnapshotImage(snapshotPath, snapImage);
                snap.snapshotPath = snapshotPath;
                
                if (updateQuickLink(snap))
                {
                    listener.onSuccess(snapImage, title, snap.index);
                }
                else
                {
                    listener.onError(snap.index);
                }
            }
        	else
        	{
                // snap.index is already set by obtainSnapshot, so addQuickLink does not search for
                // a slot; any result other than -1 counts as success.
                if (addQuickLink(snap, snapImage) != -1)
                {
                    listener.onSuccess(snapImage, title, snap.index);
                }
                else
                {
                    listener.onError(snap.index);
                }
        	}
        }
    }

    /**
     * WebViewClient for snapshot views; apart from the error, redirect and navigation handlers,
     * its methods only log.
     */
    final class SnapshotObserver extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            Logger.d("SnapshotObserver", "onPageFinished(WebView view, String url)");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("SnapshotObserver", "Snapshot web page load error. errorCode : "+errorCode);
            // The link is taken out of mDataSet here but passed straight to SnapshotTaker, so an
            // error page can still be captured and reported. A later progress-100 callback then
            // finds no link for this view, and its capture reports nothing.
            QuickLink snap = mDataSet.remove(view);
            AppEngine.getInstance().getMainHandler().postDelayed(new SnapshotTaker(snap,
            		view, W, H), 1000);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            Logger.d("SnapshotObserver", "onPageStarted(WebView view, String url, Bitmap favicon)");
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
        {
            super.doUpdateVisitedHistory(view, url, isReload);
            Logger.d(TAG, "doUpdateVisitedHistory(WebView view, String url, boolean isReload) history: title "+view.getTitle()+" url "+url);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend)
        {
            super.onFormResubmission(view, dontResend, resend);
            Logger.d("SnapshotObserver", "onFormResubmission(WebView view, Message dontResend, Message resend)");
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
            super.onLoadResource(view, url);
            Logger.d("SnapshotObserver", "onLoadResource(WebView view, String url)");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
        {
            // This handler neither calls super nor uses the auth handler.
            Logger.d("SnapshotObserver", "onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)");
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale)
        {
            Logger.d("SnapshotObserver", "onScaleChanged(WebView view, float oldScale, float newScale)");
        }
        
        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg)
        {
           super.onTooManyRedirects(view, cancelMsg, continueMsg);
           Logger.d("SnapshotObserver", "onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg)");
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event)
        {
           super.onUnhandledKeyEvent(view, event);
           Logger.d("SnapshotObserver", "onUnhandledKeyEvent(WebView view, KeyEvent event)");
        }
        
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
        { 
            Logger.d("SnapshotObserver", "shouldOverrideKeyEvent(WebView view, KeyEvent event)");
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loads each navigation target in this same view so that redirects stay inside the
            // snapshot view.
            view.loadUrl(url);
            Logger.d("SnapshotObserver", "shouldOverrideUrlLoading(WebView view, String url)");
            return false;
        }
    }

    final class SnapshotChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            Logger.d(TAG, "SNAPSHOT loading progress is : "+newProgress);

            if (newProgress == 100)
            {
            	// The link is read when the capture is posted, not when it runs; if it is already
            	// null after a load error or a cancel, that capture reports nothing.
            	QuickLink snap = mDataSet.get(view);
                //delay 1s
                AppEngine.getInstance().getMainHandler().postDelayed(new SnapshotTaker(snap, 
                		view, W, H), 1000);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            Logger.d(TAG, "SNAPSHOT received title is : "+title);
        }
    }

    /**
     * Captures a snapshot of the loaded WebView after a delay.
     */
    final class SnapshotTaker implements Runnable
    {
    	private WebView mWebView;
    	private QuickLink mQuickLink;
    	private int mWidth;
    	private int mHeight;

        @Override
        public void run()
        {
        	/**
        	 * 禁止尝试优化
        	 */
        	if (mWebView != null)
			{
				// The image is written to a temporary file only to measure its encoded size. A
				// capture whose file is 2048 bytes or smaller is dropped without calling
				// onSnapshotCompleted, so the slot stays in its loading state, the view stays in
				// mDataSet and the listener is not called.
				Bitmap snapImage = snapshot(mWebView, mWidth, mHeight);
				FileUtils.saveSnapshotImage("tempsnapshot.png", snapImage);
				if (FileUtils.getSnapshotSize("tempsnapshot.png") > 2048)
				{
					mDataSet.remove(mWebView);
					onSnapshotCompleted(snapImage, mWebView.getTitle(), mQuickLink);
				}
				FileUtils.deleteSnapshotImage("tempsnapshot.png");
			}
        }

		/**
		 * Constructor
		 * @param snap QuickLink
		 * @param webView WebView
		 * @param width int
		 * @param height int
		 */
        public SnapshotTaker(QuickLink snap, WebView webView, int width, int height)
        {
            mQuickLink = snap;
            mWebView = webView;
            mWidth = width;
            mHeight = height;
        }
        
        /**
         * Blocks the thread running this Runnable for 500 ms, then draws the WebView's captured
         * Picture into a width by height RGB_565 bitmap. Out of memory is reported to AppEngine
         * and null is returned.
         */
        private Bitmap snapshot(WebView webView, int width, int height)
        {
        	Bitmap bitmap = null;
        	try
        	{
                 try
                 {
                	 Thread.sleep(500L);
                }
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
                Picture p = webView.capturePicture();

                Logger.d("SnapshotObserver", "Capture picture width: "+p.getWidth()+" height: "+p.getHeight());

                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                
                // The scale matches one side of the picture to the bitmap so that the bitmap is
                // filled, and whatever exceeds the other side is cropped from the right or bottom.
                // Example with 194x116 (ratio 1.67): a 1024x3000 page (0.34) gets 194/1024 = 0.19
                // and shows its top strip; a 1280x600 page (2.13) gets 116/600 = 0.19 and loses
                // its right side.
                float viewRadio = (float)width / (float)height;
                float pictureRadio = (float)p.getWidth() / (float)p.getHeight();
                
                float scale;
                
                if(viewRadio > pictureRadio)
                {
                	scale = width / (float)p.getWidth();
                }
                else
                {
                	scale = height / (float)p.getHeight();
                }

                Canvas canvas = new Canvas(bitmap);
                canvas.scale(scale, scale);
                
                p.draw(canvas);
        	}
        	catch (OutOfMemoryError error)
        	{
        		bitmap = null;
        		AppEngine.getInstance().onOutOfMemoryError();
        	}
        	return bitmap;
        }
    }

	/**
	 * Doubles single quotes so the value can sit inside a quoted where clause, for example it's
	 * becomes 'it''s'; null becomes the bare keyword NULL.
	 */
	private static String toSqlLiteral(String value)
	{
		if (value == null)
			return "NULL";
		return "'" + value.replace("'", "''") + "'";
	}

	/**
	 * @return number of quick link slots
	 */
	public static int getQuickLinkSize()
	{
    	return linksize;
	}

	/**
	 * Like getQuickLinks() but limited to rows whose description equals the given id; refreshFlag
	 * depends on this list being sorted by slot index.
	 */
	public List<QuickLink> getQuickLinks(String qqNumber)
	{
        List<QuickLink> quickLinkList = null;

        try
        {
            String whereClause = "quick_links='1' AND description=" + toSqlLiteral(qqNumber);
			Cursor cur = DBHelper.getInstance().query("bookmarks", whereClause, "quick_link_index ASC");
            quickLinkList = getQuickLinkList(cur);
        }
        catch (Exception e)
        {
           Logger.d(TAG, e.toString());
        }
        return quickLinkList;
	}
}
