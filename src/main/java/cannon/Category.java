/*
 * Holds a name and a count as a JCE struct under tags 1 and 2, both required on read and both
 * written unconditionally; equals compares the two fields.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Category extends JceStruct {
	public Category() {
		setName(this.name);
		setCount(this.count);
	}

	public Category(String name, int count) {
		setName(name);
		setCount(count);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * name is read before count to follow tag order, and both tags are required; passing count's
	 * current value only selects the int overload.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.setName(jceInputStream.readString(1, true));
		this.setCount(jceInputStream.read(this.count, 2, true));
	}

	/**
	 * Both fields are written without null checks, under the same tags readFrom reads.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.name, 1);
		jceOutputStream.write(this.count, 2);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.name, "name");
		jceDisplayer.display(this.count, "count");
	}

	public boolean equals(Object o) {
		Category t = (Category) o;
		return (JceUtil.equals(this.name, t.name) && JceUtil.equals(this.count,
				t.count));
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
		return "cannon.Category";
	}

	public String name = "";

	public int count = 0;
}
