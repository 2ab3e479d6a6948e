/*
 * Favorite-song list, requested with type "113" for items startIndex through endIndex. getRequest
 * adds a sequence number and the session id only when the session id is above 9999. parseResponse
 * reads item strings with MiniFavorResponse and converts each through NetPageProtocolElement into
 * a SongInfo, skipping items that yield none.
 */
package com.tencent.miniqqmusic.basic.online;

import com.tencent.miniqqmusic.basic.controller.QQController;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.protocol.MiniFavorResponse;
import com.tencent.miniqqmusic.basic.protocol.NetPageXmlRequest;

import java.util.Vector;

public class OnlineList_favor extends OnlineList {
	public final int startIndex;
	public final int endIndex;
	public final String reqType;

	public OnlineList_favor(int sz) {
		super(ID_CHANNEL_FAVORITE_MUSIC);
		reqType = "113";
		startIndex = 1;
		// The range is inclusive: sz 30 gives 1 + 30 - 1 = 30, so items 1 to 30 are requested, and
		// sz 0 gives endIndex 0.
		endIndex = -1 + (startIndex + sz);
	}

	@Override
	public Vector parseResponse(byte buf[]) {
		Vector songs = null;
		if (buf != null && buf.length > 0) {
			MiniFavorResponse response = new MiniFavorResponse();
			response.parse(buf);
			Vector protocols = response.getItems();
			response.release();
			if (protocols != null && protocols.size() > 0) {
				for (int i = 0; i < protocols.size(); i++) {
					String protocol = (String) protocols.elementAt(i);
					if (protocol != null && protocol.length() > 0) {
						NetPageProtocolElement element = new NetPageProtocolElement(
								protocol, null, null);
						SongInfo songInfo = element.toSongInfo();
						if (songInfo != null) {
							// songs is created lazily, so the method returns null, not an empty
							// Vector, when no item gives a SongInfo.
							if (songs == null) {
								songs = new Vector();
							}
							songs.add(songInfo);
						}
					}
				}
			}
		}
		return songs;
	}

	@Override
	public String getRequest() {
		NetPageXmlRequest request = new NetPageXmlRequest(reqType);
		request.setStartIndex(startIndex);
		request.setEndIndex(endIndex);
		long sessionId = QQController.getInstance().getSessionId();
		// Session ids of 9999 or less send the request without the seq, reqtype and qq elements.
		if (sessionId > 9999L) {
			StringBuffer sb = new StringBuffer();
			sb.append("<seq>").append(
					OnlineLoadManager.getInstance().sequence);
			// The counter lives on the manager singleton, so each request built with a session
			// takes the next number.
			OnlineLoadManager.getInstance().sequence++;
			sb.append("</seq>");
			sb.append("<reqtype>5</reqtype>");
			sb.append("<qq>").append(sessionId).append("</qq>");
			request.setExtraXml(sb.toString());
		}
		return request.buildXml();
	}
}
