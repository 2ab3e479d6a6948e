package BrareRex;

/**
 * Mutable holder for passing a SvcResponseSendVoiceResp by reference.
 */
public final class SvcResponseSendVoiceRespHolder {
	public SvcResponseSendVoiceResp value;

	public SvcResponseSendVoiceRespHolder() {
	}

	public SvcResponseSendVoiceRespHolder(SvcResponseSendVoiceResp value) {
		this.value = value;
	}
}
