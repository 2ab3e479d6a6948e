package BrareRex;

/**
 * Mutable holder for passing a SvcResponseGetRoamMsg by reference.
 */
public final class SvcResponseGetRoamMsgHolder {
	public SvcResponseGetRoamMsg value;

	public SvcResponseGetRoamMsgHolder() {
	}

	public SvcResponseGetRoamMsgHolder(SvcResponseGetRoamMsg value) {
		this.value = value;
	}
}
