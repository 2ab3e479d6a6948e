package friendlist;

/**
 * Mutable holder for passing a SetGroupReq by reference.
 */
public final class SetGroupReqHolder {
	public SetGroupReq value;

	public SetGroupReqHolder() {
	}

	public SetGroupReqHolder(SetGroupReq value) {
		this.value = value;
	}
}
