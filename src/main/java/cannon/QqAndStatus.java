/*
 * Pairs a uin with an integer status and encodes both as JCE tags 1 and 2. readFrom and writeTo
 * use the same two tags, and both are read as required.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QqAndStatus extends JceStruct {
	public long uin = 0;
	public int status = 0;

	public QqAndStatus() {
		setUin(this.uin);
		setStatus(this.status);
	}

	public QqAndStatus(long uin, int status) {
		setUin(uin);
		setStatus(status);
	}

	public String typeName() {
		return "cannon.QqAndStatus";
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(this.uin, "uin");
		jd.display(this.status, "status");
	}

	@Override
	public boolean equals(Object o) {
		// Equal only when both uin and status match.
		QqAndStatus other = (QqAndStatus) o;
		return JceUtil.equals(uin, other.uin) && JceUtil.equals(status, other.status);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		// The current field value is passed as the fallback, but the required flag turns an absent
		// tag into a decode error instead.
		setUin(jis.read(this.uin, 1, true));
		setStatus(jis.read(this.status, 2, true));
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		jos.write(this.uin, 1);
		jos.write(this.status, 2);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
