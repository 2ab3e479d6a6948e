/*
 * Android interpolator that applies the "back" easing curve, which moves past its start or end
 * value before settling. The constructor stores the direction and the overshoot strength, and
 * getInterpolation uses the direction to choose the in, out or in-out formula, passing the
 * overshoot along. If the direction matches none of the three types, the result is 0.
 */
package com.tencent.padqq.utils;

import android.view.animation.Interpolator;

public class BackInterpolator implements Interpolator { 
	private EasingType.Type easingType;
	private float overshoot;
	

	public BackInterpolator(EasingType.Type easingType, float value){
		this.easingType = easingType;
		overshoot = value;
	}
	
	
	private float easeInBack(float time, float overshoot) {
		float s;
		float t = time;
		// An overshoot of 0 selects the default 1.70158. For example, easeInBack at t=0.5 gives
		// 0.25*(2.70158*0.5-1.70158), which is about -0.088, so the curve first dips below 0.
		if (overshoot == 0) {
			s = (float) 1.70158;
		} else { 
			s = overshoot;
		}
		return t*t*((s+1)*t - s);
	
	}

	private float easeOutBack(float time, float overshoot) {
		float s;
		float t = time;
		if (overshoot == 0) {
			s = (float) 1.70158;
		} else { 
			s = overshoot;
		}
		return ((t=t-1)*t*((s+1)*t+s) + 1);
	}

	private float easeInOutBack(float time, float overshoot) {
		float s;
		float t = time;
		if (overshoot == 0) {
			s = (float) 1.70158;
		} else { 
			s = overshoot;
		}
		float result = 0.0f;
		// Time is scaled to the range 0..2. The first half is an ease-in at half height. The
		// second half is shifted to -1..0 and eases out to end at 1. Both halves multiply s by
		// 1.525.
		if ((t/=0.5f) < 1) {
			result = (t*t*((((s*=(1.525))+1)*t - s)))*0.5f;
			}
		else {
			result = ((t-=2)*t*((t*((s*=(1.525))+1))+s) + 2)*0.5f;
			}	
		return result;
	}

	@Override
	public float getInterpolation(float f) {
		float result = 0.0f;
		if(easingType == EasingType.Type.IN)
			result = easeInBack(f, overshoot);
		else if(easingType == EasingType.Type.OUT)
			result = easeOutBack(f, overshoot);
		else if(easingType == EasingType.Type.INOUT)
			result = easeInOutBack(f, overshoot);
		return result;
	}
	
}
