/*
 * Dialog button listener that dismisses the dialog only when which is 0; any other value leaves it
 * open.
 */
package com.tencent.padqq.module.chat;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener
{
	final ChatWindow window;
	
	DismissDialogClickListener(ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch(which)
		{
		case 0:
			dialog.dismiss();
			break;
		}
		
	}

}
