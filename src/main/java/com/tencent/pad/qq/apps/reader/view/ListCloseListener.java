/*
 * Click handler that hides the index page's list panel, then loads the reading history through
 * showHistory.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.view.View;

class ListCloseListener implements View.OnClickListener {

	final ReaderWebIndexPage page;

	ListCloseListener(ReaderWebIndexPage page) {

		this.page = page;

	}

	public void onClick(View view) {

		page.listContainer.setVisibility(View.GONE);
		page.showHistory();

	}

}
