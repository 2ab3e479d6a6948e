package BrareRex;

/**
 * Mutable holder for passing a SvcRequestDelGroupMsg by reference.
 */
public final class SvcRequestDelGroupMsgHolder {
	public SvcRequestDelGroupMsg value;

	public SvcRequestDelGroupMsgHolder() {
	}

	public SvcRequestDelGroupMsgHolder(SvcRequestDelGroupMsg value) {
		this.value = value;
	}
}
