/*
 * Click handler that drops the tag popup below the tag button, shifted 50 pixels left; the popup
 * is built in the page constructor.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.view.View;

class PopupOpenListener implements View.OnClickListener {

	final ReaderWebIndexPage page;

	PopupOpenListener(ReaderWebIndexPage page) {

		this.page = page;

	}

	public void onClick(View view) {

		page.popupWindow.showAsDropDown(page.tagButton, -50, 0);

	}

}
