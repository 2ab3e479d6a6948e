/*
 * WebView client for the blog body that opens tapped images in an image viewer and stops the
 * WebView from navigating on its own.
 */
package com.tencent.pad.qq.module.qzone;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.padqq.utils.Tools;

class BlogDetailWebViewClient extends WebViewClient{ 

	final QzoneBlogDetail detail;
	
	BlogDetailWebViewClient(QzoneBlogDetail blogDetail) {
		this.detail = blogDetail;
	}

	@Override
	public void onPageFinished(android.webkit.WebView view,
			java.lang.String url) {  
	} 

	@Override
	public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
			java.lang.String url) {

		// This acts only when imageUrls is set and the hit is an image or an image link. The
		// tapped src from getExtra is matched by equality against the list, so the second URL
		// opens the viewer at that URL, and no match opens nothing.
		if (null != detail.imageUrls) {
			WebView.HitTestResult result = view.getHitTestResult();
			if (null != result
					&& (WebView.HitTestResult.IMAGE_TYPE == result.getType() || WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE == result.getType())) {
				int length = detail.imageUrls.size();
				String extra = result.getExtra();
				for (int i = 0; i < length; i++) {
					String tmpUrl = (String) detail.imageUrls.get(i);
					if (tmpUrl.equals(extra)) {
						Tools.viewImageList(detail.context, detail.imageUrls, tmpUrl);
						break;
					}
				}
				return true;
			}
		}      
		// Every path returns true, so the WebView never loads a URL itself.
		return true;
	} 

	@Override
	public void onLoadResource(android.webkit.WebView view,
			java.lang.String url) { 
		super.onLoadResource(view, url);
	} 
}
