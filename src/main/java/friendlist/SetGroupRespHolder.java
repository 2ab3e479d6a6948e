package friendlist;

/**
 * Mutable holder for passing a SetGroupResp by reference.
 */
public final class SetGroupRespHolder {
	public SetGroupResp value;

	public SetGroupRespHolder() {
	}

	public SetGroupRespHolder(SetGroupResp value) {
		this.value = value;
	}
}
