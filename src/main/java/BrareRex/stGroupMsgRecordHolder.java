package BrareRex;

/**
 * Mutable holder for passing a stGroupMsgRecord by reference.
 */
public final class stGroupMsgRecordHolder {
	public stGroupMsgRecord value;

	public stGroupMsgRecordHolder() {
	}

	public stGroupMsgRecordHolder(stGroupMsgRecord value) {
		this.value = value;
	}
}
