/*
 * Encodes ten settings under JCE tags 0 to 9: a url string, an optional nested BrokerDisplayInfo,
 * byte and short options, an encoding name, a list of shorts and an image quality byte. Only the
 * url, the display info and the image quality have setters; the other fields are set directly.
 * writeTo skips null strings, a null struct and a null list, while readFrom decodes the struct and
 * the list against shared static templates.
 */
package MTT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * How the broker fetches and transforms one page.
 */
public final class BrokerRequestParam extends JceStruct {
	public String sUrl = "";

	public BrokerDisplayInfo stDisplayInfo = null;

	public byte cConcurrency = 0;

	public String sPageEncodeName = "";

	public byte cZipType = 0;

	public byte cContentType = 0;

	/**
	 * Both page sizes are shorts, so neither can exceed 32767, and nothing here checks that
	 * wPageSizeKB is at most wMaxPageSizeKB.
	 */
	public short wPageSizeKB = 0;

	public short wMaxPageSizeKB = 0;

	public ArrayList vImgCacheFNV = null;

	public byte cImgQualityType = 0;

	public BrokerRequestParam() {
	}

	/**
	 * Passing null makes writeTo omit tag 0 instead of sending an empty string.
	 */
	public void setSUrl(String sUrl) {
		this.sUrl = sUrl;
	}

	public void setStDisplayInfo(BrokerDisplayInfo stDisplayInfo) {
		this.stDisplayInfo = stDisplayInfo;
	}

	public void setCImgQualityType(byte cImgQualityType) {
		this.cImgQualityType = cImgQualityType;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.sUrl, "sUrl");
		_ds.display(this.stDisplayInfo, "stDisplayInfo");
		_ds.display(this.cConcurrency, "cConcurrency");
		_ds.display(this.sPageEncodeName, "sPageEncodeName");
		_ds.display(this.cZipType, "cZipType");
		_ds.display(this.cContentType, "cContentType");
		_ds.display(this.wPageSizeKB, "wPageSizeKB");
		_ds.display(this.wMaxPageSizeKB, "wMaxPageSizeKB");
		_ds.display(this.vImgCacheFNV, "vImgCacheFNV");
		_ds.display(this.cImgQualityType, "cImgQualityType");
	}

	public void readFrom(JceInputStream _is) {
		// readString gets no fallback, so, unlike the byte and short fields, an absent tag does
		// not keep the previous url.
		this.sUrl = _is.readString(0, false);
		if (cache_stDisplayInfo == null) {
			cache_stDisplayInfo = new BrokerDisplayInfo();
		}
		this.stDisplayInfo = (BrokerDisplayInfo) _is.read(cache_stDisplayInfo, 1, false);
		this.cConcurrency = _is.read(this.cConcurrency, 2, false);
		this.sPageEncodeName = _is.readString(3, false);
		this.cZipType = _is.read(this.cZipType, 4, false);
		this.cContentType = _is.read(this.cContentType, 5, false);
		this.wPageSizeKB = _is.read(this.wPageSizeKB, 6, false);
		this.wMaxPageSizeKB = _is.read(this.wMaxPageSizeKB, 7, false);
		// The template list holds one Short, which tells the reader that tag 8 is a list of
		// shorts.
		if (cache_vImgCacheFNV == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Short.valueOf((short) 0));
			cache_vImgCacheFNV = tmp1;
		}
		this.vImgCacheFNV = (ArrayList) _is.read(cache_vImgCacheFNV, 8, false);
		this.cImgQualityType = _is.read(this.cImgQualityType, 9, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.sUrl != null) {
			_os.write(this.sUrl, 0);
		}
		if (this.stDisplayInfo != null) {
			_os.write(this.stDisplayInfo, 1);
		}
		_os.write(this.cConcurrency, 2);
		if (this.sPageEncodeName != null) {
			_os.write(this.sPageEncodeName, 3);
		}
		_os.write(this.cZipType, 4);
		_os.write(this.cContentType, 5);
		_os.write(this.wPageSizeKB, 6);
		_os.write(this.wMaxPageSizeKB, 7);
		if (this.vImgCacheFNV != null) {
			_os.write(this.vImgCacheFNV, 8);
		}
		_os.write(this.cImgQualityType, 9);
	}

	static BrokerDisplayInfo cache_stDisplayInfo;

	static ArrayList cache_vImgCacheFNV;
}
