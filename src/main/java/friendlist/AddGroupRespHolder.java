package friendlist;

/**
 * Mutable holder for passing a AddGroupResp by reference.
 */
public final class AddGroupRespHolder {
	public AddGroupResp value;

	public AddGroupRespHolder() {
	}

	public AddGroupRespHolder(AddGroupResp value) {
		this.value = value;
	}
}
