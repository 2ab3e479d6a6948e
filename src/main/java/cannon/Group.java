/*
 * Pairs two int identifiers with two names as a JCE struct, with id and name under tags 0 and 1
 * and groupId and groupName under tags 2 and 3. writeTo and readFrom walk the tags in the same
 * order and must agree on each tag's type.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Group extends JceStruct {
	public int id = 0;

	public String name = "";

	public int groupId = 0;

	public String groupName = "";

	/**
	 * All fields start at zero or the empty string.
	 */
	public Group() {
		setId(this.id);
		setName(this.name);
		setGroupId(this.groupId);
		setGroupName(this.groupName);
	}

	public Group(int id, String name, int groupId, String groupName) {
		setId(id);
		setName(name);
		setGroupId(groupId);
		setGroupName(groupName);
	}

	public String className() {
		return "cannon.Group";
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGroupId() {
		return this.groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return this.groupName;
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
		_ds.display(this.id, "id");
		_ds.display(this.name, "name");
		_ds.display(this.groupId, "groupId");
		_ds.display(this.groupName, "groupName");
	}

	public boolean equals(Object o) {
		Group t = (Group) o;
		return JceUtil.equals(this.id, t.id)
				&& JceUtil.equals(this.name, t.name)
				&& JceUtil.equals(this.groupId, t.groupId)
				&& JceUtil.equals(this.groupName, t.groupName);
	}

	/**
	 * When an int tag is missing, the int keeps its current value, which is passed in as the
	 * default. Strings are read with only a tag and the optional flag.
	 */
	public void readFrom(JceInputStream _is) {
		setId(_is.read(this.id, 0, false));
		setName(_is.readString(1, false));
		setGroupId(_is.read(this.groupId, 2, false));
		setGroupName(_is.readString(3, false));
	}

	/**
	 * Both ints are always written, but names are written only when non-null. For example, a null
	 * name drops tag 1 while tags 0, 2 and 3 still appear.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.id, 0);
		if (this.name != null) {
			_os.write(this.name, 1);
		}
		_os.write(this.groupId, 2);
		if (this.groupName != null) {
			_os.write(this.groupName, 3);
		}
	}
}
