package BrareRex;

/**
 * Mutable holder for passing a SvcResponseSendVoiceReq by reference.
 */
public final class SvcResponseSendVoiceReqHolder {
	public SvcResponseSendVoiceReq value;

	public SvcResponseSendVoiceReqHolder() {
	}

	public SvcResponseSendVoiceReqHolder(SvcResponseSendVoiceReq value) {
		this.value = value;
	}
}
