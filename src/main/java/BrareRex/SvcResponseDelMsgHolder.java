package BrareRex;

/**
 * Mutable holder for passing a SvcResponseDelMsg by reference.
 */
public final class SvcResponseDelMsgHolder {
	public SvcResponseDelMsg value;

	public SvcResponseDelMsgHolder() {
	}

	public SvcResponseDelMsgHolder(SvcResponseDelMsg value) {
		this.value = value;
	}
}
