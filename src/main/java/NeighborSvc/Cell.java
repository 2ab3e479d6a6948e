/*
 * Encodes two shorts, shMcc and shMnc, and two ints, iLac and iCellId, under JCE tags 0 to 3,
 * always writing all four. The four-argument constructor takes them in tag order.
 */
package NeighborSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Cell extends JceStruct {
	public short shMcc = 0;

	public short shMnc = 0;

	public int iLac = 0;

	public int iCellId = 0;

	public Cell() {
	}

	/**
	 * No validation is done, so negative or out-of-range ids go straight to writeTo.
	 */
	public Cell(short shMcc, short shMnc, int iLac, int iCellId) {
		this.shMcc = shMcc;
		this.shMnc = shMnc;
		this.iLac = iLac;
		this.iCellId = iCellId;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.shMcc, "shMcc");
		_ds.display(this.shMnc, "shMnc");
		_ds.display(this.iLac, "iLac");
		_ds.display(this.iCellId, "iCellId");
	}

	public void readFrom(JceInputStream _is) {
		this.shMcc = _is.read(this.shMcc, 0, false);
		this.shMnc = _is.read(this.shMnc, 1, false);
		this.iLac = _is.read(this.iLac, 2, false);
		this.iCellId = _is.read(this.iCellId, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.shMcc, 0);
		_os.write(this.shMnc, 1);
		_os.write(this.iLac, 2);
		_os.write(this.iCellId, 3);
	}
}
