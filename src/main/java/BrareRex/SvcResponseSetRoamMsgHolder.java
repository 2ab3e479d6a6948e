package BrareRex;

/**
 * Mutable holder for passing a SvcResponseSetRoamMsg by reference.
 */
public final class SvcResponseSetRoamMsgHolder {
	public SvcResponseSetRoamMsg value;

	public SvcResponseSetRoamMsgHolder() {
	}

	public SvcResponseSetRoamMsgHolder(SvcResponseSetRoamMsg value) {
		this.value = value;
	}
}
