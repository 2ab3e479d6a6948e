/*
 * Request to delete faces, with the same layout as ReqAddFace: a ReqHead at tag 0, a timestamp at
 * tag 1 and a FaceInfo list at tag 2. The constructor fills every field. A null header or list is
 * skipped on write, while the timestamp is always encoded.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ReqDelFace extends JceStruct {
	public ReqHead header = null;

	public int timestamp = 0;

	public ArrayList faceInfos = null;

	public ReqDelFace() {
	}

	public ReqDelFace(ReqHead header, int timestamp, ArrayList faceInfos) {
		this.header = header;
		this.timestamp = timestamp;
		this.faceInfos = faceInfos;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.timestamp, "timestamp");
		_ds.display(this.faceInfos, "faceInfos");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_header == null) {
			cache_header = new ReqHead();
		}
		this.header = (ReqHead) _is.read(cache_header, 0, false);
		this.timestamp = _is.read(this.timestamp, 1, false);
		if (cache_faceInfos == null) {
			ArrayList tmp1 = new ArrayList();
			// The template list with one empty FaceInfo gives the element type of tag 2. Both
			// templates are static and are created on the first readFrom.
			tmp1.add(new FaceInfo());
			cache_faceInfos = tmp1;
		}
		this.faceInfos = (ArrayList) _is.read(cache_faceInfos, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		_os.write(this.timestamp, 1);
		if (this.faceInfos != null) {
			_os.write(this.faceInfos, 2);
		}
	}

	static ReqHead cache_header;

	static ArrayList cache_faceInfos;
}
