package com.tencent.pad.qq.mainframe.base;

/**
 * <p>
 * Title: 二级舞台内容
 * </p>
 */
public interface StageContentBase {

	/**
	 * Content shown inside the second-level stage.
	 */
	public void show();

	public void hide();

    public void pause();

    public void resume();

}
