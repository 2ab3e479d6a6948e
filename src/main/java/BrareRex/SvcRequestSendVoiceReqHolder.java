package BrareRex;

/**
 * Mutable holder for passing a SvcRequestSendVoiceReq by reference.
 */
public final class SvcRequestSendVoiceReqHolder {
	public SvcRequestSendVoiceReq value;

	public SvcRequestSendVoiceReqHolder() {
	}

	public SvcRequestSendVoiceReqHolder(SvcRequestSendVoiceReq value) {
		this.value = value;
	}
}
