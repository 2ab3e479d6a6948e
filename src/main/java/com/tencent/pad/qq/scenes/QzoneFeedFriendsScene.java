/*
 * Hosts the Qzone friend feed in a FriendFeeds view and forwards the scene's life-cycle calls to
 * it. createDisplayView builds FriendFeeds, so it must run before onStart, onPause or onDestroy.
 * On each start, onStart hands FriendFeeds the argument saved by the constructor, then starts it
 * and passes on the start data. Both pause and destroy call onStop.
 */
package com.tencent.pad.qq.scenes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.FriendFeeds;

/**
 * <br>
 * 空间好友动态二级场景
 */
public class QzoneFeedFriendsScene extends QQStageSceneBase{
	public static final String TAG = "QzoneFriendFeeds";
	
	private FriendFeeds friendFeeds;
	
	/**
	 * Stays null when the constructor receives no extra arguments; any arguments after the first
	 * are ignored.
	 */
	private Object feedArgument;
	
	/**
	 * 构造方法
	 * @param context 上下文Context
	 * @param controller 二级场景控制器
	 * @param data 场景创建参数：只使用编号为0的参数。
	 */
	public QzoneFeedFriendsScene(Context context, SecondaryContentController controller, Object... data) {
		super(context, controller); 
		if (data != null && data.length > 0) {
			feedArgument = data[0];
		}
	}

	/* (non-Javadoc)
	 * @see com.tencent.pad.qq.mainframe.base.QQStageSceneBase#createDisplayView()
	 */
	@Override
	protected View createDisplayView() { 
		friendFeeds = new FriendFeeds(context, controller);
		return friendFeeds.getRootView();
	}
	
	/* (non-Javadoc)
	 * @see com.tencent.pad.qq.mainframe.base.QQStageSceneBase#onStart(android.os.Bundle, java.lang.Object[])
	 */
	@Override
	public void onStart(Bundle data, Object... args) {
		// The same saved argument is delivered on every start, before FriendFeeds.onStart runs.
		friendFeeds.onEvent(feedArgument);
		friendFeeds.onStart();
		friendFeeds.onStateChanged(data, args);
		
	}

	/* (non-Javadoc)
	 * @see com.tencent.pad.qq.mainframe.base.QQStageSceneBase#onCreate()
	 */
	@Override
	public void onCreate() {

	}

	/* (non-Javadoc)
	 * @see com.tencent.pad.qq.mainframe.base.QQStageSceneBase#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// Destroy does the same as pause here; both end in onStop.
		friendFeeds.onStop();
	}

	/* (non-Javadoc)
	 * @see com.tencent.pad.qq.mainframe.base.QQStageSceneBase#onPause()
	 */
	@Override
	public void onPause() {
		friendFeeds.onStop();
	}
	
}
