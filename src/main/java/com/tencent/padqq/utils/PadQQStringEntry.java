/*
 * Holds one value and its enabled flag together with the owning object pkg.
 */
package com.tencent.padqq.utils;

class PadQQStringEntry {
	final PadQQStringPackage pkg;
	boolean enabled = false;
	Object value = null;

	public PadQQStringEntry( PadQQStringPackage pkg, 
							 Object value, 
							 boolean enabled ) {
		this.pkg = pkg;
		this.enabled = enabled;
		this.value = value;
	}
}
