package BrareRex;

/**
 * Mutable holder for passing a SvcResponseGetMsgV2 by reference.
 */
public final class SvcResponseGetMsgV2Holder {
	public SvcResponseGetMsgV2 value;

	public SvcResponseGetMsgV2Holder() {
	}

	public SvcResponseGetMsgV2Holder(SvcResponseGetMsgV2 value) {
		this.value = value;
	}
}
