package friendlist;

/**
 * Mutable holder for passing a SimpleOnlineFriendInfo by reference.
 */
public final class SimpleOnlineFriendInfoHolder {
	public SimpleOnlineFriendInfo value;

	public SimpleOnlineFriendInfoHolder() {
	}

	public SimpleOnlineFriendInfoHolder(SimpleOnlineFriendInfo value) {
		this.value = value;
	}
}
