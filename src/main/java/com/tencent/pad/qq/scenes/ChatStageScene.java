package com.tencent.pad.qq.scenes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.padqq.module.chat.ChatWindow;

/**
 * <br>
 * 聊天二级场景
 */
public class ChatStageScene extends QQStageSceneBase {
	public static final String TAG = "ChatStageScene"; 
	private ChatWindow chatWindow;
	
	/**
	 * 构造方法
	 * @param context 上下文Context
	 * @param controller 二级场景控制器
	 * @param args 场景创建参数
	 */
	public ChatStageScene(Context context, SecondaryContentController controller, Bundle args) {
		super(context, controller);
		// The field has no initializer, so this check is always true here; the window is built
		// once per scene in the constructor.
		if (chatWindow == null) { 
			chatWindow = new ChatWindow(this.context);
		}
	}

	@Override
	public void onStart(Bundle data, Object... args) {
		chatWindow.resume(data, args);
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDestroy() {
		chatWindow.destroy();
	} 

	@Override
	public void onReturn(Bundle data, Object... args) { 
		// The window is passed this scene as its owner and the chat named by the bundle.
		chatWindow.enterScene(this, data);
	}

	@Override
	protected View createDisplayView() {
		// The base constructor asks for the view before the constructor body has set the window.
		if (chatWindow == null) {
			chatWindow = new ChatWindow(context);
		}
		return chatWindow.getView();
	}

	@Override
	public void onStop() {
		chatWindow.stop();
	}

	@Override
	public void onPause() {
		chatWindow.saveState();
		chatWindow.pause();
	}

}
