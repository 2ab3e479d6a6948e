/*
 * Climbs from 0 to 1 over the first half of the input and falls back over the second, mirroring
 * AccelerateInterpolator.
 */
package com.tencent.padqq.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public class TwinklingInterpolator implements Interpolator {

	private AccelerateInterpolator accelerator = new AccelerateInterpolator();
    @Override
    public float getInterpolation(float input) {
      float value;
      if (input <= 0.50f) {
          value = accelerator.getInterpolation(input / 0.50f);
      } else {
          // Input 0.75 maps to 1 - 0.5 = 0.5, the same as input 0.25.
          value = accelerator.getInterpolation(1.0f - (input-0.50f) / 0.50f);
      }
      return value;
    }
}
