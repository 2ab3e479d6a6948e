/*
 * Chart list for one channel, requested with type "102" for items 1 through pagesize. getRequest
 * puts the channel's group and type from OnlineList into the request, with flag 1. parseResponse
 * reads item strings with NetPageXmlResponse and turns each into a SongInfo through
 * NetPageProtocolElement, keeping only non-null results.
 */
package com.tencent.miniqqmusic.basic.online;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.protocol.NetPageXmlRequest;
import com.tencent.miniqqmusic.basic.protocol.NetPageXmlResponse;

import java.util.Vector;

public class OnlineList_online extends OnlineList {
	public final int startIndex;
	public final int endIndex;
	public final String reqType;

	public OnlineList_online(int channelId, int pagesize) {
		super(channelId);
		reqType = "102";
		startIndex = 1;
		// The range is inclusive: pagesize 30 gives endIndex 30.
		endIndex = -1 + (startIndex + pagesize);
	}

	@Override
	public Vector parseResponse(byte buf[]) {
		Vector songs = null;
		if (buf != null && buf.length > 0) {
			NetPageXmlResponse response = new NetPageXmlResponse();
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
							// Returns null, not an empty Vector, when no item gives a SongInfo.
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
		request.setGroup(channelGroup);
		// The type id is sent as a decimal string, for example "112".
		request.setTypeId(channelType + "");
		request.setFlag(1);
		request.setStartIndex(startIndex);
		request.setEndIndex(endIndex);
		return request.buildXml();
	}
}
