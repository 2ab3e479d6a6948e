package BrareRex;

/**
 * Mutable holder for passing a SvcRequestGetGroupMsg by reference.
 */
public final class SvcRequestGetGroupMsgHolder {
	public SvcRequestGetGroupMsg value;

	public SvcRequestGetGroupMsgHolder() {
	}

	public SvcRequestGetGroupMsgHolder(SvcRequestGetGroupMsg value) {
		this.value = value;
	}
}
