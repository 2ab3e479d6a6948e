package BrareRex;

/**
 * Mutable holder for passing a SvcResponseGetGroupMsg by reference.
 */
public final class SvcResponseGetGroupMsgHolder {
	public SvcResponseGetGroupMsg value;

	public SvcResponseGetGroupMsgHolder() {
	}

	public SvcResponseGetGroupMsgHolder(SvcResponseGetGroupMsg value) {
		this.value = value;
	}
}
