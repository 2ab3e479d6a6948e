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
	public void onSceneShow(Bundle data, Object... args) {
		chatWindow.onShow(data, args);
	}

	@Override
	public void onSceneViewCreated() {
		chatWindow.onCreate();
	}

	@Override
	public void onSceneDestroy() {
		chatWindow.onDestroy();
	} 

	@Override
	public void onSceneRefresh(Bundle data, Object... args) { 
		// The base refresh runs first so the window sees the scene in its refreshed state; the
		// window is passed this scene as its owner.
		super.onSceneRefresh(data, args);
		chatWindow.onRefresh(this, data);
	}

	@Override
	protected View createSceneView() {
		// Guards against a subclass or base-class call order that reaches view creation before the
		// constructor has set the window.
		if (chatWindow == null) {
			chatWindow = new ChatWindow(context);
		}
		return chatWindow.getView();
	}

	@Override
	public void onSceneHide() {
		chatWindow.onHide();
	}

	@Override
	public void onSceneStop() {
		chatWindow.onStop();
	}

	@Override
	public void onScenePause() {
		super.onScenePause(); 
		chatWindow.onPause();
	}

}
