/*
 * Serializes a nine-field request header with JCE, each field under a fixed tag from 0 to 8 in
 * declaration order. The full constructor sets all nine fields, readFrom and writeTo use the same
 * tags, and display prints them.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Header of every login request; cmd names the step.
 */
public final class RequestHeader extends JceStruct {
	public int version = 0;

	public int cmd = 0;

	public int requestID = 0;

	public int svrSeqNo = 0;

	public String uin = "";

	public int appId = 0;

	public String appIdStr = "";

	public String guid = "";

	public int flag = 0;

	public RequestHeader() {
	}

	public RequestHeader(int version, int cmd, int requestID, int svrSeqNo, String uin, int appId, String appIdStr, String guid, int flag) {
		this.version = version;
		this.cmd = cmd;
		this.requestID = requestID;
		this.svrSeqNo = svrSeqNo;
		this.uin = uin;
		this.appId = appId;
		this.appIdStr = appIdStr;
		this.guid = guid;
		this.flag = flag;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.version, "version");
		_ds.display(this.cmd, "cmd");
		_ds.display(this.requestID, "requestID");
		_ds.display(this.svrSeqNo, "svrSeqNo");
		_ds.display(this.uin, "uin");
		_ds.display(this.appId, "appId");
		_ds.display(this.appIdStr, "appIdStr");
		_ds.display(this.guid, "guid");
		_ds.display(this.flag, "flag");
	}

	/**
	 * Tags are read in ascending order because the JCE reader scans forward to each tag, so
	 * reordering these calls would skip fields that sit earlier in the stream. Integer fields keep
	 * their current value when their tag is absent.
	 */
	public void readFrom(JceInputStream _is) {
		this.version = _is.read(this.version, 0, false);
		this.cmd = _is.read(this.cmd, 1, false);
		this.requestID = _is.read(this.requestID, 2, false);
		this.svrSeqNo = _is.read(this.svrSeqNo, 3, false);
		// readString yields null when tag 4 is absent, which is why writeTo checks the string
		// fields before writing them.
		this.uin = _is.readString(4, false);
		this.appId = _is.read(this.appId, 5, false);
		this.appIdStr = _is.readString(6, false);
		this.guid = _is.readString(7, false);
		this.flag = _is.read(this.flag, 8, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.version, 0);
		_os.write(this.cmd, 1);
		_os.write(this.requestID, 2);
		_os.write(this.svrSeqNo, 3);
		// A null string is left out of the output, so the peer sees the tag as absent rather than
		// as empty text.
		if (this.uin != null) {
			_os.write(this.uin, 4);
		}
		_os.write(this.appId, 5);
		if (this.appIdStr != null) {
			_os.write(this.appIdStr, 6);
		}
		if (this.guid != null) {
			_os.write(this.guid, 7);
		}
		_os.write(this.flag, 8);
	}
}
