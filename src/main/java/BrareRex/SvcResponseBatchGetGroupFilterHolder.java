package BrareRex;

/**
 * Mutable holder for passing a SvcResponseBatchGetGroupFilter by reference.
 */
public final class SvcResponseBatchGetGroupFilterHolder {
	public SvcResponseBatchGetGroupFilter value;

	public SvcResponseBatchGetGroupFilterHolder() {
	}

	public SvcResponseBatchGetGroupFilterHolder(SvcResponseBatchGetGroupFilter value) {
		this.value = value;
	}
}
