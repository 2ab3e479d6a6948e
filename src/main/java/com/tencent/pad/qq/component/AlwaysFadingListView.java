/*
 * ListView that switches off overscroll through ReflectedMethods and always draws its bottom
 * fading edge at full strength, while the top edge keeps the default ListView strength.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AlwaysFadingListView extends ListView {

    public AlwaysFadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 == View.OVER_SCROLL_NEVER
        ReflectedMethods.setOverScrollMode(this, 2);
    }
    
    @Override
    protected float getTopFadingEdgeStrength() {
        return super.getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // A constant 1 keeps the bottom fade fully drawn even when no rows lie below the visible
        // ones.
        return 1f;
    }

    
    
}
