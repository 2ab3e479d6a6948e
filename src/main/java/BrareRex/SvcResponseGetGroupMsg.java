/*
 * Holds the reply to a group message fetch as a JCE struct. Its fields are uin (tag 0), reply code
 * (1), result text (2), group uin (3), a list of stGroupMsgRecord entries (4) and a map from Long
 * keys to String values (5). readFrom decodes each tag as optional, and writeTo emits the same
 * tags but skips the string, list and map when null. Two static samples, a one-element list and a
 * one-entry map, are built on the first readFrom and shared by all instances so the stream knows
 * the element, key and value types.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SvcResponseGetGroupMsg extends JceStruct {
	public long uin = 0L;

	public byte replyCode = 0;

	public String result = "";

	public long groupUin = 0L;

	public ArrayList msgRecords = null;

	public Map cardNicks = null;

	public SvcResponseGetGroupMsg() {
		setUin(this.uin);
		setReplyCode(this.replyCode);
		setResult(this.result);
		setGroupUin(this.groupUin);
		setMsgRecords(this.msgRecords);
		setCardNicks(this.cardNicks);
	}

	public SvcResponseGetGroupMsg(long uin, byte replyCode, String result, long groupUin, ArrayList msgRecords, Map cardNicks) {
		setUin(uin);
		setReplyCode(replyCode);
		setResult(result);
		setGroupUin(groupUin);
		setMsgRecords(msgRecords);
		setCardNicks(cardNicks);
	}

	public String className() {
		return "BrareRex.SvcResponseGetGroupMsg";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setReplyCode(byte replyCode) {
		this.replyCode = replyCode;
	}

	public byte getReplyCode() {
		return this.replyCode;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return this.result;
	}

	public void setGroupUin(long groupUin) {
		this.groupUin = groupUin;
	}

	public void setMsgRecords(ArrayList msgRecords) {
		this.msgRecords = msgRecords;
	}

	public ArrayList getMsgRecords() {
		return this.msgRecords;
	}

	public void setCardNicks(Map cardNicks) {
		this.cardNicks = cardNicks;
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
		_ds.display(this.uin, "uin");
		_ds.display(this.replyCode, "replyCode");
		_ds.display(this.result, "result");
		_ds.display(this.groupUin, "groupUin");
		_ds.display(this.msgRecords, "msgRecords");
		_ds.display(this.cardNicks, "cardNicks");
	}

	public boolean equals(Object o) {
		SvcResponseGetGroupMsg t = (SvcResponseGetGroupMsg) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.replyCode, t.replyCode)
				&& JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.groupUin, t.groupUin)
				&& JceUtil.equals(this.msgRecords, t.msgRecords)
				&& JceUtil.equals(this.cardNicks, t.cardNicks);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setReplyCode(_is.read(this.replyCode, 1, false));
		setResult(_is.readString(2, false));
		setGroupUin(_is.read(this.groupUin, 3, false));
		// The sample list holds one stGroupMsgRecord, and the stream uses that element as the
		// pattern for decoding each entry at tag 4.
		if (cache_msgRecords == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new stGroupMsgRecord());
			cache_msgRecords = tmp1;
		}
		setMsgRecords((ArrayList) _is.read(cache_msgRecords, 4, false));
		if (cache_cardNicks == null) {
			// The map sample pairs Long 0 with an empty string, which sets the key type to Long
			// and the value type to String for tag 5.
			Map tmp2 = new HashMap();
			tmp2.put(Long.valueOf(0L), "");
			cache_cardNicks = tmp2;
		}
		setCardNicks((Map) _is.read(cache_cardNicks, 5, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.replyCode, 1);
		if (this.result != null) {
			_os.write(this.result, 2);
		}
		_os.write(this.groupUin, 3);
		if (this.msgRecords != null) {
			_os.write(this.msgRecords, 4);
		}
		// A null map leaves tag 5 out. An empty map is not null and is still written.
		if (this.cardNicks != null) {
			_os.write(this.cardNicks, 5);
		}
	}

	/**
	 * These are shared type samples. Once set, every later readFrom on any instance reuses them.
	 */
	static ArrayList cache_msgRecords;

	static Map cache_cardNicks;
}
