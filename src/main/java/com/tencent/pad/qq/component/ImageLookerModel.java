/*
 * A plain holder for one gallery item's path, decoded image, view, position and type.
 */
package com.tencent.pad.qq.component;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLookerModel {
    
    public String path;
    public Bitmap bitmap;
    public Drawable drawable;
    public ImageView view; 
    public int index;
    public int type;

}
