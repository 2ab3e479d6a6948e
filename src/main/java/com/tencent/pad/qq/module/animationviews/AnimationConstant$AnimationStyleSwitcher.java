package com.tencent.pad.qq.module.animationviews;

/**
 * 支持切换动画风格的视图
 */
public interface AnimationConstant$AnimationStyleSwitcher {

}
