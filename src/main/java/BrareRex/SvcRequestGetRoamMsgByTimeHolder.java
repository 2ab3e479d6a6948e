package BrareRex;

/**
 * Mutable holder for passing a SvcRequestGetRoamMsgByTime by reference.
 */
public final class SvcRequestGetRoamMsgByTimeHolder {
	public SvcRequestGetRoamMsgByTime value;

	public SvcRequestGetRoamMsgByTimeHolder() {
	}

	public SvcRequestGetRoamMsgByTimeHolder(SvcRequestGetRoamMsgByTime value) {
		this.value = value;
	}
}
