package BrareRex;

/**
 * Mutable holder for passing a SvcResponseGetGroupFilter by reference.
 */
public final class SvcResponseGetGroupFilterHolder {
	public SvcResponseGetGroupFilter value;

	public SvcResponseGetGroupFilterHolder() {
	}

	public SvcResponseGetGroupFilterHolder(SvcResponseGetGroupFilter value) {
		this.value = value;
	}
}
