package com.tencent.pad.qq.module.animationviews;

public class AnimationConstant {

/**
 *  支持控制动画的视图
 *  
 *  实现类在动画进行时需要做如下处理<br/>
 *  <pre>
 *  {@code @Override}
 *  protected boolean verifyDrawable(Drawable who) {
 *    return animating ? true :  super.verifyDrawable(who);
 *  }
 *  {@code @Override}
 *  public void invalidateDrawable(Drawable drawable) {
 *    super.invalidateDrawable(drawable);
 *    if (animating) {
 *      invalidate();
 *    }
 *  }
 *  </pre>
 */
public interface AnimationSwitcher {

}

/**
 * 支持切换动画风格的视图
 */
public interface AnimationStyleSwitcher {

}
}
