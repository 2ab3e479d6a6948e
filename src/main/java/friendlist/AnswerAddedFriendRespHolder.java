package friendlist;

/**
 * Mutable holder for passing a AnswerAddedFriendResp by reference.
 */
public final class AnswerAddedFriendRespHolder {
	public AnswerAddedFriendResp value;

	public AnswerAddedFriendRespHolder() {
	}

	public AnswerAddedFriendRespHolder(AnswerAddedFriendResp value) {
		this.value = value;
	}
}
