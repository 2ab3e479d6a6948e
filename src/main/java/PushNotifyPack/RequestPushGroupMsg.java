/*
 * Decodes and encodes a pushed group message as nine tagged fields, 0 to 8, in declaration order:
 * numeric ids, sequence numbers and time, the sender card text and the raw content bytes. The
 * numeric fields are always written. The card string and content bytes are skipped when null, so a
 * reader must cope with those tags being absent.
 */
package PushNotifyPack;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A group message pushed by the server.
 */
public final class RequestPushGroupMsg extends JceStruct {
	public long groupUin = 0L;

	public long senderUin = 0L;

	public String senderCard = "";

	public int msgTime = 0;

	public short msgType = 0;

	public long shMsgSeq = 0L;

	public long groupSeq = 0L;

	public long infoSeq = 0L;

	public byte[] msgContent = null;

	public RequestPushGroupMsg() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.groupUin, "groupUin");
		_ds.display(this.senderUin, "senderUin");
		_ds.display(this.senderCard, "senderCard");
		_ds.display(this.msgTime, "msgTime");
		_ds.display(this.msgType, "msgType");
		_ds.display(this.shMsgSeq, "shMsgSeq");
		_ds.display(this.groupSeq, "groupSeq");
		_ds.display(this.infoSeq, "infoSeq");
		_ds.display(this.msgContent, "msgContent");
	}

	public void readFrom(JceInputStream _is) {
		// Each primitive read passes the field's current value as the default for an absent
		// optional tag, so a fresh object keeps its zero values.
		this.groupUin = _is.read(this.groupUin, 0, false);
		this.senderUin = _is.read(this.senderUin, 1, false);
		this.senderCard = _is.readString(2, false);
		this.msgTime = _is.read(this.msgTime, 3, false);
		this.msgType = _is.read(this.msgType, 4, false);
		this.shMsgSeq = _is.read(this.shMsgSeq, 5, false);
		this.groupSeq = _is.read(this.groupSeq, 6, false);
		this.infoSeq = _is.read(this.infoSeq, 7, false);
		if (cache_msgContent == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_msgContent = tmp1;
		}
		// The template array tells the stream to read tag 8 as bytes. It is created once and
		// shared.
		this.msgContent = (byte[]) _is.read(cache_msgContent, 8, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.groupUin, 0);
		_os.write(this.senderUin, 1);
		if (this.senderCard != null) {
			_os.write(this.senderCard, 2);
		}
		_os.write(this.msgTime, 3);
		_os.write(this.msgType, 4);
		_os.write(this.shMsgSeq, 5);
		_os.write(this.groupSeq, 6);
		_os.write(this.infoSeq, 7);
		if (this.msgContent != null) {
			_os.write(this.msgContent, 8);
		}
	}

	static byte[] cache_msgContent;
}
