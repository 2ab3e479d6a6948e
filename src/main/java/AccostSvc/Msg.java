/*
 * Carries a single chat message at tags 0 through 7: type, sequence, sender and receiver ids,
 * time, an accost kind, an opaque content byte array and an official flag. readFrom decodes each
 * optional tag in ascending order and writeTo emits them in the same order, so both must change
 * together.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One message; content holds an encoded RichMsg for type 5.
 */
public final class Msg extends JceStruct {
	public short msgType = 0;

	public long msgSeq = 0L;

	public long fromUin = 0L;

	public long toUin = 0L;

	public int msgTime = 0;

	public int accostType = 0;

	public byte[] content = null;

	public byte officialFlag = 0;

	public Msg() {
	}

	/**
	 * officialFlag has no constructor parameter, so it stays 0 unless set directly or read from a
	 * stream.
	 */
	public Msg(short msgType, long msgSeq, long fromUin, long toUin, int msgTime, int accostType, byte[] content) {
		this.msgType = msgType;
		this.msgSeq = msgSeq;
		this.fromUin = fromUin;
		this.toUin = toUin;
		this.msgTime = msgTime;
		this.accostType = accostType;
		this.content = content;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.msgType, "msgType");
		_ds.display(this.msgSeq, "msgSeq");
		_ds.display(this.fromUin, "fromUin");
		_ds.display(this.toUin, "toUin");
		_ds.display(this.msgTime, "msgTime");
		_ds.display(this.accostType, "accostType");
		_ds.display(this.content, "content");
		_ds.display(this.officialFlag, "officialFlag");
	}

	public void readFrom(JceInputStream _is) {
		// Each primitive read passes the field's current value, which the stream keeps when the
		// optional tag is missing.
		this.msgType = _is.read(this.msgType, 0, false);
		this.msgSeq = _is.read(this.msgSeq, 1, false);
		this.fromUin = _is.read(this.fromUin, 2, false);
		this.toUin = _is.read(this.toUin, 3, false);
		this.msgTime = _is.read(this.msgTime, 4, false);
		this.accostType = _is.read(this.accostType, 5, false);
		// A one-byte array serves only as a type prototype telling the stream to decode tag 6 as
		// bytes; it is built once and shared across instances.
		if (cache_content == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_content = tmp1;
		}
		this.content = (byte[]) _is.read(cache_content, 6, false);
		this.officialFlag = _is.read(this.officialFlag, 7, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.msgType, 0);
		_os.write(this.msgSeq, 1);
		_os.write(this.fromUin, 2);
		_os.write(this.toUin, 3);
		_os.write(this.msgTime, 4);
		_os.write(this.accostType, 5);
		// content is the only field that may be left out; every primitive tag is always written,
		// even when zero.
		if (this.content != null) {
			_os.write(this.content, 6);
		}
		_os.write(this.officialFlag, 7);
	}

	static byte[] cache_content;
}
