/*
 * Book store index page with a web view, a tag popup, a search bar and a list panel. Its click
 * listeners change the views and call buildUrl to load the index for one tag, a search, or the
 * reading history. pageState is static, so every instance and every listener share it. The
 * listeners write it directly, and showHistory and indexPage also set it.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.pad.qq.apps.reader.Config.UserConfig;
import com.tencent.pad.qq.apps.reader.js.JSContent;
import com.tencent.pad.qq.apps.reader.js.JSReadOnline;
import com.tencent.pad.qq.apps.reader.online.OnlineHandle;
import com.tencent.pad.qq.apps.reader.online.OnlineTag;
import com.tencent.pad.qq.component.SimplePopupBuilder;

import java.util.Collections;
import java.util.List;

import org.json.JSONStringer;

public class ReaderWebIndexPage extends ReaderBaseWebPage {
	private static final int PAGE_STATE_INDEX = 100;
	private static final int PAGE_STATE_SEARCH = 101;
	private static final int PAGE_STATE_HISTORY = 102;
	/**
	 * Shared by all instances; SearchStartListener and the tag listeners write 101 and 100
	 * directly instead of using these constants, so the values must stay in step.
	 */
	static int pageState = PAGE_STATE_INDEX;

	private final String logTag = "ReaderWebIndexPage";
	EditText searchInput;
	PopupWindow popupWindow;
	ViewGroup listContainer;
	private LinearLayout popupLayout;
	Button tagButton;

	private static final String search_url = "/apadqq/search";
	public static final String web_url = "/apadqq/index";
	public static final String history_url = "/apadqq/readhistory";

	public static String buildUrl(String host) {
		// The result is the fixed host, then the given path, then the sid, version and client
		// parameters. For example, the index path gives /apadqq/index?sid=<current
		// sid>&version=qqreaderplug_1.0_apad&client=5 after the host, and callers append more
		// parameters starting with &.
		StringBuffer urlBuffer = new StringBuffer("http://books.example").append(host);
		urlBuffer.append("?").append("sid=" + UserConfig.getUSERSID()).append("&")
				.append("version=qqreaderplug_1.0_apad").append("&").append("client=5");
		return urlBuffer.toString();
	}

	private void setupPopup() {

		// Built once; later calls keep the existing popup and its three tag listeners.
		if (popupWindow == null) {
			popupWindow = SimplePopupBuilder.obtainPaqQQPopupWindow(context, 2, 2);
			popupLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_book_index_tag, null);
			((TextView) popupLayout.findViewById(R.id.popup_book_index_tag_default)).setOnClickListener(new TagDefaultListener(this));
			((TextView) popupLayout.findViewById(R.id.popup_book_index_tag_first)).setOnClickListener(new TagFirstListener(this));
			((TextView) popupLayout.findViewById(R.id.popup_book_index_tag_second)).setOnClickListener(new TagSecondListener(this));
			popupWindow.setContentView(popupLayout);
		}
	}

	public ReaderWebIndexPage(Context context, Handler handler) {
		super(context, handler);

		// This layout has no title view, so titleView stays null and both clients skip their title
		// updates.
		rootView = LayoutInflater.from(context).inflate(R.layout.book_index_page, null);

		progressBar = (ProgressBar) rootView.findViewById(R.id.book_index_page_progress_bar);
		errorView = rootView.findViewById(R.id.book_index_page_error);
		webView = (WebView) rootView.findViewById(R.id.book_index_page_web);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JSContent(context, webView,handler), "JSContent");
		webView.addJavascriptInterface(new JSReadOnline(context, webView,handler), "readonline");
		setupWebViewClient(webView);
		
		listContainer = (ViewGroup)rootView.findViewById(R.id.book_index_page_list_container);
		searchInput = (EditText) rootView.findViewById(R.id.book_index_page_search_input);
		
		tagButton =(Button)rootView.findViewById(R.id.book_index_page_tag_button);
		tagButton.setClickable(true);
		tagButton.setOnClickListener(new PopupOpenListener(this));
		
		setupPopup();
		
		ImageView listButton = (ImageView)rootView.findViewById(R.id.book_index_page_list_button);
		ImageView listCloseButton = (ImageView)rootView.findViewById(R.id.book_index_page_list_close_button);
		listCloseButton.setOnClickListener(new SearchStartListener(this));
		listButton.setOnClickListener(new ListCloseListener(this));
		ImageButton searchSubmitButton = (ImageButton)rootView.findViewById(R.id.book_index_page_search_start_button);
		searchSubmitButton.setOnClickListener(new SearchSubmitListener(this));
		setupChromeClient(webView);
	}

	public void loadHistory() {
		// Unlike showHistory, this plain load sends no book list and leaves pageState unchanged.
		listContainer.setVisibility(View.GONE);
		loadUrl(buildUrl(history_url));
	}

	public static boolean isShowHistory() {
		return pageState == PAGE_STATE_HISTORY;
	}

	public static String indexPage() {
		pageState = PAGE_STATE_INDEX;
		// Only returns the address and loads nothing; id=30 is the same value the default tag
		// listener loads.
		return buildUrl(web_url) + "&id=30";
	}

	// Posts the locally read books to the history page, or simply loads it when the list is unavailable.
	public void showHistory() {
		JSONStringer writer = new JSONStringer();
		boolean useCache = true;

		try {
			// A null list leads to the plain load below, while an empty list still posts
			// booklist=[].
			List resultTempList = OnlineHandle.getAllTag();
			if (resultTempList != null && resultTempList.size() > 0) {
				// The raw list is sorted by its elements' own ordering; if they cannot be
				// compared, the exception is caught and the page falls back to the plain load.
				Collections.sort(resultTempList);
			}

			if (resultTempList != null) {
				useCache = true;
				writer.array();
				for (int i = 0; i < resultTempList.size(); i++) {
					OnlineTag temp = (OnlineTag) resultTempList.get(i);
					// Null entries are skipped, so the array can be shorter than the list.
					if (temp != null) {
						writer.object();
						writer.key("book_id");
						writer.value(temp.getBookId());
						writer.key("chapter_id");
						writer.value(temp.getChapterIndex());
						writer.endObject();
					}
				}
				writer.endArray();
			} else {
				useCache = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			useCache = false;
		}

		if (useCache) {
			String list = writer.toString();
			// For one tag at chapter index 3, the body is booklist=[{"book_id":<its
			// id>,"chapter_id":3}], sent as UTF-8 bytes.
			String postData = "booklist=" + list;
			try {
				byte[] data = postData.getBytes("UTF-8");
				postUrl(buildUrl(history_url), data);
			} catch (Exception e) {
				// If encoding fails, nothing is loaded, yet pageState below still becomes history.
				e.printStackTrace();
			}
		} else {
			loadUrl(buildUrl(history_url));
		}
		// This is set whichever branch ran, so isShowHistory returns true right after this call.
		pageState = PAGE_STATE_HISTORY;

	}
}
