/*
 * Handles a tap on a custom skin's delete button: it hides that button, clears the adapter's
 * longPressView, and opens a dialog with confirm and cancel items. SkinDeleteConfirmListener then
 * acts on the choice, using the skin data and list view stored here.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;

class SkinDeleteClickListener implements View.OnClickListener {

	final SkinData data;
	final AdapterView view;

	SkinDeleteClickListener(
			SkinManagerViews.SkinImgsAdapter adapter,
			SkinData data, AdapterView view) {
		this.adapter = adapter;
		this.data = data;
		this.view = view;
	}

	public void onClick(View view) {
		adapter.longPressView.setVisibility(View.GONE);
		this.adapter.longPressView = null;
		PadQQDialog.Builder builder = new PadQQDialog.Builder(
				adapter.context);
		// The order matters: index 0 is confirm, and SkinDeleteConfirmListener deletes the skin
		// only on index 0.
		final int[] items = { R.string.qq_confirm, R.string.qq_cancel_btn };
		DialogInterface.OnClickListener iclistener = new SkinDeleteConfirmListener(
				this);
		builder.setMessage(R.string.skin_delete_title).setLinkifiedMessage(
				R.string.skin_delete_message).setItems(items, iclistener).show2();
	}

	final SkinManagerViews.SkinImgsAdapter adapter;
}
