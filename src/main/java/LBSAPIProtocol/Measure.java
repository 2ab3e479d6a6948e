/*
 * Groups an optional GPS struct, a list of Cell structs and a list of longs under JCE tags 0 to 2.
 * writeTo skips any null member, and readFrom decodes each one against a static template that is
 * built on first use and shared by every instance.
 */
package LBSAPIProtocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Where the device is: GPS fix, cells and access point MACs.
 */
public final class Measure extends JceStruct {
	public GPS stGps = null;

	public ArrayList vCells = null;

	public ArrayList vMacs = null;

	public Measure() {
	}

	public GPS getStGps() {
		return this.stGps;
	}

	public ArrayList getVCells() {
		return this.vCells;
	}

	public ArrayList getVMacs() {
		return this.vMacs;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.stGps, "stGps");
		_ds.display(this.vCells, "vCells");
		_ds.display(this.vMacs, "vMacs");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_stGps == null) {
			cache_stGps = new GPS();
		}
		this.stGps = (GPS) _is.read(cache_stGps, 0, false);
		// Each list template holds one sample element, a Cell here and a Long below, which fixes
		// the element type the reader decodes. The decoded list's length comes from the stream,
		// not from the template.
		if (cache_vCells == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new Cell());
			cache_vCells = tmp1;
		}
		this.vCells = (ArrayList) _is.read(cache_vCells, 1, false);
		if (cache_vMacs == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add(Long.valueOf(0L));
			cache_vMacs = tmp2;
		}
		this.vMacs = (ArrayList) _is.read(cache_vMacs, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.stGps != null) {
			_os.write(this.stGps, 0);
		}
		if (this.vCells != null) {
			_os.write(this.vCells, 1);
		}
		if (this.vMacs != null) {
			_os.write(this.vMacs, 2);
		}
	}

	static GPS cache_stGps;

	static ArrayList cache_vCells;

	static ArrayList cache_vMacs;
}
