package com.tencent.pad.qq.apps.news.network;

import android.content.Context;

import java.util.List;

/**
 * down load news list interface
 */
public interface DownListInterface {
	/**
	 * Returns the context of the UI that receives the list.
	 */
	public Context getContext();
	/**
	 * requestId echoes the value given to the task so the caller can match replies.
	 */
	public void onListLoaded(List nlist, int requestId);
}
