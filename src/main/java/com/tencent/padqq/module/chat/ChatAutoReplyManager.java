/*
 * Lazily created singleton holding one on/off flag: enable switches it on, isEnabled reads it, and
 * isAllowed accepts every command.
 */
package com.tencent.padqq.module.chat;

/**
 * 聊天-自动回复管理单例类
 */
public class ChatAutoReplyManager {

	private static ChatAutoReplyManager manager = null;
	
	/**是否开启自动回复*/
	private boolean enabled = false;

	private ChatAutoReplyManager() {}
	
	public static ChatAutoReplyManager getInstance(){
		if (manager == null)
			manager = new ChatAutoReplyManager();
		return manager;
	}
	
	/**
	 * 注册自动回复
	 * */
	public void enable(){
		enabled = true;
	}
	/**
	 * 检查cmd是否在许可范围内，目前始终返回true
	 * */
	public boolean isAllowed(int cmd){
		return true;
	}
	
	/**
	 * 重置操作
	 */
	public void reset() {
		if (manager != null) {
			enabled = false;
			manager = null;
		}
	}
	public boolean isEnabled(){
		return enabled;
	}
}
