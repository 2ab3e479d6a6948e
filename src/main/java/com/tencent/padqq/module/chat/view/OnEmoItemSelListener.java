/*
 * Receives callbacks from the emoticon panels when an emoticon is chosen, previewed or dismissed.
 * InterestEmotion calls onEmoSelected with an index from 0 to 35 and isDoubleClick set to false.
 */
package com.tencent.padqq.module.chat.view;

import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;

public abstract interface OnEmoItemSelListener {
	abstract public void onEmoSelected(int index, boolean isDoubleClick);
	abstract public void onEmoPreview(int index, boolean isDoubleClick);
	abstract public void onDiyEmoSelected(DiyEmoItem item);
	abstract public void onRecentEmoSelected(RecentEmoItem item);
	abstract public boolean hasSelection();
	abstract public void onDismiss();
}
