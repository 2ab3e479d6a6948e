package BrareRex;

/**
 * Mutable holder for passing a SvcResponseBatchSetGroupFilter by reference.
 */
public final class SvcResponseBatchSetGroupFilterHolder {
	public SvcResponseBatchSetGroupFilter value;

	public SvcResponseBatchSetGroupFilterHolder() {
	}

	public SvcResponseBatchSetGroupFilterHolder(SvcResponseBatchSetGroupFilter value) {
		this.value = value;
	}
}
