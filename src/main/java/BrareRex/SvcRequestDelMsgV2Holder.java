package BrareRex;

/**
 * Mutable holder for passing a SvcRequestDelMsgV2 by reference.
 */
public final class SvcRequestDelMsgV2Holder {
	public SvcRequestDelMsgV2 value;

	public SvcRequestDelMsgV2Holder() {
	}

	public SvcRequestDelMsgV2Holder(SvcRequestDelMsgV2 value) {
		this.value = value;
	}
}
