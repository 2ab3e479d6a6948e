package BrareRex;

/**
 * Mutable holder for passing a MsgRecord by reference.
 */
public final class MsgRecordHolder {
	public MsgRecord value;

	public MsgRecordHolder() {
	}

	public MsgRecordHolder(MsgRecord value) {
		this.value = value;
	}
}
