/*
 * Reads and writes a list of signatures under JCE tag 0, and display prints it.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RespondCustomSig extends JceStruct {
	public ArrayList SigList = null;

	public RespondCustomSig() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.SigList, "SigList");
	}

	public void readFrom(JceInputStream _is) {
		// The one-element prototype list tells the JCE reader to decode each list item as a
		// CustomSigContent. It is built once and shared through the static field.
		if (cache_SigList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new CustomSigContent());
			cache_SigList = tmp1;
		}
		this.SigList = (ArrayList) _is.read(cache_SigList, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.SigList != null) {
			_os.write(this.SigList, 0);
		}
	}

	static ArrayList cache_SigList;
}
