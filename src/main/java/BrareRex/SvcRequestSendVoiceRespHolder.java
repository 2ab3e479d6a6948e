package BrareRex;

/**
 * Mutable holder for passing a SvcRequestSendVoiceResp by reference.
 */
public final class SvcRequestSendVoiceRespHolder {
	public SvcRequestSendVoiceResp value;

	public SvcRequestSendVoiceRespHolder() {
	}

	public SvcRequestSendVoiceRespHolder(SvcRequestSendVoiceResp value) {
		this.value = value;
	}
}
