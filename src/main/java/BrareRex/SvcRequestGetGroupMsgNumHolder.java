package BrareRex;

/**
 * Mutable holder for passing a SvcRequestGetGroupMsgNum by reference.
 */
public final class SvcRequestGetGroupMsgNumHolder {
	public SvcRequestGetGroupMsgNum value;

	public SvcRequestGetGroupMsgNumHolder() {
	}

	public SvcRequestGetGroupMsgNumHolder(SvcRequestGetGroupMsgNum value) {
		this.value = value;
	}
}
