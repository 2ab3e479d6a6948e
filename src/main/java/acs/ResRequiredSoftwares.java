/*
 * A response with one list on tag 0 whose entries decode as SoftwareGroup objects. It uses the
 * same lazy template as the other list types: the shared static list holds one sample
 * SoftwareGroup only so the stream knows the element type.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * The market home's categories, each with its packages.
 */
public final class ResRequiredSoftwares extends JceStruct {
	/**
	 * A raw ArrayList that is null by default; writeTo omits it while it is null.
	 */
	public ArrayList softwares = null;

	public ResRequiredSoftwares() {
		setSoftwares(this.softwares);
	}

	public ResRequiredSoftwares(ArrayList softwares) {
		setSoftwares(softwares);
	}

	public String className() {
		return "acs.ResRequiredSoftwares";
	}

	public void setSoftwares(ArrayList softwares) {
		this.softwares = softwares;
	}

	public ArrayList getSoftwares() {
		return this.softwares;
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
		_ds.display(this.softwares, "softwares");
	}

	public boolean equals(Object o) {
		ResRequiredSoftwares t = (ResRequiredSoftwares) o;
		return JceUtil.equals(this.softwares, t.softwares);
	}

	public void readFrom(JceInputStream _is) {
		// Built on the first readFrom and reused by every later call on any instance.
		if (cache_softwares == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new SoftwareGroup());
			cache_softwares = tmp1;
		}
		setSoftwares((ArrayList) _is.read(cache_softwares, 0, false));
	}

	public void writeTo(JceOutputStream _os) {
		if (this.softwares != null) {
			_os.write(this.softwares, 0);
		}
	}

	static ArrayList cache_softwares;
}
