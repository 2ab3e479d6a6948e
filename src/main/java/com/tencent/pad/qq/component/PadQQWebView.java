/*
 * A WebView that does not handle size changes at once: it posts the new and old sizes to a
 * WebViewHandler on the main looper. Each touch-down it intercepts hides the soft keyboard and
 * posts a WebViewFocusRunnable.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class PadQQWebView extends WebView {
	
	// 键盘控制句柄
	private InputMethodManager inputMethodManager;
	

	private Handler handler ;

	public PadQQWebView(Context context) {
		super(context);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		handler = new WebViewHandler( this, Looper.getMainLooper() );
	}

	public static final int SIZE_CHANGE_MESSAGE = 1;

	/** Size changes are handed on through the main looper (WebViewHandler). */
	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh)
	{
		// The four sizes go into an int[] in the order w, h, ow, oh as the message object; the
		// superclass is not called here.
		handler.obtainMessage(SIZE_CHANGE_MESSAGE, new int[] { w, h, ow, oh }).sendToTarget();
	}

	/**
	 * Package-private, final: the route through which a posted size change reaches
	 * WebView.onSizeChanged.
	 */
	final void applySizeChange(int w, int h, int ow, int oh)
	{
		super.onSizeChanged(w, h, ow, oh);
	}

	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
		if( ev.getAction()== MotionEvent.ACTION_DOWN )
		{
			inputMethodManager.hideSoftInputFromWindow(
					getApplicationWindowToken(), 0);
			this.post(new WebViewFocusRunnable(this));
		}
		return super.onInterceptTouchEvent(ev);
    }

}
