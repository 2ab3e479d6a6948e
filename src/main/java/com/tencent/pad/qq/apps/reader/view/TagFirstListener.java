/*
 * Click handler for the popup's first tag. It copies the clicked item's text onto the tag button,
 * hides the list panel, closes the popup, loads the index with id=1 and sets the shared state to
 * index.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.view.View;
import android.widget.TextView;

class TagFirstListener implements View.OnClickListener {

	final ReaderWebIndexPage page;

	TagFirstListener(ReaderWebIndexPage page) {

		this.page = page;

	}

	public void onClick(View view) {
		TextView target = (TextView) view;
		CharSequence text = target.getText();
		page.tagButton.setText(text);
		page.listContainer.setVisibility(View.GONE);
		page.popupWindow.dismiss();
		page.loadUrl(ReaderWebIndexPage.buildUrl(ReaderWebIndexPage.web_url) + "&id=1");
		ReaderWebIndexPage.pageState = 100;

	}

}
