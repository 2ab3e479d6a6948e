/*
 * A response header with four fields: int result, int status, String message and int mask, on tags
 * 0 to 3. The ints are always written, and message is written only when it is non-null. Nothing
 * here interprets the codes or the mask.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResHeader extends JceStruct {
	/**
	 * All four fields are public and are also set through setters, which add no validation.
	 */
	public int result = 0;

	public int status = 0;

	public String message = "";

	public int mask = 0;

	public ResHeader() {
		setResult(this.result);
		setStatus(this.status);
		setMessage(this.message);
		setMask(this.mask);
	}

	public ResHeader(int result, int status, String message, int mask) {
		setResult(result);
		setStatus(status);
		setMessage(message);
		setMask(mask);
	}

	public String className() {
		return "acs.ResHeader";
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return this.status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMask(int mask) {
		this.mask = mask;
	}

	public int getMask() {
		return this.mask;
	}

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
		_ds.display(this.result, "result");
		_ds.display(this.status, "status");
		_ds.display(this.message, "message");
		_ds.display(this.mask, "mask");
	}

	public boolean equals(Object o) {
		ResHeader t = (ResHeader) o;
		return JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.status, t.status)
				&& JceUtil.equals(this.message, t.message)
				&& JceUtil.equals(this.mask, t.mask);
	}

	/**
	 * Int reads return the current field value when their tag is missing, so decoding into a new
	 * header leaves missing codes at 0. message goes through readString without a fallback
	 * argument.
	 */
	public void readFrom(JceInputStream _is) {
		setResult(_is.read(this.result, 0, false));
		setStatus(_is.read(this.status, 1, false));
		setMessage(_is.readString(2, false));
		setMask(_is.read(this.mask, 3, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		_os.write(this.status, 1);
		// A null message is skipped, which leaves tag 2 absent; mask still follows on tag 3.
		if (this.message != null) {
			_os.write(this.message, 2);
		}
		_os.write(this.mask, 3);
	}
}
