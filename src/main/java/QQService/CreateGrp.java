/*
 * Group-creation record holding a name, a creator GrpMsg, a list of member uins and a group code
 * at tags 0 to 3. The four-argument constructor fills every field for sending, and the no-argument
 * one serves decoding through readFrom. A null name, creator or list is left out of the encoded
 * form, while the code is always written.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CreateGrp extends JceStruct {
	public String grpName = "";

	public GrpMsg creatorInfo = null;

	public ArrayList memberUins = null;

	public long grpCode = 0L;

	public CreateGrp() {
	}

	public CreateGrp(String grpName, GrpMsg creatorInfo, ArrayList memberUins, long grpCode) {
		this.grpName = grpName;
		this.creatorInfo = creatorInfo;
		this.memberUins = memberUins;
		this.grpCode = grpCode;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.grpName, "grpName");
		_ds.display(this.creatorInfo, "creatorInfo");
		_ds.display(this.memberUins, "memberUins");
		_ds.display(this.grpCode, "grpCode");
	}

	public void readFrom(JceInputStream _is) {
		this.grpName = _is.readString(0, false);
		if (cache_creatorInfo == null) {
			cache_creatorInfo = new GrpMsg();
		}
		this.creatorInfo = (GrpMsg) _is.read(cache_creatorInfo, 1, false);
		if (cache_memberUins == null) {
			// The single Long 0 element is a template that tells the stream tag 2 is a list of
			// longs. The list is built once and shared by all instances.
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Long.valueOf(0L));
			cache_memberUins = tmp1;
		}
		this.memberUins = (ArrayList) _is.read(cache_memberUins, 2, false);
		this.grpCode = _is.read(this.grpCode, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.grpName != null) {
			_os.write(this.grpName, 0);
		}
		if (this.creatorInfo != null) {
			_os.write(this.creatorInfo, 1);
		}
		if (this.memberUins != null) {
			_os.write(this.memberUins, 2);
		}
		_os.write(this.grpCode, 3);
	}

	static GrpMsg cache_creatorInfo;

	static ArrayList cache_memberUins;
}
