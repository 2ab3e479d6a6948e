/*
 * Extends the common card reply with two single-byte fields, weiboInfo and qzoneInfo, at tags 2
 * and 3, which moves extInfo to tag 4. The nested header and card are read through static
 * templates, and extInfo as raw bytes. readFrom and writeTo both list fields in tag order, which
 * keeps the two methods in step when a field is added.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespHYCommonCard extends JceStruct {
	public RespHead header = null;

	public CommonCard card = null;

	public byte weiboInfo = 0;

	public byte qzoneInfo = 0;

	public byte[] extInfo = null;

	public RespHYCommonCard() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.card, "card");
		_ds.display(this.weiboInfo, "weiboInfo");
		_ds.display(this.qzoneInfo, "qzoneInfo");
		_ds.display(this.extInfo, "extInfo");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_header == null) {
			cache_header = new RespHead();
		}
		this.header = (RespHead) _is.read(cache_header, 0, false);
		if (cache_card == null) {
			cache_card = new CommonCard();
		}
		this.card = (CommonCard) _is.read(cache_card, 1, false);
		// Both byte flags fall back to their current values if their tags are missing.
		this.weiboInfo = _is.read(this.weiboInfo, 2, false);
		this.qzoneInfo = _is.read(this.qzoneInfo, 3, false);
		if (cache_extInfo == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_extInfo = tmp1;
		}
		this.extInfo = (byte[]) _is.read(cache_extInfo, 4, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		if (this.card != null) {
			_os.write(this.card, 1);
		}
		// The two bytes are always written, so tags 2 and 3 appear in every encoding even when
		// header, card or extInfo is null.
		_os.write(this.weiboInfo, 2);
		_os.write(this.qzoneInfo, 3);
		if (this.extInfo != null) {
			_os.write(this.extInfo, 4);
		}
	}

	static RespHead cache_header;

	static CommonCard cache_card;

	static byte[] cache_extInfo;
}
