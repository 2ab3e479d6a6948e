package BrareRex;

/**
 * Mutable holder for passing a SvcResponseSetGroupFilter by reference.
 */
public final class SvcResponseSetGroupFilterHolder {
	public SvcResponseSetGroupFilter value;

	public SvcResponseSetGroupFilterHolder() {
	}

	public SvcResponseSetGroupFilterHolder(SvcResponseSetGroupFilter value) {
		this.value = value;
	}
}
