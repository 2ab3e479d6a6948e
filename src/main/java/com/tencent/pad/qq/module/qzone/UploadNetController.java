/*
 * Gate used by the slice-upload command. canUpload returns true only when the manager's state for
 * the given name is STATE_TASK_CANCELED. It returns false for a null name, for any other state, or
 * when the lookup throws, in which case the stack trace is printed.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.module.qzone.qzone.command.QZoneSliceUploadCMD.NetController;

class UploadNetController implements NetController {

	private final ImageUploadMgr mgr;
	
    UploadNetController(ImageUploadMgr mgr) {
    	this.mgr = mgr;
	}

	@Override
	public boolean canUpload(String name) {
		boolean canUpload = false;
		if (name != null) {
			try {
				int state = mgr.getTaskState(name);
				if (state == ImageUploadMgr.STATE_TASK_CANCELED) {
					canUpload = true;
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return canUpload;
	}
}
