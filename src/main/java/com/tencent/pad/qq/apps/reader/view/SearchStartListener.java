/*
 * Click handler that opens the list panel for a new search, clears the input and sets the shared
 * state to search.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.view.View;

class SearchStartListener implements View.OnClickListener {

	final ReaderWebIndexPage page;

	SearchStartListener(ReaderWebIndexPage page) {

		this.page = page;

	}

	public void onClick(View view) {
		if (page.listContainer.getVisibility() != View.VISIBLE) {
			page.listContainer.setVisibility(View.VISIBLE);
		}
		int currentPageState = ReaderWebIndexPage.pageState;
		// Only the first click after another state blanks the web view; repeat clicks while in
		// search state keep the current results.
		if (currentPageState != 101) {
			page.loadUrl("about:blank");
		}
		page.searchInput.setText("");
		ReaderWebIndexPage.pageState = 101;

	}

}
