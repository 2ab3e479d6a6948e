/*
 * Click handler that loads search results for the text in the search box, or shows a short toast
 * and stops when the box is empty.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class SearchSubmitListener implements View.OnClickListener {

	final ReaderWebIndexPage page;

	SearchSubmitListener(ReaderWebIndexPage page) {

		this.page = page;

	}

	public void onClick(View v) {
		String key = page.searchInput.getText().toString();
		if (key == null || key.length() == 0) {
			PadQQToast.makeText(page.context.getApplicationContext(), "请输入有效内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// The key goes after the base query as &key=, and pageState is left as SearchStartListener
		// set it.
		page.loadUrl(ReaderWebIndexPage.buildUrl("/apadqq/search") + "&key=" + key);
	}

}
