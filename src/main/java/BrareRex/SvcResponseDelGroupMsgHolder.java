package BrareRex;

/**
 * Mutable holder for passing a SvcResponseDelGroupMsg by reference.
 */
public final class SvcResponseDelGroupMsgHolder {
	public SvcResponseDelGroupMsg value;

	public SvcResponseDelGroupMsgHolder() {
	}

	public SvcResponseDelGroupMsgHolder(SvcResponseDelGroupMsg value) {
		this.value = value;
	}
}
