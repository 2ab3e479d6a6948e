/*
 * Holds a name string, a list named sClassName and an int as a JCE struct under tags 1 to 3, all
 * required on read. The list is decoded with a shared static sample list, cache_sClassName, which
 * readFrom builds on first use and reuses on every later call. sClassName starts as null, unlike
 * lClassName, which starts as an empty string.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ClassInfo extends JceStruct {
	/**
	 * Field initializers run first, so sClassName is set back to null here and the other two
	 * fields to their defaults.
	 */
	public ClassInfo() {
		setLClassName(this.lClassName);
		setSClassName(this.sClassName);
		setPublicNum(this.publicNum);
	}

	public ClassInfo(String lClassName, ArrayList sClassName, int publicNum) {
		setLClassName(lClassName);
		setSClassName(sClassName);
		setPublicNum(publicNum);
	}

	public String getLClassName() {
		return this.lClassName;
	}

	public void setLClassName(String lClassName) {
		this.lClassName = lClassName;
	}

	public ArrayList getSClassName() {
		return this.sClassName;
	}

	public void setSClassName(ArrayList sClassName) {
		this.sClassName = sClassName;
	}

	public int getPublicNum() {
		return this.publicNum;
	}

	public void setPublicNum(int publicNum) {
		this.publicNum = publicNum;
	}

	/**
	 * The sample list is created once per class and holds a single empty string, the only element
	 * type information passed to read for tag 2.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.setLClassName(jceInputStream.readString(1, true));
		if (null == cache_sClassName) {
			cache_sClassName = new ArrayList();
			cache_sClassName.add("");
		}
		// The sample list itself, not the instance field, is passed to read, and the ArrayList
		// cast of the result is what gets stored.
		this.setSClassName((ArrayList) jceInputStream.read(cache_sClassName, 2,
				true));
		this.setPublicNum(jceInputStream.read(this.publicNum, 3, true));
	}

	/**
	 * All three fields are written without null checks, in the same tag order readFrom reads them.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.lClassName, 1);
		jceOutputStream.write(this.sClassName, 2);
		jceOutputStream.write(this.publicNum, 3);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.lClassName, "lClassName");
		jceDisplayer.display(this.sClassName, "sClassName");
		jceDisplayer.display(this.publicNum, "public_num");
	}

	public boolean equals(Object o) {
		ClassInfo t = (ClassInfo) o;
		return (JceUtil.equals(this.lClassName, t.lClassName)
				&& JceUtil.equals(this.sClassName, t.sClassName) && JceUtil
				.equals(this.publicNum, t.publicNum));
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}

		return o;
	}

	public String className() {
		return "cannon.ClassInfo";
	}

	public String lClassName = "";

	public ArrayList sClassName = null;

	public int publicNum = 0;

	/**
	 * Static and package-private, so one sample list is shared by every ClassInfo once the first
	 * readFrom call fills it.
	 */
	static ArrayList cache_sClassName;
}
