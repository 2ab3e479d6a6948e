package com.tencent.pad.qq.framework;

/**
 * Lazy singleton without synchronization, so concurrent first calls may each create an instance.
 */
public class PadBase {
	private PadBase()
	{
		
	}
	
	private static PadBase instance= null;
	
	public static PadBase getInstance()
	{
		if(instance == null)
			instance = new PadBase();
		return instance;
	}
	
    /**
     * Returns a resource id for 1 or 2; any other value gets the default id.
     */
    public static int getIconRes(int what) {
        int iconRes;
        switch (what) {
            case 1:
                iconRes = 2130838780;
                break;
            case 2:
                iconRes = 2130838781;
                break;
            default:
                iconRes = 2130838779;
                break;
        }
        return iconRes;
    }
}
