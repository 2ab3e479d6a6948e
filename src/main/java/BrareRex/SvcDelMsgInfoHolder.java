package BrareRex;

/**
 * Mutable holder for passing a SvcDelMsgInfo by reference.
 */
public final class SvcDelMsgInfoHolder {
	public SvcDelMsgInfo value;

	public SvcDelMsgInfoHolder() {
	}

	public SvcDelMsgInfoHolder(SvcDelMsgInfo value) {
		this.value = value;
	}
}
