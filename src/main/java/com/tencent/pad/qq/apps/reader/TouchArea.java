/*
 * Maps a touch point on the reading view to an action zone. inWhichArea uses edge strips for the
 * previous and next page with a menu in the middle, and splits the bottom band differently.
 * inWhichCorner divides the view into a 3×3 grid of named cells. Two helpers test x against
 * central horizontal bands. The View overloads read the view's width and height and delegate.
 */
package com.tencent.pad.qq.apps.reader;

import android.view.View;

public class TouchArea {
    public static final int CORNER_LEFT_TOP = 3;
    public static final int CORNER_CENTER_TOP = 4;
    public static final int CORNER_RIGHT_TOP = 5;
    public static final int CORNER_LEFT_CENTER = 6;
    public static final int CORNER_RIGHT_CENTER = 10;
    public static final int CORNER_LEFT_BOTTOM = 7;
    public static final int CORNER_CENTER_BOTTOM = 8;
    public static final int CORNER_RIGHT_BOTTOM = 9;
	public static final int TYPE_NEXT_PAGE = 0;
    public static final int TYPE_LAST_PAGE = 1;
    public static final int TYPE_MENU = 2;
    public TouchArea() {
    }

    public static int inWhichArea(float x, float y, int w, int h) {
        int area;
        // The edge strip is min(150, w/6) wide: w = 1200 gives 150, w = 600 gives 100.
        int cutWL = 150;
        if (cutWL > w / 6) {
        	cutWL = w / 6;
        }
        // The bottom band is min(150, h/4) high: h = 800 gives 150, h = 400 gives 100.
        int cutHL = 150;
        if (cutHL > h / 4) {
        	cutHL = h / 4;
        }
        if (y >= (h - cutHL)) {
        	// Within the bottom band, the middle 400 pixels open the menu: with w = 1200, x > 800
        	// is next page and x < 400 is previous.
        	if (x > w/2+200) {
        		area = TYPE_NEXT_PAGE;
        	} else if (x < w/2-200) {
        		area = TYPE_LAST_PAGE;
        	} else {
        		area = TYPE_MENU;
        	}
        } else {
            // Above the band only the edge strips turn pages: with w = 1200, x > 1050 is next page
            // and x < 150 is previous.
            if (x > (w - cutWL)) {
            	area = TYPE_NEXT_PAGE;
            } else if (x < cutWL) {
            	area = TYPE_LAST_PAGE;
            } else {
                area = TYPE_MENU;
            }
        }
        return area;
    }
    
    public static int inWhichArea(View view, float x, float y) {
    	int width = view.getWidth();
    	int height = view.getHeight();
    	return inWhichArea(x, y, width, height);
    }

    private static int inWhichCorner(float x, float y, int w, int h) {
		// Cells are w/3 by h/3 after integer division, and w << 1 is twice a cell. With w = 900
		// the columns are 0–299, 300–599 and 600 onward; leftover pixels fall into the right and
		// bottom cells.
		w /= 3;
		h /= 3;
		// The centre cell matches no branch and stays TYPE_MENU (2), which differs from every
		// corner code from 3 to 10.
		int area = TYPE_MENU;
    	if (x >= (w << 1) && y < h)
    		area = CORNER_RIGHT_TOP;
    	else if (x < w && y < h)
    		area = CORNER_LEFT_TOP;
    	else if (x < w && y >= h && y < (h << 1))
    		area = CORNER_LEFT_CENTER;
    	else if (x < w && y >= (h << 1))
    		area = CORNER_LEFT_BOTTOM;
    	else if (x >= (w << 1) && y >= h && y < (h << 1))
    		area = CORNER_RIGHT_CENTER;
    	else if (x >= (w << 1) && y >= (h << 1))
    		area = CORNER_RIGHT_BOTTOM;
    	else if (x >= w && x < (w << 1) && y < h)
    		area = CORNER_CENTER_TOP;
    	else if (x >= w && x < (w << 1) && y >= (h << 1))
    		area = CORNER_CENTER_BOTTOM;
    	return area;
    }
    
    public static int inWhichCorner(View view, float x, float y) {
    	int w = view.getWidth();
    	int h = view.getHeight();
    	return inWhichCorner(x, y, w, h);
    }
    
    public static boolean isInLightSettingArea(View view, float x, float y) {
    	boolean flag = false;
    	int width = view.getWidth();
    	int w = width / 5;
    	// With w = width/5, true for x in [2w, width − 2w): width 1000 gives 400 to 599. y is not
    	// used.
    	if (x >= (w << 1) && x < width - (w << 1))
    		flag = true;
    	return flag;
    }
    
    public static boolean isInMiddle(View view, float x, float y) {
    	boolean flag = false;
    	int width = view.getWidth();
    	int w = width / 3;
    	// The middle third: width 900 gives x in [300, 600). y is not used.
    	if (x >= w && x < width - w)
    		flag = true;
    	return flag;
    }
}
