package BrareRex;

/**
 * Mutable holder for passing a SvcRequestSetRoamMsgAllUser by reference.
 */
public final class SvcRequestSetRoamMsgAllUserHolder {
	public SvcRequestSetRoamMsgAllUser value;

	public SvcRequestSetRoamMsgAllUserHolder() {
	}

	public SvcRequestSetRoamMsgAllUserHolder(SvcRequestSetRoamMsgAllUser value) {
		this.value = value;
	}
}
