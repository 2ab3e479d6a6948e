package BrareRex;

/**
 * Mutable holder for passing a AccostMsg by reference.
 */
public final class AccostMsgHolder {
	public AccostMsg value;

	public AccostMsgHolder() {
	}

	public AccostMsgHolder(AccostMsg value) {
		this.value = value;
	}
}
