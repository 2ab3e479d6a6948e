/*
 * Lets the chat window accept emotions dragged from the ChatEmotion panel and send them. The drag
 * framework asks acceptDrop whether the source is a ChatEmotion, hitTest whether the point lies
 * over the window's root view, and onDrop to act on the drop; the other callbacks do nothing.
 */
package com.tencent.padqq.module.chat;

import android.graphics.Rect;
import android.view.View;

import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.controllerhall.DropTarget;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragView;
import com.tencent.padqq.module.chat.view.ChatEmotion;

class ChatWindowEmoDropTarget implements DropTarget{

	final ChatWindow window;
	/**
	 * Reused by every hitTest, so a test does not allocate a new rect.
	 */
	private Rect hitRect;

	ChatWindowEmoDropTarget(ChatWindow window){
		this.window = window;
		this.hitRect = new Rect();
	}

	@Override
	public boolean hitTest(DragSource dragSource, int x, int y, int[] resultCoordinate, QDragView dragView, Object dragInfo) {
		final Rect r = hitRect;

		View chatBox = window.rootView;
		chatBox.getHitRect(r);
		chatBox.getLocationOnScreen(resultCoordinate);

		// getHitRect is in parent coordinates; shifting by screen position minus left/top moves it
		// to screen coordinates. Example: left 100, top 50, on screen at (300,150): a rect
		// (100,50,500,450) becomes (300,150,700,550).
		r.offset(resultCoordinate[0] - chatBox.getLeft(),resultCoordinate[1]- chatBox.getTop());

		if (r.contains(x, y)) {
			// On a hit, resultCoordinate becomes the point relative to the view, e.g. x 350 gives
			// 50; on a miss it keeps the view's screen location.
			resultCoordinate[0] = x - resultCoordinate[0];
			resultCoordinate[1] = y - resultCoordinate[1];

			return true;
		}

		return false;
	}
	@Override
	public void onDragEnter(DragSource dragSource, int x, int y, int startX,int startY, QDragView dragView, Object dragInfo) {

	}
	@Override
	public void onDrop(DragSource dragSource, int x, int y, int startX,int startY, QDragView dragView, Object dragInfo) {

		//添加该item到最新的表情里
		if(!window.loaded)
		{
			// dragInfo must be an Integer emotion id, else the cast throws.
			int emoid = ((Integer)dragInfo).intValue();

			RecentEmoItem rcItem = new RecentEmoItem();
			rcItem.type = 1;
			rcItem.filePath = "";
			rcItem.thumImgPath = "";
			rcItem.resid = emoid;
			rcItem.selfUin = QQ3.getInstance().getSelfUinLong();
			ChatEmotion.getInstance(window.context).addRecentEmotion(rcItem);

			String emocode = EmoWindow.idToEmoCode(emoid);
			window.sendMessage(emocode, 3001);
		}
	}
	@Override
	public void onDragOver(DragSource dragSource, int x, int y, int startX,int startY, QDragView dragView, Object dragInfo) {

	}
	@Override
	public void onDragExit(DragSource dragSource, int x, int y, int startX,int startY, QDragView dragView, Object dragInfo) {
	}
	@Override
	public Rect estimateDropLocation(DragSource dragSource, int x, int y, int startX,int startY, QDragView dragView, Object dragInfo, Rect rect) {
		return null;
	}
	@Override
	public boolean acceptDrop(DragSource dragSource, int x, int y, int w, int h,
					 QDragView dragView, Object dragInfo) {
		if(dragSource instanceof ChatEmotion)
			return true;
		return false;
	}
}
