/*
 * Builds one face bitmap on a worker thread and stores it in the owning FaceCache's
 * faceBitmapCache under cacheKey. The source depends on faceKey. Key "10000" uses
 * FaceCache.mSystemIcon. Other keys use a PNG decoded from a per-account folder chosen by
 * faceType. The default friend head is used when nothing else is found. The bitmap may be greyed,
 * gets rounded corners of radius 4, and a what-84 message then goes to the current account. If the
 * file is missing and waitForLoad is false, the task only asks the owner to download the face and
 * ends.
 */
package com.tencent.padqq.utils;

import android.graphics.Bitmap;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

import java.io.File;

class FaceLoadTask implements Runnable {
	final FaceCache owner;
	final int faceId;
	final String faceKey;
	final int faceType;
	final int width;
	final int height;
	final boolean waitForLoad;
	final boolean grey;
	final String cacheKey;
	
	FaceLoadTask( FaceCache owner,
				  int faceId,
				  String faceKey,
				  int faceType,
				  int width,
				  int height,
				  boolean waitForLoad,
				  boolean grey,
				  String cacheKey) {
		this.owner = owner;
		this.faceId = faceId;
		this.faceKey = faceKey;
		this.faceType = faceType;
		this.width = width;
		this.height = height;
		this.waitForLoad = waitForLoad;
		this.grey = grey;
		this.cacheKey = cacheKey;
	}

	@Override
	public void run() {
		try {
			Bitmap bm = null;
			File face = null;
			
			int i = this.faceId;
			
			Bitmap headicon = null;
			if(faceKey != null)
			{
				if(faceKey.equals("10000"))
				{
					headicon = FaceCache.mSystemIcon;
				}
				else
				{
					//根据FaceType和FaceKey获取图片
					switch(faceType)
					{
						case 0:
							//在个人头像文件夹中查找头像
							face = new File(AppFilePaths.getCustomHeadPath(FaceCache.mAccount) + faceKey +".png");
							break;
						case 1:
							//在大头像文件夹中查找头像
							face = new File(AppFilePaths.getHDHeadPath(FaceCache.mAccount) + faceKey +".png");
							break;
					}
					
					if(face != null && face.exists())
					{
						headicon = ToolUtils.decodeBitmapFile(face.getPath(), width, height);
						if(headicon == null)
						{
							headicon = null;
						}
					}
					else
					{
						// Without waitForLoad, a missing file leads to a download request and an
						// early return, so this run caches nothing and sends no UI message.
						if(!waitForLoad)
						{
							//获取一个新的头像
							owner.downloadFace(FaceCache.mAccount, null, faceKey, faceType, 0);

							return;
						}
					}
				}
			}
			
			// Reached for a null faceKey, a failed decode, or a missing file while waitForLoad is
			// true.
			if(headicon == null)
			{
				headicon = Tools.getRoundedCornerBitmap(FaceCache.mFriendHead,4f,width,height);
			}
			
			bm = headicon;
			if(grey)
			{
				bm = ImageUtil.grey(bm);
			}
			
			if(bm != null)
			{
				bm = Tools.getRoundedCornerBitmap(bm,4f,width,height);
				if(bm != null)
					owner.faceBitmapCache.put(cacheKey, new FaceCache.FaceBitmap(bm, grey));
			}
			
			// Sent even when bm ended up null and nothing was cached.
			Message msg = GloabalUiMsgDispatcher.getInstance().obtainMessage(5);
			msg.what = 84;
			
			GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getCurrentAccount(), msg);
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
