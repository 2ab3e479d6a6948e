/*
 * Drives a paged text reader. It opens online book chapters from files that an OnlineProvider
 * supplies, turns pages through one BookPage and the view's PageCache, and maps touches and menu
 * picks to page turns, chapter loads and settings dialogs. An intent passes an OnlineTag to
 * openOnlineBook. That call either starts a download, whose result comes back through
 * handleMessage, or opens the chapter file with openBookFile into the shared source field, loads
 * it into currentPage and fills the cache. When a page turn reaches a chapter boundary, the state
 * from the AnimationProvider leads to loadChapter or loadOnlineChapter, which opens the
 * neighbouring chapter. saveProgress writes the read offset back into the provider's tag, and
 * release saves, stops loading and closes the source.
 */
package com.tencent.pad.qq.apps.reader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tencent.pad.qq.apps.reader.online.OnlineHandle;
import com.tencent.pad.qq.apps.reader.online.OnlineListener;
import com.tencent.pad.qq.apps.reader.online.OnlineProvider;
import com.tencent.pad.qq.apps.reader.online.OnlineTag;
import com.tencent.pad.qq.apps.reader.paint.PagePaintContext;
import com.tencent.pad.qq.apps.reader.paint.PagePaintContextForText;
import com.tencent.pad.qq.apps.reader.parser.BookPage;
import com.tencent.pad.qq.apps.reader.parser.BookPage.PageIndex;
import com.tencent.pad.qq.apps.reader.parser.BookTxt;
import com.tencent.pad.qq.apps.reader.parser.BookTxtPage;
import com.tencent.pad.qq.apps.reader.parser.BookType;
import com.tencent.pad.qq.apps.reader.parser.IBook;
import com.tencent.pad.qq.apps.reader.parser.IReaderInput;
import com.tencent.pad.qq.apps.reader.parser.ISource;
import com.tencent.pad.qq.apps.reader.parser.PageCache;
import com.tencent.pad.qq.apps.reader.parser.ReaderTxtFileInput;
import com.tencent.pad.qq.apps.reader.util.Utility;
import com.tencent.pad.qq.apps.reader.view.ReaderTextPageView;
import com.tencent.pad.qq.apps.reader.view.animation.AnimationProvider;
import com.tencent.pad.qq.apps.reader.view.dialog.LightDialog;
import com.tencent.pad.qq.apps.reader.view.dialog.ReaderMenu;
import com.tencent.pad.qq.apps.reader.view.dialog.SeekBarDialog;
import com.tencent.pad.qq.apps.reader.view.dialog.ZoomDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.framework.PadApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

public class ReaderLogic {

	public static final String LOG_TAG = "ReaderLogic";

	/**
	 * States of handleTouch. REST holds until a move past the slop starts a drag flip (SCROLLING).
	 * From AUTO_SCROLLING, a move past the slop switches to AUTO_MOVING, and in both of those
	 * states moves and the release are ignored. SET_LIGHT keeps its state only while the finger
	 * stays in the middle area.
	 */
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	private static final int TOUCH_STATE_AUTO_SCROLLING = 2;
	private static final int TOUCH_STATE_AUTO_MOVING = 3;
	private static final int TOUCH_STATE_SET_LIGHT = 4;
	
	/**
	 * Direction of a drag flip, set together with TOUCH_STATE_SCROLLING: NEXT for a drag on the
	 * next-page side, LAST for the previous-page side. The ACTION_UP branch picks its end
	 * animation from it.
	 */
	private static final int SCORLL_STATE_REST = 0;
	private static final int SCORLL_STATE_NEXT = 1;
	private static final int SCORLL_STATE_LAST = 2;
	
	// 用户登录的QQ号码
	public static long QQUIN = 0;

	/**
	 * Duration passed to AnimationProvider.startAnimation. Tap turns and drag releases use
	 * FAST_TURN_PAGE_TIME, which has the same value.
	 */
	public static final int TURN_PAGE_TIME = 600;
	public static final int FAST_TURN_PAGE_TIME = TURN_PAGE_TIME;

	/**
	 * Values of readMode, which starts as online. Only TYPE_ONLINE lets loadNextChapter,
	 * loadPreviousChapter and saveProgress act, and the seek-bar title is also chosen from it.
	 */
	private static final int TYPE_LOCAL = 0;
	private static final int TYPE_ONLINE = 1;

	/**
	 * handleMenuAction, toggleNightMode and saveProgress cast this to Activity, so those paths
	 * need an Activity. Everywhere else only its application context and resources are used.
	 */
	Context context;
	Handler handler = null;
	ReaderTextPageView pageView;

	/**
	 * The one page model that all navigation works on. It is a BookTxtPage made once in the
	 * constructor and shared with paintContext, and openSource points it at each new chapter's
	 * input.
	 */
	BookPage currentPage;
	/**
	 * Made lazily by getOnlineProvider from the first tag. Later tags reach it through setTag.
	 * loadAdjacentChapter, loadNextChapter and loadPreviousChapter do nothing until it exists.
	 */
	private OnlineProvider onlineProvider;
	private OnlineListener onlineListener;

	/**
	 * Loading dialog. While it shows, chapter-loading page turns skip their animation.
	 * handleMessage only acts on a result if cancelLoading finds this dialog still showing.
	 */
	private ProgressDialog progressDialog;
	private Toast toast;

	/**
	 * When true, handleTapArea ignores every tap.
	 */
	private boolean interactionLocked = false;
	private int readMode = TYPE_ONLINE;


	private VelocityTracker velocityTracker;

	/**
	 * Set on ACTION_DOWN and cleared once a move leaves the slop and starts a flip attempt. If it
	 * is still set at ACTION_UP, the gesture counts as a tap and goes to handleTapArea.
	 */
	private volatile boolean touchDown = false;
	private int touchState = TOUCH_STATE_REST;
	private int scrollState = SCORLL_STATE_REST;

	/**
	 * Last pointer position. turnToNextPage and turnToPreviousPage read lastTouchY to choose
	 * whether the flip runs along the top or the bottom, and finishTouchScroll reads lastTouchX to
	 * decide whether a drag turns back.
	 */
	private float lastTouchX = 0;
	private float lastTouchY = 0;
	
	/**
	 * Where the current gesture began. Slop tests measure from here, and finishTouchScroll uses
	 * downY to choose the edge the flip ends at.
	 */
	private float downX = 0;
	private float downY = 0;

	/**
	 * Replaced only by openBookFile, which closes the old input first. release closes it and sets
	 * it to null, after which hasSource returns false.
	 */
	volatile ISource source;

	/**
	 * The BookTxt behind source, assigned in the same step.
	 */
	private IBook book;
	
	private boolean flipEnabled = false;
	
