/*
 * Response that carries a troop's uin and code, its member list, a nextUin value and an int
 * result, on JCE tags 0 to 4. Unlike the other responses here, the result code is the last tag (4)
 * rather than tag 0, and the list sits in the middle at tag 2. writeTo and readFrom walk the tags
 * in the same order, and the static member-list template is shared by all decodes.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetTroopMemberListResp extends JceStruct {
	public long troopuin = 0L;

	public long troopcode = 0L;

	public ArrayList members = null;

	public long nextUin = 0L;

	/**
	 * The result sits at tag 4, so code that reads it by tag must not assume tag 0.
	 */
	public int result = 0;

	public GetTroopMemberListResp() {
		setTroopuin(this.troopuin);
		setTroopcode(this.troopcode);
		setMembers(this.members);
		setNextUin(this.nextUin);
		setResult(this.result);
	}

	public GetTroopMemberListResp(long troopuin, long troopcode, ArrayList members, long nextUin, int result) {
		setTroopuin(troopuin);
		setTroopcode(troopcode);
		setMembers(members);
		setNextUin(nextUin);
		setResult(result);
	}

	public String className() {
		return "friendlist.GetTroopMemberListResp";
	}

	public void setTroopuin(long troopuin) {
		this.troopuin = troopuin;
	}

	public void setTroopcode(long troopcode) {
		this.troopcode = troopcode;
	}

	public void setMembers(ArrayList members) {
		this.members = members;
	}

	public void setNextUin(long nextUin) {
		this.nextUin = nextUin;
	}

	public long getNextUin() {
		return this.nextUin;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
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
		_ds.display(this.troopuin, "troopuin");
		_ds.display(this.troopcode, "troopcode");
		_ds.display(this.members, "members");
		_ds.display(this.nextUin, "nextUin");
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		GetTroopMemberListResp t = (GetTroopMemberListResp) o;
		return JceUtil.equals(this.troopuin, t.troopuin)
				&& JceUtil.equals(this.troopcode, t.troopcode)
				&& JceUtil.equals(this.members, t.members)
				&& JceUtil.equals(this.nextUin, t.nextUin)
				&& JceUtil.equals(this.result, t.result);
	}

	public void readFrom(JceInputStream _is) {
		setTroopuin(_is.read(this.troopuin, 0, false));
		setTroopcode(_is.read(this.troopcode, 1, false));
		// One stTroopMemberInfo in a static list is the element template for tag 2. It is created
		// only while the static field is null.
		if (cache_members == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new stTroopMemberInfo());
			cache_members = tmp1;
		}
		setMembers((ArrayList) _is.read(cache_members, 2, false));
		setNextUin(_is.read(this.nextUin, 3, false));
		setResult(_is.read(this.result, 4, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.troopuin, 0);
		_os.write(this.troopcode, 1);
		// Only the member list can be skipped. A null list leaves tag 2 out, while tags 3 and 4
		// are still written.
		if (this.members != null) {
			_os.write(this.members, 2);
		}
		_os.write(this.nextUin, 3);
		_os.write(this.result, 4);
	}

	static ArrayList cache_members;
}
