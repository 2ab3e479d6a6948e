package com.tencent.pad.qq.module.qzone.qzone.command;

/**
 * Base for commands whose work is started by one execute2 call.
 */
public abstract class QZoneBaseCMD {
	public abstract void execute2();
	
}
