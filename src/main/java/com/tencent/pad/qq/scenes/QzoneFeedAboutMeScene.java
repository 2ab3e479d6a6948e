package com.tencent.pad.qq.scenes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.qzone.FeedAboutMe;

/**
 * <br>
 * 与我相关的二级场景
 */
public class QzoneFeedAboutMeScene extends QQStageSceneBase {
	public static final String TAG = "MyTrendsScene";
	
	private Handler handler;

	private FeedAboutMe aboutMeFeed;


	/**
	 * 构造方法
	 * @param context 上下文
	 * @param controller 二级场景控制器
	 */
	public QzoneFeedAboutMeScene(Context context, SecondaryContentController controller) {
		super(context, controller);
		// Created in the constructor so it exists before any view or lifecycle callback.
		handler = new FeedAboutMeHandler(this);
	}

	@Override
	public void onStart(Bundle data, Object... args) {
		// aboutMeFeed is created in createDisplayView, so the scene view must be built before
		// onStart, onCreate or onDestroy run.
		aboutMeFeed.onStateChanged(data, args);
	} 

	@Override
	public void onCreate() {
		aboutMeFeed.onStart();
	} 

	@Override
	public void onDestroy() {
		aboutMeFeed.onStop();
	}

	@Override
	protected View createDisplayView() {
		aboutMeFeed = new FeedAboutMe(context, controller);
		return aboutMeFeed.getContentView();
	}

	@Override
	public void onPause() {
		aboutMeFeed.onStop();
	}

}
