package BrareRex;

/**
 * Mutable holder for passing a SvcResponseGetGroupMsgNum by reference.
 */
public final class SvcResponseGetGroupMsgNumHolder {
	public SvcResponseGetGroupMsgNum value;

	public SvcResponseGetGroupMsgNumHolder() {
	}

	public SvcResponseGetGroupMsgNumHolder(SvcResponseGetGroupMsgNum value) {
		this.value = value;
	}
}
