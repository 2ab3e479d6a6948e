/*
 * Carries a voice send request as a JCE struct: two account numbers followed by two opaque byte
 * arrays. writeTo encodes the numbers under tags 0 and 1 and each array only when it is non-null,
 * and readFrom decodes tags 0 to 3 in the same order. Each array tag has its own lazily created
 * static prototype.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestSendVoiceReq extends JceStruct {
	public long selfUin = 0L;

	public long peerUin = 0L;

	public byte[] imMsg = null;

	public byte[] ftnMsg = null;

	public SvcRequestSendVoiceReq() {
		setSelfUin(this.selfUin);
		setPeerUin(this.peerUin);
		setImMsg(this.imMsg);
		setFtnMsg(this.ftnMsg);
	}

	public SvcRequestSendVoiceReq(long selfUin, long peerUin, byte[] imMsg, byte[] ftnMsg) {
		setSelfUin(selfUin);
		setPeerUin(peerUin);
		setImMsg(imMsg);
		setFtnMsg(ftnMsg);
	}

	public String className() {
		return "BrareRex.SvcRequestSendVoiceReq";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	public void setPeerUin(long peerUin) {
		this.peerUin = peerUin;
	}

	public long getPeerUin() {
		return this.peerUin;
	}

	public void setImMsg(byte[] imMsg) {
		this.imMsg = imMsg;
	}

	public void setFtnMsg(byte[] ftnMsg) {
		this.ftnMsg = ftnMsg;
	}

	/**
	 * Returns whatever super.clone produces; on CloneNotSupportedException the result is null
	 * unless an enabled assertion fails first.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.peerUin, "peerUin");
		_ds.display(this.imMsg, "imMsg");
		_ds.display(this.ftnMsg, "ftnMsg");
	}

	public boolean equals(Object o) {
		SvcRequestSendVoiceReq t = (SvcRequestSendVoiceReq) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.peerUin, t.peerUin)
				&& JceUtil.equals(this.imMsg, t.imMsg)
				&& JceUtil.equals(this.ftnMsg, t.ftnMsg);
	}

	/**
	 * The two account numbers fall back to their current values when tags 0 and 1 are absent,
	 * since neither read is required.
	 */
	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setPeerUin(_is.read(this.peerUin, 1, false));
		// Each byte array tag gets its own static prototype, created the first time any instance
		// decodes; the tag 2 prototype is prepared just before its read.
		if (cache_imMsg == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_imMsg = tmp1;
		}
		setImMsg((byte[]) _is.read(cache_imMsg, 2, false));
		if (cache_ftnMsg == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_ftnMsg = tmp2;
		}
		setFtnMsg((byte[]) _is.read(cache_ftnMsg, 3, false));
	}

	/**
	 * Either array can be omitted on its own; for example, with imMsg set and ftnMsg null, tags 0,
	 * 1 and 2 are written and tag 3 is not.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.peerUin, 1);
		if (this.imMsg != null) {
			_os.write(this.imMsg, 2);
		}
		if (this.ftnMsg != null) {
			_os.write(this.ftnMsg, 3);
		}
	}

	static byte[] cache_imMsg;

	static byte[] cache_ftnMsg;
}
