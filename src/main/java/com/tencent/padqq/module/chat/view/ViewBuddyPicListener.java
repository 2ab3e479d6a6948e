/*
 * Opens the file behind a chat picture or attachment when its view is clicked. Clicks are
 * rate-limited, and a flag held under the view's lock blocks a second pass at the same time.
 * Received files must have status 2 before they open. Images go to the in-app viewer, other files
 * to a system ACTION_VIEW intent, and both are refused while the target activity is the video
 * chat.
 */
package com.tencent.padqq.module.chat.view;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.fileselector.FileUtils;
import com.tencent.pad.qq.module.fileselector.MimeTypesTools;
import com.tencent.pad.qq.module.videochat.VideoChatActivity2;
import com.tencent.padqq.module.chat.session.QQMessage;

import java.io.File;
import java.util.Calendar;

public class ViewBuddyPicListener implements View.OnClickListener
{
	private Context context;
	private QQMessage m;
	private String path = null;
	
	private boolean clicking = false;
	private long lastClickTime;
	private static final long MIN_CLICK_TIME_INTERVAL = 1000;
	
	public ViewBuddyPicListener(Context ctx, QQMessage m, String path)
	{
		this.context = ctx;
		this.m = m;
		this.path = path;
	}
	
	@Override
	public void onClick(View v)
	{
		Calendar mCalendar = Calendar.getInstance();
		long now = mCalendar.getTimeInMillis();
		// Clicks less than 1000 ms apart are dropped; for example, clicks at 0 ms and 400 ms open
		// the file only once.
		if (now - lastClickTime < MIN_CLICK_TIME_INTERVAL) 
		{
			return;
		}
		lastClickTime = now;
		synchronized (v)
		{
			// If a click is already in progress, the flag is reset and this click does nothing.
			if (clicking)
			{
				clicking = false;
				return;
			}
			clicking = true;
			
			String filePath = path;
			if (filePath == null)
			{
				clicking = false;
				return;
			}
			
			int status = m.getMsgStatus();
			boolean isSend = m.isSend();
			// Sent messages always proceed, but received ones must have status 2.
			if (status != 2 && !isSend)
			{
				PadQQToast.makeText(context, context.getResources().getString(R.string.ui_chat_buddy_pic_not_exist), Toast.LENGTH_LONG).show();
				clicking = false;
				return;
			}
			
			if (!MimeTypesTools.isImageType(filePath))
			{
				ComponentName p = GlobalManager.getTargetActivityIntent(context).getComponent();
				if(p.getClassName().equals(VideoChatActivity2.class.getName()))
				{
					PadQQToast.makeText(context, R.string.video_no_open_file,
							     Toast.LENGTH_LONG).show();
				}
				else{
					Intent intent1 = new Intent(Intent.ACTION_VIEW);
					File file = new File(filePath);
					intent1.setDataAndType(FileUtils.getUri(file), MimeTypesTools.getMimeType(context, file.getName()));
					try
					{
						// Marked as leaving the app's own activities before the external viewer
						// starts.
						GlobalManager.setInOurActitity(false);
						context.startActivity(intent1);
					}
					catch (ActivityNotFoundException e)
					{
						// A toast is shown when no installed app can open this MIME type.
						PadQQToast.makeText(this.context, 1, R.string.ui_img_with_out_open_action, Toast.LENGTH_SHORT).show();
					}
				}
			}
			else
			{
				try
				{
					ComponentName p = GlobalManager.getTargetActivityIntent(context).getComponent();
					if(p.getClassName().equals(VideoChatActivity2.class.getName()))
					{
						PadQQToast.makeText(context, R.string.video_no_view_pic,
										     Toast.LENGTH_LONG).show();
					}
					else{
						SendFileActivityExtends.viewImage(context, filePath, 100006, 100006);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// Any failure while opening the image shows a toast containing the file path.
					PadQQToast.makeText(context, filePath, Toast.LENGTH_LONG).show();
				}
			}
			// The flag is cleared on every path that reaches the end, so the next click can
			// proceed.
			clicking = false;
		}
	}
}
