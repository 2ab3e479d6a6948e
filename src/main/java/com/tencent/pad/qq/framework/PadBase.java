/*
 * Lazily created singleton holder with a static lookup from dialog result codes to icon resources.
 */
package com.tencent.pad.qq.framework;

import com.tencent.pad.qq.R;

public class PadBase {
	private PadBase()
	{
		
	}
	
	private static PadBase instance= null;
	
	public static PadBase getInstance()
	{
		// Created on first call without synchronization.
		if(instance == null)
			instance = new PadBase();
		return instance;
	}
	
    public static int getIconRes(int what) {
        int iconRes;
        // Code 1 picks the error icon, 2 the success icon, and any other value the default icon.
        switch (what) {
            case 1:
                iconRes = R.drawable.qq_dialog_err_icon;
                break;
            case 2:
                iconRes = R.drawable.qq_dialog_suc_icon;
                break;
            default:
                iconRes = R.drawable.qq_dialog_default_icon;
                break;
        }
        return iconRes;
    }
}
