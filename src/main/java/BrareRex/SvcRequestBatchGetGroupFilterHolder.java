package BrareRex;

/**
 * Mutable holder for passing a SvcRequestBatchGetGroupFilter by reference.
 */
public final class SvcRequestBatchGetGroupFilterHolder {
	public SvcRequestBatchGetGroupFilter value;

	public SvcRequestBatchGetGroupFilterHolder() {
	}

	public SvcRequestBatchGetGroupFilterHolder(SvcRequestBatchGetGroupFilter value) {
		this.value = value;
	}
}
