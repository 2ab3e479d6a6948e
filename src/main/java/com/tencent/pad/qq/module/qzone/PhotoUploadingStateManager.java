/*
 * Lazy singleton holding the last photo upload state and the tip text; ImageUploadMgr writes both,
 * and isStarted and isFailed let the UI ask which state is current.
 */
package com.tencent.pad.qq.module.qzone;

/**
 *  专门用于管理照片上传的状态
 */
public class PhotoUploadingStateManager
{
	public static PhotoUploadingStateManager manager = null;
	/**
	 * -1 matches no constant, so both isStarted and isFailed are false until a state is set.
	 */
	private int uploadingState = -1;
	private String uploadingTip = "";
	public static final int UPLOADING_STATE_START = 0;//开始更新
	public static final int UPLOADING_STATE_END = 1;  //更新结束
	public static final int UPLOADING_STATE_FAILED = 2;	 //更新失败
	
	public static PhotoUploadingStateManager getInstance(){
		if(manager == null){
			manager = new PhotoUploadingStateManager();
		}
		return manager ;
	}
	
	/**
	 * Clears every upload task, then drops the singleton so the next getInstance builds a fresh
	 * one.
	 */
	public static void clearData(){
		ImageUploadMgr mgr = ImageUploadMgr.getInstance();
		if(mgr != null)
			mgr.clearAll();
		manager = null;
	}
	
	public String getUploadingTip()
	{
		return uploadingTip;
	}

	public void setUploadingState(int state)
	{
		this.uploadingState = state;
	}
	
	public void setUploadingTip(String tip)
	{
		uploadingTip = tip;
	}
	
	public boolean isStarted()
	{
		return uploadingState == UPLOADING_STATE_START;
	}
	
	public boolean isFailed()
	{
		return uploadingState == UPLOADING_STATE_FAILED;
	}
	
}
