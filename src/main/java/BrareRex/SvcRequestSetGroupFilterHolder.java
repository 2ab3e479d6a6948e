package BrareRex;

/**
 * Mutable holder for passing a SvcRequestSetGroupFilter by reference.
 */
public final class SvcRequestSetGroupFilterHolder {
	public SvcRequestSetGroupFilter value;

	public SvcRequestSetGroupFilterHolder() {
	}

	public SvcRequestSetGroupFilterHolder(SvcRequestSetGroupFilter value) {
		this.value = value;
	}
}
