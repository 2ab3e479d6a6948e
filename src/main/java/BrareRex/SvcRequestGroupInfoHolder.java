package BrareRex;

/**
 * Mutable holder for passing a SvcRequestGroupInfo by reference.
 */
public final class SvcRequestGroupInfoHolder {
	public SvcRequestGroupInfo value;

	public SvcRequestGroupInfoHolder() {
	}

	public SvcRequestGroupInfoHolder(SvcRequestGroupInfo value) {
		this.value = value;
	}
}
