/*
 * Closes the upgrade progress dialog and then passes the upgrade result to the owner's listener,
 * if one is set.
 */
package com.tencent.pad.qq.dbupgrade;

class UpdateFinishTask implements Runnable {
	final UpdateThread owner;
	final boolean success;
	
	UpdateFinishTask(UpdateThread owner, boolean success) {
		this.owner = owner;
		this.success = success;
	}
	
	@Override
	public void run() {
        owner.progressDialog.dismiss();
        
		if (owner.listener != null)
			owner.listener.onUpdateFinished(success);
	}
}
