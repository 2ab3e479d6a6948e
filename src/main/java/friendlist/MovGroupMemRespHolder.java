package friendlist;

/**
 * Mutable holder for passing a MovGroupMemResp by reference.
 */
public final class MovGroupMemRespHolder {
	public MovGroupMemResp value;

	public MovGroupMemRespHolder() {
	}

	public MovGroupMemRespHolder(MovGroupMemResp value) {
		this.value = value;
	}
}
