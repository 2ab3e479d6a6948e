/*
 * Contract for every online list: build the request XML string, and turn the raw response bytes
 * into a Vector of items.
 */
package com.tencent.miniqqmusic.basic.online;

import java.util.Vector;

public interface OnlineListLoader {
	public abstract String getRequest();

	public abstract Vector parseResponse(byte abyte0[]);
}
