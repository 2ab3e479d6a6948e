/*
 * Scene for the online book store: it shows a web index page, shows a detail page as secondary
 * content, and starts QQReaderActivity to read a chapter. Both pages get a ReaderMessageHandler
 * that routes their messages to dispatchMessage. dispatchMessage acts on the MESSAGE_ codes: it
 * opens the reader, returns to the index, shows a book's detail, closes the full-screen view,
 * shows a failure toast, or zooms out the index. The handler and pages are made in
 * createDisplayView, so they exist before onCreate loads the front page.
 */
package com.tencent.pad.qq.apps.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.apps.reader.online.OnlineTag;
import com.tencent.pad.qq.apps.reader.view.ReaderWebDetailPage;
import com.tencent.pad.qq.apps.reader.view.ReaderWebIndexPage;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;

public class QQReaderApp extends QQStageSceneBase {

	private ReaderWebIndexPage indexPage;
	private ReaderWebDetailPage detailPage;
	private Handler handler; // no initializer: createDisplayView sets it during the super constructor
	public static final String LOG_TAG="QQReaderApp";

	@Override
	public void onStart(Bundle bundle, Object... objects) {
		// The index page's error view is shown on start only when
		// ReaderWebIndexPage.isShowHistory() is true; otherwise onStart does nothing.
		if(ReaderWebIndexPage.isShowHistory()){
			indexPage.showError();
		}
	}

	public void refreshIndexPage() {
		// Reloads the index from the address that ReaderWebIndexPage.indexPage() builds.
		indexPage.loadUrl(ReaderWebIndexPage.indexPage());
	}

	@Override
	public void onPause() {}

	@Override
	protected View createDisplayView() {
		// The null check keeps an existing handler, so a repeated call builds new pages that share
		// the same handler.
		if (handler == null){
			handler = new ReaderMessageHandler(this);
		}
		indexPage = new ReaderWebIndexPage(QQReaderApp.this.context,handler);
		detailPage = new ReaderWebDetailPage(QQReaderApp.this.context,handler);
		return indexPage.getRootView();
	}

	public QQReaderApp(Context context, SecondaryContentController controller) {
		super(context, controller);
	}

	/**
	 * The store's front page is loaded when the scene is made.
	 */
	@Override
	public void onCreate() {
		refreshIndexPage();
	}

	@Override
	public void onDestroy() {}


	/**
	 * Codes 100 to 107; 100 and 104 have no case in dispatchMessage, so it returns false for them.
	 */
	public static final int MESSAGE_ONLINE_SUCCES = 100;
	public static final int MESSAGE_ONLINEREAD_SHOW_READPAGE = 101;
	public static final int MESSAGE_ONLINE_SHOW_WEBPAGE = 102;
	public static final int MESSAGE_ONLINE_SHOW_SHOWDETAIL = 103;
	public static final int MESSAGE_ONLINE_SHOW_READONLINEBOOK = 104;
	public static final int MESSAGE_EXIT_READERPAGE = 105;
	public static final int MESSAGE_ONLINEREAD_FAILED = 106;
	public static final int MESSAGE_SHOW_EMPTY_HISTORY = 107;
	
	
    /**
     * Called from ReaderMessageHandler. It returns true for a handled code, but the handler
     * ignores the result.
     */
    boolean dispatchMessage(Message msg) {
		switch (msg.what) {
	case MESSAGE_ONLINEREAD_SHOW_READPAGE: {
        // The global flag stops a second reader from being started while one is marked as showing.
        // A repeated message is then dropped but still reported as handled.
        if (!GlobalManager.isInReaderActivity()) {
            GlobalManager.setInReaderActivity(true);
            QQMainActivity.mWillShowQQMini = false;
            Intent it = new Intent();
            it.setClass(context, QQReaderActivity.class);
            // msg.obj must be an OnlineTag, as ReaderOnlineListener.onChapterLoaded sends it; any
            // other object makes the cast throw.
            it.putExtra(Constant.ONLIETAG, (OnlineTag)msg.obj);
            it.putExtra(Constant.QQUIN, QQ3.getInstance().getSelfUinLong());
            GlobalManager.getInstance().startActivityForResult(it, 7002);
        }
        return true;
    }
    case MESSAGE_ONLINE_SHOW_WEBPAGE: {
        this.setDisplayView(this.indexPage.getRootView());
        this.indexPage.loadUrl("/apadqq/index");
        // After the root view is restored and the index reloaded, the stage switches to the apps
        // stage with the reader app selected.
        GlobalManager.getInstance().getStageManager().switchToStage("stage_apps", AppsGenerator.APP_QQ_READER, null, new Object[0]);
        return true;
    }
    case MESSAGE_ONLINE_SHOW_SHOWDETAIL: {
        // The detail page is added as secondary content on every such message. A non-String obj or
        // a failing loadDetail is printed and swallowed, and the message still counts as handled.
        this.addSecondaryContent(this.detailPage, this.detailPage);
        if (msg.obj != null) {
            try {
	        	String data = (String) msg.obj;
	        	this.detailPage.loadDetail(data);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
        }
        return true;
    }
    case MESSAGE_EXIT_READERPAGE: {
        // Dismisses only when the full-screen view is actually showing.
        if (GlobalManager.getInstance().getFullScreenViewManager().isShowing()) {
            GlobalManager.getInstance().getFullScreenViewManager().dismiss();
        }
        return true;
    }
    case MESSAGE_ONLINEREAD_FAILED: {
        PadQQToast.makeText(PadApp.getAppContext(), "获取内容失败", Toast.LENGTH_LONG).show();
        return true;
    }
    case MESSAGE_SHOW_EMPTY_HISTORY: {
       this.indexPage.setFarZoom();
        return true;
    }

}
		// Codes without a case fall through to here.
		return false;
	}
    
}
