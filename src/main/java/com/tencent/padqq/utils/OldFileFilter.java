/*
 * Accepts a directory entry when its file was last modified more than 432,000,000 ms before the
 * given now.
 */
package com.tencent.padqq.utils;

import java.io.File;
import java.io.FilenameFilter;

class OldFileFilter implements FilenameFilter {
    final ExceptionHandler handler;
	final long now;
    
    OldFileFilter(ExceptionHandler handler, long now) {
        this.handler = handler;
        this.now = now;
    }

	// 只接受最后修改时间早于5天前的文件
	@Override
	public boolean accept(File file, String name) {
		// File.lastModified returns 0 for a missing or unreadable file, so now itself is compared
		// with the limit.
		File f = new File(file.getAbsolutePath() + '/' + name);
		long last = f.lastModified();
		if ( now - last > 432000000L ) {
			return true;
		}
		return false;
	}
}
