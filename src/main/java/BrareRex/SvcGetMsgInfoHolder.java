package BrareRex;

/**
 * Mutable holder for passing a SvcGetMsgInfo by reference.
 */
public final class SvcGetMsgInfoHolder {
	public SvcGetMsgInfo value;

	public SvcGetMsgInfoHolder() {
	}

	public SvcGetMsgInfoHolder(SvcGetMsgInfo value) {
		this.value = value;
	}
}
