package com.tencent.pad.qq.apps.reader.js;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tencent.pad.qq.apps.reader.QQReaderApp;
import com.tencent.pad.qq.apps.reader.online.OnlineTag;

/**
 * The bookstore pages' "readonline" object: a page asks to read a book from a chapter on, and the
 * reader opens at that chapter (chapter 0: where the user stopped last, else the first).
 */
public class JSReadOnline {

    private final Handler handler;

    public JSReadOnline(Context context, WebView webView, Handler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void readOnline(String bookId, String bookName, String author, int chapterId, int chapterCount) {
        OnlineTag tag = new OnlineTag(bookId, bookName, 0);
        tag.setAuthor(author);
        tag.setChapterCount(chapterCount);
        tag.setChapterId(chapterId);
        tag.setChapterIndex(chapterId);
        handler.obtainMessage(QQReaderApp.MESSAGE_ONLINEREAD_SHOW_READPAGE, tag).sendToTarget();
    }
}
