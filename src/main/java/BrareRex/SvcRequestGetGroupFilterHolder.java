package BrareRex;

/**
 * Mutable holder for passing a SvcRequestGetGroupFilter by reference.
 */
public final class SvcRequestGetGroupFilterHolder {
	public SvcRequestGetGroupFilter value;

	public SvcRequestGetGroupFilterHolder() {
	}

	public SvcRequestGetGroupFilterHolder(SvcRequestGetGroupFilter value) {
		this.value = value;
	}
}
