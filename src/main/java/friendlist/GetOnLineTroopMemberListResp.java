/*
 * JCE response struct holding uin, GroupCode, GroupUin, a list decoded as stOnLineTroopMemberInfo
 * elements, NextUin, an int result and a short errorCode, at tags 0 to 6. readFrom requires tags 0
 * through 5 and treats errorCode at tag 6 as optional, while writeTo always writes all seven. The
 * list is decoded against a static prototype list that the first readFrom builds and every later
 * read of any instance reuses.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetOnLineTroopMemberListResp extends JceStruct {
	public long uin = 0;

	public long GroupCode = 0;

	public long GroupUin = 0;

	public ArrayList vecOnLineTroopMember = null;

	public long NextUin = 0;

	public int result = 0;

	public short errorCode = 0;

	/**
	 * Runs each field's initial value through its setter, so the list starts null and every number
	 * at 0.
	 */
	public GetOnLineTroopMemberListResp() {
		setUin(this.uin);
		setGroupCode(this.GroupCode);
		setGroupUin(this.GroupUin);
		setVecOnLineTroopMember(this.vecOnLineTroopMember);
		setNextUin(this.NextUin);
		setResult(this.result);
		setErrorCode(this.errorCode);
	}

	public GetOnLineTroopMemberListResp(long uin_, long GroupCode_, long GroupUin_, ArrayList vecOnLineTroopMember_,
			long NextUin_, int result_, short errorCode_) {
		setUin(uin_);
		setGroupCode(GroupCode_);
		setGroupUin(GroupUin_);
		setVecOnLineTroopMember(vecOnLineTroopMember_);
		setNextUin(NextUin_);
		setResult(result_);
		setErrorCode(errorCode_);
	}

	public String className() {
		return "friendlist.GetOnLineTroopMemberListResp";
	}

	public void setUin(long uin_) {
		this.uin = uin_;
	}

	public long getUin() {
		return this.uin;
	}

	public void setGroupCode(long GroupCode_) {
		this.GroupCode = GroupCode_;
	}

	public long getGroupCode() {
		return this.GroupCode;
	}

	public void setGroupUin(long GroupUin_) {
		this.GroupUin = GroupUin_;
	}

	public long getGroupUin() {
		return this.GroupUin;
	}

	public void setVecOnLineTroopMember(ArrayList vecOnLineTroopMember_) {
		this.vecOnLineTroopMember = vecOnLineTroopMember_;
	}

	public ArrayList getVecOnLineTroopMember() {
		return this.vecOnLineTroopMember;
	}

	public void setNextUin(long NextUin_) {
		this.NextUin = NextUin_;
	}

	public long getNextUin() {
		return this.NextUin;
	}

	public void setResult(int result_) {
		this.result = result_;
	}

	public int getResult() {
		return this.result;
	}

	public void setErrorCode(short errorCode_) {
		this.errorCode = errorCode_;
	}

	public short getErrorCode() {
		return this.errorCode;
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

	/**
	 * Prints the fields in tag order under their field names.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.GroupCode, "GroupCode");
		_ds.display(this.GroupUin, "GroupUin");
		_ds.display(this.vecOnLineTroopMember, "vecOnLineTroopMember");
		_ds.display(this.NextUin, "NextUin");
		_ds.display(this.result, "result");
		_ds.display(this.errorCode, "errorCode");
	}

	/**
	 * Compares all seven fields, the list included, through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		GetOnLineTroopMemberListResp t = (GetOnLineTroopMemberListResp) o;
		return (JceUtil.equals(this.uin, t.uin)) && (JceUtil.equals(this.GroupCode, t.GroupCode))
				&& (JceUtil.equals(this.GroupUin, t.GroupUin))
				&& (JceUtil.equals(this.vecOnLineTroopMember, t.vecOnLineTroopMember))
				&& (JceUtil.equals(this.NextUin, t.NextUin)) && (JceUtil.equals(this.result, t.result))
				&& (JceUtil.equals(this.errorCode, t.errorCode));
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, true));
		setGroupCode(_is.read(this.GroupCode, 1, true));
		setGroupUin(_is.read(this.GroupUin, 2, true));
		// The null check means the prototype is built only on the first decode of this class; all
		// later reads share it.
		if (cache_vecOnLineTroopMember == null) {
			// the prototype element tells the stream which element type to decode
			cache_vecOnLineTroopMember = new ArrayList();
			stOnLineTroopMemberInfo tmp = new stOnLineTroopMemberInfo();
			cache_vecOnLineTroopMember.add(tmp);
		}
		// Required tag 3: the cast takes whatever list the stream builds from the prototype and
		// stores it through setVecOnLineTroopMember.
		setVecOnLineTroopMember((ArrayList) _is.read(cache_vecOnLineTroopMember, 3, true));
		setNextUin(_is.read(this.NextUin, 4, true));
		setResult(_is.read(this.result, 5, true));
		// errorCode is optional on read, so a stream without tag 6 keeps the value errorCode
		// already held, which is 0 on a fresh object.
		setErrorCode(_is.read(this.errorCode, 6, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.GroupCode, 1);
		_os.write(this.GroupUin, 2);
		_os.write(this.vecOnLineTroopMember, 3);
		_os.write(this.NextUin, 4);
		_os.write(this.result, 5);
		// errorCode is written even when 0, so any stream this method produces carries tag 6.
		_os.write(this.errorCode, 6);
	}

	static int cache_result;

	static ArrayList cache_vecOnLineTroopMember;
}
