package friendlist;

/**
 * Mutable holder for passing a MovGroupMemReq by reference.
 */
public final class MovGroupMemReqHolder {
	public MovGroupMemReq value;

	public MovGroupMemReqHolder() {
	}

	public MovGroupMemReqHolder(MovGroupMemReq value) {
		this.value = value;
	}
}
