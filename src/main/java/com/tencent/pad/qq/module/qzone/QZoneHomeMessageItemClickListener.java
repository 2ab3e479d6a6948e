/*
 * Maps a tapped row to its GuestMessage and copies the message's fields into a Bundle. It then
 * shows a QzoneMessageDetail built from that Bundle through the tab's controller.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cannon.GuestMessage;

/**
 * Opens the detail of the clicked guestbook message; position 0 is the list header.
 */
class QZoneHomeMessageItemClickListener implements AdapterView.OnItemClickListener {
	final QZoneHomeMessageTab tab;

	QZoneHomeMessageItemClickListener(QZoneHomeMessageTab tab) {
		this.tab = tab;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header and positions past the count are footer rows. Position 1 maps
		// to adapter item 0.
		if (position < 1 || position > tab.adapter.getCount()) {
			return;
		}
		GuestMessage message = (GuestMessage) tab.adapter.getItem(position - 1);
		Bundle extras = new Bundle();
		extras.putLong("messageuin", message.uin);
		extras.putString("messageUserName", message.nickname);
		extras.putLong("spaceUin", tab.id);
		extras.putInt("msgid", message.msgId);
		extras.putString("message", message.content);
		extras.putInt("pubdate", message.pubdate);
		QzoneMessageDetail detail = new QzoneMessageDetail(tab.context, extras);
		// The same detail object fills both arguments.
		tab.controller.showDetail(detail, detail);
	}
}
