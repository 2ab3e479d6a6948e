package BrareRex;

/**
 * Mutable holder for passing a SvcGetMsgNumInfo by reference.
 */
public final class SvcGetMsgNumInfoHolder {
	public SvcGetMsgNumInfo value;

	public SvcGetMsgNumInfoHolder() {
	}

	public SvcGetMsgNumInfoHolder(SvcGetMsgNumInfo value) {
		this.value = value;
	}
}
