/*
 * Decodes a registration reply of three scalars: result at tag 0, interval at tag 1 and timeStamp
 * at tag 2, read and written in the same order.
 */
package QQService.protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SvcRespRegister extends JceStruct {
	public int result = 0;

	public int interval = 0;

	public long timeStamp = 0L;

	public SvcRespRegister() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.result, "result");
		_ds.display(this.interval, "interval");
		_ds.display(this.timeStamp, "timeStamp");
	}

	public void readFrom(JceInputStream _is) {
		// Each read passes the current value as the fallback, so missing tags leave 0 on a new
		// object.
		this.result = _is.read(this.result, 0, false);
		this.interval = _is.read(this.interval, 1, false);
		this.timeStamp = _is.read(this.timeStamp, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		_os.write(this.interval, 1);
		_os.write(this.timeStamp, 2);
	}
}
