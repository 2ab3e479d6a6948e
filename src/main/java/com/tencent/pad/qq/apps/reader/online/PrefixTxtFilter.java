/*
 * Accepts only file names that start with the given prefix and end in .txt, so with prefix "b_"
 * the name "b_3.txt" passes and "b_3.zip" does not.
 */
package com.tencent.pad.qq.apps.reader.online;

import java.io.File;
import java.io.FilenameFilter;

final class PrefixTxtFilter implements FilenameFilter {
	final String prefix;

	PrefixTxtFilter(String prefix) {
		this.prefix = prefix;
	}

	public boolean accept(File dir, String name) {
		return name.startsWith(prefix) && name.endsWith(".txt");
	}
}
