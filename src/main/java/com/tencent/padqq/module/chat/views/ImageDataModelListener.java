package com.tencent.padqq.module.chat.views;

/**
 * @desc 图片显示时的业务逻辑，由图片的数据类实现
 */
public interface ImageDataModelListener {
	
	/**
	 * 是否正在加载
	 */
	public boolean isLoading();
	
	/**
	 * 设置加载状态
	 */
	public void setLoading(boolean flag);
	
	/**
	 * 获取图片加载路径
	 */
	public String getImagePath();
	
	/**
	 * 判断是不是本地图片
	 */
	public boolean isLocal();
}
