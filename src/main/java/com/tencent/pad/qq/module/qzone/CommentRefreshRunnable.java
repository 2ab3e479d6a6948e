/*
 * Applies a loaded photo together with its comments: the optional shown listener is told which
 * photo is now displayed, then the view redraws that photo's comment list.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.PhotoWithComment;

class CommentRefreshRunnable implements Runnable {
	final QZonePhotoSingleView view;
	final PhotoWithComment comment;

	CommentRefreshRunnable(QZonePhotoSingleView view, PhotoWithComment photoWithComment) {
		super();
		this.view = view;
		comment = photoWithComment;
	}

	@Override
	public void run() {
		// 通知上层数据更改
		if (view.shownListener != null)
			view.shownListener.onPhotoShown(comment.photo);

		// 刷新相片的评论
		view.showComments(comment.photo, comment.comments);
	}
}