	/**
	 * Paint settings built over currentPage. Every font size change goes through it and is
	 * followed by a page reflow.
	 */
	private PagePaintContext paintContext;
	
	/**
	 * Item ids that showMenu gives to ReaderMenu and handleMenuAction matches. menuNightMode and
	 * menuNightModeAlt share the value 10, so either name refers to the night-mode item.
	 */
	public final int menuPageJump = 2; // 页面跳转
	public final int menuBrightness = 3; // 亮度
	public final int menuReturn = 4; // 返回
	public final int menuItemFive = 5;
	public final int menuZoom = 6; //字体缩放
	public final int menuItemSeven = 7;
	public final int menuItemEight = 8;
	public final int menuItemNine = 9;
	public final int menuNightMode = 10; // 夜间模式
	public final int menuNightModeAlt = 10; // 夜间模式
	public final int menuItemEleven = 11;
	public final int menuItemTwelve = 12;
	
	/**
	 * Each dialog and the popup is built on first use and reused after that. The seek-bar title is
	 * chosen from readMode only at that first build.
	 */
	private SeekBarDialog seekBarDialog= null;
	private LightDialog lightDialog = null;
	private ZoomDialog zoomDialog = null;
	private PopupWindow popupWindow = null;
	private ReaderMenu readerMenu = null;
	
	/**
	 * Set by openBook and never cleared in this class.
	 */
	private boolean bookOpened = false;

	/**
	 * The page model and paint context are made once here. No source is open yet, so the touch and
	 * turn methods, which check currentPage.hasInput first, return early until a book opens.
	 */
	public ReaderLogic(Context context, Handler handler, ReaderTextPageView pageView) {
		this.context = context;
		this.handler = handler;
		this.pageView = pageView;
		currentPage = new BookTxtPage();
		paintContext = new PagePaintContextForText(context, currentPage);
		source = null;
		touchState = TOUCH_STATE_REST;
	}
	
	/**
	 * Ends a drag flip with an automatic animation toward x = -screenWidth. The animation ends at
	 * the top if the drag began in the upper third of the screen, and at the bottom otherwise. A
	 * next-page drag released in the right quarter counts as a turn back: currentPage steps back
	 * and the backward mode runs. A previous-page drag released in the left quarter likewise steps
	 * forward. Example: on a 1280-wide screen, a NEXT drag released at x 1000 (above 960) goes
	 * back.
	 */
	private void finishTouchScroll(float x) {
		AnimationProvider sp = pageView.getAnimationProvider();
		// The screen size is refreshed first because the thresholds below read the shared Constant
		// fields.
		updateScreenSize();
		int start = -Constant.screenWidth;
		int lastY = Constant.screenHeight;
		if (downY < Constant.screenHeight / 3) {
			lastY = 0;
		}
		if (scrollState == SCORLL_STATE_NEXT) {
			boolean back = (lastTouchX > Constant.screenWidth*3/ 4);
			if (back) {
				currentPage.turnToPreviousPage();
			}
			sp.startAnimation((int) lastTouchX, (int) lastTouchY, start, lastY, back ? AnimationProvider.Mode.AutoScrollingBackward :
				AnimationProvider.Mode.AutoScrollingForward, FAST_TURN_PAGE_TIME);
		}
		if (scrollState == SCORLL_STATE_LAST) {
			boolean back = (lastTouchX < Constant.screenWidth / 4);
			if (back) {
				currentPage.turnToNextPage();
			}
			sp.startAnimation((int) lastTouchX, (int) lastTouchY, start, lastY, back ? AnimationProvider.Mode.AutoScrollingBackward :
				AnimationProvider.Mode.AutoScrollingForward, FAST_TURN_PAGE_TIME);
		}
	}
	
	/**
	 * Builds the brightness dialog once, reloads the stored brightness before each display, and
	 * shows it in the shared popup.
	 */
	private void showLightDialog(View view){
		if(lightDialog ==null){
			lightDialog = new LightDialog(context);
			lightDialog.setLightBarListener(new ReaderLightListener(this));
		}
		lightDialog.loadBrightness();
		View  v = lightDialog.getDialogView();
		showPopup(v,view);
	}
	
	/**
	 * progress is the percentage number that handleMenuAction parses from the page's progress
	 * ratio.
	 */
	private void showSeekBarDialog(View view,double progress){
		if(seekBarDialog ==null){
			int id = R.string.book_seekbar;
			if(readMode == TYPE_ONLINE){
				id = R.string.book_seekbar_online;
			}
			seekBarDialog = new SeekBarDialog(context,id);
			seekBarDialog.setListener(new ReaderSeekListener(this));
		}
		seekBarDialog.setValue(progress);
		View  v = seekBarDialog.getDialogView();
		showPopup(v,view);
	}
	
	/**
	 * Places the shared popup relative to the parent view. x is the parent's visible left edge
	 * minus 185, and y is the parent's height plus 20, counted from the bottom because of
	 * Gravity.BOTTOM. Example: a 60-high button whose visible rect starts at x 900 gives offsets
	 * (715, 80).
	 */
	private void showPopup(View v,View parent){
		if(popupWindow == null){
			popupWindow = SimplePopupBuilder.obtainPaqQQPopupWindow(context, 2, 1);
		}
		popupWindow.setContentView(v);
		int bottom = parent.getHeight();
		int width = parent.getWidth(); 
		int offset = 20;
		bottom += offset;
		Rect right =new Rect();
		parent.getGlobalVisibleRect(right);
		width = right.left;
		width = width-185;
		popupWindow.showAtLocation(parent,Gravity.BOTTOM|Gravity.LEFT,width, bottom);
	}
	/**
	 * Points currentPage at src and loads its buffer from offset 0. It then resets the read range
	 * to the start when isForward, or moves it to the end otherwise. openBookFile makes the same
	 * choice between openAt and openAtEnd.
	 */
	private void openSource(ISource src, boolean isForward, boolean refresh) {
		currentPage.setInput(src);
		currentPage.loadBuffer(src, 0, true);
		updateReadState(isForward);
	}

	/**
	 * Makes the single provider on the application context and wires this reader's listener into
	 * it. tag matters only on that first call; any later tag is ignored here.
	 */
	private OnlineProvider getOnlineProvider(OnlineTag tag) {
		if (onlineProvider == null) {
			onlineProvider = new OnlineProvider(context.getApplicationContext(), tag);
			onlineProvider.setListener(getOnlineListener());
		}
		return onlineProvider;
	}

	/**
	 * Refreshes the text size shown in the dialog before each display.
	 */
	private void showZoomDialog(View view) {
		
		if(zoomDialog ==null){
			zoomDialog = new ZoomDialog(context);
			zoomDialog.setListener(new ReaderZoomListener(this));
		}
		zoomDialog.refreshTextSize();
		View  v = zoomDialog.getDialogView();
		showPopup(v,view);
	}

