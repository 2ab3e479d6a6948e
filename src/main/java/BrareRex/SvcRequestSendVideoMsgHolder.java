package BrareRex;

/**
 * Mutable holder for passing a SvcRequestSendVideoMsg by reference.
 */
public final class SvcRequestSendVideoMsgHolder {
	public SvcRequestSendVideoMsg value;

	public SvcRequestSendVideoMsgHolder() {
	}

	public SvcRequestSendVideoMsgHolder(SvcRequestSendVideoMsg value) {
		this.value = value;
	}
}
