package cannon;

/**
 * Mutable holder for passing a GuestMessage by reference.
 */
public final class GuestMessageHolder {
	public GuestMessage value;

	public GuestMessageHolder() {
	}

	public GuestMessageHolder(GuestMessage value) {
		this.value = value;
	}
}
