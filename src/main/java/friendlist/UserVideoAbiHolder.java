package friendlist;

/**
 * Mutable holder for passing a UserVideoAbi by reference.
 */
public final class UserVideoAbiHolder {
	public UserVideoAbi value;

	public UserVideoAbiHolder() {
	}

	public UserVideoAbiHolder(UserVideoAbi value) {
		this.value = value;
	}
}
