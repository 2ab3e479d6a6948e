package BrareRex;

/**
 * Mutable holder for passing a SvcResponseGetMsgNum by reference.
 */
public final class SvcResponseGetMsgNumHolder {
	public SvcResponseGetMsgNum value;

	public SvcResponseGetMsgNumHolder() {
	}

	public SvcResponseGetMsgNumHolder(SvcResponseGetMsgNum value) {
		this.value = value;
	}
}