	// chapter types: -10 next chapter, -11 previous chapter, -12 current chapter
	private boolean loadOnlineChapter(OnlineTag tag,int type) {
		// Opens a stored chapter file with no download; an absent or empty file returns false at
		// once. A clone carries the chapter index, the title read from the file and a cleared
		// place into openBookFile. The real tag takes the index and title only when the open
		// succeeds. The cache page on the side being flipped into is then refilled, so a flip
		// already in progress can draw the new chapter.
		boolean ret = false;
		OnlineProvider op = getOnlineProvider(tag);
		File fout = op.getChapterFile(type);
		if (fout == null || !fout.exists() || fout.length() <= 0) {
			return false;
		}
		// Only a previous-chapter load (-11) opens backward, at the file's end.
		boolean forward = type != -11;
		// Working on a clone leaves tag unchanged if the open fails.
		OnlineTag clone = (OnlineTag) tag.clone();
		clone.setChapterIndex(tag.getChapterId());
		clone.setChapterTitle(OnlineHandle.getChapterName(fout));
		// Clears any saved place, so openAt does not get a position that belongs to another
		// chapter.
		clone.setFileLength(0);
		boolean error = openBookFile(clone);
		try {
			if (!error) {
				tag.setChapterIndex(clone.getChapterIndex());
				tag.setChapterTitle(clone.getChapterTitle());
				if(type == -10){
					// A next-chapter load hands the provider a copy of the updated tag to preload
					// from.
					op.preloadChapter((OnlineTag) tag.clone());
				}
				openSource((IReaderInput) source, forward, false);
				PageCache pc = pageView.getPageCache();
				// Refills only the side being flipped into: previous_left for a backward load,
				// next_right for a forward one. A -12 load refills nothing here.
				if(type == -11){
					pc.invalidate(PageIndex.previous_left);
					pc.fill(PageIndex.previous_left);
				}else if(type == -10){
					pc.invalidate(PageIndex.next_right);
					pc.fill(PageIndex.next_right);
				}
				
			}
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Opens the tag's chapter and fills the current cache pair. A forward tag resumes at its saved
	 * place, if it has one. If the right page can't be filled (res 1), it marks a pending turn and
	 * tries to pull in the next chapter for that page. A backward tag steps back one page before
	 * filling, so the pair shows the chapter's closing pages. A failed open changes nothing on
	 * screen.
	 */
	private void showOnlineTag(OnlineTag onlineTag) {
		// the place to go on from (openBookFile consumes it)
		long place = onlineTag.getFileLength();
		// openBookFile returns true on failure, so false here means the chapter opened.
		boolean value = openBookFile(onlineTag);
		if (!value) {
			openSource(source, onlineTag.isForward(), false);
			if (onlineTag.isForward() && place > 0) {
				currentPage.showPageAt(place);
			}
			pageView.endFlip();
			if (onlineTag.isForward()) {
				// updateCachePages advances currentPage one page to fill the right half. A result
				// of 2 means it advanced, so the step is undone to keep currentPage on the left
				// page.
				int res = updateCachePages(pageView, true, PageIndex.current_left, PageIndex.current_right);
				if (res == 2) {
					currentPage.turnToPreviousPage();
				} else if (res == 1) {
					if (onlineTag.isForward()) {
						currentPage.setPendingTurn(true);
						if (loadAdjacentChapter(true)) {
							PageCache pc = pageView.getPageCache();
							pc.invalidate(PageIndex.current_right);
							pc.invalidate(PageIndex.next_right);
							pc.fill(PageIndex.current_right);
						}
					}
				}
			} else {
				// Backward: step back first, then refill the pair from there.
				currentPage.turnToPreviousPage();
				int res = updateCachePages(pageView, true, PageIndex.current_left, PageIndex.current_right);
				if (res == 2) {
					currentPage.turnToPreviousPage();
				}
				currentPage.setPendingTurn(false);
			}
		}
	}

	/**
	 * Builds a BookTxt and its file input for the tag's text path, then opens it at the saved
	 * place for a forward tag or at the end for a backward one. book and source change only when
	 * that open succeeds; the old source is closed first and the tag's place is cleared. Any
	 * failure, including an exception, returns true and leaves the previous source open.
	 */
	private boolean openBookFile(OnlineTag tag) {
		boolean error = true;
		try {
			int type = BookType.checkFileType(tag.getCurrentTextPath());
			BookTxt txt = new BookTxt(tag, type);			
			ReaderTxtFileInput txtFile = new ReaderTxtFileInput(txt);
			if (tag.isForward() ? txtFile.openAt(tag.getFileLength(), false) : txtFile.openAtEnd()) {
				tag.setFileLength(0);
				book = txt;
				if (source != null) {
					source.close();
					source = null;
				}
				source = txtFile;
				error = false;
			}
		} catch (FileNotFoundException e) {
			error = true;
		} catch (Exception e) {
			error = true;
		}
		return error;
	}

	/**
	 * Loads the next (-10) or previous (-11) chapter only when the view is ready, currentPage
	 * reports the chapter end and a provider exists; otherwise it returns false. The flips in
	 * states 0 and 1 call it so the neighbouring chapter's page can enter the cache.
	 */
	private boolean loadAdjacentChapter(boolean forward) {
		if (pageView.isReady() && currentPage.isAtChapterEnd() && onlineProvider != null) {
			return loadOnlineChapter(onlineProvider.getTag(), forward ? -10 : -11);
		}
		return false;
	}

	/**
	 * Rebuilds the cache pages a navigation needs after loadChapter has opened a chapter. -12
	 * refills the current pair. -11 steps currentPage back, twice when it sits at the chapter end,
	 * then fills the previous pair. -10 steps forward past a chapter end, then fills the next
	 * pair. Whenever res is 2, updateCachePages has advanced currentPage, so it steps back.
	 * Nothing happens before the view is ready.
	 */
	private void prepareCacheForNav(int navDir) {
		if (!pageView.isReady()) {
			return;
		}
		PageCache pc = pageView.getPageCache();
		if (navDir == -12) {
			pc.invalidate(PageIndex.current_left);
			pc.invalidate(PageIndex.current_right);
			int res = updateCachePages(pageView, false, PageIndex.current_left, PageIndex.current_right);
			if (res == 2) {
				currentPage.turnToPreviousPage();
			}
		} else if (navDir == -11) {
			if (currentPage.isAtChapterEnd()) {
				currentPage.turnToPreviousPage();
			}
			currentPage.turnToPreviousPage();
			pc.invalidate(PageIndex.previous_left);
			pc.invalidate(PageIndex.previous_right);
			int res = updateCachePages(pageView, false, PageIndex.previous_left, PageIndex.previous_right);
			if (res == 2) {
				currentPage.turnToPreviousPage();
				currentPage.setPendingTurn(false);
			}
		} else if (navDir == -10) {
			if (currentPage.isAtChapterEnd()) {
				currentPage.turnToNextPage();
			}
			pc.invalidate(PageIndex.next_left);
			pc.invalidate(PageIndex.next_right);
			int res = updateCachePages(pageView, false, PageIndex.next_left, PageIndex.next_right);
			if (res == 2) {
				currentPage.turnToPreviousPage();
				currentPage.setPendingTurn(false);
			}
		}
	}

	/**
	 * Stores the display size in the static Constant fields that finishTouchScroll and the
	 * ACTION_UP branch read.
	 */
	private void updateScreenSize() {
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		Constant.screenWidth = dm.widthPixels;
		Constant.screenHeight = dm.heightPixels;
	}

	/**
	 * Fills pageLeft from currentPage, then advances currentPage one page to fill pageRight.
	 * turnToNextPage results 0 or 1 fill the right page and return 2; currentPage has then moved
	 * on, and callers step back. Results 2 or 3 mark the right page pending and return 1, and
	 * anything else marks it pending and returns -1. invalidateAll drops every cached page first.
	 */
	public int updateCachePages(ReaderTextPageView pageView, boolean invalidateAll, PageIndex pageLeft,
			PageIndex pageRight) {
		if (invalidateAll) {
			pageView.resetPages();
		}
		pageView.getPageCache().fill(pageLeft);
		int res;
		switch (currentPage.turnToNextPage()) {
		case 0:
		case 1:
			pageView.getPageCache().fill(pageRight);
			res = 2;
			break;
		case 2:
		case 3:
			pageView.getPageCache().markPending(pageRight);
			res = 1;
			break;
		default:
			pageView.getPageCache().markPending(pageRight);
			res = -1;
		}
		return res;
	}

	/**
	 * Offset of currentPage within src. saveProgress stores it as the tag's file length, and
	 * openBookFile later reopens a forward tag at that place.
	 */
	protected long getReadPosition(IReaderInput src) {
		return src.getPageOffset(currentPage);
	}

	public PagePaintContext getPaintContext() {
		return paintContext;
	}

	/**
	 * Moves currentPage to fpos. For a backward seek, onSourceOpened reloads the buffer from
	 * offset 0 and resets the range, and then the view's pages are dropped. An IOException from
	 * seek is ignored and leaves the page where it was.
	 */
	public void seekToPosition(long fpos, boolean forward, boolean refresh, boolean updateCache) {
		try {
			boolean ok = currentPage.seek(fpos, refresh);
			if (ok) {
				if (!forward) {
					onSourceOpened(source, updateCache, fpos);
					pageView.resetPages();
				}
			} else {
				if (!forward) {
					onSourceOpened(source, updateCache, fpos);
					pageView.resetPages();
				}
			}
		} catch (IOException e) {
		}
	}

	/**
	 * The intent must carry extras, because they are read without a null check. Only a value that
	 * is an OnlineTag opens a book.
	 */
	public void handleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		Serializable tobj = extras.getSerializable("com.qq.reader.OnlineTag");
		// Overwrites the static QQUIN on each intent; Bundle.getLong gives 0 when the key is
		// absent.
		QQUIN = extras.getLong("QQUIN"); 
		
		if (tobj != null && tobj instanceof OnlineTag) {
			OnlineTag tag = (OnlineTag) tobj;
			openOnlineBook(tag);
			pageView.invalidate();
		}

	}

	/**
	 * Makes the tag the provider's current tag and asks for the current chapter's file (-12); if
	 * no file is named, nothing opens. A file that is absent or empty starts a download under the
	 * loading dialog. handleMessage's 101 case is the path that opens a tag delivered in msg.obj.
	 * A stored file opens at once through showOnlineTag.
	 */
	public void openOnlineBook(OnlineTag tag) {
		readMode = TYPE_ONLINE;
		currentPage.setTextType(1);
		OnlineProvider op = getOnlineProvider(tag);
		op.setTag(tag);
		File fout = op.getChapterFile(-12);
		if (fout == null) {
			return;
		}
		// A book opened at the chapter the history has it at goes on from the place read there.
		OnlineTag read = OnlineHandle.getTag(tag.getBookId());
		// Example: a tag for chapter 7 with length 0, and a history tag also at chapter 7 with
		// length 5120, resumes at 5120. A history tag at chapter 6 would leave the length at 0.
		if (tag.getFileLength() == 0 && read != null && read.getChapterIndex() == tag.getChapterIndex()) {
			tag.setFileLength(read.getFileLength());
		}
		if (!fout.exists() || fout.length() <= 0) {
			showLoading();
			op.downloadCurrent();
		} else {
			// a chapter kept from an earlier reading: its title (part of its file's path) is in
			// the file's name
			tag.setChapterTitle(OnlineHandle.getChapterName(fout));
			showOnlineTag(tag);
		}
	}

	/**
	 * @param forward
	 *            无用
	 * @param curPos
	 *            无用
	 */
	public void onSourceOpened(ISource src, boolean forward, long curPos) {
		// Always reloads src from offset 0 and resets the range to the start, whatever the other
		// arguments are.
		currentPage.loadBuffer(src, 0, true);
		updateReadState(true);

	}
	/**
	 * Rebuilds the given pair from scratch. If the right page was filled, currentPage steps back
	 * so it stays on the left page.
	 */
	public void refreshPages(ReaderTextPageView pageView, PageIndex pageLeft, PageIndex pageRight) {
		int res = updateCachePages(pageView, true, pageLeft, pageRight);
		if (res == 2) {
			currentPage.turnToPreviousPage();
		}
	}

	public void updateReadState(boolean atStart) {
		if (atStart) {
			currentPage.resetRange();
		} else {
			currentPage.updateRangeToEnd();
		}
	}

	/**
	 * Starts an animated forward turn. getOtherPageOffset decides what happens. 0 or 1 animate at
	 * once, first loading the next chapter if currentPage is at a chapter end. 2 cancels the flip.
	 * 3 tries loadChapter for the next chapter and shows the last-page toast if that fails. The
	 * animation runs toward x = -width and ends at the top or bottom edge.
	 */
	public void turnToNextPage(boolean autoFlip, int time) {
		if (!currentPage.hasInput()) {
			return;
		}
		AnimationProvider sp = pageView.getAnimationProvider();
		int width = pageView.getWidth();
		int height = pageView.getHeight();
		pageView.beginFlip();
		int state = sp.getOtherPageOffset(currentPage);
		sp.setPageIndex(PageIndex.next);
		switch (state) {
		case 0:
		case 1:
			loadAdjacentChapter(true);
			// A tap turn starts the corner at 5/6 of the width, and at 1/6 or 5/6 of the height
			// depending on which half the last touch was in. A lastTouchY of 0 keeps the lower
			// corner. Example: height 800 and lastTouchY 300 give a start of (5w/6, 133) and an
			// end y of 0.
			if (autoFlip) {
				int hei = height * 5 / 6;
				int oy = height;
				if (lastTouchY > 0) {
					if (lastTouchY < height / 2) {
						hei = height / 6;
						oy = 0;
					} else {
						hei = height * 5 / 6;
						oy = height;
					}
				}
				int sx = width * 5 / 6;
				int sy = hei;
				sp.setTouchPoint(sx, sy);
				sp.startAnimation(sx, sy, -width, oy, AnimationProvider.Mode.AutoScrollingForward, time);
			} else {
				int oy = height;
				if (lastTouchY < height / 2) {
					oy = 0;
				}
				sp.startAnimation((int) lastTouchX, (int) lastTouchY, -width, oy, AnimationProvider.Mode.AutoScrollingForward,
						time);
			}
			pageView.invalidate();
			break;
		case 2:
			pageView.cancelFlip();
			break;
		case 3:
			boolean ok = loadNextChapter(state);
			if (ok) {
				// When loadChapter has started a download, the loading dialog is up, so no
				// animation starts and the view is only invalidated.
				if (progressDialog == null || (progressDialog != null && !progressDialog.isShowing())) {
					if (autoFlip) {
						int hei = height * 5 / 6;
						int oy = height;
						if (lastTouchY > 0) {
							if (lastTouchY < height / 2) {
								hei = height / 6;
								oy = 0;
							} else {
								hei = height * 5 / 6;
								oy = height;
							}
						}
						int sx = width * 5 / 6;
						int sy = hei;
						sp.setTouchPoint(sx, sy);
						sp.startAnimation(sx, sy, -width, oy, AnimationProvider.Mode.AutoScrollingForward, time);
					} else {
						int oy = height;
						if (lastTouchY < height / 2) {
							oy = 0;
						}
						sp.startAnimation((int) lastTouchX, (int) lastTouchY, -width, oy,
								AnimationProvider.Mode.AutoScrollingForward, time);
					}
				}
				pageView.invalidate();
			} else {
				showPageToast(true);
				pageView.cancelFlip();
			}
			break;
		}
	}

	/**
	 * Only state 3 in online mode with a provider asks loadChapter for the next chapter (-10).
	 * true means the chapter opened or its download started; local mode returns false.
	 */
	public boolean loadNextChapter(int state) {
		boolean ok = false;
			if (readMode == TYPE_ONLINE) {
				switch (state) {
				case 3:
					if (onlineProvider != null) {
						ok = this.loadChapter(onlineProvider.getTag(), -10);
					}
				}
			} else if (readMode == TYPE_LOCAL) {
			}
		return ok;
	}

	/**
	 * Dispatches a ReaderMenu item id and returns true for each id it handles.
	 */
	protected boolean handleMenuAction(int menuId, View v) {
		boolean ok = false;
			if (menuId ==menuPageJump) {
			 // The progress ratio is formatted as a percent string, its last character is dropped,
			 // and the rest is parsed as the seek bar's value.
			 String percent = Utility.getPercentStr(currentPage.getProgressRatio());
			 percent = percent.substring(0, percent.length() - 1);
			 double value = Double.parseDouble(percent);
			 showSeekBarDialog(v,value);
			ok = true;
		} else if (menuId == menuReturn) {
			// Loading is cancelled and the menu dismissed before the Activity finishes.
			cancelLoading();
			readerMenu.dismiss();
			Activity ac = (Activity) context;
			ac.finish();
			ok = true;
		} else if (menuId == menuZoom) {
			showZoomDialog(v);
			ok = true;
		} else if (menuId == menuNightModeAlt) {
		    toggleNightMode();
			ok = true;
		} else if (menuId == menuBrightness) {
			// A failure while building or showing the brightness dialog is shown as a toast with
			// the exception text instead of propagating.
			try {
				showLightDialog(v);
			} catch (Exception e) {
				PadQQToast.makeText(context.getApplicationContext(),
				"Exception : " + e.toString(),
				1)
				.show();
			}
			ok = true;
		}
		return ok;
	}

	/**
	 * Handles loading results and returns true in every case. 101 opens the OnlineTag in msg.obj
	 * only if the loading dialog was still showing, so a load the user cancelled is dropped; an
	 * exception while opening shows a failure toast. 106 closes the dialog and shows a failure
	 * toast.
	 */
	public boolean handleMessage(Message msg) {
		boolean ok = true;
		switch (msg.what) {
		case 101:
			boolean result = cancelLoading();
			if (result) {
				boolean ret = true;
				try {
					OnlineTag tag = (OnlineTag) msg.obj;
					showOnlineTag(tag);
					pageView.invalidate();
					ret = false;
				} catch (Exception e) {
					ret = true;
				}
				if (ret) {
					PadQQToast.makeText(PadApp.getAppContext(), "在线阅读失败", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 106: {
			cancelLoading();
			String msgStr = "获取内容失败";
			PadQQToast.makeText(PadApp.getAppContext(), msgStr, Toast.LENGTH_LONG).show();
		}
			break;
		}
		return ok;
	}

	/**
	 * Turns raw touch events into taps, drag flips and page turns through the touchState machine.
	 * Down records the start. A move beyond the touch slop either continues a drag or starts one
	 * on the side the AnimationProvider reports for the point. Up ends a drag with an animation,
	 * or handles a tap if the finger never left the slop. Returns false only when currentPage has
	 * no input.
	 */
	public boolean handleTouch(MotionEvent event) {
		boolean ok = true;
		ViewConfiguration vc = ViewConfiguration.get(context);
		int slop = vc.getScaledTouchSlop();
		AnimationProvider sp = pageView.getAnimationProvider();
		if (!currentPage.hasInput()) {
			return false;
		}
		boolean isSetLight = touchState == TOUCH_STATE_SET_LIGHT;
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			lastTouchX = event.getX();
			lastTouchY = event.getY();
			downX = lastTouchX;
			downY = lastTouchY;
			touchDown = true;
			// The touch point is reset only when no gesture or animation state is active.
			if (touchState == TOUCH_STATE_REST) {
				sp.setTouchPoint(downX, downY);
			}
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			float x = event.getX();
			float y = event.getY();
			int dx = (int) (x - downX);
			int dy = (int) (y - downY);
			// During an automatic scroll, small moves are ignored. A larger move only switches to
			// AUTO_MOVING and stops the gesture from counting as a tap.
			if (touchState == TOUCH_STATE_AUTO_SCROLLING) {
				if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
					return ok;
				}
				touchState = TOUCH_STATE_AUTO_MOVING;
				touchDown = false;
				return ok;
			}
			if (touchState == TOUCH_STATE_AUTO_MOVING) {
				return ok;
			}
			if (touchState == TOUCH_STATE_SCROLLING) {
				lastTouchX = x;
				lastTouchY = y;
				sp.scrollTo((int) x, (int) y);
				pageView.invalidate();
				break;
			}
			// In the set-light state a move never starts a flip. Drifting sideways by twice the
			// slop or more drops back to REST; with a slop of 16, that is a dx of 32.
			if (isSetLight) {
				// keep adjusting only while the finger stays in the middle area
				if (TouchArea.isInMiddle(pageView, x, y) && Math.abs(dx) < slop * 2) {
					lastTouchY = y;
				} else {
					touchState = TOUCH_STATE_REST;
				}
				break;
			}
			// A move below the slop on both axes is ignored, so a tap stays a tap.
			if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
				return ok;
			}
			touchDown = false;
			// The side under the finger picks the direction. The previous side asks getPageOffset
			// and the next side asks getOtherPageOffset; a point on neither side only moves the
			// touch point.
			PageIndex pi = sp.getTouchPageIndex(x, y);
			if (pi == PageIndex.previous) {
				pageView.beginFlip();
				// As in the turn methods, 0 or 1 start a LAST drag, and 2 cancels. 3 loads the
				// previous chapter and starts the drag unless a download dialog is now showing, or
				// shows the first-page toast when nothing loaded.
				int state = sp.getPageOffset(currentPage);
				switch (state) {
				case 0:
				case 1: {
					loadAdjacentChapter(false);
					pageView.endFlip();
					sp.scrollTo((int) x, (int) y);
					pageView.invalidate();
					touchState = TOUCH_STATE_SCROLLING;
					scrollState = SCORLL_STATE_LAST;
				}
					break;
				case 2:
					pageView.cancelFlip();
					break;
				case 3:
					boolean done = loadPreviousChapter(state);
					if (done) {
						if (progressDialog != null && progressDialog.isShowing()) {
							break;
						}
						pageView.endFlip();
						sp.scrollTo((int) x, (int) y);
						pageView.invalidate();
						touchState = TOUCH_STATE_SCROLLING;
						scrollState = SCORLL_STATE_LAST;
					} else {
						showPageToast(false);
						pageView.cancelFlip();
					}
					break;
				}
			} else if (pi == PageIndex.next) {
				pageView.beginFlip();
				int state = sp.getOtherPageOffset(currentPage);
				switch (state) {
				case 0:
				case 1:
					loadAdjacentChapter(true);
					pageView.endFlip();
					sp.scrollTo((int) x, (int) y);
					pageView.invalidate();
					touchState = TOUCH_STATE_SCROLLING;
					scrollState = SCORLL_STATE_NEXT;
					break;
				case 2:
					pageView.cancelFlip();
					break;
				case 3:
					boolean done = loadNextChapter(state);
					if (done) {
						pageView.endFlip();
						sp.scrollTo((int) x, (int) y);
						pageView.invalidate();
						touchState = TOUCH_STATE_SCROLLING;
						scrollState = SCORLL_STATE_NEXT;
					} else {
						showPageToast(true);
						pageView.cancelFlip();
					}
					break;
				}
			} else {
				sp.setTouchPoint(x, y);
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (touchState == TOUCH_STATE_AUTO_SCROLLING) {
				return ok;
			}
			if (touchState == TOUCH_STATE_AUTO_MOVING) {
				return ok;
			}
			// A drag ends with a forward auto-scroll from the release point, to (screenWidth,
			// screenHeight) for NEXT or (-screenWidth, screenHeight) for LAST. It uses the
			// Constant size last stored by updateScreenSize.
			if (touchState == TOUCH_STATE_SCROLLING) {
				
				int widthSize = Constant.screenWidth;
				int heightSize = Constant.screenHeight;
				if (scrollState == SCORLL_STATE_NEXT) {
					sp.startAnimation((int) event.getX(), (int) event.getY(), widthSize, heightSize,
							AnimationProvider.Mode.AutoScrollingForward, FAST_TURN_PAGE_TIME);
				} else if (scrollState == SCORLL_STATE_LAST) {
					sp.startAnimation((int) event.getX(), (int) event.getY(), -widthSize, heightSize,
							AnimationProvider.Mode.AutoScrollingForward, FAST_TURN_PAGE_TIME);
				} else {
					finishTouchScroll(event.getX());
				}
				touchState = TOUCH_STATE_REST;
				pageView.invalidate();
				touchState = TOUCH_STATE_REST;
				touchDown = false;
				return ok;
			}
			// touchDown still being set means the finger stayed within the slop, so the release
			// counts as a tap.
			if (touchDown) {
				handleTapArea(event);
			}
			touchDown = false;
			touchState = TOUCH_STATE_REST;
		}
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
			touchDown = false;
			break;
		}
		return ok;
	}

	/**
	 * Opens the chapter that type names; -12 also makes tag the provider's tag. A named file that
	 * is absent or empty starts a download under the loading dialog and returns true at once. A
	 * stored file opens through a clone, as in loadOnlineChapter, and then prepareCacheForNav
	 * rebuilds the cache for the direction. Returns false when no file is named, the open fails or
	 * an exception is thrown.
	 */
	public boolean loadChapter(OnlineTag tag,int type) {
		boolean ret = false;
		OnlineProvider op = getOnlineProvider(tag);
		if (type == -12) {
			op.setTag(tag);
		}
		File fout = op.getChapterFile(type);
		if (fout != null) {
			if (!fout.exists() || fout.length() <= 0) {
				showLoading();
				op.downloadCurrent();
				ret = true;
			} else {
				boolean forward = type != -11;
				OnlineTag clone = (OnlineTag) tag.clone();
				clone.setChapterIndex(tag.getChapterId());
				clone.setChapterTitle(OnlineHandle.getChapterName(fout));
				clone.setFileLength(0);
				boolean error = openBookFile(clone);
				if (!error) {
					try {
						tag.setChapterIndex(clone.getChapterIndex());
						tag.setChapterTitle(clone.getChapterTitle());
						if(type == -10){
							op.preloadChapter((OnlineTag) tag.clone());
						}
						openSource((IReaderInput) source, forward, false);
						prepareCacheForNav(type);
						ret = true;
					} catch (Exception e) {
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Opens a new loading dialog unless one is already showing. The back key can cancel it but a
	 * touch outside can't, and cancelling makes handleMessage drop the later result.
	 */
	protected void showLoading() {

		if (progressDialog == null || (progressDialog != null && !progressDialog.isShowing())) {
			progressDialog = ProgressDialog.show(context, "", "载入中...", true);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Reuses one Toast and updates its text before each show. last selects the last-page text;
	 * otherwise the first-page text is shown.
	 */
	public void showPageToast(boolean last) {
		String toastText = "";
		if (last) {
			toastText = "最后一页";
		} else {
			toastText = "第一页";
		}
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), toastText, Toast.LENGTH_SHORT);
		}
		toast.setText(toastText);
		toast.show();
	}

	/**
	 * Mirrors turnToNextPage for the previous page. It asks getPageOffset, starts automatic flips
	 * at 1/6 of the width, shows the first-page toast on failure, and still animates in
	 * AutoScrollingForward mode toward x = -width.
	 */
	public void turnToPreviousPage(boolean autoFlip, int time) {
		if (!currentPage.hasInput()) {
			return;
		}
		AnimationProvider sp = pageView.getAnimationProvider();
		int width = pageView.getWidth();
		int height = pageView.getHeight();
		pageView.beginFlip();
		int state = sp.getPageOffset(currentPage);
		sp.setPageIndex(PageIndex.previous);
		switch (state) {
		case 0:
		case 1:
			loadAdjacentChapter(false);
			if (autoFlip) {
				int hei = height * 5 / 6;
				int oy = height;
				if (lastTouchY > 0) {
					if (lastTouchY < height / 2) {
						hei = height / 6;
						oy = 0;
					} else {
						hei = height * 5 / 6;
						oy = height;
					}
				}
				int sx = width / 6;
				int sy = hei;
				sp.setTouchPoint(sx, sy);
				sp.startAnimation(sx, sy, -width, oy, AnimationProvider.Mode.AutoScrollingForward, time);
			} else {
				int oy = height;
				if (lastTouchY < height / 2) {
					oy = 0;
				}
				sp.startAnimation((int) lastTouchX, (int) lastTouchY, -width, oy, AnimationProvider.Mode.AutoScrollingForward,
						time);
			}
			pageView.invalidate();
			break;
		case 2:
			pageView.cancelFlip();
			break;
		case 3:
			boolean ok = loadPreviousChapter(state);
			if (ok) {
				if (progressDialog == null || (progressDialog != null && !progressDialog.isShowing())) {
					if (autoFlip) {
						int hei = height * 5 / 6;
						int oy = height;
						if (lastTouchY > 0) {
							if (lastTouchY < height / 2) {
								hei = height / 6;
								oy = 0;
							} else {
								hei = height * 5 / 6;
								oy = height;
							}
						}
						int sx = width / 6;
						int sy = hei;
						sp.setTouchPoint(sx, sy);
						sp.startAnimation(sx, sy, -width, oy, AnimationProvider.Mode.AutoScrollingForward, time);
					} else {
						int oy = height;
						if (lastTouchY < height / 2) {
							oy = 0;
						}
						sp.startAnimation((int) lastTouchX, (int) lastTouchY, -width, oy,
								AnimationProvider.Mode.AutoScrollingForward, time);
					}
				}
				pageView.invalidate();
			} else {
				showPageToast(false);
				pageView.cancelFlip();
			}
			break;
		}
	}

	/**
	 * Same as loadNextChapter but for the previous chapter (-11), and likewise only for online
	 * mode with state 3.
	 */
	public boolean loadPreviousChapter(int state) {
		if (readMode == TYPE_ONLINE) {
			switch (state) {
			case 3:
				if (onlineProvider != null) {
					return this.loadChapter(onlineProvider.getTag(), -11);
				}
			}
		}
		return false;
	}

	/**
	 * Maps the TouchArea result to an action: area 0 turns to the next page, 1 to the previous
	 * page, and 2 opens the menu. Any other area does nothing and returns false.
	 */
	public boolean handleTapArea(MotionEvent event) {
		boolean ok = false;
		if (interactionLocked) {
			return ok;
		}
		switch (TouchArea.inWhichArea(pageView, event.getX(), event.getY())) {
		case 0:
			turnToNextPage(true, FAST_TURN_PAGE_TIME);
			ok = true;
			break;
		case 1:
			turnToPreviousPage(true, FAST_TURN_PAGE_TIME);
			ok = true;
			break;
		case 2:
			showMenu();
			ok = true;
			break;
			default:
				break;
		}
		return ok;
	}

	/**
	 * Made once and shared, including by the provider that getOnlineProvider creates.
	 */
	public OnlineListener getOnlineListener() {
		if (onlineListener == null) {
			onlineListener = new ReaderOnlineListener(this);
		}
		return onlineListener;
	}

	/**
	 * Night mode uses fixed grey-on-black colours and gives the animation a black colour.
	 * Otherwise the user's colour pair is applied, text first and background second. The paper
	 * drawable is then set, replacing the background colour, and the animation's colour is reset.
	 */
	public void applyStyle(int style) {
		int[] col = Config.UserConfig.getUserStyleColor(context);
		if(Config.UserConfig.isNightMode){
			pageView.setTextColor(0xffaaaaaa);
			pageView.setBackgroundColor(0xff000000);
			pageView.getAnimationProvider().setColor(0xff000000);
		}else{
			pageView.setTextColor(col[0]);
			pageView.setBackgroundColor(col[1]);
			Drawable drawable = context.getResources().getDrawable(R.drawable.paper1);
			pageView.setBackgroundDrawable(drawable);
			pageView.getAnimationProvider().resetColor();
		}
	}

	/**
	 * Night mode is read first because applyStyle depends on it, then the text size. The counter
	 * and orientation settings are read only on a first load.
	 */
	protected void loadUserConfig(boolean firstLoad) {
		Context applicationContext = context.getApplicationContext();

		Config.UserConfig.isNightMode = Config.UserConfig.getNightMode(applicationContext);
		int colorStyle = Config.UserConfig.getStyle(applicationContext);
		applyStyle(colorStyle);

		float fs = Config.UserConfig.getTextSize(applicationContext);
		paintContext.setTextSize(fs);
		if (firstLoad) {
			Config.UserConfig.colorTimes = Config.UserConfig.getColorTimes(applicationContext);
			Config.UserConfig.scrollingTimes = Config.UserConfig.getScrollingTimes(applicationContext);
			Config.UserConfig.isOritationLock = Config.UserConfig.getOritationLock(applicationContext);
			Config.UserConfig.oricationType = Config.UserConfig.getOritationType(applicationContext);
		}
	}

	/**
	 * Clamps size to the range 15 to 50 before applying it. On a change the pages are rebuilt and
	 * the clamped size is returned; -1 means the font didn't change. Example: 60 is applied and
	 * returned as 50, and 10 becomes 15.
	 */
	public int setTextSize(int size) {
		int fsize = size;
		fsize = fsize > 15 ? fsize : 15;
		int bsize = 50;
		fsize = fsize < bsize ? fsize : bsize;
		boolean changed = paintContext.setFontSize(fsize);
		if (changed) {
			pageView.resetPages();
			if (pageView.isReady()) {
				refreshPages(pageView, PageIndex.current_left, PageIndex.current_right);
			}
			pageView.invalidate();
			Config.UserConfig.setTextSize(context, size);
			return fsize;
		} else {
			return -1;
		}
	}

	/**
	 * Returns whether a showing dialog was cancelled; handleMessage uses this to decide whether a
	 * result is still wanted.
	 */
	public boolean cancelLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			return true;
		}
		return false;
	}

	public boolean hasSource() {
		return source != null;
	}
	
	public void refreshCurrentPage(){
		// Same rebuild as refreshPages, for the current pair.
		int res = updateCachePages(pageView, true,PageIndex.current_left,PageIndex.current_right);
		if (res == 2) {
			currentPage.turnToPreviousPage();
		}
	}
	
	/**
	 * Flips the stored night-mode flag and relabels the menu item to offer the other mode; result
	 * holds the old value, matching showMenu's labels. It then calls Utility.turnLight on the
	 * Activity, restyles and reflows. readerMenu is used without a null check, so the menu must
	 * already have been built.
	 */
	public void toggleNightMode(){
		boolean result = Config.UserConfig.getNightMode(context.getApplicationContext());
		Config.UserConfig.setNightMode(context.getApplicationContext(), !result);
		readerMenu.updateItem(menuNightMode, result?"夜间模式":"白天模式", result?R.drawable.menu_moon:R.drawable.menu_sun);
		Utility.turnLight((Activity) context);
		applyStyle(Config.UserConfig.getStyle(context.getApplicationContext()));
		pageView.resetPages();
		if (pageView.isReady()) {
			refreshPages(pageView, PageIndex.current_left, PageIndex.current_right);
		}
		pageView.invalidate();
	}
	
	/**
	 * Shrinks the font through paintContext and reflows. Returns false once the new size is 15 or
	 * less, and stores the size clamped to 15.
	 */
	public boolean decreaseTextSize(){
		float size = paintContext.decreaseFontSize();
		pageView.resetPages();
		if (pageView.isReady()) {
			refreshPages(pageView, PageIndex.current_left, PageIndex.current_right);
		}
		pageView.invalidate();
		boolean result = true;
		if(size <=15){
			size = 15;
			result = false;
		}
		Config.UserConfig.setTextSize(context, size);
		return result;
	}
	/**
	 * Grows the font and reflows. Returns false once the new size is 50 or more, and stores the
	 * size clamped to 50.
	 */
	public boolean increaseTextSize(){
		float size = paintContext.increaseFontSize();
		pageView.resetPages();
		if (pageView.isReady()) {
			refreshPages(pageView, PageIndex.current_left, PageIndex.current_right);
		}
		pageView.invalidate();
		boolean result = true;
		if(size >= 50){
			size = 50;
			result = false;
		}
		Config.UserConfig.setTextSize(context, size);
		return result;
	}
	/**
	 * Builds the menu once. With open input it gets five items (jump, night mode, brightness, zoom
	 * and return), and otherwise only return. This choice stays fixed after the first build, and
	 * later calls just show the menu.
	 */
	public void showMenu(){
		if(readerMenu == null){
			readerMenu =new ReaderMenu(context, 4);
			if (currentPage.hasInput()) {
				readerMenu.addItem(menuPageJump, "页面跳转", R.drawable.menu_jump);
				boolean result = Config.UserConfig.getNightMode(context.getApplicationContext());
				String title = !result? "夜间模式" : "白天模式";
				int drawableId = !result ? R.drawable.menu_moon : R.drawable.menu_sun;
				readerMenu.addItem(menuNightMode, title, drawableId);
				readerMenu.addItem(menuBrightness,"亮度调节",R.drawable.menu_lged);
				readerMenu.addItem(menuZoom,"字体缩放",R.drawable.menu_zoom);
				readerMenu.addItem(menuReturn,"返回",R.drawable.menu_return);
			}else{
				readerMenu.addItem(menuReturn,"返回",R.drawable.menu_return);
			}
			
			readerMenu.refreshColumns();
			readerMenu.setMenuListener(new MenuListener(this));
		}
		readerMenu.show();
	}
	/**
	 * Acts only in online mode with a provider and an IReaderInput source. It stores currentPage's
	 * offset and the current time in the provider's tag and records the tag with
	 * OnlineHandle.addTag. It also puts the tag into the Activity's intent under the key
	 * handleIntent reads, so a later handleIntent on that intent gets the updated tag.
	 */
	protected void saveProgress() {
		if(readMode != TYPE_LOCAL && readMode == TYPE_ONLINE){
			if (onlineProvider != null && source != null && source instanceof IReaderInput) {
				OnlineTag tag = onlineProvider.getTag();
				long fileLength = getReadPosition((IReaderInput) source);
				tag.setFileLength(fileLength);
				tag.setTimestamp(System.currentTimeMillis());
				OnlineHandle.addTag(tag);
				
				try {
					Activity ac = (Activity) context;
					Intent intent = ac.getIntent();
					intent.putExtra("com.qq.reader.OnlineTag", tag);
				} catch (Exception e) {
				}
			}			
		}
	}

	/**
	 * Reads the user's settings into the page; a restored reader keeps its counters.
	 */
	public void setup(boolean restored) {
		// restored is inverted into loadUserConfig's firstLoad flag.
		loadUserConfig(!restored);
	}

	public boolean isBookOpened() {
		return bookOpened;
	}

	/**
	 * Opens the book the intent names (an online book's tag).
	 */
	public void openBook(Intent intent) {
		// The flag is set before the intent is handled, so it is true even when the intent carries
		// no tag.
		bookOpened = true;
		handleIntent(intent);
	}

	public void saveState() {
		// Only the reading place is saved here.
		saveProgress();
	}

	/**
	 * The reader closes: the place read is saved (the pause after this finds no book), loading
	 * stops and the book file is closed.
	 */
	public void release() {
		saveProgress();
		cancelLoading();
		if (readerMenu != null) {
			readerMenu.dismiss();
		}
		// Closing and clearing source makes hasSource false and stops a later saveProgress from
		// writing.
		if (source != null) {
			source.close();
			source = null;
		}
	}
}
