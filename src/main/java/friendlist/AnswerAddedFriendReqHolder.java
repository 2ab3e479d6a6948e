package friendlist;

/**
 * Mutable holder for passing a AnswerAddedFriendReq by reference.
 */
public final class AnswerAddedFriendReqHolder {
	public AnswerAddedFriendReq value;

	public AnswerAddedFriendReqHolder() {
	}

	public AnswerAddedFriendReqHolder(AnswerAddedFriendReq value) {
		this.value = value;
	}
}
