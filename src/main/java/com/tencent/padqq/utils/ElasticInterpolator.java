/*
 * Android interpolator that applies the elastic easing curve, which oscillates with decaying or
 * growing swings around its start or end value. The constructor stores the direction, the
 * amplitude and the period, and getInterpolation sends them to the matching in, out or in-out
 * formula. If the direction matches none of the three types, the result is 0. Each formula returns
 * exactly 0 at t=0 and exactly 1 for any t of 1 or more.
 */
package com.tencent.padqq.utils;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
	private EasingType.Type easingType;
	private float amplitude;
	private float period;

	public ElasticInterpolator(EasingType.Type easingType, float value, float value1) {
		this.easingType = easingType;
		amplitude = value;
		period = value1;
	}

	private float easeInElastic(float time, float amplitude, float period) {
		float s = 0.0f;
		float t = time;
		
		if (t==0) { 
			return 0.0f; 
		}
		if (t>=1) { 
			return 1.0f; 
		}
		if (period == 0) {
			period = 0.3f;
		}
		// An amplitude below 1, zero included, is raised to 1 with a phase shift of period/4.
		// Larger amplitudes take their shift from asin(1/amplitude).
		if (amplitude == 0 || amplitude < 1) { 
			amplitude = 1; s = period/4; 
		} else { 
			s = (float) (period/(2*Math.PI) * Math.asin(1/amplitude)); 
		}
		double result = -(amplitude * Math.pow(2,10*(t=t-1)) * Math.sin( (t-s)*(2*Math.PI)/period ));
		float resultF = (float) result;
		return resultF;
				
	}

	private float easeOutElastic(float time, float amplitude, float period) {
		float s = 0.0f;
		float t = time;
		
		if (t==0) { 
			return 0.0f; 
		}
		if (t>=1) { 
			return 1.0f; 
		}
		if (period == 0) {
			period = 0.3f;
		}
		if (amplitude == 0 || amplitude < 1) { 
			amplitude = 1; s = period/4; 
		} else { 
			s = (float) (period/(2*Math.PI) * Math.asin(1/amplitude));
		}
		// Example with amplitude 0 and period 0 at t=0.5: the inputs become 1, 0.3 and s=0.075.
		// The result is 1+2^-5*sin(0.425*2π/0.3), which is 1+0.03125*0.5=1.015625.
		double result1 = amplitude * Math.pow(2,-10*t) * Math.sin( (t-s)*(2*Math.PI)/period);
		result1 += 1;
		float resultF = (float)result1;
		return resultF;
		
	}

	private float easeInOutElastic(float time, float amplitude, float period) {
		float t = time;
		float s = 0.0f;
		
		
		if (t==0) { 
			return 0.0f; 
		}
		if (t>=1) { 
			return 1.0f; 
		}
		if (period == 0) {
			// The in-out curve defaults to a longer period of 0.45, because each half covers only
			// half of the time range.
			period = 0.3f*1.5f;
		}
		if (amplitude == 0 || amplitude < 1) { 
			amplitude = 1; s = period/4; 
		}	
		else { 
			s = (float) (period/(2*Math.PI) * Math.asin(1/amplitude));
		}		
		// Time is doubled and the curve is split at 1. The first half is an ease-in scaled by
		// -0.5. The second half decays toward 1, with its swing halved.
		t = 2 * t;
		if (t < 1) {
			 double result1 = -.5*(amplitude*Math.pow(2,10*(t-=1)) * Math.sin( (t-s)*(2*Math.PI)/period ));
			 float resultF = (float) result1;	
			 return resultF;
			}
		 
		double tempResult = amplitude * Math.pow(2,-10*(t=t-1)) * Math.sin( (t-s)*(2*Math.PI)/period );
		tempResult = tempResult* 0.5; 
		tempResult = 1 + tempResult;
		
		return (float)tempResult;
	}

	@Override
	public float getInterpolation(float f) {
		float result = 0.0f;
		if(easingType == EasingType.Type.IN)
			result = easeInElastic(f, amplitude, period);
		else if(easingType == EasingType.Type.OUT)
			result = easeOutElastic(f, amplitude, period);
		else if(easingType == EasingType.Type.INOUT)
			result = easeInOutElastic(f, amplitude, period);
		return result;
	}

}
