/*
 * Reacts to choices in the emotion panel for a chat window: system emotions are inserted into the
 * input text, while interest and custom emotions are sent at once as pictures through
 * SendFileActivityExtends. New choices are recorded as recent emotions, with type 1 for system, 2
 * for interest and 3 for custom. Picture sends share a throttle kept in window.lastTimestamp and
 * window.lastTextSnapshot. Items picked from the recent list go back through the same paths with
 * fromRecent true, so they are not recorded again.
 */
package com.tencent.padqq.module.chat;

import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.padqq.module.chat.view.ChatEmotion;
import com.tencent.padqq.module.chat.view.InterestEmotion;
import com.tencent.padqq.module.chat.view.OnEmoItemSelListener;
import com.tencent.padqq.utils.ExceptionReport;
import android.widget.Toast;

class ChatWindowEmoSelListener implements OnEmoItemSelListener{

	final ChatWindow window;

	ChatWindowEmoSelListener(ChatWindow window){
		this.window = window;
	}

	@Override
	public void onDismiss() {
		if (!window.isVideoMode()) {
			ChatEmotion.getInstance(window.context).requestRefresh();
		}
	}

	@Override
	public void onEmoPreview(int emoid, boolean fromRecent) {
		// Inserts the emotion at the cursor (selection start) instead of sending it.
		CharSequence cs = EmoWindow.idToSpanGIF(emoid);
		window.inputEditText.getText().insert(
				window.inputEditText.getSelectionStart(), cs);

		if(!fromRecent)
		{
			RecentEmoItem rcItem = new RecentEmoItem();
			rcItem.type = 1;
			rcItem.filePath = "";
			rcItem.thumImgPath = "";
			rcItem.resid = emoid;
			rcItem.selfUin = QQ3.getInstance().getSelfUinLong();
			ChatEmotion.getInstance(window.context).addRecentEmotion(rcItem);
		}
	}

	@Override
	public void onDiyEmoSelected(DiyEmoItem selectItem) {
		long now = System.currentTimeMillis();

		long dt = now - window.lastTimestamp;
		dt = Math.abs(dt);

		// Sends only if over 2000 ms passed since the last send, or over 1000 ms with a different
		// file. E.g. the same file 1500 ms later is refused with a tip, another file is sent;
		// anything under 1000 ms is refused. abs keeps a clock set back from blocking sends.
		if (dt > 2000||(dt>1000&&!selectItem.filePath.equals(window.lastTextSnapshot))) {

			window.lastTimestamp = now;
			window.lastTextSnapshot = selectItem.filePath;

			SendFileActivityExtends.getInstance().sendPicture(window.session, selectItem.filePath);
			//自定义表情移入最新

			RecentEmoItem rcItem = new RecentEmoItem();

			rcItem.type = 3;
			rcItem.filePath = selectItem.filePath;
			// The thumbnail path puts _small before the extension, e.g. /a/b.png becomes
			// /a/b_small.png.
			rcItem.thumImgPath = selectItem.filePath.substring(0,selectItem.filePath.lastIndexOf('.'));
			rcItem.thumImgPath += "_small";
			rcItem.thumImgPath += selectItem.filePath.substring(selectItem.filePath.lastIndexOf('.'));
			rcItem.resid = 0;
			rcItem.selfUin = QQ3.getInstance().getSelfUinLong();

			ChatEmotion.getInstance(window.context).addRecentEmotion(rcItem);
		} else {
			PadQQToast.makeText(window.context, R.string.change_view_tips, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean hasSelection() {
		return !window.isVideoMode();
	}

	@Override
	public void onRecentEmoSelected(RecentEmoItem selectItem) {
		if(selectItem == null)
			return;
		long now = System.currentTimeMillis();

		long dt = now - window.lastTimestamp;
		dt = Math.abs(dt);
		switch(selectItem.type)
		{
		case 1://系统
			// System emotion ids must be in 0..106; others are dropped silently.
			if(selectItem.resid < 0||selectItem.resid >= 107)
				return;
			onEmoPreview(selectItem.resid,true);
			break;
		case 2:
			if(selectItem.resid < 0||selectItem.resid >= InterestEmotion.IEMO_NAMES.length)
				return;
			onEmoSelected(selectItem.resid,true);
			break;
		case 3://自定义
			// A throttled recent custom emotion is dropped without a tip and is not re-added to
			// recents.
			if (dt > 2000||(dt>1000&&!selectItem.filePath.equals(window.lastTextSnapshot))) {
				window.lastTextSnapshot = selectItem.filePath;
				window.lastTimestamp = now;
				ExceptionReport.onUserAction("actRecentEmotion",true);
				SendFileActivityExtends.getInstance().sendPicture(window.session, window.lastTextSnapshot);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onEmoSelected(int pageId,boolean fromRecent) {

		long now = System.currentTimeMillis();

		long dt = now - window.lastTimestamp;
		dt = Math.abs(dt);

		String picpath = window.extractEmoticon(pageId);

		// A null path from extractEmoticon means nothing is sent and no tip is shown.
		if (picpath != null) {
			if (dt > 2000||(dt>1000&&!picpath.equals(window.lastTextSnapshot))) {
				window.lastTimestamp = now;
				window.lastTextSnapshot = picpath;

				ExceptionReport.onUserAction("actIntrstEmotion",true);
				SendFileActivityExtends.getInstance().sendPicture(window.session, picpath);
				if(!fromRecent)
				{
					RecentEmoItem rcItem = new RecentEmoItem();
					rcItem.type = 2;
					rcItem.filePath = "";
					rcItem.thumImgPath = "";
					rcItem.resid = pageId;
					rcItem.selfUin = QQ3.getInstance().getSelfUinLong();
					ChatEmotion.getInstance(window.context).addRecentEmotion(rcItem);
				}
			} else {
				PadQQToast.makeText(window.context, R.string.change_view_tips, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
